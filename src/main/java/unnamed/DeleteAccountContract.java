/*
 * MVP contract for account cancellation. The presenter calls the Model either to query whether an
 * application already exists or to submit one, and reports the outcome through the View callbacks.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 注销账号：查询是否已申请、提交注销申请
 */
public interface DeleteAccountContract {

    /**
     * showApplyStatus receives whether an application is already on record; showError receives the
     * server's message text.
     */
    interface View extends IBaseView {
        void showApplyStatus(boolean apply);

        void showApplySuccess();

        void showError(String error);
    }

    interface Presenter extends IBasePresenter {
        void loadStatus();

        void applyDelete();
    }

    /**
     * Both requests pass null parameters and return the ResultBean Observable for the presenter to
     * subscribe to.
     */
    class Model {
        public Observable<ResultBean> fetchStatus() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "account-cancel/status"), null);
        }

        public Observable<ResultBean> apply() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "account-cancel/apply"), null);
        }
    }
}
