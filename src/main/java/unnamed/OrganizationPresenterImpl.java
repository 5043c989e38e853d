/*
 * Loads the employee picker's department data and runs employee searches, then hands the parsed
 * results to the bound view. Both requests share an inner Observer base, which records the
 * subscription for disposal, passes failures to showError, and hides loading on completion; each
 * request adds only its own success parsing. Every callback checks the view first, because
 * unbindView sets it to null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.EmployeeParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.SearchStaffParamsBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 员工选择 Presenter：部门列表（showDepartments）与按姓名搜索员工（showSearchResults，无结果时为空列表）。
 */
public class OrganizationPresenterImpl extends BasePresenter implements EmployeeSelectContract.EmployeeSelectPresenter {
    private EmployeeSelectContract.EmployeeSelectView view;
    private EmployeeSelectContract.EmployeeSelectModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (EmployeeSelectContract.EmployeeSelectView) view;
        this.model = new EmployeeSelectContract.EmployeeSelectModel();
    }

    @Override
    public void unbindView() {
        view = null;
        dispose();
    }

    @Override
    public void loadEmployees(EmployeeParamsBean params) {
        model.fetchEmployeeList(params).subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                // A missing or JSON-null data field becomes null. A null result or a null parallel
                // list reaches the view as an empty list, so showDepartments is never given null.
                CompanyOrganizationStaffBean data = result.getData() == null || result.getData().isJsonNull()
                        ? null : GsonManage.fromJson(result.getData(), CompanyOrganizationStaffBean.class);
                view.showDepartments(data == null || data.getParallel() == null ? new ArrayList<>() : data.getParallel());
            }
        });
    }

    @Override
    public void searchStaff(SearchStaffParamsBean params) {
        model.searchEmployee(params).subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                // Search follows the same rule: no data gives an empty list rather than null.
                List<CompanyOrganizationBean> list = result.getData() == null || result.getData().isJsonNull()
                        ? new ArrayList<>() : GsonManage.fromJsonList(result.getData(), CompanyOrganizationBean.class);
                view.showSearchResults(list);
            }
        });
    }

    /**
     * An inner, non-static class, so it can reach the presenter's view field and addDisposable;
     * each request supplies its own onSucceed.
     */
    private abstract class Observer extends RetrofitObserver {
        @Override
        public void onFail(String errCode, String errMsg) {
            if (view != null) view.showError(errMsg);
        }

        @Override
        public void onComplete() {
            if (view != null) view.hideLoading();
        }

        @Override
        public void onStart(@NonNull Disposable d) {
            addDisposable(d);
        }
    }
}
