/*
 * Contracts for the organization and staff picker screens, built as an MVP pair of views and
 * presenters. StaffChoosePresenter issues requests and StaffChooseView receives the results
 * through callbacks that all default to doing nothing, so each page overrides only the ones it
 * uses. IPresenter declares nothing, so a page can bind a presenter without issuing any request.
 * IView is a separate callback set with an error message and an organization list.
 */
package unnamed;

import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;

import java.util.List;

/**
 * 组织与员工数据（org-depart/employee-list-by-count）的 View / Presenter。
 * 各页面只实现自己用到的回调名，其余为空的默认实现；Presenter 的每个请求回调其对应的名字。
 */
public interface StaffChooseContract {

    /** 组织页（CompanyOrganizationFragment）只绑定、不发请求 */
    interface IPresenter extends IBasePresenter {
    }

    /**
     * StaffChoosePresenterImpl delivers results only to a StaffChooseView, so a page that
     * implements only this interface gets nothing from that presenter.
     */
    interface IView extends IBaseView {
        void showErrorMsg(String msg);

        void showEmployeeList(List<CompanyOrganizationBean> staffList);
    }

    interface StaffChoosePresenter extends IPresenter {
        /** 组织树（tree）→ onTreeLoaded；失败 onWarning */
        void loadOrganizationTree();

        /** 同 loadOrganizationTree；无数据 onLoadEmpty */
        void loadRootOrganization();

        /** 组织数据 → onStaffLoaded；失败 onError */
        void loadStaff();

        /** 组织数据 → showOrganizationStaff；失败 onOrganizationStaffError */
        void requestOrganizationStaff();
    }

    /**
     * Every method is an empty default, so a result routed to a callback the page does not
     * override is silently dropped.
     */
    interface StaffChooseView extends IBaseView {
        default void onTreeLoaded(CompanyOrganizationStaffBean data) {}

        default void onStaffLoaded(CompanyOrganizationStaffBean data) {}

        default void showOrganizationStaff(CompanyOrganizationStaffBean data) {}

        default void showOrganizationList(List<CompanyOrganizationBean> list) {}

        default void onOrganizationStaffError(String msg) {}

        default void onOrganizationListError(String msg) {}

        default void onWarning(String msg) {}

        /**
         * Every request in StaffChoosePresenterImpl ends up here when the response data is missing
         * or JSON null, not only loadRootOrganization.
         */
        default void onLoadEmpty(String msg) {}

        default void onError(String msg) {}

        default void showError(String msg) {}
    }
}
