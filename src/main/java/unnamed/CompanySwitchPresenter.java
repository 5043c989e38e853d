/*
 * Presenter for the company-switch screen: it loads the tenant list, invoice packages and unread
 * count, and switches tenants. Each request subscribes a RetrofitObserver whose onStart registers
 * the subscription with the base presenter, whose failures reach the view and whose onComplete
 * hides loading. bindView must run before any request method, because it sets the view and creates
 * the model. unbindView disposes the subscriptions and then drops the view.
 */
package unnamed;

import android.text.TextUtils;

import com.milania.libs.app.AppConfig;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class CompanySwitchPresenter extends BasePresenter implements SwitchCompanyContract2.SwitchCompanyPresenter {

    /**
     * Null until bindView runs; each bind replaces it with a new model.
     */
    private SwitchCompanyContract2.SwitchCompanyModel model;

    /**
     * Set in bindView and cleared in unbindView; callbacks use it without a null check.
     */
    private SwitchCompanyContract2.SwitchCompanyView view;


    @Override
    public void selectTab(int tab) {
        // Loading is shown before subscribing and hidden in onComplete.
        view.showLoading();
        model.getTenantList().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                // Registering the disposable lets unbindView's dispose() cancel a request still in
                // flight.
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // A null result or null data still reaches onSwitchSuccess, with null company
                // data, so the view always gets the tab it asked for.
                if (resultBean != null&&resultBean.getData()!=null) {
                    CompanyBean data = GsonManage.fromJson(resultBean.getData(), CompanyBean.class);

                    view.onSwitchSuccess(data,tab);
                } else {
                    view.onSwitchSuccess(null,tab);
                }
            }
        });
    }

    @Override
    public void queryPackages(InvoicePackageQueryBean invoicePackageQueryBean) {
        view.showLoading();
        model.queryInvoicePackages(invoicePackageQueryBean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // Null data gives showPackageDialog(null, null); otherwise the view gets the
                // parsed detail bean together with the whole response serialized back to JSON.
                if (resultBean.getData()!=null) {
                    
                    InvoiceDetailBean data = GsonManage.fromJson(resultBean.getData(), InvoiceDetailBean.class);
                    view.showPackageDialog(data,GsonManage.toJson(resultBean));
                }else{
                    view.showPackageDialog(null,null);
                }
            }
        });
    }


    @Override
    public void bindView(IBaseView v) {
        this.view = (SwitchCompanyContract2.SwitchCompanyView) v;
        model = new SwitchCompanyContract2.SwitchCompanyModel();
    }

    @Override
    public void loadCompanies() {
        model.getUnreadCount().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            // Failures here are dropped and the view is not told.
            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // The data must be a JSON object with an integer unreadCount field; for example
                // {"unreadCount":3} leads to showUnreadCount(3).
                if (resultBean.getData()!=null && resultBean.getData().isJsonObject()){
                    view.showUnreadCount(resultBean.getData().getAsJsonObject().get("unreadCount").getAsInt());
                }

            }
        });
    }


    @Override
    public void unbindView() {
        // The base presenter's dispose runs before the view is cleared; a callback that still ran
        // afterwards would dereference a null view.
        dispose();
        this.view = null;
    }

    @Override
    public void switchCompany(SwitchParamsBean switchParamsBean) {
        view.showLoading();
        model.switchTenant(switchParamsBean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                if (resultBean != null&&resultBean.getData()!=null) {
                    CompanyBean data = GsonManage.fromJson(resultBean.getData(), CompanyBean.class);

                    // The stored token is replaced only when the response carries a non-empty one;
                    // an empty or null token leaves the current token in place.
                    if(!TextUtils.isEmpty(data.getUcsAuthenToken())){
                        AppConfig.setToken(data.getUcsAuthenToken());
                    }
                    // The parsed company reaches the view whether or not a token was present.
                    view.showCompany(data);
                } else {
                    view.showCompany(null);
                }

            }
        });
    }
}
