/*
 * Defines what the account screen's presenter and view each provide, and the Model that builds
 * their network requests. Each Model method returns a ResultBean stream from HttpParamManage for
 * one endpoint, and View2 holds the callbacks for the outcomes.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;
import com.wellarix.qiaocai.module.me.mvp.UserInformationBean;

import io.reactivex.rxjava3.core.Observable;

public interface AccountContract {

    interface Presenter extends IBasePresenter {
        //生成邮箱
        void createMailAccount();

        //邮箱弹窗
        void checkEmailPopUp();

        //取消邮箱弹窗
        void cancelEmailPopUp();

        //跳转
        void openLinkUrl(LinkCodeBean linkCode);

        //更新用户信息
        void loadUserInfo();
    }

    /**
     * The email and link callbacks have empty defaults, since the user information page only
     * uses the user and link results.
     */
    interface View2 extends IBaseView {

        //邮箱是否绑定
        default void setEmailBound(boolean isBound) {
        }

        //展示邮箱弹窗
        default void showEmailPopUp() {
        }

        //展示错误信息
        default void showEmailError(String errorMessage) {
        }

        //显示新账号
        default void showAccountCreated() {
        }

        //显示跳转结果
        void showLinkResult(String linkCode, String url);

        //显示跳转错误
        default void showLinkError(String errorMessage) {
        }

        /**
         * Takes the parsed link result. It has no default body, unlike the link error callback, so
         * every implementer must handle it.
         */
        void showLinkSuccess(LinkResultBean resultBean);

        //显示用户信息
        void showUserInfo(UserInformationBean bean);

        /**
         * Has no default, like showUserInfo and showMessage, so every implementer must report
         * user-load failures.
         */
        void showUserError(String errorMessage);

        void showMessage(String message);

        //取消邮箱弹窗成功
        default void onEmailPopUpCancelled() {
        }

        /**
         * The failure counterpart of onEmailPopUpCancelled, and ignored unless overridden.
         */
        default void showCancelPopUpError(String errorMessage) {
        }

        //生成邮箱失败（无新开通的邮箱）
        default void showCreateAccountError(String code, String errorMessage) {
        }
    }

    /**
     * Model holds no state. Each method only returns what HttpParamManage.getObservable yields for
     * its endpoint path.
     */
    class Model {
        public Observable<ResultBean> getCreateMailAccount() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "mailbox/create-account"), null);
        }

        public Observable<ResultBean> getEmailPopUp() {
            // The two pop-up endpoints resolve through getWebUrl, while the other requests use
            // getUrl.
            return HttpParamManage.getObservable(HttpParamManage.getWebUrl(1, "mobile-user-config/email-pop-up"), null);
        }

        public Observable<ResultBean> getCancelEmailPopUp() {
            return HttpParamManage.getObservable(HttpParamManage.getWebUrl(1, "mobile-user-config/cancel-email-pop-up"), null);
        }

        public Observable<ResultBean> getLinkUrl(LinkCodeBean linkCode) {
            // linkCode is the only request argument passed; every other method here sends null.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "h5/link-url"), linkCode);
        }

        public Observable<ResultBean> getUserInfo() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "userInfo/detail"), null);
        }
    }
}
