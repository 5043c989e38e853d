/*
 * Connects the invoice view to the invoice model. bindView casts the view and creates the model,
 * so it must run before any submit method. Each of the three request methods subscribes to a model
 * call and registers the subscription through addDisposable, so the dispose call in unbindView can
 * cancel pending requests. Results are routed to the view. On success with data, the data becomes
 * an InvoiceDetailBean and is passed with the whole result as JSON. On success without data, both
 * arguments are null; on failure, only the message is passed.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.index.qrcode.mvp.ScanQrCodeBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import androidx.annotation.NonNull;

public class ScanQrCodePresenter extends BasePresenter implements InvoiceContract2.InvoicePresenter {

    private InvoiceContract2.InvoiceModel model;
    private InvoiceContract2.InvoiceView view;

    @Override
    public void bindView(IBaseView view) {
        // Throws ClassCastException if the supplied view does not implement InvoiceView.
        this.view = (InvoiceContract2.InvoiceView) view;
        model = new InvoiceContract2.InvoiceModel();
    }

    @Override
    public void unbindView() {
        // Disposes subscriptions before clearing the view so pending requests are cancelled first.
        dispose();
        view = null;
    }


    @Override
    public void submitQrCode(ScanQrCodeBean scanBean) {
       model.scanInvoice(scanBean).subscribe(new RetrofitObserver() {
           @Override
           public void onStart(@NonNull Disposable disposable) {
               // Registers the subscription with the presenter so unbindView can cancel it.
               addDisposable(disposable);
           }

           @Override
           public void onSucceed(ResultBean result) throws Exception {
               // A successful response without data is still reported as a result, with both
               // arguments null, not as an error.
               if (result.getData() != null) {
                   InvoiceDetailBean invoiceDetailBean = GsonManage.fromJson(result.getData(), InvoiceDetailBean.class);
                   // The second argument is the entire ResultBean serialized back to JSON, not
                   // only its data field.
                   view.showResult(invoiceDetailBean,GsonManage.toJson(result));
               } else {
                   view.showResult(null,null);
               }
           }

           @Override
           public void onComplete() {

           }

           @Override
           public void onFail(String code, String msg) {
               // Only the message reaches the view; the error code is dropped.
               view.showResultError(msg);

           }
       });
    }

    @Override
    public void submitScanResult(ScanQrCodeBean scanBean) {
        // Same response handling as submitQrCode, but the request goes through addQrCodeInvoice.
        model.addQrCodeInvoice(scanBean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // A null data field leads to showResult(null, null), as in the other two requests.
                if (result.getData() != null) {
                    InvoiceDetailBean invoiceDetailBean = GsonManage.fromJson(result.getData(), InvoiceDetailBean.class);
                    view.showResult(invoiceDetailBean,GsonManage.toJson(result));
                } else {
                    view.showResult(null,null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(String code, String msg) {
                // The failure code is discarded; the view receives only the message.
                view.showResultError(msg);

            }
        });
    }

    @Override
    public void uploadOrcCode(File file) {
        // Uploads the file through the model and handles the response exactly like the two QR-code
        // submissions.
        model.uploadOrcCodeInvoice(file).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                if (result.getData() != null) {
                    InvoiceDetailBean invoiceDetailBean = GsonManage.fromJson(result.getData(), InvoiceDetailBean.class);
                    view.showResult(invoiceDetailBean,GsonManage.toJson(result));
                } else {
                    view.showResult(null,null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(String code, String msg) {
                view.showResultError(msg);
            }
        });
    }
}
