/*
 * Base screen for the app. onCreate binds the subclass presenter, installs a shared layout with a
 * card title bar and a content frame, looks those views up, then hands over to initWidget and sets
 * light status bar mode. Subclasses put their own layout into the frame with setContentLayout and
 * adjust the bar through the title and status bar helpers. addEmptyView swaps a placeholder in and
 * out of a given container and sends its clicks through a network check. onDestroy undoes the
 * setup by disposing the permission helper and unbinding the presenter.
 */
package com.milania.libs.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.milania.libs.R;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.callbacks.ClickCallBack;
import com.milania.libs.utils.EmptyLayoutUtil;
import com.milania.libs.utils.NetWorkUtil;
import com.milania.libs.utils.permission.RxPermissionUtils;

/**
 * 基础Activity类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null before then.
     */
    public AppCompatActivity mActivity;
    public CardView mTitleLayout; // 标题布局容器
    public AppCompatTextView tvBaseTitleLeft; // 标题左边
    public AppCompatTextView tvBaseTitleRight; // 标题右边
    public AppCompatTextView tvBaseTitle; // 标题中间

    /**
     * The frame inside the base layout that holds the subclass layout; it is found in initViews
     * and is null until then.
     */
    private FrameLayout contentFrame; // 中间内容区域
    public Context mContext;


    /**
     * The placeholder last added by addEmptyView. Only this one is tracked, so it is the one
     * removed on the next call.
     */
    private View emptyView;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, read and updated only by
     * isNotFastClick.
     */
    private long lastClickTime = 0L;//最后一个有效点击时间

    /**
     * Looks up views of R.layout.activity_base, so it must run after setContentView installs that
     * layout; before then every lookup returns null.
     */
    private void initViews() {
        mTitleLayout = findViewById(R.id.baseTitleLayout);
        tvBaseTitleLeft = findViewById(R.id.tvBaseTitleLeft);
        tvBaseTitleRight = findViewById(R.id.tvBaseTitleRight);
        tvBaseTitle = findViewById(R.id.tvBaseTitle);
        contentFrame = findViewById(R.id.flContent);
    }

    /**
     * 在网络可用时执行点击事件
     */
    private void runIfNetworkAvailable(View.OnClickListener clickListener, View view) {
        // With a network, the listener (if any) gets the clicked view; without one, only a toast
        // appears and the listener is not called.
        if (NetWorkUtil.isNetWorkAvailable(mContext)) {
            if (null != clickListener) clickListener.onClick(view);
        } else {
            ToastUtils.showShort("请检查您的网络设置~");
        }
    }

    /**
     * 资源初始化
     *
     * @param savedInstanceState
     */
    public abstract void initWidget(Bundle savedInstanceState);

    /**
     * activity销毁时解除绑定
     */
    public abstract void unbindPresenter();

    /**
     * activity 创建时绑定
     */
    public abstract void bindPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter exists before any view setup or initWidget.
        bindPresenter(); // 附着View接口
        super.onCreate(savedInstanceState);
        // Uses super.setContentView to install the shared shell; subclass content goes into
        // flContent through setContentLayout.
        super.setContentView(R.layout.activity_base);
        mContext = AppConfig.getContext();
        mActivity = this;
        initViews();
        // Runs after initViews, so the title views and content frame are already found when the
        // subclass sets itself up.
        initWidget(savedInstanceState);
        initStatusBar();
    }

    /**
     * 禁止快速点击方法
     *
     * @return
     */
    public boolean isNotFastClick() {
        boolean isClickable;
        // Example: the last accepted click was at 5000 ms. A call at 5600 gives a gap of 600,
        // within 1000, so it is refused and 5000 is kept. A call at 6200 gives 1200, so it is
        // accepted and 6200 is stored. Refused clicks do not extend the window, and a gap of 0 or
        // less counts as accepted.
        long currentTime = SystemClock.elapsedRealtime();
        long timeD = currentTime - lastClickTime;
        boolean followClick = timeD > 0 && timeD <= 1000;
        if (followClick) {
            isClickable = false;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            isClickable = true;
        }
        return isClickable;
    }


    /**
     * 增加一个空布局
     *
     * @param statusCode    0:添加空布局  其他:移除空布局
     * @param rootView
     * @param clickListener
     * @param openEvent
     */
    public void addEmptyView(int statusCode, ViewGroup rootView, View.OnClickListener clickListener, int openEvent, String... str) {

        // Both branches first drop the tracked placeholder and set the container to GONE; status 0
        // then adds a fresh placeholder, while any other code leaves it removed.
        if (statusCode == 0) {

            // Skipped when no placeholder has been added yet or the container is null, so a first
            // call only adds.
            if (rootView != null && emptyView != null) {
                EmptyLayoutUtil.removeEmptyLayout(rootView, emptyView);
                rootView.setVisibility(View.GONE);
            }

            // Clicks on the placeholder go through runIfNetworkAvailable, so when offline the
            // caller's listener does not run and a toast appears instead.
            emptyView = EmptyLayoutUtil.addEmptyLayout(mContext, rootView, view -> runIfNetworkAvailable(clickListener, view), openEvent, str);
        } else {

            if (rootView != null && emptyView != null) {
                EmptyLayoutUtil.removeEmptyLayout(rootView, emptyView);
                rootView.setVisibility(View.GONE);
            }

            // On removal the offline toast is the only effect of the network state.
            if (!NetWorkUtil.isNetWorkAvailable(mContext)) {
                ToastUtils.showShort("请检查您的网络设置~");
            }
        }

    }

    /**
     * 标题栏左边事件
     */
    public void onBaseActivityClick(View view) {
        // Only the left title view finishes the screen; any other view passed here is ignored.
        if (view == tvBaseTitleLeft) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the shared permission helper before unbinding the presenter and before the
        // framework teardown.
        RxPermissionUtils.getInstance().onDispose();
        unbindPresenter(); // 消除View绑定
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean clickCheck() {
        return ClickCallBack.clickCheck();
    }

    public void resetClick() {
        ClickCallBack.resetClick();
    }

    /*==========状态栏==========!*/

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色
     */
    public void setStatusBarColor(@ColorInt int color) {

        BarUtils.setStatusBarColor(this, color);

        // The title card's top padding is set to the status bar height, not added to it, so
        // repeated calls leave the same padding.
        applyStatusBarPadding(mTitleLayout);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色id
     */
    public void setStatusBarColorId(@ColorRes int colorId) {
        setStatusBarColor(ContextCompat.getColor(this, colorId));
    }


    /**
     * 显示标题栏
     */
    public void showBaseTitleLayout() {
        if (mTitleLayout != null) {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideBaseTitleLayout() {
        mTitleLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏
     */
    public void hindBaseTitleLayout() {
        if (mTitleLayout != null) {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    //隐藏标题下分割线
    public void hindTitleDivider() {
        if (mTitleLayout != null) {
            // With elevation 0 the card casts no shadow, and that shadow is what showed as the
            // line under the title.
            mTitleLayout.setCardElevation(0);
        }
    }

    /**
     * 获取标题文本
     *
     * @return
     */
    public String getTitleText() {
        return "标题";
    }

    /**
     * 重新设置getContentView布局
     */
    public void setContentLayout(@LayoutRes int layoutId) {
        if (contentFrame != null) {
            // Inflated with no parent, so the root's own layout attributes are dropped and addView
            // gives it FrameLayout's default match_parent size.
            View inflate = LayoutInflater.from(this).inflate(layoutId, null, false);
            // The id is set on the frame before the lookup. findViewById checks a view before its
            // children, so it finds the outer system frame first and clears that id, leaving
            // android.R.id.content on this frame.
            contentFrame.setId(android.R.id.content);      //给目标布局设置一个新的id
            findViewById(android.R.id.content).setId(View.NO_ID);     // 把这个id置为NO_ID
            // Any earlier subclass layout is removed so the frame holds only the new one.
            contentFrame.removeAllViews();
            contentFrame.addView(inflate);
        }
    }

    /**
     * 获取内容布局
     *
     * @return
     */
    public FrameLayout getContentLayout() {
        return contentFrame;
    }

    public AppCompatTextView getLiftTitleText() {
        return tvBaseTitleLeft;
    }

    public void setTitleText(String str) {
        tvBaseTitle.setText(str);
    }

    public void setLiftTitleText(String str) {
        tvBaseTitleLeft.setText(str);
    }


    private static void applyStatusBarPadding(CardView cardView) {
        // Padding is applied only on Lollipop and later, and only when the title card was found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cardView != null) {
            cardView.setContentPadding(
                    cardView.getContentPaddingLeft(), AppConfig.getStatusBarHeight(),
                    cardView.getContentPaddingRight(), cardView.getContentPaddingBottom()
            );
        }

    }
}
