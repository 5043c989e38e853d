/*
 * Glide model loader that treats a model as its own data, so an object already in memory can go
 * through Glide's pipeline without any fetch. buildLoadData keys the request by an ObjectKey of
 * the model and pairs it with a fetcher that hands the model straight to the callback. One loader
 * and one factory are shared across every model type through unchecked casts, since neither keeps
 * per-type state.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A {@link ModelLoader} that passes its input through unchanged.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    private static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    /**
     * Returns the shared {@link ModelLoader} instance.
     */
    public static <T> IdentityModelLoader<T> getInstance() {
        // The cast only changes the static type; the same instance is returned for every T.
        return (IdentityModelLoader<T>) INSTANCE;
    }

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // The request is keyed by the model itself wrapped in an ObjectKey, and the fetcher simply
        // returns that model.
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    /**
     * A {@link DataFetcher} that returns the model unmodified as both the model and the data.
     */
    public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Model> callback) {
            // The model is delivered at once on the calling thread, so cancel and cleanup have
            // nothing to stop or release.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<Model> getDataClass() {
            // Reports the model's runtime class; for example, a String model yields String.class.
            return (Class<Model>) model.getClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // Reported as LOCAL because the data is the model already in memory and nothing is
            // read.
            return DataSource.LOCAL;
        }
    }

    /**
     * A {@link ModelLoaderFactory} that returns the default {@link IdentityModelLoader}.
     */
    public static class IdentityLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

        /**
         * Returns the shared instance of this factory.
         */
        @SuppressWarnings("unchecked")
        public static <T> IdentityLoaderFactory<T> getInstance() {
            return (IdentityLoaderFactory<T>) INSTANCE;
        }

        @Deprecated
        public IdentityLoaderFactory() {
            // Do nothing.
        }

        @Override
        @NonNull
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Every build returns the one shared loader, and multiFactory is not used.
            return IdentityModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
