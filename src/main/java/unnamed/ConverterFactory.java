package unnamed;

import java.lang.reflect.Type;
import com.google.gson.JsonElement;

/**
 * 将对象转换为Element
 */
public interface ConverterFactory {

  /**
   * 将指定对象转换为Element
   *
   * @param value 待转换的元素
   * @return 转换后的元素
   */
  JsonElement encodeWithoutType(Object value);

  /**
   * 按指定类型将对象转换为Element
   *
   * @param value 待转换的元素
   * @param sourceType 对象的类型
   * @return 转换后的元素
   */
  JsonElement encode(Object value, Type sourceType);

}
