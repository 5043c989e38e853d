/*
 * Drives invoice-related screens by turning view requests into model calls and passing parsed
 * results back to the bound view. bindView must run first, because it stores the view and creates
 * the model that every request method uses. Each request shows loading and subscribes a
 * RetrofitObserver. On start, that observer registers its Disposable with addDisposable. It
 * converts the response data with GsonManage and calls a matching view callback, and on completion
 * it hides loading. unbindView clears the view and then calls dispose.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.ChannelBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.webhfive.mvp.CategoryNoteBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * 开票
 */
public class InvoiceInputPresenter extends BasePresenter
        implements AgentContract.InvoiceContract {
    /**
     * Set by bindView and cleared by unbindView; the request methods dereference it directly, so
     * they are only valid while a view is bound.
     */
    private AgentContract.InvoiceView view;
    private AgentContract.InvoiceModel model;
    @Override
    public void bindView(IBaseView iBaseView) {
        view = (AgentContract.InvoiceView) iBaseView;
        // A new model is created on every bind, so rebinding replaces any earlier instance.
        model = new AgentContract.InvoiceModel();
    }

    @Override
    public void unbindView() {
        // Cleared before dispose is called, so the presenter no longer references the view once
        // unbinding starts.
        this.view = null;
        dispose();
    }

    @Override
    public void fetchAliToken() {
        view.showLoading();
        model.getAliToken()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        view.showErrorMsg(errMsg);
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // A missing body or missing data is passed on as null, so onAliTokenLoaded
                        // must accept null.
                        if (null != resultBean && null != resultBean.getData()) {
                            AliTokenBean bean = GsonManage.fromJson(resultBean.getData(), AliTokenBean.class);
                            view.onAliTokenLoaded(bean);
                        } else {
                            view.onAliTokenLoaded(null);
                        }

                    }
                });
    }

    @Override
    public void queryInvoicePackage(InvoicePackageQueryBean queryBean) {


        view.showLoading();
        model.queryInvoicePackage(queryBean)
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // Failures go to onPackageQueryFailed rather than a generic error message,
                        // so the view handles package lookup errors through its own callback.
                        view.onPackageQueryFailed(errMsg);

                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        if (resultBean.getData() != null) {
                            InvoiceDetailBean bean = GsonManage.fromJson(resultBean.getData(), InvoiceDetailBean.class);
                            // The view receives both the parsed InvoiceDetailBean and the whole
                            // response re-serialized to JSON; when data is null, both arguments
                            // are null.
                            view.onPackageQuerySuccess(bean, GsonManage.toJson(resultBean));
                        } else {
                            view.onPackageQuerySuccess(null, null);
                        }

                    }
                });
    }

    @Override
    public void exitAgent(final int type, final boolean isOpen) {
        // type and isOpen are not sent with updateSetting; the observer captures them and hands
        // them back unchanged to onExitAgentSuccess.
        view.showLoading();
        model.updateSetting()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // Failures here use showFailMsg, not the showErrorMsg used by
                        // fetchAliToken and queryInputInvoices.
                        view.showFailMsg(errMsg);
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // Called for any successful response; the response body is not inspected.
                        view.onExitAgentSuccess(type,isOpen);
                    }
                });
    }

    @Override
    public void queryInputInvoices(ChannelBean queryBean, final String callFrom) {
        view.showLoading();
        // callFrom is not passed to the model; it comes back with the result, so the view receives
        // the same tag it supplied.
        model.loadInputInvoices(queryBean)
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        view.showErrorMsg(errMsg);
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        if (null != resultBean && null != resultBean.getData()) {
                            // The data is parsed as a JSON array into a list of InputInvoiceBean;
                            // missing data or a missing body yields null instead of an empty list,
                            // so onInputInvoicesLoaded must accept null.
                            List<InputInvoiceBean> invoices = GsonManage.fromJsonList(resultBean.getData(), InputInvoiceBean.class);
                            view.onInputInvoicesLoaded(invoices, callFrom);
                        } else {
                            view.onInputInvoicesLoaded(null, callFrom);
                        }
                    }
                });
    }

    @Override
    public void getCategoryNote(CategoryNoteBean bean) {
        // Fire-and-forget: no loading indicator and the result is ignored
        model.submitCategoryNote(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                // Although every result is ignored, the Disposable is still registered through
                // addDisposable like the other requests.
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(String errCode, String errMsg) {

            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

            }
        });
    }
}
