/*
 * Sends the recognition request for an uploaded invoice file and reports the outcome to the bound
 * view, which the caller has already put into loading. The subscription is recorded so that
 * cancelRecognition or unbindView can dispose of it. Success, failure and completion each hide the
 * loading dialog.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Asks the server to recognise an uploaded invoice file. The caller shows the loading dialog
 * before the upload; it is hidden here when the answer comes.
 */
public class PhotoPresenterImpl extends BasePresenter implements PhotoRecognitionContract.RecognitionListener {

    private PhotoRecognitionContract.View view;
    private PhotoRecognitionContract.RecognitionModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (PhotoRecognitionContract.View) view;
        model = new PhotoRecognitionContract.RecognitionModel();
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }

    @Override
    public void recognize(PhotoRecognitionBean bean) {
        model.recognize(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // An answer arriving after unbindView is dropped.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (result.getData() != null && !result.getData().isJsonNull()) {
                    // When data is present, the view gets the parsed detail and the whole answer
                    // serialised back to JSON; with no data it gets null for both.
                    view.onRecognitionSuccess(GsonManage.fromJson(result.getData(), InvoiceDetailBean.class), GsonManage.toJson(result));
                } else {
                    view.onRecognitionSuccess(null, null);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onRecognitionFailed(msg);
                }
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
    public void cancelRecognition() {
        // Disposes every request this presenter has recorded, not only the latest recognition.
        dispose();
    }
}
