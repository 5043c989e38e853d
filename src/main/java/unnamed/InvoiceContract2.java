/*
 * Defines the view, presenter and model roles for an invoice flow. The presenter receives an image
 * file or a ScanQrCodeBean, and the model turns each into a request observable. Results go back to
 * the view either as a parsed detail with a message or as an error message.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.index.qrcode.mvp.ScanQrCodeBean;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

public interface InvoiceContract2 {
    interface InvoiceView extends IBaseView {

        /**
         * showResult carries both the parsed detail and a message. showResultError carries only a
         * message.
         */
        void showResult(InvoiceDetailBean data,String msg);
        void showResultError(String msg);
    }

    interface InvoicePresenter extends IBasePresenter {
        void uploadOrcCode(File image);
        void submitQrCode(ScanQrCodeBean bean);
        void submitScanResult(ScanQrCodeBean ticketData);
    }
    class InvoiceModel {

            /**
             * Each model method only builds the request through HttpParamManage; subscribing and
             * handling the ResultBean are left to the caller.
             */
            public Observable<ResultBean> uploadOrcCodeInvoice(File image) {
                return HttpParamManage.getFileObservable(HttpParamManage.getUrl(1, "pxm/orcCodeAddInvoice"), image);
            }

            public Observable<ResultBean> scanInvoice(ScanQrCodeBean bean) {
                // scanInvoice and addQrCodeInvoice send the same bean type to different paths.
                return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/scanInvoice"), bean);
            }

            public Observable<ResultBean> addQrCodeInvoice(ScanQrCodeBean bean) {
                return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/qrCodeAddInvoice"), bean);
            }

    }
}
