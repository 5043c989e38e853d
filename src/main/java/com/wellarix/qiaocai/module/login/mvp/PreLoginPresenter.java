/*
 * Drives the pre-login call: bindView casts the view and creates the model, requestPreLogin shows
 * loading, subscribes and routes the outcome to the view, and unbindView calls dispose() and drops
 * the view. bindView must run before requestPreLogin, because both fields are null until then.
 */
package com.wellarix.qiaocai.module.login.mvp;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 预登录
 */
public class PreLoginPresenter extends BasePresenter implements IBasePresenter {

    private PreLoginContract.View view;
    private PreLoginContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        // The cast fails with a ClassCastException unless the view implements
        // PreLoginContract.View.
        this.view = (PreLoginContract.View) view;
        model = new PreLoginContract.Model();
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }

    public void requestPreLogin(LoginDTO loginDTO) {
        view.showLoading();
        model.preLogin(loginDTO).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(Disposable disposable) {
                // Registered here so that dispose() in unbindView can cancel this request.
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                view.onPreLoginSuccess(GsonManage.fromJsonList(result.getData(), UserTenantVo.class));
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.onPreLoginFail(errMsg, errCode);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        });
    }
}
