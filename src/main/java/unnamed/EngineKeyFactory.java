/*
 * Builds an EngineKey by passing all eight load parameters, in order and unchanged, to its
 * constructor.
 */
package unnamed;

import java.util.Map;

public class EngineKeyFactory {
  public EngineKey create(
          Object model,
          Key signature,
          int width,
          int height,
          Map<Class<?>, Transformation<?>> transformations,
          Class<?> resourceClass,
          Class<?> transcodeClass,
          Options2 options) {
    return new EngineKey(
            model, signature, width, height, transformations, resourceClass, transcodeClass, options);
  }
}
