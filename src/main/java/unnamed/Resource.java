/*
 * Wraps a value of type Z with its class, its size and a recycle hook.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
