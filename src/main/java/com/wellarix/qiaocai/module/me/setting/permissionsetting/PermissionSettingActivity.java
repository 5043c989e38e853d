/*
 * Shows a screen that lists write access to external storage, camera access and notifications,
 * each with a granted state, and opens the matching system settings page when a row is tapped.
 * initWidget sets the layout, binds views and calls initView. initView builds the three
 * PermissionBean rows, installs the adapter through refreshAdapter and makes the collapsing
 * toolbar fade to white as the app bar scrolls. onResume re-reads every row's state, so changes
 * made in system settings show on return. Row index is the shared key: rows 0 and 1 map to the
 * permissions array, and row 2 maps to notifications.
 */
package com.wellarix.qiaocai.module.me.setting.permissionsetting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.StatusBarUtil;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionListAdapter;

public class PermissionSettingActivity extends AppActivity {


    /**
     * Passed when the app details screen is opened from an activity; this class picks up the new
     * state in onResume rather than handling a result.
     */
    public static final int REQUEST_CODE = 201;
    @BindView(R2.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R2.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.imgBack)
    public ImageView imgBack;
    @BindView(R2.id.tvTitleName)
    public TextView tvTitleName;
    @BindView(R2.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.ab_layout)
    public AppBarLayout abLayout;
    private PermissionListAdapter adapter;
    /**
     * Filled by initView and updated in place by onResume, then pushed to the adapter through
     * refreshAdapter.
     */
    private List<PermissionBean> permissionList = new ArrayList<PermissionBean>();
    /**
     * Set by the app bar offset listener; values under 60 become 0 and values from 240 up become
     * 255.
     */
    private float toolbarAlpha;
    @BindView(R2.id.bottomView)
    public View bottomView;
    /**
     * Indexed by row position, entry 0 for row 0 and entry 1 for row 1; row 2 has no entry and is
     * handled separately wherever this array is read.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public PermissionSettingActivity() {
    }


    /**
     * Checks through the application context, so the answer does not depend on which activity
     * asks.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates the adapter and its click listener on the first call only; later calls just redraw,
     * so rows must be changed inside permissionList rather than by replacing the list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new PermissionListAdapter(this, R.layout.item_permission_layout, permissionList);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnPermissionClickListener(position -> {

                onItemClicked(position);
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Reports the app-wide notification switch, which row 2 uses in place of a runtime permission.
     */
    public static boolean isNotificationsEnabled(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context.getApplicationContext());
        return notification.areNotificationsEnabled();
    }

    public static void start(Activity activity) {

        Intent mIntent = new Intent(activity, PermissionSettingActivity.class);
        activity.startActivity(mIntent);
    }

    /**
     * Row 2 opens notification settings; any other position opens the app details page, where
     * runtime permissions are changed.
     */
    private void onItemClicked(int position) {
        if (position==2){
            openNotificationSettings(this);
        }else {
            openAppSettings(this);
        }
    }
    /**
     * Opens the application's details settings.
     *
     * @param context Context used to startActivity.
     */
    public static void openAppSettings(final Context context) {
        try {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package-scheme URI from this app's package name so the details screen opens
            // for this app.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            // An activity starts it for a result with REQUEST_CODE; any other context has no task
            // of its own, so NEW_TASK is set before starting.
            if(context instanceof Activity) {
                Activity activity = (Activity)context;
                activity.startActivityForResult(intent, REQUEST_CODE);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Opens the Settings for the notifications.
     *
     * @param context Context used to startActivity.
     */
    public static void openNotificationSettings(Context context) {

        // The application context is not an Activity, so the intent always carries NEW_TASK.
        Context appContext = context.getApplicationContext();
        String pkg = appContext.getPackageName();
        int uid = appContext.getApplicationInfo().uid;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Android O and later use the per-app notification settings action with the package
            // extra; earlier versions get only the package and uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            } else {
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
            }
            appContext.startActivity(intent);
        } catch (Exception e) {

            e.printStackTrace();
            // Any failure to start falls back to app details; because appContext is not an
            // Activity, openAppSettings takes its NEW_TASK path.
            openAppSettings(appContext);
        }
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // names, resume and icons are read by the same index, so resume needs at least as many
        // items as names, and names can have at most three items, the length of icons.
        String[] names = getResources().getStringArray(R.array.system_privileges_name);
        String[] resume = getResources().getStringArray(R.array.system_privileges_hint);
        int[] icons = {R.mipmap.icon_permission_cunchu, R.mipmap.icon_permission_camera, R.mipmap.icon_permission_push};
        for (int i = 0; i < names.length; i++) {
            PermissionBean bean = new PermissionBean();
            bean.setName(names[i]);
            bean.setResume(resume[i]);
            bean.setLogo(icons[i]);
            // Row 2 follows the notification switch; rows 0 and 1 check permissions[i], and before
            // Android M they count as granted.
            if (i==2){
                if (isNotificationsEnabled(this)){
                    bean.setmState(true);
                }else {
                    bean.setmState(false);
                }
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bean.setmState(hasPermission(this, permissions[i]));
                } else {
                    bean.setmState(true);
                }
            }
            permissionList.add(bean);
        }

        // Single-element arrays let the anonymous listeners below store the measured heights; both
        // start at 1, so their difference is 0 and the offset listener does nothing until layout
        // has measured them.
        final int[] abLayoutHeight = {1};
        final int[] toolbarHeight = {1};
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is read on the first layout pass only.
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight[0] = mToolbar.getMeasuredHeight();
            }
        });

        abLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                abLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                abLayoutHeight[0] = abLayout.getMeasuredHeight();
            }
        });

        abLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (abLayoutHeight[0] - toolbarHeight[0] == 0){
                    return;
                }
                // Scales scroll distance against the collapsible height minus 15dp. E.g. app bar
                // 600px, toolbar 200px, 15dp = 45px: offset -100 gives 100*255/355 ≈ 71.8, past
                // 60, so the black arrow and white bar show; offset -340 gives about 244, which is
                // raised to 255.
                toolbarAlpha = Math.abs(verticalOffset) * 255.0f / (abLayoutHeight[0] - toolbarHeight[0] - ConvertUtils.dp2px(15));
                // Below 60 the toolbar stays fully transparent, with the white arrow and the tab
                // background.
                if (toolbarAlpha < 60) {
                    toolbarAlpha = 0;
                    imgBack.setImageResource(R.mipmap.icon_arrow_right_white);
                    bottomView.setBackgroundResource(R.drawable.bg_permission_tab);
                } else {
                    imgBack.setImageResource(R.mipmap.ic_arrows_right_black);
                    bottomView.setBackgroundResource(R.color.white);
                    if (toolbarAlpha >= 240) {
                        toolbarAlpha = 255;
                    }
                }
                mToolbar.setBackgroundColor(Color.argb((int) (toolbarAlpha), 255, 255, 255));
                if (toolbarAlpha==0){
                    tvTitleName.setTextColor(ContextCompat.getColor(PermissionSettingActivity.this,R.color.white));
                }else {
                    // The title fades in dark grey at the same alpha as the toolbar background; at
                    // 0 it is plain white on the clear bar.
                    tvTitleName.setTextColor(Color.argb((int)toolbarAlpha, 51, 51, 51));
                }
            }
        });
        refreshAdapter();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind looks up views, and
        // initView needs the bound fields.
        hideBaseTitleLayout();
        StatusBarUtil.transparentStatusBar(this, true);
        setContentLayout(R.layout.activity_permission_setting);
        ButterKnife.bind(this);
        // With a transparent status bar the toolbar would sit under it, so its top padding becomes
        // the status bar height.
        mToolbar.setPadding(mToolbar.getPaddingLeft(), AppConfig.getStatusBarHeight(), mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
        initView();
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    @OnClick(R2.id.imgBack)
    public void onClick() {
        onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including from the settings screens that row clicks open; the
        // refresh happens only when exactly three rows exist, matching the fixed handling of row
        // 2.
        if (permissionList != null && permissionList.size() == 3) {
            for (int i = 0; i < permissionList.size(); i++) {
                PermissionBean bean = permissionList.get(i);
                if (bean!=null){
                    if (i==2){
                        if (isNotificationsEnabled(this)){
                            bean.setmState(true);
                        }else {
                            bean.setmState(false);
                        }
                    }else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            bean.setmState(hasPermission(this, permissions[i]));
                        } else {
                            bean.setmState(true);
                        }
                    }
                }
            }
            refreshAdapter();
        }
    }
}
