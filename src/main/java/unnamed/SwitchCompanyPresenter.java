/*
 * Loads the current company and switches the active company, reporting each outcome to the bound
 * view. bindView must run first because it sets the view and creates the model. onStart hands each
 * subscription to BasePresenter, and unbindView disposes them before clearing the view. A
 * successful switch also stores any non-empty token from the response in AppConfig.
 */
package unnamed;

import android.text.TextUtils;

import com.milania.libs.app.AppConfig;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

/**
 * 切换公司
 */
public class SwitchCompanyPresenter extends BasePresenter implements SwitchCompanyContract.SwitchCompanyPresenterContract {

    private SwitchCompanyContract.SwitchCompanyView view;
    private SwitchCompanyContract.SwitchCompanyModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (SwitchCompanyContract.SwitchCompanyView) view;
        this.model = new SwitchCompanyContract.SwitchCompanyModel();
    }

    @Override
    public void loadCompanies() {
        // The loading indicator is hidden in onSucceed and onFail rather than in onComplete, which
        // is empty here.
        view.showLoading();

        model.fetchCompanyList().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                view.hideLoading();

                // A null result or data reaches the view as null, so showCurrentCompany must accept
                // null.
                if (resultBean != null && resultBean.getData() != null) {
                    // Data is parsed as a single CompanyBean object, not a list, whatever the
                    // variable name suggests.
                    CompanyBean companyBeanList = GsonManage.fromJson(resultBean.getData(), CompanyBean.class);
                    view.showCurrentCompany(companyBeanList);
                } else {
                    view.showCurrentCompany(null);
                }
            }

            @Override
            public void onFail(String code, String error) {
                view.hideLoading();
                view.showSwitchError(error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void switchCompany(SwitchParamsBean params) {
        // Unlike loadCompanies, this request hides the loading indicator only in onComplete.
        view.showLoading();

        model.requestSwitchTenant(params).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                if (resultBean != null && resultBean.getData() != null) {
                    CompanyBean companyBeanList = GsonManage.fromJson(resultBean.getData(), CompanyBean.class);

                    // A null or empty token leaves the stored token unchanged, so a response
                    // without one keeps the earlier token.
                    if (!TextUtils.isEmpty(companyBeanList.getUcsAuthenToken())) {
                        AppConfig.setToken(companyBeanList.getUcsAuthenToken());
                    }
                    view.showSwitchedCompany(companyBeanList);
                } else {
                    // A null result or null data reaches showSwitchedCompany as null, so that
                    // method must accept null.
                    view.showSwitchedCompany(null);
                }
            }

            @Override
            public void onFail(String code, String error) {
                view.showSwitchError(error);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void unbindView() {
        // Subscriptions registered in onStart are disposed before the view is cleared.
        dispose();
        view = null;
    }
}
