package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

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
  public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options2 options) {
    // Acceptance depends only on the downsampler, and the options are not consulted.
    return downsampler.canHandle(source);
  }

  @Override
  @Nullable
  public Resource<Bitmap> decode(
          @NonNull ParcelFileDescriptor resource, int width, int height, @NonNull Options2 options)
          throws IOException {
    // Decoding, sizing and any IOException come straight from the downsampler; this class adds
    // nothing.
    return downsampler.decode(resource, width, height, options);
  }
}
