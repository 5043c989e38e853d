/*
 * Lets the same ByteBuffer be read again from its start: the factory wraps each model buffer, and
 * rewindAndGet resets the position before returning it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferFetcher(model);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to do.
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves to zero and the limit is kept. The same buffer instance is
        // returned, so callers share its position.
        buffer.position(0);
        return buffer;
    }
}
