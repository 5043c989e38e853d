/*
 * Declares the phone verification flow. The Model maps each presenter action to its own request.
 * getVerifyCode and verifyPhone use the sendVC and checkVC addresses through the same helper as
 * the other login contracts. The two default-code methods use getObservable with account URLs. The
 * view receives three outcomes: a code was sent, verification passed with a captcha, or an error.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.SmsCodeBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyCodeForDefaultBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyPhoneBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 验证手机号：找回密码时校验短信码，首次使用时发送激活短信并校验
 */
public interface VerifyPhoneContract {

    interface VerifyPhoneView extends IBaseView {
        void onCodeSent();

        /**
         * 校验通过，captcha 为重置密码凭证（首次使用时为空串）
         */
        void onNeedResetPassword(String captcha);

        void showError(String error);
    }

    interface Presenter extends IBasePresenter {
        void verifyPhone(VerifyPhoneBean bean);

        void sendVerifyCode(GetVerifyCodeBean bean);

        void verifySmsCode(SmsCodeBean bean);

        void verifyDefaultCode(VerifyCodeForDefaultBean bean);
    }

    class Model {
        public Observable<ResultBean> getVerifyCode(GetVerifyCodeBean bean) {
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.sendVC(), bean);
        }

        public Observable<ResultBean> verifyPhone(VerifyPhoneBean bean) {
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.checkVC(), bean);
        }

        /**
         * 已登录账户（令牌）发送业务短信码
         */
        public Observable<ResultBean> verifySmsCode(SmsCodeBean bean) {
            // Despite the method name, this posts to the sendSmsCode account path, so it sends a
            // code and does not check one.
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "sendSmsCode"), bean);
        }

        public Observable<ResultBean> verifyDefaultCode(VerifyCodeForDefaultBean bean) {
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "verifyDefaultCode"), bean);
        }
    }
}
