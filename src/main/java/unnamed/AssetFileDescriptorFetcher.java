/*
 * Opens a content URI for reading as an AssetFileDescriptor through the given ContentResolver, on
 * top of the LocalUriFetcher base. open returns a read-only descriptor, close releases it, and
 * getDataClass reports the type that is produced.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public AssetFileDescriptor open(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor =
                contentResolver.openAssetFileDescriptor(uri, "r");
        // The resolver can return null instead of throwing. This turns that case into the same
        // FileNotFoundException a missing file raises, so callers handle a single failure type.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor;
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
