/*
 * Runs the project-selection requests for a CompanyContract view. bindView casts the view and
 * creates the model. Each load subscribes to a model observable, parses the response's JSON data
 * into bean lists and hands them to the view with the response's total. Every subscription is
 * registered through addDisposable, so unbindView, after clearing the view, can cancel requests
 * still in flight.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 项目选择 Presenter：公司列表与项目树，数量取自结果的 total。
 */
public class CompanyPresenterImpl extends BasePresenter implements CompanyContract.CompanyPresenter {
    private CompanyContract.CompanyView view;
    private CompanyContract.CompanyModel model;

    @Override
    public void bindView(IBaseView view) {
        // bindView must run before any load call, because the model is created only here; a view
        // that does not implement CompanyView throws ClassCastException.
        this.view = (CompanyContract.CompanyView) view;
        this.model = new CompanyContract.CompanyModel();
    }

    @Override
    public void unbindView() {
        // The view is cleared before dispose, and every callback checks it, so a reply that races
        // the unbind is dropped instead of reaching a destroyed screen.
        view = null;
        dispose();
    }

    @Override
    public void loadCompanyList(CompanyCostCenterParamsBean params) {
        model.getCompanyList(params).subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                // Missing or JSON-null data becomes an empty list without calling GsonManage.
                List<CompanyCostCenterBean> list = result.getData() == null || result.getData().isJsonNull()
                        ? new ArrayList<>() : GsonManage.fromJsonList(result.getData(), CompanyCostCenterBean.class);
                view.showCompanies(list, result.getTotal());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) view.showCompaniesError(errMsg);
            }
        });
    }

    @Override
    public void loadProjectList(CompanyCostCenterParamsBean params) {
        model.getProjectList(params).subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                List<ProjectBean> list = result.getData() == null || result.getData().isJsonNull()
                        ? new ArrayList<>() : GsonManage.fromJsonList(result.getData(), ProjectBean.class);
                view.showProjects(list, result.getTotal());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) view.showProjectsError(errMsg);
            }
        });
    }

    private abstract class Observer extends RetrofitObserver {
        @Override
        public void onComplete() {
            // hideLoading is called from onComplete only, and only while a view is bound.
            if (view != null) view.hideLoading();
        }

        @Override
        public void onStart(@NonNull Disposable d) {
            // Registering each Disposable is what lets dispose() in unbindView cancel the request.
            addDisposable(d);
        }
    }
}
