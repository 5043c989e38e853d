/*
 * Opens a content Uri through the ContentResolver as an AssetFileDescriptor and yields the
 * ParcelFileDescriptor inside it; close closes that descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
  public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @Override
  @NonNull
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  public void close(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  public ParcelFileDescriptor open(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    // Mode r opens the content for reading only.
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    // The resolver can return null; this turns that case into the declared FileNotFoundException,
    // with the Uri in the message.
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    // The AssetFileDescriptor's start offset and length are not passed on.
    return assetFileDescriptor.getParcelFileDescriptor();
  }
}
