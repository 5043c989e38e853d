/*
 * Fetches one organization payload per request and routes the result to a different
 * StaffChooseView callback depending on which public method was called. Each public method passes
 * a success callback and a failure callback into the shared fetch. fetch subscribes to the model,
 * checks that the bound view is still a StaffChooseView, and handles empty data in one place. The
 * view and model are set in bindView and must exist before any load call. unbindView clears the
 * view and disposes pending requests.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.EmployeeParamsBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 组织数据 Presenter：每个请求取一次组织数据（平铺 parallel 与树 tree），按请求名回调页面。
 */
public class StaffChoosePresenterImpl extends BasePresenter implements StaffChooseContract.StaffChoosePresenter {
    /**
     * Kept as the base type and narrowed on every callback through staffView(), so binding any
     * IBaseView is accepted.
     */
    private IBaseView view;
    /**
     * Created only in bindView, so calling a load method before binding throws a
     * NullPointerException.
     */
    private EmployeeSelectContract.EmployeeSelectModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = view;
        this.model = new EmployeeSelectContract.EmployeeSelectModel();
    }

    @Override
    public void unbindView() {
        // The view is cleared before the disposables are disposed, so an answer that still arrives
        // finds no view and is ignored.
        view = null;
        dispose();
    }

    /**
     * Returns null both after unbinding and for views that do not implement StaffChooseView. Every
     * callback checks for null, so in either case the results are dropped.
     */
    private StaffChooseContract.StaffChooseView staffView() {
        return view instanceof StaffChooseContract.StaffChooseView ? (StaffChooseContract.StaffChooseView) view : null;
    }

    /**
     * Result and Failure let each public request choose its success and failure callbacks without
     * repeating the observer code.
     */
    private interface Result {
        void ok(StaffChooseContract.StaffChooseView v, CompanyOrganizationStaffBean data);
    }

    private interface Failure {
        void fail(StaffChooseContract.StaffChooseView v, String msg);
    }

    private void fetch(Result result, Failure failure) {
        // All four requests send the same empty EmployeeParamsBean, so they return the same data
        // and differ only in which callbacks receive it.
        model.fetchEmployeeList(new EmployeeParamsBean()).subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean bean) {
                StaffChooseContract.StaffChooseView v = staffView();
                if (v == null) return;
                // A response without data goes to onLoadEmpty with the server message, whichever
                // request was made, and the success callback is skipped.
                if (bean.getData() == null || bean.getData().isJsonNull()) {
                    v.onLoadEmpty(bean.getMsg());
                    return;
                }
                result.ok(v, GsonManage.fromJson(bean.getData(), CompanyOrganizationStaffBean.class));
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                StaffChooseContract.StaffChooseView v = staffView();
                if (v != null) failure.fail(v, errMsg);
            }

            @Override
            public void onComplete() {
                // hideLoading is called on any bound view, even one that is not a StaffChooseView.
                if (view != null) view.hideLoading();
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                // Registering the disposable lets dispose() in unbindView cancel a request that is
                // still in flight.
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadOrganizationTree() {
        fetch(StaffChooseContract.StaffChooseView::onTreeLoaded, StaffChooseContract.StaffChooseView::onWarning);
    }

    @Override
    public void loadRootOrganization() {
        fetch(StaffChooseContract.StaffChooseView::onTreeLoaded, StaffChooseContract.StaffChooseView::onOrganizationListError);
    }

    @Override
    public void loadStaff() {
        // A staff load failure reports the same message through both error callbacks, onError and
        // then showError.
        fetch(StaffChooseContract.StaffChooseView::onStaffLoaded, (v, msg) -> {
            v.onError(msg);
            v.showError(msg);
        });
    }

    @Override
    public void requestOrganizationStaff() {
        fetch(StaffChooseContract.StaffChooseView::showOrganizationStaff, StaffChooseContract.StaffChooseView::onOrganizationStaffError);
    }
}
