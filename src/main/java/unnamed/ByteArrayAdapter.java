/*
 * Describes plain byte arrays to a generic array pool: their length, how to allocate one, one byte
 * per element, and a log tag.
 */
package unnamed;

public final class ByteArrayAdapter implements ArrayAdapterInterface<byte[]> {
  private static final String TAG = "ByteArrayPool";

  @Override
  public int getArrayLength(byte[] data) {
    return data.length;
  }

  @Override
  public byte[] newArray(int length) {
    return new byte[length];
  }

  @Override
  public int getElementSizeInBytes() {
    return 1;
  }

  @Override
  public String getTag() {
    return TAG;
  }
}
