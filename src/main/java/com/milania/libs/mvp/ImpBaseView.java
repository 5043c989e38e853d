/*
 * Shows and hides a loading dialog for a view backed by either an Activity or a Fragment. A single
 * LoadingDialog is created on first show and reused afterwards.
 */
package com.milania.libs.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.milania.libs.dialog.LoadingDialog;

public class ImpBaseView implements IBaseView {

    private Activity activity;

    private Fragment fragment;

    private LoadingDialog loadingDialog;

    public ImpBaseView(Activity activity) {
        this.activity = activity;
    }

    public ImpBaseView(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideLoading() {
        // cancel hides the dialog but keeps the instance, so the next show reuses it.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        // A null message is passed on to LoadingDialog.show.
        showLoading(null);
    }

    @Override
    public void showLoading(String meg) {
        // A finishing Activity cannot host a dialog, so the call does nothing then.
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
        } else if (fragment != null) {
            // The Fragment's Activity is looked up at show time, when it may be attached, and
            // stored in the activity field, so later calls take the first branch.
            activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        // The dialog is bound to whichever Activity was known on the first successful call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // A dialog already showing keeps its current message; a new one is not applied.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(meg);
        }
    }
}
