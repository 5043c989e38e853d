/*
 * Fetches the totals that report filters compare against. The company, cost-center and project
 * counts share one helper, total, that posts to a list endpoint and forwards the response's total.
 * The staff count comes from the employee organization tree instead. Every subscription is tracked
 * so that unbindView can cancel it, and each callback checks that the view is still bound before
 * delivering.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.EmployeeParamsBean;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 报表筛选总数：公司（company/list）、成本中心（cost-center/list）、项目（project/list）取结果的 total；
 * 员工数为组织数据里不同员工的个数。
 */
public class ReportFilterPresenter extends BasePresenter implements ReportFilterContract.Presenter {
    private ReportFilterContract.View view;

    @Override
    public void bindView(IBaseView view) {
        this.view = (ReportFilterContract.View) view;
    }

    @Override
    public void unbindView() {
        view = null;
        dispose();
    }

    /**
     * Count and Failure let each caller choose, by method reference, which view method receives
     * its result. That way one helper serves three endpoints.
     */
    private interface Count {
        void show(ReportFilterContract.View v, int count);
    }

    private interface Failure {
        void fail(ReportFilterContract.View v, String msg);
    }

    private void total(String path, Object params, Count count, Failure failure) {
        // Builds the address from the given path and posts the caller's parameter bean as the
        // body.
        Observable<ResultBean> request = HttpParamManage.getObservable(HttpParamManage.getUrl(1, path), params);
        request.subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean result) {
                // Only the response's total is used; the list data itself is ignored.
                if (view != null) count.show(view, result.getTotal());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) failure.fail(view, errMsg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void requestCompanyCount(CompanyCostCenterParamsBean params) {
        total("company/list", params, ReportFilterContract.View::showCompanyCount, ReportFilterContract.View::onCompanyCountError);
    }

    @Override
    public void requestCostCenterCount(CompanyCostCenterParamsBean params) {
        total("cost-center/list", params, ReportFilterContract.View::showCostCenterCount, ReportFilterContract.View::onCostCenterCountError);
    }

    @Override
    public void requestProjectCount(CompanyCostCenterParamsBean params) {
        total("project/list", params, ReportFilterContract.View::showProjectCount, ReportFilterContract.View::onProjectCountError);
    }

    @Override
    public void requestStaffCount() {
        // A new employee-select model is used with empty parameters, which fetches the whole
        // organization, not a filtered part.
        new EmployeeSelectContract.EmployeeSelectModel().fetchEmployeeList(new EmployeeParamsBean()).subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                // A set is used because an employee can be listed under more than one department.
                // For example, departments holding {1,2} and {2,3} count as 3.
                Set<String> ids = new HashSet<>();
                // A missing or JSON-null payload skips parsing, so the view is told 0.
                if (result.getData() != null && !result.getData().isJsonNull()) {
                    CompanyOrganizationStaffBean data = GsonManage.fromJson(result.getData(), CompanyOrganizationStaffBean.class);
                    if (data.getParallel() != null) {
                        for (CompanyOrganizationBean depart : data.getParallel()) {
                            // Employees of disabled departments are not counted. Departments with
                            // no employee list are skipped.
                            if (depart.getEmployeeLis() != null && !depart.isDisabled()) {
                                for (CompanyOrganizationBean staff : depart.getEmployeeLis()) {
                                    ids.add(staff.getId());
                                }
                            }
                        }
                    }
                }
                view.showStaffCount(ids.size());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) view.onStaffCountError(errMsg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }
        });
    }
}
