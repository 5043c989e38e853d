/*
 * Decodes frames from video given as a ParcelFileDescriptor through Glide's VideoDecoder. It uses
 * the context's shared bitmap pool or one passed in.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

@Deprecated
public class LegacyVideoDecoder extends VideoDecoder<ParcelFileDescriptor> {
    public LegacyVideoDecoder(Context context) {
        this(ImageLoader.get(context).getBitmapPool());
    }

    public LegacyVideoDecoder(BitmapPool bitmapPool) {
        super(bitmapPool, new VideoDecoder.ParcelFileDescriptorInitializer());
    }
}
