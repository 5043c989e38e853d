/*
 * Declares the view, presenter and model for submitting feedback: the view has a success callback
 * and an error-message callback, the presenter takes a FeedBackUploadBean, and the model builds
 * the request observable.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.about.feedback.mvp.FeedBackUploadBean;

import io.reactivex.rxjava3.core.Observable;

public interface FeedbackContract {

    interface FeedbackView extends IBaseView {
        void onSubmitSuccess();
        void showError(String msg);
    }

    interface FeedbackPresenter extends IBasePresenter {
        void submitFeedback(FeedBackUploadBean bean);
    }

    class FeedbackModel {
        public Observable<ResultBean> createFeedbackObservable(FeedBackUploadBean bean) {
            String type = "suggestion-info/create";
            // Builds the URL from the path via getUrl with first argument 1 and sends the bean
            // with it.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, type), bean);
        }
    }
}
