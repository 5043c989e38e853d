/*
 * Glide decoder that turns an InputStream into a GifDrawable. handles() accepts a stream only when
 * animation is not disabled in the options and the header parsers detect the GIF type. decode()
 * reads the whole stream into a byte array and passes it, wrapped in a ByteBuffer, to the
 * ByteBuffer GIF decoder.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

/** Decodes {@link GifData} from {@link InputStream}s. */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  /**
   * Log tag, checked with isLoggable before warnings are written.
   */
  private static final String TAG = "StreamGifDecoder";
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(
          List<ImageHeaderParser> parsers,
          ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
          ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options2 options)
          throws IOException {
    // The whole stream is held in memory before decoding starts.
    byte[] data = readStream(source);
    // A read failure becomes a null result, not an exception, so the IOException declared here
    // comes only from the delegate decoder.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options2 options) throws IOException {
    // With animation disabled this decoder refuses the stream, so it is left to other decoders.
    if (options.get(GifOptions.DISABLE_ANIMATION)) {
      return false;
    }

    // The header type is read from the stream with the array pool providing temporary buffers.
    ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source, arrayPool);
    return type == ImageHeaderParser.ImageType.GIF;
  }

  // Returns null when the stream cannot be read.
  private static byte[] readStream(InputStream is) {
    // 16384 bytes is both the initial output capacity and the read chunk size.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
    try {
      byte[] data = new byte[16384];
      int nRead;
      // Reads up to 16384 bytes at a time and appends only the nRead bytes actually read, until
      // read returns -1 at end of stream; for example, a 40000-byte stream might arrive as 16384,
      // 16384 and 7232.
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      // The warning is written only when WARN is loggable for the tag; null is returned either
      // way.
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      return null;
    }
    return buffer.toByteArray();
  }
}
