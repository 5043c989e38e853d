/*
 * A callback that receives a non-null Result on success and another on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onSuccess(@NonNull Result result);

    void onFailure(@NonNull Result error);
}
