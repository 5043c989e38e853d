/*
 * Connects UserInformationActivity's view fields and click handlers to the inflated layout, and
 * detaches them again. The constructor looks up each view by id, assigns it to the activity's
 * public field, and for the five clickable views installs a listener that forwards to
 * target.onClick. References to those five views are kept so unbind can remove their listeners
 * after clearing every field. A binding can be unbound only once.
 */
package com.wellarix.qiaocai.module.me.userinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserInformationActivity_ViewBinding implements Unbinder {
    private UserInformationActivity target;
    private View userHeadImgView;
    private View userAvatarView;
    private View ivEmailTipView;
    private View ivCopyEmailView;
    private View tvOpenEmailView;

    /**
     * Binds against the window's decor view, so the content layout must already be set, as
     * initWidget does before binding.
     */
    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
        this.target = target;

        // A required lookup fails immediately if the id is missing or the view has a different
        // type, instead of leaving a null field to fail later.
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollview'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.userHeadImg, "field 'userHeadImg' and method 'onClick'");
        target.userHeadImg = Utils.castView(view, R.id.userHeadImg, "field 'userHeadImg'", RelativeLayout.class);
        userHeadImgView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled on the next frame, so a double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The avatar image and its container both route to onClick, which tells them apart by id,
        // so the container opens the picker and the image opens the preview.
        view = Utils.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'onClick'");
        target.userAvatar = Utils.castView(view, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        userAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvCostCenter = Utils.findRequiredViewAsType(source, R.id.tvCostCenter, "field 'tvCostCenter'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivEmailTip, "field 'ivEmailTip' and method 'onClick'");
        target.ivEmailTip = Utils.castView(view, R.id.ivEmailTip, "field 'ivEmailTip'", ImageView.class);
        ivEmailTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCopyEmail, "field 'ivCopyEmail' and method 'onClick'");
        target.ivCopyEmail = Utils.castView(view, R.id.ivCopyEmail, "field 'ivCopyEmail'", ImageView.class);
        ivCopyEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpenEmail, "field 'tvOpenEmail' and method 'onClick'");
        target.tvOpenEmail = Utils.castView(view, R.id.tvOpenEmail, "field 'tvOpenEmail'", TextView.class);
        tvOpenEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        // padView is stored as a plain View, so no cast is needed; showUpdateTipDialog later casts
        // its layout params to LinearLayout's.
        target.padView = Utils.findRequiredView(source, R.id.padView, "field 'padView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInformationActivity target = this.target;
        // Clearing target first makes a second call fail here instead of clearing fields on an
        // activity that is already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollview = null;
        target.userHeadImg = null;
        target.userAvatar = null;
        target.tvUserName = null;
        target.tvSex = null;
        target.tvCompany = null;
        target.tvDepartment = null;
        target.tvCostCenter = null;
        target.tvPost = null;
        target.tvPhone = null;
        target.tvNumber = null;
        target.ivEmailTip = null;
        target.ivCopyEmail = null;
        target.tvOpenEmail = null;
        target.tvEmail = null;
        target.padView = null;

        // Removing the listeners stops a late click from calling onClick on an activity whose
        // fields are now null.
        userHeadImgView.setOnClickListener(null);
        userHeadImgView = null;
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        ivEmailTipView.setOnClickListener(null);
        ivEmailTipView = null;
        ivCopyEmailView.setOnClickListener(null);
        ivCopyEmailView = null;
        tvOpenEmailView.setOnClickListener(null);
        tvOpenEmailView = null;
    }
}
