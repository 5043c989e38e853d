/*
 * Lets Glide load thumbnails for MediaStore video URIs. The Factory builds a loader holding the
 * application context. The loader returns a ThumbFetcher-backed LoadData only when the requested
 * size counts as thumbnail-sized and the target frame option is -1; otherwise it returns null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A ModelLoader for video {@link Uri Uris}.
 */
public class VideoUriModelLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Holds the application context rather than the one passed in, so the loader keeps no
     * reference to a shorter-lived context.
     */
    private final Context appContext;

    /**
     * A factory for loading {@link InputStream}s from {@link Uri}s
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Builds a new loader on each call; multiFactory is not used.
            return new VideoUriModelLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Constructs a VideoUriModelLoader using the given context.
     *
     * @param context A context whose application context is kept.
     */
    public VideoUriModelLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * True only when the option is present and equals -1; an absent option gives false, so
     * thumbnails are used only when -1 is set explicitly.
     */
    private boolean isFrameTimeUnset(Options options) {
        Long frameTime = options.get(VideoDecoder.TARGET_FRAME);
        return frameTime != null && frameTime == -1;
    }

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
        @NonNull Options options) {
      if (MediaStoreUtil.isThumbnailSize(width, height) && isFrameTimeUnset(options)) {
            // The cache key is the URI alone, so width and height play no part in it.
            return new LoadData<>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(appContext, model));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Claims only MediaStore video URIs; buildLoadData can still decline them by returning
        // null.
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }
}
