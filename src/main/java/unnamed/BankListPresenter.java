/*
 * Loads the card list through the contract's model and hands the result to the view. Each
 * subscription is added to the presenter's disposables when it starts, so unbindView disposes any
 * request still in flight before it drops the view.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.banklist.BankListBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 我的银行卡列表；视图在构造时绑定
 */
public class BankListPresenter extends BasePresenter implements BankListContract.Presenter {
    private BankListContract.View view;
    private BankListContract.Model model;

    public BankListPresenter(BankListContract.View view) {
        bindView(view);
    }

    @Override
    public void bindView(IBaseView view) {
        this.view = (BankListContract.View) view;
        this.model = new BankListContract.Model();
    }

    @Override
    public void loadBankList(int page) {
        // Only the first load shows the loading dialog; a refresh call (0) still reaches
        // hideLoading in onComplete.
        if (page == 1) {
            view.showLoading();
        }
        model.fetchBankList().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // A missing or JSON-null data field is passed on as a null list rather than an
                // empty one, so the view must handle null.
                if (resultBean.getData() != null && !resultBean.getData().isJsonNull()) {
                    view.showBankList(GsonManage.fromJsonList(resultBean.getData(), BankListBean.class));
                } else {
                    view.showBankList(null);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onComplete() {
                // The view may already be unbound when the request ends, so this check keeps
                // hideLoading from running on a cleared reference.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }
}
