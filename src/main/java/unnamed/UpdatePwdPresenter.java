/*
 * Sends a password change request through the model and reports the outcome to the bound view.
 * bindView must run before updatePassword, since it creates the model. Each request's disposable
 * is registered so unbindView can cancel it before dropping the view.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.setting.updatepwd.mvp.UpdatePwdBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 修改密码
 */
public class UpdatePwdPresenter extends BasePresenter implements UpdatePwdContract.Presenter{
    private UpdatePwdContract.View2 view;
    private UpdatePwdContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (UpdatePwdContract.View2) view;
        model = new UpdatePwdContract.Model();
    }

    /**
     * 修改密码
     */
    @Override
    public void updatePassword(UpdatePwdBean bean) {
        view.showLoading();

        model.updatePassword(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                view.onUpdateSuccess();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                // The view is given the error code, not the message text.
                view.onShowMessage(errorCode);
            }

            @Override
            public void onComplete() {
                // Loading is hidden here rather than in the success or failure callbacks.
                view.hideLoading();
            }
        });
    }

    @Override
    public void unbindView() {
        // Disposing first cancels a running request before the view reference is cleared.
        dispose();

        view = null;
    }

}
