package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.sign.mvp.SignBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Loads, submits and uploads signatures; bindView must run before any of these calls.
 */
public class SignPresenter extends BasePresenter implements SignContract.SignPresenter {

    private SignContract.SignView view;

    private SignContract.SignModel model;

    /**
     * A failure with this code is shown as empty sign info instead of an error.
     */
    private final String defaultId = "0";


    @Override
    public void bindView(IBaseView v) {
        this.view = (SignContract.SignView) v;
        this.model = new SignContract.SignModel();
    }

    @Override
    public void unbindView() {
        // Cancels registered requests, then drops the view.
        dispose();
        this.view = null;
    }

    @Override
    public void loadSignInfo() {
        view.showLoading();
        model.getSignInfo().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {


            }

            @Override
            public void onFail(String code, String msg) {

                // Code "0" is handled like an empty success, through showSignInfo(null).
                if(defaultId.equals(code)){
                    view.showSignInfo(null);
                }else{
                    view.showError(msg);
                }
                
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // Both a null result and data reporting isNull() show null sign info.
                if (resultBean != null &&!resultBean.getData().isNull()) {

                    view.showSignInfo(resultBean.getData().getSignInfo());

                }else{
                    view.showSignInfo(null);
                }

            }

        });
    }

    @Override
    public void submitSign(SignBean bean) {
        view.showLoading();
        model.submitSign(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {


            }

            @Override
            public void onFail(String code, String msg) {

                view.showSubmitError(msg);

            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // The view receives the server's submit result, not the submitted bean.
                view.showSubmitSuccess(resultBean.getData().getSubmitResult());
            }
        });

    }

    @Override
    public void uploadSignature(SignBean bean) {
        model.uploadSignature(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {

            }

            @Override
            public void onFail(String code, String msg) {
                view.showUploadError(msg);

            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // The URL shown comes from the uploaded bean itself, not from the response.
                view.showUploadSuccess(bean.getPicUrl());
            }
        });

    }
}
