/*
 * Defines the contract for sending an SMS verification code. The presenter passes a UserSendVCDTO
 * to the Model, and the view is told whether the code was first sent, resent or refused.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.mvp.UserSendVCDTO;

import io.reactivex.rxjava3.core.Observable;

/**
 * 发送短信验证码（找回密码、验证码登录）
 */
public interface SendVerifyCodeContract {

    interface SendVerifyCodeView extends IBaseView {
        void onCodeSent();

        void onCodeResent();

        /**
         * The message comes before the code here, the reverse of the order onFail uses.
         */
        void onVerifyFailed(String message, String code);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(UserSendVCDTO userSendVCDTO);
    }

    class Model {
        public Observable<ResultBean> requestVerifyCode(UserSendVCDTO userSendVCDTO) {
            // This uses a different observable factory and the sendVC address, not the getUrl path
            // builder used by the other contracts.
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.sendVC(), userSendVCDTO);
        }
    }
}
