/*
 * Presenter that sends a verification code request and reports the outcome to SendVerifyCodeView.
 * bindView must run before sendVerifyCode, because it sets both the view and the model, and
 * unbindView calls dispose and drops the view. Each request shows loading first, hides it when the
 * request completes, and passes any failure to the view as a message and a code.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.mvp.UserSendVCDTO;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class SendVerifyCodePresenter extends BasePresenter implements SendVerifyCodeContract.Presenter {

    private SendVerifyCodeContract.SendVerifyCodeView view;

    private SendVerifyCodeContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (SendVerifyCodeContract.SendVerifyCodeView) view;
        model = new SendVerifyCodeContract.Model();
    }

    @Override
    public void unbindView() {
        dispose();
        this.view = null;
    }

    @Override
    public void sendVerifyCode(UserSendVCDTO userSendVCDTO) {
        view.showLoading();
        model.requestVerifyCode(userSendVCDTO).subscribe(new RetrofitObserver() {

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // The argument order is reversed from onFail: message first, then code.
                view.onVerifyFailed(errorMessage, errorCode);
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // A null result makes no call to the view.
                if (result != null) {
                    view.onCodeSent();
                }
            }
        });
    }
}
