/*
 * Presenter that requests cost-center lists through the contract's model and passes the results to
 * the view. bindView must run before either load call, because it casts the view to
 * CompanyChooseView and creates the model that both loads use at once. Each load subscribes and
 * turns the response data into CompanyCostCenterBean items, which it sends with the total and page
 * count. It sends the failure message to an error method and hides loading on completion.
 * Subscriptions go to the base presenter through addDisposable, and unbindView clears the view and
 * calls dispose().
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import androidx.annotation.NonNull;

public class CostCenterPresenter extends BasePresenter implements CompanyChooseContract.CompanyChoosePresenter {
    /**
     * Both fields stay null until bindView, and unbindView resets only the view.
     */
    private CompanyChooseContract.CompanyChooseView view;
    private CompanyChooseContract.CompanyChooseModel model;

    @Override
    public void loadPagedCostCenters(CompanyCostCenterParamsBean companyCostCenterParamsBean) {
        // Throws NullPointerException if bindView has not set the model yet.
        model.getPagedCostCenters(companyCostCenterParamsBean)
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // A null result, or data for which s() is true, reaches the view as null
                        // with total and page count 0. A missing data field is treated the same way.
                        if (resultBean == null || resultBean.getData() == null || resultBean.getData().isJsonNull()) {
                            view.showPagedCostCenters(null, 0, 0);
                        } else {
                            // Total and page count come from the response envelope, not from the
                            // size of the parsed list.
                            List<CompanyCostCenterBean> data = GsonManage.fromJsonList(resultBean.getData(), CompanyCostCenterBean.class);
                            view.showPagedCostCenters(data, resultBean.getTotal(), resultBean.getTotalPage());
                        }
                    }


                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // Only the message is shown, and errCode is dropped.
                        view.showPagedCostCentersError(errMsg);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        // Hands the subscription to the base presenter so the dispose() call in
                        // unbindView applies to it.
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void loadCostCenters(CompanyCostCenterParamsBean companyCostCenterParamsBean) {
        // Uses getCostCenters with the same params bean. The callbacks mirror loadPagedCostCenters
        // but report to showCostCenters and showCostCentersError.
        model.getCostCenters(companyCostCenterParamsBean)
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        if (resultBean == null || resultBean.getData() == null || resultBean.getData().isJsonNull()) {
                            view.showCostCenters(null, 0, 0);
                        } else {
                            List<CompanyCostCenterBean> data = GsonManage.fromJsonList(resultBean.getData(), CompanyCostCenterBean.class);
                            view.showCostCenters(data, resultBean.getTotal(), resultBean.getTotalPage());
                        }
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        view.showCostCentersError(errMsg);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void bindView(IBaseView iBaseView) {
        // A view that does not implement CompanyChooseView fails here with ClassCastException.
        this.view = (CompanyChooseContract.CompanyChooseView) iBaseView;
        // Every bind creates a fresh model, replacing any earlier one.
        this.model = new CompanyChooseContract.CompanyChooseModel();
    }

    @Override
    public void unbindView() {
        view = null;
        dispose();
    }
}
