/*
 * Decodes an InputStream into a Bitmap resource by layering three wrappers (a pooled buffered
 * stream, an exception-catching stream and a mark-enforcing stream) and passing the outermost one
 * to the Downsampler. The callback gives the Downsampler access to the inner two. It fixes the
 * buffer's mark limit once bounds are obtained. On completion it puts the decoded bitmap back in
 * the pool and rethrows any IOException the catching stream recorded.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  private final Downsampler downsampler;
  private final ArrayPool arrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ArrayPool arrayPool) {
    this.downsampler = downsampler;
    this.arrayPool = arrayPool;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options)
      throws IOException {
    // Only a stream wrapped here is released again below.
    RecyclableBufferedInputStream bufferedStream;
    // Used as a flag: 1 means the buffered stream was made here with arrayPool and must be
    // released here, 0 means the caller supplied it.
    int bufferedStreamCapacity;
    if (source instanceof RecyclableBufferedInputStream) {
      bufferedStream = (RecyclableBufferedInputStream) source;
      bufferedStreamCapacity = 0;
    } else {
      bufferedStream = new RecyclableBufferedInputStream(source, arrayPool);
      bufferedStreamCapacity = 1;
    }

    // The finally block releases this catcher on every path, success or exception.
    ExceptionCatchingInputStream exceptionCatcher = ExceptionCatchingInputStream.obtain(bufferedStream);
    MarkEnforcingInputStream invalidatingStream = new MarkEnforcingInputStream(exceptionCatcher);
    ExceptionCatchingCallback callbacks = new ExceptionCatchingCallback(bufferedStream, exceptionCatcher);
    try {
      return downsampler.decode(invalidatingStream, width, height, options, callbacks);
    } finally {
      exceptionCatcher.release();
      if (bufferedStreamCapacity == 1) {
        // A caller-supplied buffered stream is left for its owner to release.
        bufferedStream.release();
      }
    }
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options) {
    // Delegates to the Downsampler; options play no part.
    return downsampler.handles(source);
  }

  public static class ExceptionCatchingCallback implements Downsampler.DecodeCallbacks {
    private final RecyclableBufferedInputStream stream;
    private final ExceptionCatchingInputStream exceptionCatcher;

    public ExceptionCatchingCallback(RecyclableBufferedInputStream stream,
        ExceptionCatchingInputStream exceptionCatcher) {
      this.stream = stream;
      this.exceptionCatcher = exceptionCatcher;
    }

    @Override
    public void onObtainBounds() {
      stream.fixMarkLimit();
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
      IOException e = exceptionCatcher.getException();
      if (e != null) {
        // Returned to the pool before throwing, since the bitmap from a failed decode will not
        // reach any caller.
        if (downsampled != null) {
          bitmapPool.put(downsampled);
        }
        throw e;
      }
    }
  }
}
