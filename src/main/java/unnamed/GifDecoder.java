/*
 * Declares a GIF frame decoder: data goes in through read or setData, and frames come out through
 * advance and getNextFrame. Callers query dimensions, delays, frame and loop counts and a status
 * code, which is one of the STATUS_ int constants. BitmapProvider is the decoder's source of
 * bitmaps and int and byte arrays, each with a matching release method for giving it back.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import com.bumptech.glide.gifdecoder.GifHeader;

public interface GifDecoder {

  /**
   * Source retention only: the annotation is dropped at compile time and cannot be seen at run
   * time.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface DecodeStatus {
  }

  int STATUS_OK = 0;
  int STATUS_FORMAT_ERROR = 1;
  int STATUS_OPEN_ERROR = 2;

  int STATUS_PARTIAL_DECODE = 3;

  int DISPOSAL_UNSPECIFIED = 0;

  /**
   * The image height.
   */
  int getHeight();

  /**
   * The image width.
   */
  int getWidth();

  /**
   * Returns the raw data for the GIF.
   */
  @NonNull
  ByteBuffer getData();

  int getStatus();

  void advance();

  int getDelay(int n);

  int getNextDelay();

  int getFrameCount();

  int getCurrentFrameIndex();

  void resetFrameIndex();

  int getLoopCount();

  int getTotalIterationCount();

  int getBlockSize();

  /**
   * Sets the pixel format for the returned frames.
   */
  void setDefaultBitmapConfig(@NonNull Bitmap.Config config);

  /**
   * Reads GIF content from the input stream.
   *
   * @param inputStream Containing GIF data.
   */
  int read(@Nullable InputStream inputStream, int length);

  void clear();

  /**
   * The overloads differ in how the data arrives, as a ByteBuffer or a byte array, and one
   * ByteBuffer form also takes a block size.
   */
  void setData(@NonNull GifHeader header, @NonNull ByteBuffer buffer);

  /** @see #setData(GifHeader, ByteBuffer) */
  void setData(@NonNull GifHeader header, @NonNull byte[] buffer);

  @Nullable
  Bitmap getNextFrame();

  int read(@Nullable byte[] data);

  void setData(@NonNull GifHeader header, @NonNull ByteBuffer buffer, int blockSize);

  @Deprecated
  int getTotalFrameSize();

  interface BitmapProvider {
    @NonNull
    Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

    @NonNull
    int[] obtainIntArray(int size);

    void releaseBitmap(@NonNull Bitmap bitmap);

    void releaseIntArray(@NonNull int[] array);

    @NonNull
    byte[] obtainByteArray(int size);

    void releaseByteArray(@NonNull byte[] bytes);
  }
}
