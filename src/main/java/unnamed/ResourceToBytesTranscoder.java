/*
 * Glide transcoder that turns a decoded GIF resource into a byte array. It reads the drawable's
 * ByteBuffer and wraps the bytes from it in a BytesResource; the options argument is never read.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {unnamed.ResourceTranscoder} that converts {GifData} instances
 * to byte[].
 */
public class ResourceToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    public ResourceToBytesTranscoder() { }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                      @NonNull Options options) {
        GifDrawable drawable = toTranscode.get();
        // getBuffer gives the GIF's source data rather than decoded frames, so the result holds
        // the encoded GIF.
        ByteBuffer byteBuffer = drawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
