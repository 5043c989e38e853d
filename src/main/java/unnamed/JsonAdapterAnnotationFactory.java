package unnamed;

/**
 * This type adapter factory provides type adapters for classes that are
 * annotated with {@link JsonAdapter @JsonAdapter}.
 */
@SuppressWarnings("unchecked")
public final class JsonAdapterAnnotationFactory implements AdapterFactory {
  private final ConstructorProvider constructorConstructor;

  public JsonAdapterAnnotationFactory(ConstructorProvider constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  /**
   * Only the raw class's annotation is checked. Returning null leaves the type to other factories.
   */
  @Override public <T> Adapter<T> create(Registry2 set, TypeKey<T> type) {
    @SuppressWarnings("deprecation")
        JsonAdapter annotation = type.getRawType().getAnnotation(JsonAdapter.class);
    if (annotation == null) {
      return null;
    }
    return (Adapter<T>) createFromAnnotation(constructorConstructor, set, type, annotation);
  }

  /**
   * Returns a type adapter based on {@code annotation}.
   */
  public Adapter<?> createFromAnnotation(ConstructorProvider constructorConstructor,
      Registry2 set, TypeKey<?> type, JsonAdapter annotation) {
    // The annotation's class is instantiated through the constructor provider.
    Object instance = constructorConstructor.get(TypeKey.get(annotation.value())).get();

    Adapter<?> typeAdapter;
    if (instance instanceof Adapter) {
      typeAdapter = (Adapter) instance;
    } else if (instance instanceof AdapterFactory) {
      // A factory may return null. That null is returned as is and skips nullSafe wrapping.
      typeAdapter = ((AdapterFactory) instance).create(set, type);
    } else if (instance instanceof Serializer || instance instanceof Deserializer) {
      // A class implementing both interfaces serves both directions. Otherwise the missing side
      // stays null.
      Serializer serializer =
          instance instanceof Serializer
              ? (Serializer) instance
              : null;
      Deserializer deserializer =
          instance instanceof Deserializer ? (Deserializer) instance : null;
      typeAdapter = new AdapterWrapper<>(
          serializer, deserializer, set, type, null);
    } else {
      // Any other annotated class is rejected.
      throw new IllegalArgumentException("Invalid attempt to bind an instance of "
          + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + ". @JsonAdapter value must"
          + " be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
    }

    // Wrap the adapter to handle nulls when the annotation asks for it
    if (typeAdapter != null && annotation.nullSafe()) {
      typeAdapter = typeAdapter.nullSafe();
    }

    return typeAdapter;
  }
}
