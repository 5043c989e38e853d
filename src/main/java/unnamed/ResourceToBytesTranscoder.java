package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * An {unnamed.ResourceTranscoder} that converts {GifData} instances
 * to byte[].
 */
public class ResourceToBytesTranscoder implements ResourceTranscoder<GifData, byte[]> {
    public ResourceToBytesTranscoder() { }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifData> toTranscode,
                                      @NonNull Options2 options) {
        // Copies the GIF's backing buffer into a new byte array; the options are not consulted.
        GifData drawable = toTranscode.get();
        ByteBuffer byteBuffer = drawable.getBuffer();
        return new BytesResource(ByteBufferUtils.toBytes(byteBuffer));
    }
}
