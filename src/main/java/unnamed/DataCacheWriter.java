/*
 * Defers encoding of one piece of data into a disk cache file, holding the encoder, data and
 * options until the cache supplies the target file.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public class DataCacheWriter<DataType> implements DiskCache.DiskCacheWriter {
    private final Encoder<DataType> encoder;
    private final DataType data;
    private final Options options;

    public DataCacheWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        // The encoder's boolean result is passed straight back, so the cache learns whether the
        // file was actually written.
        return this.encoder.encode(this.data, file, options);
    }
}
