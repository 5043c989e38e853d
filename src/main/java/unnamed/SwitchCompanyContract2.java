/*
 * MVP contract for the company switcher at the top of the page. The model wraps four endpoints as
 * Observables of ResultBean, and the presenter loads companies, switches tabs and tenants, and
 * queries invoice packages. The view receives the unread count, the company, switch results,
 * errors and package details.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 顶部开票公司管理
 */
public interface SwitchCompanyContract2 {
    class SwitchCompanyModel {
        public Observable<ResultBean> getTenantList() {
            // Tenant calls build their address with getAccountUrl, whereas the unread count and
            // package query use getUrl.
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "tenantList"), null);
        }

        public Observable<ResultBean> switchTenant(SwitchParamsBean switchParams) {
            // The SwitchParamsBean is sent as the request parameters.
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "switchTenant"), switchParams);
        }

        public Observable<ResultBean> getUnreadCount() {
            // Sends no parameters (null) with this request.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "ump-msg/getUnreadCount"), null);
        }

        public Observable<ResultBean> queryInvoicePackages(InvoicePackageQueryBean invoicePackageQueryBean) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/invoicePackageQuery"), invoicePackageQueryBean);
        }
    }

    interface SwitchCompanyView extends IBaseView {
        void showUnreadCount(int unreadCount);

        void showCompany(CompanyBean companyBean);

        /**
         * Receives the company switched to together with its position.
         */
        void onSwitchSuccess(CompanyBean target, int position);

        void showError(String error);

        /**
         * Receives both the package detail and a package address for the dialog.
         */
        void showPackageDialog(InvoiceDetailBean invoiceDetailBean, String packageUrl);
    }

    interface SwitchCompanyPresenter extends IBasePresenter {
        void loadCompanies();

        void selectTab(int position);

        void switchCompany(SwitchParamsBean switchParams);

        void queryPackages(InvoicePackageQueryBean invoicePackageQueryBean);
    }
}
