/*
 * On success, calls the result's onStart; failures are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

public class StartStopObserver implements ResultCallback {
    @Override
    public void onSuccess(@NonNull Result result) {
        result.onStart();
    }

    @Override
    public void onFailure(@NonNull Result result) {
    }
}
