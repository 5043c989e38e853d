/*
 * Turns a model into a GlideUrl and hands the actual stream loading to the wrapped GlideUrl
 * loader. buildLoadData first asks the optional model cache for a URL built earlier. On a miss it
 * calls the subclass's getUrl and getHeaders and caches the result. Any alternate URLs become
 * extra cache keys on the delegate's LoadData, which keeps its source key and fetcher.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;

public abstract class BaseUrlLoader<Model> implements ModelLoader<Model, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> dataLoader;
    @Nullable
    private final ModelCache<Model, GlideUrl> modelCache;

    public BaseUrlLoader(ModelLoader<GlideUrl, InputStream> dataLoader) {
        this(dataLoader, null);
    }

    /**
     * Wraps each string as a GlideUrl and keeps iteration order; an empty collection yields an
     * empty list.
     */
    private static List<Key> wrapUrls(Collection<String> urls) {
        ArrayList<Key> keys = new ArrayList<>(urls.size());
        Iterator<String> iterator = urls.iterator();

        while(iterator.hasNext()) {
            String url = iterator.next();
            keys.add(new GlideUrl(url));
        }

        return keys;
    }

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options2 options) {
        // Entries are keyed by model, width and height together, so one model requested at two
        // sizes gives two separate entries.
        ModelCache<Model, GlideUrl> cache = this.modelCache;
        GlideUrl urlKey = null;
        if (cache != null) {
            urlKey = this.modelCache.get(model, width, height);
        }

        if (urlKey == null) {
            String url = this.getUrl(model, width, height, options);
            // A null or empty URL means no load can be built, and the caller sees this as a null
            // result.
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            urlKey = new GlideUrl(url, this.getHeaders(model, width, height, options));
            if (this.modelCache != null) {
                this.modelCache.put(model, width, height, urlKey);
            }
        }

        List<String> alternateUrls = this.getAlternateUrls(model, width, height, options);
        LoadData<InputStream> loadData = this.dataLoader.buildLoadData(urlKey, width, height, options);
        // Alternate keys are attached only when the delegate returned LoadData and the list is
        // non-empty; otherwise the delegate's result, possibly null, passes through unchanged.
        return loadData != null && !alternateUrls.isEmpty() ? new LoadData<>(loadData.sourceKey, wrapUrls(alternateUrls), loadData.fetcher) : loadData;
    }

    public List<String> getAlternateUrls(Model model, int width, int height, Options2 options) {
        return Collections.emptyList();
    }

    @Nullable
    public Headers getHeaders(Model model, int width, int height, Options2 options) {
        return Headers.NONE;
    }

    public BaseUrlLoader(ModelLoader<GlideUrl, InputStream> dataLoader, @Nullable ModelCache<Model, GlideUrl> modelCache) {
        this.dataLoader = dataLoader;
        this.modelCache = modelCache;
    }

    public abstract String getUrl(Model model, int width, int height, Options2 options);
}
