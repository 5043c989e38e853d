/*
 * Declares the view and presenter contracts for listing tenant companies and switching between
 * them, with a model that builds both requests from getAccountUrl. fetchCompanyList sends no
 * parameters, while requestSwitchTenant sends the given bean. The view shows the current company,
 * the company switched to and switch errors through separate methods.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import io.reactivex.rxjava3.core.Observable;

public interface SwitchCompanyContract {

    interface SwitchCompanyView extends IBaseView {
        void showSwitchError(String msg);

        void showSwitchedCompany(CompanyBean companyBean);

        void showCurrentCompany(CompanyBean companyBean);
    }

    interface SwitchCompanyPresenterContract extends IBasePresenter {
        void loadCompanies();

        void switchCompany(SwitchParamsBean bean);
    }

    ;

    class SwitchCompanyModel {
        public Observable<ResultBean> fetchCompanyList() {
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "tenantList"), null);
        }

        public Observable<ResultBean> requestSwitchTenant(SwitchParamsBean bean) {
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "switchTenant"), bean);
        }
    }
}
