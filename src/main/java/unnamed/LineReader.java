/*
 * Reads US-ASCII lines from an InputStream through one reusable buffer and returns each line
 * without its LF or CRLF ending. readLine refills the buffer when it is spent and gathers a line
 * that spans refills in a byte stream. readLine and close lock on the wrapped stream, and close
 * marks the reader closed by dropping the buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {
    private static final byte CARRIAGE_RETURN = (byte) '\r';
    private static final byte LINE_FEED = (byte) '\n';
    private final InputStream inputStream;
    private final Charset charset;
    private byte[] buffer;
    private int pos;
    /**
     * pos is the next unread byte and end is one past the last valid byte. end is set to -1 just
     * before a continuation refill, so isEof reports true when that refill hits end of stream.
     */
    private int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Only a charset equal to StandardCharsets.US_ASCII is accepted. The short constructor uses a
     * capacity of 8192.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.inputStream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    private void fillBuffer() throws IOException {
        int result = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            // End of stream always surfaces as EOFException, and pos and end keep their old
            // values.
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.inputStream) {
            // A null buffer means the reader is already closed, so a second close does nothing and
            // does not close the stream again.
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }

        }
    }

    public boolean isEof() {
        return this.end == -1;
    }

    public String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // pos and end both start at 0, so the first call always reads from the stream.
                if (this.pos >= this.end) {
                    this.fillBuffer();
                }

                for (int i = this.pos; i != this.end; ++i) {
                    if (this.buffer[i] == 10) {
                        int lineEnd = i;
                        // Strips a CR before the LF only when it lies within this line's bytes;
                        // e.g. buffered "ab\r\n" at pos 0 returns "ab" and moves pos to 4.
                        if (i != this.pos && this.buffer[i - 1] == 13) {
                            lineEnd = i - 1;
                        }

                        String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public String toString() {
                        // Drops a trailing CR, which covers a CR that ended one refill while its
                        // LF began the next.
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            // US-ASCII is a standard charset that every Java platform supports, so
                            // this cannot happen.
                            throw new AssertionError(e);
                        }
                    }
                };

                do {
                    out.write(this.buffer, this.pos, this.end - this.pos);
                    // A line still unfinished when the stream ends is not returned: fillBuffer
                    // throws EOFException and the bytes gathered in out are lost.
                    this.end = -1;
                    this.fillBuffer();

                    for (int i = this.pos; i != this.end; ++i) {
                        if (this.buffer[i] == 10) {
                            if (i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            String line = out.toString();
                            return line;
                        }
                    }
                } while (true);
            }
        }
    }
}
