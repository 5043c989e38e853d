/*
 * Groups the invoice screen's view callbacks, its presenter actions and the model that builds the
 * HTTP calls behind them. Each model method returns an Observable of ResultBean from
 * HttpParamManage.getObservable, with the request object as its parameters, and the presenter side
 * subscribes and reports to the view. The signatures pair up: queryInputInvoices takes the
 * jsParams that onInputInvoicesLoaded carries back. Likewise, exitAgent takes the exitType and
 * isClick that onExitAgentSuccess receives.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.ChannelBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.webhfive.mvp.CategoryNoteBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * H5容器（WebH5Activity）的代理企业与录入发票：退出代理、消息分类已读、录入发票渠道、
 * 支付宝发票令牌、支付宝返回后的发票包查询。
 */
public interface AgentContract {

    interface InvoiceView extends IBaseView {
        void onAliTokenLoaded(AliTokenBean aliTokenBean);

        /**
         * inputInvoiceBeans is null when the server sends no data; jsParams is the page's JSON as given.
         */
        void onInputInvoicesLoaded(List<InputInvoiceBean> inputInvoiceBeans, String jsParams);

        /**
         * bean is null when the server sends no data; json is then null too.
         */
        void onPackageQuerySuccess(InvoiceDetailBean bean, String json);

        void onPackageQueryFailed(String msg);

        /**
         * exitType: 1 退出按钮，2 H5页面，3 返回键。
         */
        void onExitAgentSuccess(int exitType, boolean isClick);

        void showFailMsg(String msg);

        void showErrorMsg(String msg);
    }

    interface InvoiceContract extends IBasePresenter {
        void fetchAliToken();

        void queryInvoicePackage(InvoicePackageQueryBean queryBean);

        void exitAgent(int exitType, boolean isClick);

        void queryInputInvoices(ChannelBean channelBean, String jsParams);

        void getCategoryNote(CategoryNoteBean bean);
    }

    class InvoiceModel {
        public Observable<ResultBean> getAliToken() {
            // Passes null where the other calls pass a request object.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/getIsvTokenApply"), null);
        }

        public Observable<ResultBean> loadInputInvoices(ChannelBean channelBean) {
            // The channel bean is sent as the request parameters, and its result feeds
            // onInputInvoicesLoaded through the presenter.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "bill/invoice-channel"), channelBean);
        }

        public Observable<ResultBean> queryInvoicePackage(InvoicePackageQueryBean queryBean) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/invoicePackageQuery"), queryBean);
        }

        /**
         * 标记消息分类已读
         */
        public Observable<ResultBean> submitCategoryNote(CategoryNoteBean bean) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "ump-msg/readCategory"), bean);
        }

        /**
         * 退出代理（与消息页的退出代理同一地址）
         */
        public Observable<ResultBean> updateSetting() {
            // Unlike the other four calls, this one builds its address with getWebUrl instead of
            // getUrl, and it sends no parameters.
            return HttpParamManage.getObservable(HttpParamManage.getWebUrl(1, "user-proxy/native/exit"), null);
        }
    }
}
