/*
 * Defines the employee-selection contract: a view that shows departments, search results, messages
 * and errors; a model that builds two endpoint URLs with HttpParamManage.getUrl using the same
 * first argument 1 and returns their request observables; and a presenter interface whose two
 * calls match the model's two requests.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.EmployeeParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.SearchStaffParamsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 员工选择的 Model、View、Presenter 声明
 */
public interface EmployeeSelectContract {
    // View 接口
    interface EmployeeSelectView extends IBaseView {
        void showMessage(String msg);
        void showDepartments(List<CompanyOrganizationBean> departments);
        void showSearchResults(List<CompanyOrganizationBean> results);
        void showError(String error);
    }

    // Model：请求员工列表与搜索员工的接口
    class EmployeeSelectModel {
        /**
         * Returns the raw ResultBean stream, so the caller must subscribe and turn the result into
         * CompanyOrganizationBean lists for the view.
         */
        public Observable<ResultBean> fetchEmployeeList(EmployeeParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "org-depart/employee-list-by-count"), params);
        }

        /**
         * Shares fetchEmployeeList's URL argument and differs only in path and in taking search
         * parameters.
         */
        public Observable<ResultBean> searchEmployee(SearchStaffParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "org-depart/search-employee"), params);
        }
    }

    // Presenter 接口
    interface EmployeeSelectPresenter extends IBasePresenter {
        void loadEmployees(EmployeeParamsBean params);
        void searchStaff(SearchStaffParamsBean params);
    }

}
