/*
 * Submits one of three password requests through a shared request helper and tells the view how it
 * ended. A reset succeeds with onPasswordReset, setting or changing the initial password succeeds
 * with onPasswordSet, and any failure passes its message to onFail. The constructor binds the view
 * at once, so the api exists before any request is made.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.ResetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.SetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.UpdateDefaultPswBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 设置/修改初始/重置密码。重置成功走 onPasswordReset（提示并回到登录），设置或修改初始密码成功走
 * onPasswordSet（登录完成，进入首页）。
 */
public class ModifyPswPresenterImpl extends BasePresenter implements ModifyPswContract.ModifyPswPresenter {
    private ModifyPswContract.ModifyPswView view;
    private ModifyPswContract.ModifyPswApi api;

    public ModifyPswPresenterImpl(ModifyPswContract.ModifyPswView view) {
        bindView(view);
    }

    @Override
    public void bindView(IBaseView view) {
        this.view = (ModifyPswContract.ModifyPswView) view;
        api = new ModifyPswContract.ModifyPswApi();
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }

    @Override
    public void setPsw(SetPswBean setPswBean) {
        request(api.setPassword(setPswBean), false);
    }

    @Override
    public void updateDefaultPsw(UpdateDefaultPswBean updateDefaultPswBean) {
        request(api.updateDefaultPassword(updateDefaultPswBean), false);
    }

    @Override
    public void resetPsw(ResetPswBean resetPswBean) {
        request(api.resetPassword(resetPswBean), true);
    }

    /**
     * isReset is true only for resetPsw and picks which success callback runs. The loading dialog
     * shown here is hidden on success and again on completion.
     */
    private void request(Observable<ResultBean> observable, boolean isReset) {
        view.showLoading();
        observable.subscribe(new RetrofitObserver() {
            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                view.hideLoading();
                // Chooses the view callback captured from the calling method.
                if (isReset) {
                    view.onPasswordReset();
                } else {
                    view.onPasswordSet();
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.onFail(errMsg);
            }

            @Override
            public void onComplete() {
                // The view is null after unbindView, so it is checked before hiding the dialog.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
