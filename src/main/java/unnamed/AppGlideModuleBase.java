/*
 * Abstract base for Glide component registration whose registerComponents does nothing, so
 * subclasses override it only when needed.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

public abstract class AppGlideModuleBase implements LegacyComponentRegistrar {
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // no-op
  }
}
