/*
 * Describes the model, presenter and view for picking a project. The model returns request
 * observables for the company list and the project tree, both posted with a
 * CompanyCostCenterParamsBean. The presenter's load methods start the requests, and the view's
 * show methods pass each result to two hook names with empty defaults, so each dialog overrides
 * only the name it uses.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 项目选择：公司列表（company/list）与项目树（project/list，按 companyIds 或 companyId 过滤）。
 * 两个项目选择框的回调名不同，默认实现转给各名字，未实现的为空。
 */
public interface CompanyContract {

    class CompanyModel {
        public Observable<ResultBean> getCompanyList(CompanyCostCenterParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "company/list"), params);
        }

        public Observable<ResultBean> getProjectList(CompanyCostCenterParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "project/list"), params);
        }
    }

    interface CompanyPresenter extends IBasePresenter {
        void loadCompanyList(CompanyCostCenterParamsBean params);

        void loadProjectList(CompanyCostCenterParamsBean params);

        default void getProjectList(CompanyCostCenterParamsBean params) {
            // getProjectList only forwards to loadProjectList, so implementations put the request
            // logic in loadProjectList.
            loadProjectList(params);
        }
    }

    interface CompanyView extends IBaseView {
        /** 公司列表与公司总数 */
        default void showCompanies(List<CompanyCostCenterBean> list, int total) {
            // Companies reach onCompanyListLoaded and onCostCenterListSuccess with the same list
            // and total.
            onCompanyListLoaded(list, total);
            onCostCenterListSuccess(list, total);
        }

        /** 项目树与项目总数 */
        default void showProjects(List<ProjectBean> list, int total) {
            onProjectListLoaded(list, total);
            onProjectListSuccess(list, total);
        }

        /**
         * Company failures also reach showError, while project failures reach onLoadError instead,
         * so a view must override each name to see both kinds.
         */
        default void showCompaniesError(String msg) {
            onCostCenterListFailed(msg);
            showError(msg);
        }

        default void showProjectsError(String msg) {
            onProjectListFailed(msg);
            onLoadError(msg);
        }

        /**
         * Every hook defaults to doing nothing, so an unhandled result or error is dropped
         * silently.
         */
        default void onCompanyListLoaded(List<CompanyCostCenterBean> list, int total) {}

        default void onCostCenterListSuccess(List<CompanyCostCenterBean> list, int total) {}

        default void onProjectListLoaded(List<ProjectBean> list, int total) {}

        default void onProjectListSuccess(List<ProjectBean> list, int total) {}

        default void onCostCenterListFailed(String msg) {}

        default void onProjectListFailed(String msg) {}

        default void onLoadError(String msg) {}

        default void showError(String msg) {}
    }
}
