/*
 * Base fragment that keeps the host context and activity from onAttach, binds the presenter in
 * onCreate and unbinds it in onDestroy. It also offers a first-visible hook called once from
 * onResume, a one-second click throttle and a loading indicator created on first request.
 */
package com.milania.libs.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milania.libs.base.callbacks.ClickCallBack;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.permission.RxPermissionUtils;
import androidx.annotation.NonNull;


/**
 ***********************************************************
 * desc: baseFragment
 ***********************************************************
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    public Context mContext;
    public FragmentActivity mActivity;
    public boolean mIsFirstVisible = true;//是否第一次可见
    /**
     * Created by the first showLoading call and reused afterwards.
     */
    private IBaseView loadingView;

    private long lastClickTime = 0L;//最后一个有效点击时间

    public boolean clickCheck() {
        return ClickCallBack.clickCheck();
    }

    public void resetClick() {
        ClickCallBack.resetClick();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, unlike the base activity, which binds before it.
        bindPresenter();
    }

    public abstract void bindPresenter();

    public abstract void unbindPresenter();

    @Override
    public void onDestroy() {
        RxPermissionUtils.getInstance().onDispose();
        unbindPresenter();
        super.onDestroy();
    }

    /**
     * 检查Arguments是否存在
     */
    public void resetArgument(Bundle args) {
        // requireArguments throws IllegalStateException when the fragment was given no arguments.
        requireArguments();
    }

    /**
     * 禁止快速点击方法
     *
     * @return
     */
    public boolean isNotFastClick() {
        boolean isClickable;
        long currentTime = SystemClock.elapsedRealtime();
        long timeD = currentTime - lastClickTime;
        // Same one-second rule as the base activity, with a separate timestamp for each fragment
        // instance.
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
     * 是否第一次可见
     */
    public void onFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the hook runs, so onFirstVisible fires on the first resume
        // only; later resumes skip it unless a subclass sets the flag back to true.
        if (mIsFirstVisible) {
            mIsFirstVisible = false;
            onFirstVisible();
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        if (loadingView == null) {
            loadingView = new ImpBaseView(this);
        }
        loadingView.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
