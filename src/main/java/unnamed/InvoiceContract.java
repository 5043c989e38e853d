/*
 * Groups the view and presenter contracts for a paged invoice list with a model that builds the
 * list request. The presenter takes a page number, but fetchInvoiceList takes no arguments and
 * passes null as the request parameters.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 描述：发票查询功能
 */
public interface InvoiceContract {

    interface InvoiceView extends IBaseView {
        //展示数据
        void showInvoices(List<MyInvoiceBean> data);

        //加载出错
        void showError(String msg);
    }

    ;

    interface InvoicePresenterContract extends IBasePresenter {
        //加载数据
        void loadInvoicePage(int pageNum);
    }

    ;

    class InvoiceModel {
        public Observable<ResultBean> fetchInvoiceList() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1,
                    "invoice/list"), null);
        }
    }
}
