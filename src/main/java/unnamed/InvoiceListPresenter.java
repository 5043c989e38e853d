/*
 * Loads the invoice list for a bound view and pushes the parsed result back to it. bindView casts
 * the view and creates the model, so it must run before loadInvoicePage. Each request's Disposable
 * is handed to BasePresenter through addDisposable in onStart, and unbindView disposes them and
 * then drops the view.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import androidx.annotation.NonNull;

public class InvoiceListPresenter extends BasePresenter implements InvoiceContract.InvoicePresenterContract{

    private InvoiceContract.InvoiceView view;
    private InvoiceContract.InvoiceModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (InvoiceContract.InvoiceView) view;
        this.model = new InvoiceContract.InvoiceModel();
    }


    @Override
    public void loadInvoicePage(int page) {
        // Only page 1 shows the loading indicator, while onComplete hides it for every page.
        if (page == 1){
            view.showLoading();
        }
        model.fetchInvoiceList().subscribe(new RetrofitObserver() {

            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                if (resultBean != null && resultBean.getData() != null) {

                    // Response data is parsed as a JSON list of MyInvoiceBean, and a null result
                    // or null data instead reaches the view as null.
                    List<MyInvoiceBean>  myInvoiceBeanList = GsonManage.fromJsonList(resultBean.getData(),MyInvoiceBean.class);
                    view.showInvoices(myInvoiceBeanList);
                } else {
                    view.showInvoices(null);
                }
            }

            @Override
            public void onFail(String code, String error) {
                view.showError(error);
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
        view = null;
    }
}
