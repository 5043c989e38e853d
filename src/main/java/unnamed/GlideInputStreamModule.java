/*
 * Registers a Glide module that replaces the loaders for URL models producing InputStreams with an
 * OkHttp-backed loader, so Glide's network image loads go through OkHttp.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

@GlideModule
public final class GlideInputStreamModule extends AppGlideModuleBase {
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // replace removes the loaders registered for GlideUrl to InputStream before adding this one.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
  }
}
