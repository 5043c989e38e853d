/*
 * Builds and shows two kinds of dialog over a live Activity and reports user actions through an
 * OnDialogListener. showDialog shows a message with zero, one or two buttons. Each button press
 * ends in cancel, so onCancel follows the button callback. showFeedBackDialog shows a full-screen,
 * transparent, non-focusable window with an image loaded from a URL. A tap on its bar reports that
 * URL and dismisses the window.
 */
package com.milania.libs.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.milania.libs.R;
import com.bumptech.glide.Glide;


public class DialogUtils {
    /**
     * 自定义样式的通用提示框
     *
     * @param activity    activity
     * @param msgContent  文案
     * @param leftName    左边按钮文案
     * @param rightName   右边按钮文案
     * @param listener    监听
     */
    public static void showDialog(final Activity activity, @NonNull String msgContent, String leftName, String rightName, final OnDialogListener listener) {
        // Nothing is shown when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.style_custom_dialog);
        View contentView = View.inflate(activity, R.layout.base_dialog_custom, null);
        final ConstraintLayout constraintLayout = contentView.findViewById(R.id.mConstraintLayout);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        View mVLine = contentView.findViewById(R.id.v_divider);
        final TextView tvLeft = contentView.findViewById(R.id.tvLeft);
        final TextView tvRight = contentView.findViewById(R.id.tvRight);
        tvContent.setText(msgContent);

        // With neither label, only the message shows: both buttons and both divider lines are
        // hidden. setCancelable is never called, so the back key still cancels this dialog and
        // reaches onCancel.
        if (TextUtils.isEmpty(leftName) && TextUtils.isEmpty(rightName)) {
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewHorizontalDivider).setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(leftName)) {
                tvLeft.setVisibility(View.GONE);
                mVLine.setVisibility(View.GONE);
                // With the left button gone, the right button's start is tied to the parent's
                // start, so the right button stretches across the full width. The hidden left
                // button gets no click listener.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.connect(tvRight.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.applyTo(constraintLayout);
            } else {
                tvLeft.setText(leftName);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLeftClick();
                        }
                        // This runs after the listener, and cancel fires the cancel listener
                        // below, so the caller gets onLeftClick and then onCancel. When the
                        // activity is finishing the dialog stays up and onCancel is not called.
                        if (!activity.isFinishing()) {
                            dialog.cancel();
                        }
                    }
                });
            }
            if (TextUtils.isEmpty(rightName)) {
                tvRight.setVisibility(View.GONE);
                mVLine.setVisibility(View.GONE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                // This mirrors the left case: the single left button's end is tied to the parent's
                // end, so it spans the width.
                constraintSet.connect(tvLeft.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.applyTo(constraintLayout);
            } else {
                tvRight.setText(rightName);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRightClick();
                        }
                        if (!activity.isFinishing()) {
                            dialog.cancel();
                        }
                    }
                });
            }
        }

        // This fires for button presses, because they call cancel, and for the back key. Outside
        // taps never reach it because of the setCanceledOnTouchOutside call below.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null && !activity.isFinishing()) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(contentView);//对话框布局
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showFeedBackDialog(final Activity activity, final String url, final OnDialogListener listener) {
        if(activity == null || activity.isFinishing()){
            return;
        }

        /*实例化dialog*/
        final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.feed_back_dialog);
        /*生成dialog的layout*/
        View view = View.inflate(activity, R.layout.view_feedback, null);
        final RelativeLayout bgLayout = (RelativeLayout)view.findViewById(R.id.bgFeedBack);
        final LinearLayout lineLayout = (LinearLayout)view.findViewById(R.id.lineFeedback);
        ImageView imageFeedBack = (ImageView)view.findViewById(R.id.imageFeedBack);

        // The same url string is later handed back through onFeedBackClick.
        Glide.with(activity).load(url).into(imageFeedBack);

        lineLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    if (listener != null) {
                        listener.onFeedBackClick(url);
                    }
                    // dismiss, unlike cancel, fires no cancel listener, and none is set, so
                    // onFeedBackClick is the only callback.
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);/*对话框布局*/
        // The back key does not close this dialog, so the bar tap is the way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        /*设置 dialog全屏*/
        Window dialogWindow = dialog.getWindow();
        // The window is styled after show: it gets a transparent background, a full-screen layout
        // and no dimming, so only the inflated view is drawn over the activity.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The assignment replaces the whole flag word with FLAG_NOT_TOUCH_MODAL, which lets
        // touches outside the window's bounds pass to windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        dialogWindow.setAttributes(params);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setDimAmount(0);
        // FLAG_NOT_FOCUSABLE means this window takes no key focus.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
