/*
 * Presenter for the signature screen: it loads the saved signature picture URL, verifies a
 * password and uploads a new signature. bindView must run before any request, because it sets the
 * view and creates the model. Each request registers its subscription with the base presenter and
 * calls hideLoading in onComplete. Failures go to a different view method in each flow: warning,
 * hint or notice.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.sign.mvp.SignBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class SignPresenter extends BasePresenter implements SignContract.Presenter {

    private SignContract.View view;

    private SignContract.SignModel model;

    /**
     * Failure code that loadSign treats as an empty signature.
     */
    private final String defaultId = "0";


    @Override
    public void bindView(IBaseView v) {
        this.view = (SignContract.View) v;
        this.model = new SignContract.SignModel();
    }

    @Override
    public void unbindView() {
        dispose();
        this.view = null;
    }

    @Override
    public void loadSign() {
        view.showLoading();
        // Loading is shown first and hidden in onComplete, whether the request succeeds or fails.
        model.getSignInfo().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onFail(String code, String msg) {

                // Code "0" is handled like an empty success, through onSignLoaded(null).
                if(defaultId.equals(code)){
                    view.onSignLoaded(null);
                }else{
                    view.showWarning(msg);
                }
                
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // Both a null result and JSON null data show null sign info.
                if (resultBean != null &&!resultBean.getData().isJsonNull()) {

                    // Only the picture URL from the parsed SignBean reaches the view.
                    view.onSignLoaded(GsonManage.fromJson(resultBean.getData(), SignBean.class).getPicUrl());

                }else{
                    view.onSignLoaded(null);
                }

            }

        });
    }

    @Override
    public void verifyPassword(SignBean bean) {
        view.showLoading();
        model.submitSign(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onFail(String code, String msg) {

                // A failed verification is shown as a hint, not as a warning.
                view.showHint(msg);

            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // The data must be a JSON boolean; true or false goes straight to the view as the
                // verification outcome.
                view.onPasswordVerified(resultBean.getData().getAsBoolean());
            }
        });

    }

    @Override
    public void saveSign(SignBean bean) {
        // No loading is shown before the upload, though onComplete still calls hideLoading.
        model.uploadSignature(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showNotice(msg);

            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // Reports the URL from the submitted bean, not from the response.
                view.onSignSaved(bean.getPicUrl());
            }
        });

    }
}
