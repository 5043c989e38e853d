/*
 * Presenter that sends feedback through a model and reports the outcome to the bound view. Both
 * view and model are set only in bindView, so submitFeedback needs a prior bindView call.
 * unbindView calls dispose and drops the model, so a later submit needs a fresh bindView.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.about.feedback.mvp.FeedBackUploadBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述：意见反馈功能的Presenter实现
 */
public class FeedBackPresenter extends BasePresenter implements
        FeedbackContract.FeedbackPresenter {

    private FeedbackContract.FeedbackView view;
    private FeedbackContract.FeedbackModel model;


    @Override
    public void bindView(IBaseView baseView) {
        // The cast throws ClassCastException if the given view does not implement FeedbackView.
        view = (FeedbackContract.FeedbackView) baseView;
        model = new FeedbackContract.FeedbackModel();
    }

    @Override
    public void submitFeedback(FeedBackUploadBean params) {
        model.createFeedbackObservable(params).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {//disposable做管理啊
                // Hands the subscription to the base presenter, the same object whose dispose()
                // runs in unbindView.
                addDisposable(d);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // A null result is silently ignored: the view gets neither success nor error.
                if (resultBean != null) {
                    view.onSubmitSuccess();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }


            @Override
            public void onComplete() {
                view.hideLoading();
            }
        });
    }


    @Override
    public void unbindView() {
        dispose();
        model = null;
    }
}
