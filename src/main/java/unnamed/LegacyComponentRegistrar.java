/*
 * Callback contract for adding components to the registry, given the context and the Glide
 * instance itself.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

/**
 * Registers components with the given {@link Registry}.
 */
@Deprecated
public interface LegacyComponentRegistrar {

    void registerComponents(@NonNull Context context, @NonNull Glide imageLoader, @NonNull Registry registry);
}
