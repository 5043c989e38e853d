/*
 * Transcoder that returns its input resource unchanged and ignores the options. One shared
 * instance serves every type, because the cast in get never converts anything.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTransformation2<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityTransformation2<?> IDENTITY = new IdentityTransformation2<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options2 options) {
        return toTranscode;
    }
}
