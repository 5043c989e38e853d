/*
 * Non-cancelable loading dialog with an optional hint. The hint is stored when show(hint) is
 * called. It is applied when the layout is first created, or written straight to the view on later
 * shows.
 */
package com.milania.libs.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.milania.libs.R;

/**
 * 加载对话框
 *
 */
public class LoadingDialog extends AppCompatDialog {

    private TextView hintView;

    private CharSequence hint;

    private final Activity activity;

    public LoadingDialog(Activity activity) {
        this(activity, R.style.LoadingDialogStyle);
    }

    public LoadingDialog(Activity activity, int styleID) {
        super(activity, styleID);
        this.activity = activity;
        // Neither the back key nor outside taps close it, so the caller has to dismiss it.
        this.makeNotCancelable();

    }

    /**设置不可取消*/
    private void makeNotCancelable() {
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_loading);
        hintView = findViewById(R.id.tvLoadingHint);
        // The layout is created on the first show, so hintView is null until then. The hint stored
        // by show(hint) is applied here instead.
        if (TextUtils.isEmpty(hint)) {
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        } else {
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hint);
            }
        }
    }

    public void show(CharSequence hint) {
        // A finishing activity blocks the show, but a null activity does not.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        this.hint = hint;
        // A null or empty hint hides the text view.
        if (TextUtils.isEmpty(hint)) {
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        } else {
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(this.hint);
            }
        }
        super.show();
    }
}
