/*
 * Declares the pre-login contract: the View receives either the tenant list or an error, and the
 * Model wraps a LoginDTO into a network Observable.
 */
package com.wellarix.qiaocai.module.login.mvp;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBaseView;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 预登录：按手机号查出可登录的企业列表（验证码登录和密码登录共用）
 */
public interface PreLoginContract {

    interface View extends IBaseView {
        void onPreLoginSuccess(List<UserTenantVo> tenantVoList);

        /**
         * The message comes before the code here, the reverse of the order in
         * RetrofitObserver.onFail.
         */
        void onPreLoginFail(String msg, String code);
    }

    class Model {
        public Observable<ResultBean> preLogin(LoginDTO loginDTO) {
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.preLogin(), loginDTO);
        }
    }
}
