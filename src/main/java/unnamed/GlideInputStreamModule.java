package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.io.InputStream;

@GlideAppOptions
public final class GlideInputStreamModule extends AppGlideModuleBase {
  /**
   * Each call creates a new InputStreamLoaderFactory.Factory for the ImageUrlKey and InputStream
   * pair.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull ImageLoader glide,
      @NonNull Registry registry) {
    registry.y(ImageUrlKey.class, InputStream.class, new InputStreamLoaderFactory.Factory());
  }
}
