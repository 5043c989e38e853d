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
 * Groups the cost report's model, view and presenter contracts.
 */
public interface CostContract {

    /**
     * Every request passes 2 as the first argument to getUrl, with either a caller-supplied path
     * or a fixed one. The params bean is passed to getObservable unchanged.
     */
    class Model {

        /**
         * 加载费用数据
         */
        public Observable<ResultBean> requestCostData(CostParamsBean paramsBean, String url) {
            // The url-taking methods all have the same body; the method name is the only
            // difference for callers, and the endpoint comes entirely from url.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, url), paramsBean);
        }

        /**
         * 加载公司报表数据
         */
        public Observable<ResultBean> requestCompanyReport(CostParamsBean paramsBean) {
            // Fixed endpoint path; callers cannot redirect this request.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "company/report"), paramsBean);
        }

        /**
         * 加载费用明细
         */
        public Observable<ResultBean> requestCostDetail(CostParamsBean paramsBean, String url) {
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
            // Fixed endpoint path for the department histogram.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "report/depart/histogram"), paramsBean);
        }

        /**
         * 加载部门报销列表
         */
        public Observable<ResultBean> requestDepartReimList(CostParamsBean paramsBean) {
            // Fixed endpoint path for the department reimbursement list.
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
     * Callbacks the presenter uses to push cost results, charts and status messages to the screen.
     */
    interface View2 extends IBaseView {

        /**
         * 显示公司报表数据
         */
        void showCompanyReport(CompanyReportOutBean outBean, int days, int totalAll);
        /**
         * 显示饼图
         */
        void showPieChart(List<ChartBean> data, String title);

        /**
         * 显示柱状图
         */
        void showBarChart(List<ChartBean> data, String title);

        /**
         * Line chart counterpart of the pie, bar and stack chart callbacks, taking the same data
         * list and title.
         */
        void showLineChart(List<ChartBean> data, String title);
        /**
         * 显示堆叠图表
         */
        void showStackChart(List<ChartBean> data, String title);
        /**
         * 显示成功消息
         */
        void showSuccess(String message);
        /**
         * 显示警告消息
         */
        void showWarning(String message);
        /**
         * 显示信息消息
         */
        void showInfo(String message);
        /**
         * 显示加载失败
         */
        void showLoadFailed(String message);

        /**
         * 显示空状态
         */
        void showEmptyState(String message);

        /**
         * 显示吐司消息
         */
        void showToast(String message);
        /**
         * Plain message display, alongside showToast and the success, warning, info and failure
         * variants.
         */
        void showMessage(String message);

        /**
         * Receives the cost result bean plus difference, limit and day as supplied by the
         * presenter.
         */
        void showCostResult(CostOutBean outBean, int difference, int limit, int day);

        /**
         * 显示排行榜单
         */
        void showRankChart(List<ChartBean> data, String title);

    }

    /**
     * Loading entry points; each takes the request params bean plus the extra values named in its
     * signature.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 加载费用数据
         */
        void loadCostOverview(CostParamsBean paramsBean);

        /**
         * 加载费用趋势
         */
        void loadCostTrend(CostParamsBean paramsBean, String type);

        /**
         * 加载费用排行
         */
        void loadCostRanking(CostParamsBean paramsBean, int unit, String metric);

        /**
         * 加载月度费用
         */
        void loadMonthlyCost(CostParamsBean paramsBean, int month, String metric);

        /**
         * 加载季度费用
         */
        void loadQuarterlyCost(CostParamsBean paramsBean, int month, String metric);

        /**
         * 加载地区费用
         */
        void loadRegionCost(CostParamsBean paramsBean, String metric);

        /**
         * 加载部门柱状图
         */
        void loadDeptBarChart(CostParamsBean paramsBean, String metric);

        /**
         * 加载部门细分
         */
        void loadDeptBreakdown(CostParamsBean paramsBean, String metric);

        /**
         * 加载地区趋势
         */
        void loadRegionTrend(CostParamsBean paramsBean, int month, String metric);

        /**
         * Loads cost per meeting for the given params and metric.
         */
        void loadCostPerMeeting(CostParamsBean paramsBean, String metric);

        /**
         * 加载费用列表
         */
        void loadCostList(CostParamsBean paramsBean, int page);
    }

}
