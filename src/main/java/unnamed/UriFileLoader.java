/*
 * Resolves a MediaStore content Uri to a File. handles accepts only MediaStore Uris, and
 * buildLoadData keys each load on the Uri and creates a fetcher for it. The fetcher queries the
 * Uri and hands back a File or a failure. The factory builds a new loader with its Context on each
 * build call and has nothing to tear down.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class UriFileLoader implements ModelLoader<Uri, File> {
    private final Context context;

    public static final class UriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
        private final Context context;

        public UriFileLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new UriFileLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public UriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(@NonNull Uri model, int width, int height,
        @NonNull Options options) {
        // Width, height and options play no part in either the key or the fetch.
        return new LoadData<>(new ObjectKey(model), new MediaStoreFileFetcher(context, model));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreUri(model);
    }

    /** Fetches the {@link File} whose path is stored in the uri's {@code _data} column. */
    public static class MediaStoreFileFetcher implements DataFetcher<File> {
        private static final String[] DATA_PROJECTION = {"_data"};

        private final Context context;
        private final Uri uri;

        public MediaStoreFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority,
            @NonNull DataFetcher.DataCallback<? super File> callback) {
            // The query runs on the calling thread inside loadData, and it may return null.
            Cursor cursor = context.getContentResolver().query(uri, DATA_PROJECTION, null, null, null);
            String filePath = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; a cursor with no rows leaves filePath null.
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the result has
                        // no _data column.
                        int columnIndex = cursor.getColumnIndexOrThrow(DATA_PROJECTION[0]);
                        filePath = cursor.getString(columnIndex);
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading throws.
                    cursor.close();
                }
            }

            // A null cursor, no rows, a null value and an empty string all end as onLoadFailed.
            if (TextUtils.isEmpty(filePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }

            File file = new File(filePath);
            callback.onDataReady(file);
        }

        /**
         * Nothing to release: the cursor is already closed before loadData returns.
         */
        @Override
        public void cleanup() {
            // Do nothing
        }

        /**
         * There is no in-flight work to stop, because loadData finishes before returning.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
