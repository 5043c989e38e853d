/*
 * Turns each ResultBean emission into a success or failure callback for subclasses. onSubscribe
 * records a start time and hands the Disposable to onStart. onNext uses that time to calibrate
 * server time, then dispatches on the reply code to onSucceed or onFail. onError maps transport
 * errors to onFail and then calls onComplete. Known codes get fixed messages, and token or
 * authentication failures also broadcast an event and wipe the WebView cookies.
 */
package com.milania.libs.http.call;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.http.HttpConfig;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;


/**
 * 功能描述：Retrofit默认回调方法封装
 */
public abstract class RetrofitObserver implements Observer<ResultBean> {
    public static final String NO_NETWORK = "连接失败，请检查网络或重试";
    public static final String DATA_TIME_OUT = "连接超时，请稍后重试";
    public static final String DATA_EMPTY = "获取数据失败，请稍后重试";
    public static final String ACCOUNT_UNACTIVATION = "需要账户激活";
    private static final String CODE_AUTHEN_INVALID = "AUTHEN0002";
    private static final String CODE_ACCOUNT_INACTIVE = "MOBILE0010";
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_NETWORK_ERROR = "-1";
    private static final String CODE_TIMEOUT = "MOBILE0009";//连接超时，请稍后重试
    private static final String CODE_TOKEN_INVALID = "401001";//非法的访问令牌
    /**
     * Set in onSubscribe, so if the same instance is subscribed twice, the second start time
     * overwrites the first.
     */
    private long requestStartTime;

    public RetrofitObserver() {
    }

    @Override
    public abstract void onComplete();

    public abstract void onFail(String errCode, String errMsg);

    public abstract void onStart(@NonNull Disposable disposable);

    /**
     * May throw. onNext catches the exception and reports it through onFail with the success code
     * and the exception message.
     */
    public abstract void onSucceed(ResultBean result) throws Exception;

    @Override
    public void onError(@NonNull Throwable e) {
        // A lost connection reports the network error. Any other error reports a data failure.
        if (!NetworkUtils.isConnected()) {
            onFail(CODE_NETWORK_ERROR, NO_NETWORK);
        } else {
            onFail("", DATA_EMPTY);
        }
        // RxJava does not call onComplete after onError, so it is called here so that subclasses
        // receive it on the error path as well.
        onComplete();
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        // elapsedRealtime is monotonic, so the measured round trip is not skewed by changes to the
        // wall clock.
        requestStartTime = SystemClock.elapsedRealtime();
        onStart(disposable);
    }


    @Override
    public void onNext(@NonNull ResultBean bean) {
        if (bean == null) {
            onFail("", DATA_EMPTY);
        } else {
            // Only the fastest round trip seen so far resets server time, because its timestamp is
            // the least delayed. With a stored minimum of 120 ms, a 90 ms reply updates it and a
            // 200 ms reply is ignored; a stored 0 means no sample yet.
            if (bean.getServiceTime() > 0){
                long transmissionTime = SystemClock.elapsedRealtime() - requestStartTime;
                if (HttpConfig.MIN_RESPONSE_TIME == 0 || transmissionTime < HttpConfig.MIN_RESPONSE_TIME) {
                    HttpConfig.MIN_RESPONSE_TIME = transmissionTime;
                    //以响应最快的请求校准服务器时间
                    HttpConfig.setServerTime(bean.getServiceTime());
                }
            }

            String errorCode = "";
            if (bean.getCode() != null) {
                errorCode = bean.getCode();
            }

            if (CODE_SUCCESS.equals(errorCode)) {

                try {
                    onSucceed(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail(errorCode, e.getMessage());
                }

            } else {
                if (CODE_TIMEOUT.equals(errorCode)) {

                    onFail(errorCode, DATA_TIME_OUT);

                } else if (CODE_TOKEN_INVALID.equals(errorCode) || CODE_AUTHEN_INVALID.equals(errorCode)) {

                    // On a token failure, EventBus subscribers are notified first, then every
                    // WebView cookie is removed (the null callback asks for no completion notice),
                    // and onFail receives an empty message.
                    EventBus.getDefault().post(new BaseEvent("token_is_invalid"));
                    CookieManager.getInstance().removeAllCookies(null);
                    onFail(errorCode, "");

                } else if (CODE_ACCOUNT_INACTIVE.equals(errorCode)) {
                    onFail(errorCode, ACCOUNT_UNACTIVATION);
                } else {
                    // Anything thrown by a subclass's onFail in this branch is logged rather than
                    // passed back to RxJava.
                    try {
                        onFail(errorCode, bean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("RetrofitObserver.onFail", e.getMessage());
                    }
                }
            }
        }
    }
}
