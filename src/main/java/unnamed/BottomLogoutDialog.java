/*
 * Shows a bottom dialog with logout and cancel actions and reports each tap to an optional
 * listener. Cancel also closes the dialog. Logout leaves closing to the listener.
 */
package unnamed;

import android.view.View;

import com.wellarix.module.saas.R;

public class BottomLogoutDialog extends BaseDialogFragment {
    private LogoutListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_bottom_logout;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.logout).setOnClickListener(this::onLogoutClicked);
        view.findViewById(R.id.cancel).setOnClickListener(this::onCancelClicked);
    }

    /**
     * Does not dismiss; with no listener set, the tap does nothing and the dialog stays open.
     */
    private void onLogoutClicked(View view) {
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * Dismisses even when no listener is set.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public interface LogoutListener {
        void onLogout();

        void onCancel();
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

}
