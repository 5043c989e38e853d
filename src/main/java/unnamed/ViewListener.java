/*
 * A callback told when a view of type T is attached and when it is detached.
 */
package unnamed;

import android.view.View;

public interface ViewListener<T extends View> {
    void onAttached(T view);

    void onDetached(T view);
}
