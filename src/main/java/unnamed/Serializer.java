package unnamed;

import java.lang.reflect.Type;
import com.google.gson.JsonElement;

/**
 * Interface that is implemented by classes who want compose transformation process from object instance of type T to
 * Element
 */
public interface Serializer<T> {

    /**
     * Converts instance, declared as instanceType, into an Element tree.
     */
    JsonElement serialize(T instance, Type instanceType, ConverterFactory converterFactory);

}
