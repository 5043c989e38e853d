package unnamed;

import android.app.Activity;

/**
 * Empty implementation of {@link ActivityCallback}.
 */
public final class EmptyActivityCallback implements ActivityCallback {

    /**
     * Does nothing, for callers that need a callback object but no action on creation.
     */
    @Override
    public void onActivityCreated(Activity activity) {
    }
}
