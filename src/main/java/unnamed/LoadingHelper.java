/*
 * Hides the loading dialog of whichever activity the activity manager reports as current.
 * Activities that are not an IBaseView are skipped.
 */
package unnamed;

import android.app.Activity;

import com.milania.libs.base.MyActivityManager;
import com.milania.libs.mvp.IBaseView;

/**
 * Closes the loading dialog of the page in front (on logout, token failure and company switch
 * the page that started the request is left before the request's own hideLoading runs).
 */
public class LoadingHelper {

    public static void dismiss() {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof IBaseView) {
            ((IBaseView) activity).hideLoading();
        }
    }

    /**
     * Has no behaviour of its own beyond dismiss.
     */
    public static void clear() {
        dismiss();
    }
}
