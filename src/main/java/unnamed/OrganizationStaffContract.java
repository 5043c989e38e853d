/*
 * Declares the department staff screen: a view that receives a staff list or an error message, a
 * presenter with one load call, and a model that sends the paging parameters to the
 * department-employee list endpoint.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.OrganizationStaffParamsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * H5单选员工（WebCompanyOrganizationFragment）：一个部门下的员工，按页取。
 */
public interface OrganizationStaffContract {

    interface IView extends IBaseView {
        /**
         * Receives CompanyOrganizationBean entries, the same type the employee search returns.
         */
        void showStaffList(List<CompanyOrganizationBean> staffBeans);

        void showError(String message);
    }

    interface IPresenter extends IBasePresenter {
        void loadStaffList(OrganizationStaffParamsBean params);
    }

    class Model {
        public Observable<ResultBean> loadStaffList(OrganizationStaffParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "org-depart/depart-employee-list"), params);
        }
    }
}
