/*
 * Declares the bank-card list screen: the view receives the parsed list or an error message, the
 * presenter loads it, and the model fetches "bankAccount/list" with no parameters as an
 * Observable.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.banklist.BankListBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 我的银行卡
 */
public interface BankListContract {

    interface View extends IBaseView {
        void showBankList(List<BankListBean> data);

        void showError(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * @param page 1 首次加载（显示加载框），0 下拉刷新
         */
        void loadBankList(int page);
    }

    class Model {
        public Observable<ResultBean> fetchBankList() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "bankAccount/list"), null);
        }
    }
}
