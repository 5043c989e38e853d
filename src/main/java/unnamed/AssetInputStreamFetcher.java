/*
 * Supplies a raw InputStream for an asset path, with the AssetManager and path passed to
 * AssetPathFetcher. openData opens the named asset through AssetManager.open, getDataClass reports
 * InputStream as the produced type, and close releases the stream.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple data fetcher for retrieving an {@link InputStream} for an asset path.
 */
public class AssetInputStreamFetcher extends AssetPathFetcher<InputStream> {
    public AssetInputStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }


    @Override
    public InputStream openData(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.open throws an IOException when no asset exists at the path.
        return assetManager.open(assetPath);
    }
}
