/*
 * Defines the contract for counting the items behind each report filter. Each request method is
 * answered by its own show/error pair on the view, so the four counts load independently and one
 * failure does not hide the others.
 */
package unnamed;

import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;

/**
 * 报表筛选的总数（公司、成本中心、项目、员工）：选满总数时筛选显示“全部”
 */
public interface ReportFilterContract {

    interface Presenter extends IBasePresenter {
        /**
         * The same parameter bean is used for the company, cost-center and project counts, while
         * the staff count takes none.
         */
        void requestCompanyCount(CompanyCostCenterParamsBean params);

        void requestCostCenterCount(CompanyCostCenterParamsBean params);

        void requestProjectCount(CompanyCostCenterParamsBean params);

        void requestStaffCount();
    }

    interface View extends IBaseView {
        void showCompanyCount(int count);

        void showCostCenterCount(int count);

        void showProjectCount(int count);

        void showStaffCount(int count);

        void onCompanyCountError(String msg);

        void onCostCenterCountError(String msg);

        void onProjectCountError(String msg);

        void onStaffCountError(String msg);
    }
}
