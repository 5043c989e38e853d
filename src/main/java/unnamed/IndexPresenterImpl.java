/*
 * Home-screen presenter. Each public action builds one IndexApi request and passes it to request,
 * which handles the loading indicator, registers the subscription for disposal and routes the
 * result. Success callbacks parse the JSON data with GsonManage into the bean the view expects,
 * passing null when the data is missing or JSON-null; loadIndex shows a toast instead. bindView
 * sets view, unbindView clears it after disposing, and every callback inside request checks it
 * first.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.IndexResultBean;
import com.wellarix.qiaocai.module.index.mvp.QuickBillResultBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 首页 presenter. What each action asks, as its callers use it:
 * selectMenu(loading) - the home modules and flags (sysMenu/list) → showIndex;
 * loadAliToken() - the quick-bill sheet (bill/quick-bill) → showQuickBill: the top bar and the
 * 录入发票 / 提交票据 shortcuts open it;
 * loadIndex() - the Alipay ISV token (thirdInvoice/getIsvTokenApply) → showAliToken: the sheet's
 * alipay channel;
 * openMenu(menu) - one menu by its code (sysMenu/get-by-code) → showSysMenus;
 * selectBillTemplate(form) - whether a loan may be started (bill/check-allow) → showBillTemplate.
 */
public class IndexPresenterImpl extends BasePresenter implements IndexContract.Presenter {

    private IndexContract.View view;
    private IndexContract.IndexApi api;

    @Override
    public void bindView(IBaseView view) {
        // Must run before any action. The cast throws ClassCastException if the view does not
        // implement IndexContract.View.
        this.view = (IndexContract.View) view;
        api = new IndexContract.IndexApi();
    }

    @Override
    public void unbindView() {
        // Disposing first stops pending requests before the view reference is dropped.
        dispose();
        view = null;
    }

    /**
     * Runs without the loading indicator and with index true, so a failure goes to showLoadError.
     * The loading argument is only passed back to showIndex unchanged.
     */
    @Override
    public void selectMenu(int loading) {
        // The server takes the user from the token; the id argument is not sent.
        request(api.getSysMenuList(0), false, result ->
                view.showIndex(result.getData() == null || result.getData().isJsonNull() ? null
                        : GsonManage.fromJson(result.getData(), IndexResultBean.class), loading), true);
    }

    /**
     * Shows the loading indicator, and a failure goes to showMessage. Empty data reaches
     * showQuickBill as null.
     */
    @Override
    public void loadAliToken() {
        request(api.getQuickBill(), true, result ->
                view.showQuickBill(result.getData() == null || result.getData().isJsonNull() ? null
                        : GsonManage.fromJson(result.getData(), QuickBillResultBean.class)), false);
    }

    /**
     * Unlike the other actions, empty data never reaches the view as null: a toast is shown and
     * showAliToken is skipped.
     */
    @Override
    public void loadIndex() {
        request(api.getAliToken(), true, result -> {
            if (result.getData() == null || result.getData().isJsonNull()) {
                view.showToast("获取数据失败");
            } else {
                view.showAliToken(GsonManage.fromJson(result.getData(), AliTokenBean.class));
            }
        }, false);
    }

    @Override
    public void openMenu(SysMenuBean menu) {
        // The whole menu bean goes to getSysMenuByCode; empty data reaches showSysMenus as null.
        request(api.getSysMenuByCode(menu), true, result ->
                view.showSysMenus(result.getData() == null || result.getData().isJsonNull() ? null
                        : GsonManage.fromJson(result.getData(), SysMenuResultBean.class)), false);
    }

    /**
     * The template is not sent. It is handed back to showBillTemplate with the flag, so the view
     * knows which form the answer belongs to. Missing or JSON-null data counts as not allowed.
     */
    @Override
    public void selectBillTemplate(BillTemplateBean.TemplateForm template) {
        // data is true when no loan is outstanding.
        request(api.checkBillAllowed(), true, result ->
                view.showBillTemplate(template, result.getData() != null && !result.getData().isJsonNull()
                        && result.getData().getAsBoolean()), false);
    }

    /**
     * Run only on success and only while a view is bound, after hideLoading.
     */
    private interface Success {
        void on(ResultBean result);
    }

    /**
     * index: a failure goes to showLoadError (which also stops the pull-to-refresh), otherwise to
     * showMessage.
     */
    private void request(Observable<ResultBean> observable, boolean loading, Success success, boolean index) {
        // loading false skips showLoading; index selects where a failure is shown.
        if (loading && view != null) {
            view.showLoading();
        }
        observable.subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // hideLoading is called on every success whatever the loading flag, and before the
                // success callback runs.
                if (view != null) {
                    view.hideLoading();
                    success.on(result);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // A failure with no bound view is dropped. onFail does not hide the indicator;
                // only onComplete does, and only when loading was requested.
                if (view != null) {
                    if (index) {
                        view.showLoadError(msg);
                    } else {
                        view.showMessage(msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (view != null && loading) {
                    view.hideLoading();
                }
            }
        });
    }
}
