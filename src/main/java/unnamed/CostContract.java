/*
 * Ties together the cost-report screen's networking, view callbacks and presenter API. Every Model
 * method builds its address with HttpParamManage.getUrl(2, path), hands the CostParamsBean to
 * HttpParamManage.getObservable and returns the resulting Observable to the caller. A presenter
 * implementation drives these requests and reports through the View2 show* and on*Error callbacks.
 * The Presenter's default load* methods only forward to its request* methods.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostParamsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Members of an interface are implicitly public and static, so Model is created as new
 * CostContract.Model() with no outer instance.
 */
public interface CostContract {

    class Model {

        /**
         * 加载费用数据
         */
        public Observable<ResultBean> requestCostData(CostParamsBean paramsBean, String url) {
            // The path comes from the caller, so the endpoint reached depends on url alone, not on
            // the method name.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载公司报表数据
         */
        public Observable<ResultBean> requestCompanyReport(CostParamsBean paramsBean) {
            // Unlike the url-taking methods, the path here is fixed to company/report.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "company/report"), paramsBean);
        }

        /**
         * 加载费用明细
         */
        public Observable<ResultBean> requestCostDetail(CostParamsBean paramsBean, String url) {
            // This has the same body as requestCostData; all the url-taking request* methods
            // differ only in name, so two of them given the same url send the same request.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载费用概览
         */
        public Observable<ResultBean> requestCostSummary(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载费用趋势
         */
        public Observable<ResultBean> requestCostTrend(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载费用排行
         */
        public Observable<ResultBean> requestCostRanking(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载费用统计
         */
        public Observable<ResultBean> requestCostStatistics(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载部门柱状图
         */
        public Observable<ResultBean> requestDepartHistogram(CostParamsBean paramsBean) {
            // Fixed path; the department list below uses a sibling path under report/depart.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "report/depart/histogram"), paramsBean);
        }

        /**
         * 加载部门报销列表
         */
        public Observable<ResultBean> requestDepartReimList(CostParamsBean paramsBean) {
            // The path is fixed and no url is taken, so the caller cannot point this request
            // elsewhere.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "report/depart/depart-reim-list"), paramsBean);
        }

        /**
         * 加载费用导出数据
         */
        public Observable<ResultBean> requestCostExport(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载费用审核数据
         */
        public Observable<ResultBean> requestCostAudit(CostParamsBean paramsBean, String url) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }
    }

    /**
     * Callbacks the presenter uses to push the ranking lists, the charts and their errors to the
     * report screen.
     */
    interface View2 extends IBaseView {

        /**
         * 公司报表：totalRows 为总条数，totalPage 为总页数
         */
        void showCompanyReport(CompanyReportOutBean outBean, int totalRows, int totalPage);

        /**
         * 排行列表：max/min 为本页最大、最小金额，totalPage 为总页数
         */
        void showCostResult(CostOutBean outBean, int max, int min, int totalPage);

        /**
         * 费用类型饼图
         */
        void showCostTypeChart(List<ChartBean> data, String launchCode);

        /**
         * 单据模板饼图
         */
        void showTemplateChart(List<ChartBean> data, String launchCode);

        /**
         * 部门柱状图
         */
        void showDepartChart(List<ChartBean> data, String launchCode);

        /**
         * 员工/项目/成本中心柱状图
         */
        void showBarChart(List<ChartBean> data, String launchCode);

        /**
         * 消费趋势折线图
         */
        void showTrendChart(List<ChartBean> data, String launchCode);

        /**
         * Each error callback gets only a message string. The show* callbacks carry paging values
         * or a launchCode, while the errors carry neither.
         */
        void onCompanyReportError(String msg);

        void onCostReportError(String msg);

        void onTrendChartError(String msg);

        void onCostTypeChartError(String msg);

        void onBarChartError(String msg);

        void onTemplateChartError(String msg);

        void onDepartChartError(String msg);
    }

    /**
     * Loading entry points. The report screen names them request*, StatementUtil load*; the load*
     * names lead to the same requests. The int argument of the list requests is the row kind the
     * caller shows (0 员工, 1 费用类型, 2 单据模板, 3 部门/项目/成本中心/月份).
     */
    interface Presenter extends IBasePresenter {
        /**
         * 排行列表（员工/项目/成本中心，部门报表中为员工）
         */
        void requestCostList(CostParamsBean paramsBean, int listType, String launchCode);

        /**
         * 费用类型列表
         */
        void requestCostTypeList(CostParamsBean paramsBean, int listType, String launchCode);

        /**
         * 单据模板列表
         */
        void requestTemplateList(CostParamsBean paramsBean, int listType, String launchCode);

        /**
         * 消费趋势列表（按月）
         */
        void requestTrendList(CostParamsBean paramsBean, int listType, String launchCode);

        /**
         * 部门列表
         */
        void requestDepartList(CostParamsBean paramsBean, int listType);

        /**
         * 公司报表
         */
        void requestCompanyReport(CostParamsBean paramsBean);

        /**
         * Chart requests take no list kind, only the params and the launchCode string that the
         * show*Chart callbacks also take.
         */
        void requestBarChart(CostParamsBean paramsBean, String launchCode);

        void requestDepartChart(CostParamsBean paramsBean, String launchCode);

        void requestCostTypeChart(CostParamsBean paramsBean, String launchCode);

        void requestTemplateChart(CostParamsBean paramsBean, String launchCode);

        void requestTrendChart(CostParamsBean paramsBean, String launchCode);

        /**
         * Forwards all three arguments unchanged to requestCostList. Since these defaults only
         * delegate, overriding a request* method also changes its load* alias.
         */
        default void loadMonthlyCost(CostParamsBean paramsBean, int listType, String launchCode) {
            requestCostList(paramsBean, listType, launchCode);
        }

        /**
         * Leads to requestCostTypeList, the cost-type list, not to requestCostList.
         */
        default void loadCostRank(CostParamsBean paramsBean, int listType, String launchCode) {
            requestCostTypeList(paramsBean, listType, launchCode);
        }

        /**
         * Leads to requestTemplateList, the form-template list.
         */
        default void loadQuarterCost(CostParamsBean paramsBean, int listType, String launchCode) {
            requestTemplateList(paramsBean, listType, launchCode);
        }

        /**
         * Leads to requestTrendList, the monthly trend list.
         */
        default void loadOrderCost(CostParamsBean paramsBean, int listType, String launchCode) {
            requestTrendList(paramsBean, listType, launchCode);
        }

        /**
         * Leads to requestDepartList and, like it, takes no launchCode.
         */
        default void loadCostPage(CostParamsBean paramsBean, int listType) {
            requestDepartList(paramsBean, listType);
        }

        /**
         * Leads to requestCompanyReport with the same params.
         */
        default void loadCostOverview(CostParamsBean paramsBean) {
            requestCompanyReport(paramsBean);
        }

        /**
         * Leads to requestBarChart, the employee/project/cost-centre bar chart, not to
         * requestDepartChart.
         */
        default void loadDepartDetail(CostParamsBean paramsBean, String launchCode) {
            requestBarChart(paramsBean, launchCode);
        }

        /**
         * Leads to requestDepartChart.
         */
        default void loadRegionTrend(CostParamsBean paramsBean, String launchCode) {
            requestDepartChart(paramsBean, launchCode);
        }

        /**
         * Leads to requestCostTypeChart.
         */
        default void loadBudgetCost(CostParamsBean paramsBean, String launchCode) {
            requestCostTypeChart(paramsBean, launchCode);
        }

        /**
         * Leads to requestTemplateChart.
         */
        default void loadDeptTrend(CostParamsBean paramsBean, String launchCode) {
            requestTemplateChart(paramsBean, launchCode);
        }

        /**
         * Leads to requestTrendChart.
         */
        default void loadRegionCost(CostParamsBean paramsBean, String launchCode) {
            requestTrendChart(paramsBean, launchCode);
        }
    }

}
