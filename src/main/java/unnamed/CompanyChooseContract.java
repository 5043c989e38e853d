/*
 * Declares the model, presenter and view pieces for choosing companies and cost centers. The model
 * builds two request observables with HttpParamManage: one for the cost-center tree and one for
 * the paged company list. The presenter starts the requests, and the view receives results through
 * its show methods. Each show method's default body fans the call out to several differently named
 * hooks, all empty unless a screen overrides them, so a screen overrides only the hook name it
 * listens to.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 公司 / 成本中心选择（CostCenterPresenter）。
 * getCostCenters：成本中心树，带 companyIds 时为这些公司的成本中心，不带时为各公司（第一层）；
 * getPagedCostCenters：公司分页列表。两者的 data 都是 CompanyCostCenterBean 列表，total / totalPage 在外层。
 * 各选择框的回调名不同：Presenter 回调 showCostCenters / showPagedCostCenters 等，默认实现转给各名字，未实现的为空。
 */
public interface CompanyChooseContract {

    class CompanyChooseModel {
        public Observable<ResultBean> getCostCenters(CompanyCostCenterParamsBean params) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "company-cost-center/list"), params);
        }

        public Observable<ResultBean> getPagedCostCenters(CompanyCostCenterParamsBean params) {
            // Same company/list path as CompanyContract.CompanyModel.getCompanyList, so both
            // contracts ask for the same company data.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "company/list"), params);
        }
    }

    interface CompanyChoosePresenter extends IBasePresenter {
        void loadCostCenters(CompanyCostCenterParamsBean params);

        void loadPagedCostCenters(CompanyCostCenterParamsBean params);

        /** 公司列表 */
        default void loadCompanies(CompanyCostCenterParamsBean params) {
            // loadCompanies is only an alias, so an implementation needs to provide
            // loadPagedCostCenters alone.
            loadPagedCostCenters(params);
        }
    }

    interface CompanyChooseView extends IBaseView {
        /** 成本中心树的一层：list、总条数、总页数 */
        default void showCostCenters(List<CompanyCostCenterBean> list, int total, int totalPage) {
            // Both hooks get the same list, total and page count, so a view that overrides both
            // handles one result twice.
            onCostCenterListLoaded(list, total, totalPage);
            onItemsLoaded(list, total, totalPage);
        }

        /** 公司分页列表：list、总条数、总页数 */
        default void showPagedCostCenters(List<CompanyCostCenterBean> list, int total, int totalPage) {
            onCompaniesLoaded(list, total, totalPage);
            onCompanyListLoaded(list, total, totalPage);
        }

        default void showCostCentersError(String msg) {
            onCostCenterListFailed(msg);
            onItemsError(msg);
        }

        /**
         * Unlike the cost-center error path, this one also calls onLoadFailed and showError, so a
         * view overriding showError sees paged-list failures but not tree failures.
         */
        default void showPagedCostCentersError(String msg) {
            onCompaniesError(msg);
            onCompanyListFailed(msg);
            onLoadFailed(msg);
            showError(msg);
        }

        /**
         * The empty defaults let a view implement only the hooks it listens to; a result with no
         * overridden hook is dropped silently.
         */
        default void onCostCenterListLoaded(List<CompanyCostCenterBean> list, int total, int totalPage) {}

        default void onItemsLoaded(List<CompanyCostCenterBean> list, int total, int totalPage) {}

        default void onCompaniesLoaded(List<CompanyCostCenterBean> list, int total, int totalPage) {}

        default void onCompaniesAppended(List<CompanyCostCenterBean> list, int total, int totalPage) {}

        default void onCompanyListLoaded(List<CompanyCostCenterBean> list, int total, int totalPage) {}

        default void onCostCenterListFailed(String msg) {}

        default void onItemsError(String msg) {}

        default void onCompaniesError(String msg) {}

        default void onCompanyListFailed(String msg) {}

        default void onLoadFailed(String msg) {}

        default void showError(String msg) {}
    }
}
