/*
 * Drives the account-cancellation screen. bindView creates the Model. loadStatus and applyDelete
 * each show the loading state, subscribe to one request, and route its success, failure and
 * completion to the View. Every subscription is registered with the base presenter, so unbindView
 * can dispose of them before it drops the view.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 注销账号
 */
public class DeleteAccountPresenter extends BasePresenter implements DeleteAccountContract.Presenter {
    private DeleteAccountContract.View view;
    private DeleteAccountContract.Model model;

    /**
     * Must run before loadStatus or applyDelete, because both dereference view and model. The cast
     * throws ClassCastException if the view does not implement the contract's View.
     */
    @Override
    public void bindView(IBaseView view) {
        this.view = (DeleteAccountContract.View) view;
        this.model = new DeleteAccountContract.Model();
    }

    @Override
    public void loadStatus() {
        view.showLoading();
        // onStart hands the Disposable to addDisposable, so dispose() in unbindView cancels a
        // request that is still in flight.
        model.fetchStatus().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            // A missing or JSON-null data field is reported as not applied; any other value is
            // read as a JSON boolean.
            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // data true: 已向企业管理员申请过注销
                view.showApplyStatus(result.getData() != null && !result.getData().isJsonNull()
                        && result.getData().getAsBoolean());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showError(errMsg);
            }

            // The null check covers completion arriving after unbindView has cleared the view.
            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void applyDelete() {
        view.showLoading();
        model.apply().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                view.showApplySuccess();
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Disposing before clearing view stops pending requests from delivering further callbacks to
     * this presenter.
     */
    @Override
    public void unbindView() {
        dispose();
        view = null;
    }
}
