/*
 * Splices a fixed header table and one orientation byte into a stream right after its first two
 * bytes. Readers get source bytes 0 and 1, then the table, then the orientation byte, then the
 * rest of the source. position counts the bytes handed out and decides which of these supplies
 * each read.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    private static final byte[] EXIF_HEADER = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    private static final int EXIF_HEADER_LENGTH;
    private static final int PREFIX_LENGTH = 2;
    private static final int ORIENTATION_POS;
    private final byte orientation;
    private int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Accepts only -1 through 8; anything else is rejected before the narrowing to byte.
        if (orientation >= -1 && orientation <= 8) {
            this.orientation = (byte) orientation;
        } else {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
    }

    @Override
    public void mark(int readlimit) {
        // Marking is refused because position could not be rewound together with the wrapped
        // stream.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;
        if (position >= PREFIX_LENGTH && position <= ORIENTATION_POS) {
            if (position == ORIENTATION_POS) {
                result = orientation;
            } else {
                // Masking with 255 returns the table's negative bytes as 0 to 255, as
                // InputStream.read requires.
                result = EXIF_HEADER[position - PREFIX_LENGTH] & 255;
            }
        } else {
            result = super.read();
        }

        if (result != -1) {
            ++position;
        }

        return result;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result;
        if (position > ORIENTATION_POS) {
            result = super.read(buffer, byteOffset, byteCount);
        } else if (position == ORIENTATION_POS) {
            buffer[byteOffset] = orientation;
            result = 1;
        } else if (position < PREFIX_LENGTH) {
            // Reads at most the bytes left in the two-byte prefix, so a bulk read stops exactly
            // where the table begins.
            result = super.read(buffer, byteOffset, PREFIX_LENGTH - position);
        } else {
            // Copies the table only up to the orientation slot. E.g. at position 2 with byteCount
            // 100 it copies min(31 - 2, 100) = 29 bytes, the whole table, and the next call writes
            // the orientation byte.
            result = Math.min(ORIENTATION_POS - position, byteCount);
            System.arraycopy(EXIF_HEADER, position - PREFIX_LENGTH, buffer, byteOffset, result);
        }

        if (result > 0) {
            position += result;
        }

        return result;
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long result = super.skip(byteCount);
        if (result > 0L) {
            position = (int) ((long) position + result);
        }

        return result;
    }

    static {
        EXIF_HEADER_LENGTH = EXIF_HEADER.length;
        ORIENTATION_POS = EXIF_HEADER_LENGTH + PREFIX_LENGTH;
    }
}
