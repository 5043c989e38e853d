/*
 * Adapts Glide's Downsampler to decode bitmaps from file descriptors: both methods hand their
 * input straight to the downsampler, which decides whether a descriptor is supported and performs
 * the sized decode. The class requires Lollipop or later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

/**
 * A {@link ResourceDecoder} that decodes bitmaps from {@link ParcelFileDescriptor}s using the
 * {@link Downsampler}.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class ParcelFileBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
  private final Downsampler downsampler;

  public ParcelFileBitmapDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
    // The options are not consulted; support depends only on the descriptor.
    return downsampler.handles(source);
  }

  @Override
  @Nullable
  public Resource<Bitmap> decode(
          @NonNull ParcelFileDescriptor resource, int width, int height, @NonNull Options options)
          throws IOException {
    // Width and height are the target dimensions passed on to the downsampler, and any IOException
    // it throws reaches the caller unchanged.
    return downsampler.decode(resource, width, height, options);
  }
}
