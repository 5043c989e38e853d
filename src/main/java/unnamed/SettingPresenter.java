/*
 * Sends the logout request and tells the page when it succeeds or shows the server's message when
 * it fails. bindView must run first to create the model. The subscription is tracked so that
 * unbindView can cancel it, and the loading dialog opened here is closed in onComplete while the
 * page is still bound.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 设置页：通知服务端退出登录，成功后由页面清除本地账号
 */
public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {
    private SettingContract.View view;
    private SettingContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (SettingContract.View) view;
        this.model = new SettingContract.Model();
    }

    @Override
    public void logoutToService() {
        // The dialog is opened before subscribing, so it is showing while the request runs.
        view.showLoading();
        model.logout().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                view.onLogoutSuccess();
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showMessage(errMsg);
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void unbindView() {
        // Disposing before clearing the view stops callbacks from arriving after the page has
        // gone.
        dispose();
        view = null;
    }
}
