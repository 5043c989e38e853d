/*
 * Supplies Gson type adapters for classes annotated with @JsonAdapter. create checks the raw class
 * for the annotation and returns null when it is absent, so Gson moves on to its other factories.
 * Otherwise createFromAnnotation instantiates the annotation's value class and turns that instance
 * into an adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSerializer;

/**
 * This type adapter factory provides type adapters for classes that are
 * annotated with {@link JsonAdapter @JsonAdapter}.
 */
@SuppressWarnings("unchecked")
public final class JsonAdapterAnnotationFactory implements TypeAdapterFactory {
  private final ConstructorConstructor constructorConstructor;

  public JsonAdapterAnnotationFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override public <T> TypeAdapter<T> create(Gson set, TypeToken<T> type) {
    // Only the raw class is inspected, so for List<Foo> the annotation has to sit on List, not on
    // Foo.
    @SuppressWarnings("deprecation")
        JsonAdapter annotation = type.getRawType().getAnnotation(JsonAdapter.class);
    if (annotation == null) {
      return null;
    }
    return (TypeAdapter<T>) createFromAnnotation(constructorConstructor, set, type, annotation);
  }

  /**
   * Returns a type adapter based on {@code annotation}.
   */
  public TypeAdapter<?> createFromAnnotation(ConstructorConstructor constructorConstructor,
      Gson set, TypeToken<?> type, JsonAdapter annotation) {
    // Each call builds a new instance of the value class through ConstructorConstructor instead of
    // reusing one.
    Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();

    TypeAdapter<?> typeAdapter;
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      // A factory may decline by returning null; that null is returned as is, because the nullSafe
      // wrapping below is skipped when the adapter is null.
      typeAdapter = ((TypeAdapterFactory) instance).create(set, type);
    } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
      // An instance implementing both interfaces fills both roles; one implementing only one of
      // them leaves the other constructor argument null.
      JsonSerializer serializer =
          instance instanceof JsonSerializer
              ? (JsonSerializer) instance
              : null;
      JsonDeserializer deserializer =
          instance instanceof JsonDeserializer ? (JsonDeserializer) instance : null;
      typeAdapter = new TreeTypeAdapter<>(
          serializer, deserializer, set, type, null);
    } else {
      throw new IllegalArgumentException("Invalid attempt to bind an instance of "
          + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + ". @JsonAdapter value must"
          + " be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
    }

    // Wrap the adapter to handle nulls when the annotation asks for it
    if (typeAdapter != null && annotation.nullSafe()) {
      // Gson's nullSafe wrapper writes JSON null for a null value and reads JSON null as null
      // without calling the wrapped adapter.
      typeAdapter = typeAdapter.nullSafe();
    }

    return typeAdapter;
  }
}
