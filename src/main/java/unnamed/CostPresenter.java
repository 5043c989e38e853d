/*
 * Fetches report data for a CostContract.View2 screen: ranked lists, chart series and a company
 * report, each taken from the Model with one of the path constants. The list requests share
 * loadList, which parses a CostOutBean and also works out the largest and smallest expense amount
 * on the page. The chart requests share ChartObserver, which parses a ChartBean list and hands it
 * to a per-chart show or error method. Every subscription is registered for disposal, and every
 * callback first checks that a view is still bound.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostParamsBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 报表 Presenter：各排行列表、图表与公司报表的请求（路径见各方法）。bindView 建立 Model；
 * unbindView 后未完成的请求被取消，回调不再到达页面。
 */
public class CostPresenter extends BasePresenter implements CostContract.Presenter {
    /**
     * Relative report endpoints passed into the Model methods; each list path pairs with a chart
     * path for the same report (ranking, expense type, bill template, trend).
     */
    public static final String RANKING_LIST = "report/ranking-list";
    public static final String RANKING_HISTOGRAM = "report/ranking-histogram";
    public static final String EXPENSE_TYPE_LIST = "report/expense-type-list";
    public static final String EXPENSE_TYPE_PIE = "report/expense-type-pie";
    public static final String TEMPLATE_LIST = "report/bill-template-list";
    public static final String TEMPLATE_PIE = "report/bill-template-pie";
    public static final String TREND_LIST = "report/trend-list";
    public static final String TREND_LINE = "report/trend-line";

