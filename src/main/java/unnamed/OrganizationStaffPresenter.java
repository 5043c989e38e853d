/*
 * Requests one department's staff and passes the parsed list to the view, or the error message on
 * failure. The subscription is recorded for disposal, and unbindView sets the view to null, which
 * every callback checks before use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.OrganizationStaffParamsBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门员工列表；空数据交给视图一个空列表。
 */
public class OrganizationStaffPresenter extends BasePresenter implements OrganizationStaffContract.IPresenter {
    private OrganizationStaffContract.IView view;
    private OrganizationStaffContract.Model model;

    @Override
    public void bindView(IBaseView iBaseView) {
        view = (OrganizationStaffContract.IView) iBaseView;
        model = new OrganizationStaffContract.Model();
    }

    @Override
    public void unbindView() {
        view = null;
        dispose();
    }

    @Override
    public void loadStaffList(OrganizationStaffParamsBean params) {
        model.loadStaffList(params).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // A late answer after unbinding is dropped quietly.
                if (view == null) {
                    return;
                }
                // Starts empty, so a missing or JSON-null data field still gives showStaffList a
                // list and never null.
                List<CompanyOrganizationBean> staff = new ArrayList<>();
                if (result.getData() != null && !result.getData().isJsonNull()) {
                    staff = GsonManage.fromJsonList(result.getData(), CompanyOrganizationBean.class);
                }
                view.showStaffList(staff);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (view != null) {
                    view.showError(errMsg);
                }
            }

            // Nothing to do on completion, because this presenter never shows or hides a loading
            // dialog itself.
            @Override
            public void onComplete() {
            }
        });
    }
}
