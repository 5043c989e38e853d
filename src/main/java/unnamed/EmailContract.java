/*
 * MVP contract for opening a dedicated mailbox and saving user information. The presenter calls
 * one of the Model's two requests and reports back through View2. fetchMailbox sends no
 * parameters, while saveInfo sends the whole UserInfoBean as its request parameters.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.userinformation.mvp.UserInfoBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 专属邮箱开通与用户信息（头像）保存
 */
public interface EmailContract {

    interface View2 extends IBaseView {
        //邮箱开通成功
        void onOpenEmailSuccess(String email);

        //开通失败：恢复开通按钮并提示
        void showLinkResult(String code, String message);

        void onEmptyAction(String code);

        //头像已保存
        void onAvatarChanged(String url);

        void showUserError(String message);
    }

    interface Presenter extends IBasePresenter {
        void openMailbox();

        void submitInfo(UserInfoBean bean, String email);
    }

    /**
     * 保存用户信息的返回数据
     */
    class SaveInfoBody {
        /**
         * There is no setter, so only reflection-based parsing can fill this field; a newly
         * constructed instance reports false.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }

    class Model {
        public Observable<ResultBean> fetchMailbox() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "mailbox/open"), null);
        }

        public Observable<ResultBean> saveInfo(UserInfoBean bean) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "userInfo/update"), bean);
        }
    }
}
