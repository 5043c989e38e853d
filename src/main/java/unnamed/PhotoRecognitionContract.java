/*
 * Declares the invoice recognition contract. The view receives either the parsed invoice detail
 * with the full answer as JSON, or a failure message. The presenter exposes one recognize call
 * plus two default aliases that forward to it, and the model sends the PhotoRecognitionBean to the
 * invoice recognition endpoint.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 发票图片识别：上传到对象存储后的文件地址交给服务端识别，结果是发票结果页所在的H5包。
 */
public interface PhotoRecognitionContract {

    /**
     * The one view of the recognition: the home page, the H5 page and the photo screen.
     */
    interface View extends IBaseView {
        /**
         * invoiceJson is the whole answer as JSON, which the result page reads.
         */
        void onRecognitionSuccess(InvoiceDetailBean detailBean, String invoiceJson);

        void onRecognitionFailed(String error);
    }

    interface RecognitionListener extends IBasePresenter {
        void recognize(PhotoRecognitionBean bean);

        /**
         * The same request under the names the H5 page and the home page's upload callbacks use.
         */
        default void recognizePhoto(PhotoRecognitionBean bean) {
            // Implementers override only recognize, and both aliases follow whatever it does.
            recognize(bean);
        }

        default void onRecognized(PhotoRecognitionBean bean) {
            recognize(bean);
        }

        /**
         * Drops the answer of a request still running.
         */
        void cancelRecognition();
    }

    class RecognitionModel {
        public Observable<ResultBean> recognize(PhotoRecognitionBean bean) {
            // Sends the bean itself as the request parameters, built on the same getUrl base as
            // the other endpoints.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "invoice/recognition"), bean);
        }
    }
}
