/*
 * Library-group callback receiving a state, a progress value, and whether the user caused the
 * change.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ProgressListener<S> {

  void onProgress(@NonNull S state, float progress, boolean fromUser);

}
