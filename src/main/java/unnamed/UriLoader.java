package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads http/https {@link android.net.Uri}s by turning them into an {@link ImageUrlKey} for the
 * given {@link ModelLoader}.
 *
 * @param <Data> The type of data that will be retrieved ({@link java.io.InputStream} for example).
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Matching is exact and case-sensitive. A null scheme, as on a relative Uri, is not contained
   * and so is not handled.
   */
  private static final Set<String> HTTP_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  private final ModelLoader<GlideUrl, Data> stringLoader;

  public UriLoader(ModelLoader<GlideUrl, Data> stringLoader) {
    this. stringLoader = stringLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
      @NonNull Options options) {
    // The full Uri string becomes the key, so the delegate sees the query and fragment unchanged.
    GlideUrl imageUrlKey = new GlideUrl(model.toString());
    return stringLoader.buildLoadData(imageUrlKey, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return HTTP_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link java.io.InputStream}s from http/https
   * {@link android.net.Uri}.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
        MultiModelLoaderFactory PaperInvoiceSource) {
      // The delegate is whatever loader the given source builds for ImageUrlKey to InputStream.
      return new UriLoader<>(PaperInvoiceSource.build(GlideUrl.class,
          InputStream.class));
    }

    @Override
    public void teardown() {
    // Do nothing.
  }
  }

}
