/*
 * Defines the contract for logging out of the server. The Model builds the logout request from the
 * current user held in AppConfig, and the view gets either a success callback or a message.
 */
package unnamed;

import com.milania.libs.app.AppConfig;
import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 设置：退出登录
 */
public interface SettingContract {

    interface View extends IBaseView {
        void onLogoutSuccess();

        void showMessage(String msg);
    }

    interface Presenter extends IBasePresenter {
        void logoutToService();
    }

    class Model {
        /**
         * 账号登出，路径带当前企业用户的 id
         */
        public Observable<ResultBean> logout() {
            // The id stays empty when the user info, current user or id is missing. The request is
            // still sent, with that empty id put into the path.
            String userId = "";
            if (AppConfig.getUserInfo() != null && AppConfig.getUserInfo().getCurrentUser() != null
                    && AppConfig.getUserInfo().getCurrentUser().getId() != null) {
                userId = AppConfig.getUserInfo().getCurrentUser().getId();
            }
            // No body is sent; the user is named only in the address.
            return HttpParamManage.getObservable(HttpParamManage.LogoutSignUrl(1, userId), null);
        }
    }
}
