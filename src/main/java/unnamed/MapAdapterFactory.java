/*
 * Builds JSON adapters for Map types. create returns null for anything else so the registry can
 * try other factories. Otherwise it resolves the key and value types, finds their adapters and a
 * constructor for the concrete map, and wraps them in MapTypeAdapter. Reading accepts either an
 * object of name/value pairs or an array of [key, value] arrays, and it throws on repeated keys.
 * Writing produces an object keyed by String.valueOf unless complexMapKeySerialization is set. In
 * that case keys are first converted to trees, and an array of pairs is written only if some key
 * is an array or an object.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapt maps.
 */
public final class MapAdapterFactory implements AdapterFactory {
    private final ConstructorProvider constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapAdapterFactory(ConstructorProvider constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    /**
     * Boolean keys bypass the registry, so a boolean adapter registered there is never used for
     * map keys.
     */
    private Adapter<?> getKeyTypeAdapter(Registry2 context, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? BooleanAdapters.BOOLEAN // 适配boolean,及其封装类型
                :context.getAdapter(TypeKey.get(keyType));
    }

    @Override
    public <T> Adapter<T> create(Registry2 context, TypeKey<T> type) {
        Type keyType = type.getType();

        if (!Map.class.isAssignableFrom(type.getRawType())) {//判断是否是Map的子类
            return null;
        }
        Type[] kvKyes = $Gson$Types.getMapKeyAndValueTypes(keyType, $Gson$Types.getRawType(keyType));

        Adapter<?> kAdapter = this.getKeyTypeAdapter(context, kvKyes[0]);//获取Map的key的适配器
        Adapter vAdapter = context.getAdapter(TypeKey.get(kvKyes[1]));//获取Map的value的适配器
        ObjectConstructor objectConstructor = constructorConstructor.get(type);//获取Map的构造器

        return new MapTypeAdapter<>(context, kvKyes[0], kAdapter, kvKyes[1], vAdapter, objectConstructor);
    }

    public final class MapTypeAdapter<K, V> extends Adapter<Map<K, V>> {

        private final Adapter<K> keyAdapter;
        private final Adapter<V> valueAdapter;
        private final ObjectConstructor<? extends Map<K, V>> constructor;

        public MapTypeAdapter(Registry2 context, Type keyType, Adapter<K> keyAdapter, Type valueType
                , Adapter<V> valueAdapter, ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyAdapter = new RuntimeTypeAdapter<>(context, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter<>(context, valueAdapter, valueType);
            this.constructor = constructor;
        }

        /**
         * Number keys become their String.valueOf text, so key 1 gives "1", and a null key gives
         * "null". Arrays and objects never reach here, because write only calls this when no key
         * is complex.
         */
        private String keyToString(Element keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map<K, V> read(TokenReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            Map<K, V> map = constructor.construct();

            // Array form: each entry is itself a two-element array, for example [[1,"a"],[2,"b"]].
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray(); // entry array
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    // Only a previous non-null value counts as a duplicate, because put also
                    // returns null for a key that was mapped to null.
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // Makes the pending property name readable as a value, so that keyAdapter can
                    // parse it. For example, name "5" can be read as a number key.
                    NameToValuePromoter.INSTANCE.promoteNameToValue(in);
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override
        public void write(TokenWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }

            // Simple mode bypasses keyAdapter and uses String.valueOf, so a null key is written as
            // "null".
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            List<Element> keyLists = new ArrayList<>(map.size());
            List<V> valueLists = new ArrayList<>(map.size());

            boolean hasComplexKeys = false;

            for (Map.Entry<K, V> entry : map.entrySet()) {
                Element keyElement = keyAdapter.toJsonTree(entry.getKey());
                keyLists.add(keyElement);
                valueLists.add(entry.getValue());
                // One array or object key switches the whole map to array form. For example, keys
                // [1,2] and 3 give [[[1,2],"x"],[3,"y"]].
                hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }

            if (hasComplexKeys) {
                out.beginArray();
                for (int i = 0, size = keyLists.size(); i < size; i++) {
                    out.beginArray(); // entry array
                    ElementParser.write(keyLists.get(i), out);
                    valueAdapter.write(out, valueLists.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keyLists.size(); i < size; i++) {
                    Element keyElement = keyLists.get(i);
                    out.name(keyToString(keyElement));
                    valueAdapter.write(out, valueLists.get(i));
                }
                out.endObject();
            }
        }
    }
}
