/*
 * Maps a decoded class and a target class to a ResourceTranscoder. Entries are kept in
 * registration order, and every method runs under the instance lock.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
  private final List<Entry2<?, ?>> entries = new ArrayList<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    // Conversion between two types is unnecessary.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      // A request from ArrayList to List gets the identity transcoder without consulting any
      // entries.
      return (ResourceTranscoder<Z, R>) IdentityTransformation2.get();
    }

    // The first registered entry that handles the pair wins, so earlier registrations shadow later
    // ones.
    for (Entry2<?, ?> entry : entries) {
      if (entry.handles(decodedClass, transcodedClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass
        + " to " + transcodedClass);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> decodeClass,
      @NonNull Class<R> transcodeClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();

    // Conversion between two types is unnecessary.
    if (transcodeClass.isAssignableFrom(decodeClass)) {
      transcodeClasses.add(transcodeClass);
      return transcodeClasses;
    }

    for (Entry2<?, ?> entry : entries) {
      if (entry.handles(decodeClass, transcodeClass)) {
        // transcodeClass is added once per matching entry, so two matching entries give a
        // two-element list. No match gives an empty list rather than an exception.
        transcodeClasses.add(transcodeClass);
      }
    }

    return transcodeClasses;
  }

  public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
    entries.add(new Entry2<>(decodedClass, transcodedClass, transcoder));
  }

  public static final class Entry2<Z, R> {
    private final Class<Z> fromClass;
    private final Class<R> toClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry2(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    /**
     * Matches when the entry's source is a supertype of the requested source and the entry's
     * target is a subtype of the requested target. For example, an entry from Bitmap to
     * BitmapDrawable handles a request from Bitmap to Drawable.
     */
    public boolean handles(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
      return this.fromClass.isAssignableFrom(fromClass)
          && toClass.isAssignableFrom(this.toClass);
    }
  }
}