    private CostContract.View2 view;
    private CostContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (CostContract.View2) view;
        // The model is created only here, so any request made before bindView throws
        // NullPointerException.
        this.model = new CostContract.Model();
    }

    @Override
    public void unbindView() {
        // Clearing the view first means replies arriving during dispose are ignored by the view
        // checks.
        view = null;
        dispose();
    }

    @Override
    public void requestCostList(CostParamsBean paramsBean, int listType, String launchCode) {
        // All five list requests end in loadList, so they all report through showCostResult and
        // onCostReportError.
        loadList(model.requestCostRanking(paramsBean, RANKING_LIST));
    }

    @Override
    public void requestCostTypeList(CostParamsBean paramsBean, int listType, String launchCode) {
        loadList(model.requestCostDetail(paramsBean, EXPENSE_TYPE_LIST));
    }

    @Override
    public void requestTemplateList(CostParamsBean paramsBean, int listType, String launchCode) {
        loadList(model.requestCostAudit(paramsBean, TEMPLATE_LIST));
    }

    @Override
    public void requestTrendList(CostParamsBean paramsBean, int listType, String launchCode) {
        loadList(model.requestCostExport(paramsBean, TREND_LIST));
    }

    @Override
    public void requestDepartList(CostParamsBean paramsBean, int listType) {
        // The department list uses a Model method that takes no path constant.
        loadList(model.requestDepartReimList(paramsBean));
    }

    @Override
    public void requestCompanyReport(CostParamsBean paramsBean) {
        model.requestCompanyReport(paramsBean).subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                // Empty or JSON-null data gives a null report rather than an empty object, so
                // showCompanyReport must accept null.
                CompanyReportOutBean out = result.getData() == null || result.getData().isJsonNull()
                        ? null : GsonManage.fromJson(result.getData(), CompanyReportOutBean.class);
                // Unlike the list and chart paths, both total and totalPage are passed on here.
                view.showCompanyReport(out, result.getTotal(), result.getTotalPage());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) view.onCompanyReportError(errMsg);
            }
        });
    }

    @Override
    public void requestBarChart(CostParamsBean paramsBean, String launchCode) {
        // launchCode is handed back unchanged to the view together with the chart data.
        model.requestCostStatistics(paramsBean, RANKING_HISTOGRAM).subscribe(new ChartObserver(launchCode) {
            @Override
            void show(List<ChartBean> data) {
                // view is non-null here, because ChartObserver.onSucceed returns before calling
                // show when it is null.
                view.showBarChart(data, launchCode);
            }

            @Override
            void error(String msg) {
                view.onBarChartError(msg);
            }
        });
    }

    @Override
    public void requestDepartChart(CostParamsBean paramsBean, String launchCode) {
        model.requestDepartHistogram(paramsBean).subscribe(new ChartObserver(launchCode) {
            @Override
            void show(List<ChartBean> data) {
                view.showDepartChart(data, launchCode);
            }

            @Override
            void error(String msg) {
                view.onDepartChartError(msg);
            }
        });
    }

    @Override
    public void requestCostTypeChart(CostParamsBean paramsBean, String launchCode) {
        model.requestCostSummary(paramsBean, EXPENSE_TYPE_PIE).subscribe(new ChartObserver(launchCode) {
            @Override
            void show(List<ChartBean> data) {
                view.showCostTypeChart(data, launchCode);
            }

            @Override
            void error(String msg) {
                view.onCostTypeChartError(msg);
            }
        });
    }

    @Override
    public void requestTemplateChart(CostParamsBean paramsBean, String launchCode) {
        model.requestCostData(paramsBean, TEMPLATE_PIE).subscribe(new ChartObserver(launchCode) {
            @Override
            void show(List<ChartBean> data) {
                view.showTemplateChart(data, launchCode);
            }

            @Override
            void error(String msg) {
                view.onTemplateChartError(msg);
            }
        });
    }

    @Override
    public void requestTrendChart(CostParamsBean paramsBean, String launchCode) {
        model.requestCostTrend(paramsBean, TREND_LINE).subscribe(new ChartObserver(launchCode) {
            @Override
            void show(List<ChartBean> data) {
                view.showTrendChart(data, launchCode);
            }

            @Override
            void error(String msg) {
                view.onTrendChartError(msg);
            }
        });
    }

    private void loadList(Observable<ResultBean> request) {
        request.subscribe(new Observer() {
            @Override
            public void onSucceed(ResultBean result) {
                if (view == null) return;
                CostOutBean out = result.getData() == null || result.getData().isJsonNull()
                        ? null : GsonManage.fromJson(result.getData(), CostOutBean.class);
                // max and min start at 0 and the first row overwrites both, so an empty or missing
                // list reports 0 and 0.
                double max = 0, min = 0;
                if (out != null && out.getList() != null) {
                    for (int i = 0; i < out.getList().size(); i++) {
                        CostBean bean = out.getList().get(i);
                        // Unparsable amounts count as 0. Example: amounts "120.4", "35" and "x"
                        // give a max of 120.4 and a min of 0.
                        double amount = parse(bean.getExpenseAmount());
                        max = i == 0 ? amount : Math.max(max, amount);
                        min = i == 0 ? amount : Math.min(min, amount);
                    }
                }
                // max is rounded up and min rounded down before the int cast, so 120.4 becomes 121
                // and -3.2 becomes -4; values beyond int range saturate at Integer.MAX_VALUE or
                // Integer.MIN_VALUE.
                view.showCostResult(out, (int) Math.ceil(max), (int) Math.floor(min), result.getTotalPage());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) view.onCostReportError(errMsg);
            }
        });
    }

    private static double parse(String amount) {
        // Double.parseDouble throws NullPointerException for null and NumberFormatException for
        // bad or empty text; both are RuntimeExceptions, so these amounts also become 0.
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 公共部分：登记 Disposable 以便解绑时取消；结束时收起加载框 */
    private abstract class Observer extends RetrofitObserver {
        @Override
        public void onComplete() {
            if (view != null) view.hideLoading();
        }

        @Override
        public void onStart(@NonNull Disposable d) {
            addDisposable(d);
        }
    }

    private abstract class ChartObserver extends Observer {
        final String launchCode;

        ChartObserver(String launchCode) {
            this.launchCode = launchCode;
        }

        /**
         * Each chart request overrides show and error to route the result to its own view method.
         */
        abstract void show(List<ChartBean> data);

        abstract void error(String msg);

        @Override
        public void onSucceed(ResultBean result) {
            if (view == null) return;
            // Missing or JSON-null data is turned into an empty list before show is called.
            List<ChartBean> data = result.getData() == null || result.getData().isJsonNull()
                    ? new ArrayList<>() : GsonManage.fromJsonList(result.getData(), ChartBean.class);
            show(data);
        }

        @Override
        public void onFail(String errCode, String errMsg) {
            // This view check is why the error overrides can call the view directly.
            if (view != null) error(errMsg);
        }
    }
}
