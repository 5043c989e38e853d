/*
 * Declares the verification code request. The Model posts a GetVerifyCodeBean to the sendVC
 * address, and the view hears either onCodeSent or an error string.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 获取验证码（按手机号和业务类型）
 */
public interface VerifyCodeContract {

    interface View extends IBaseView {
        void onCodeSent();

        void showError(String error);
    }

    interface Presenter extends IBasePresenter {
        void requestVerifyCode(GetVerifyCodeBean bean);
    }

    class Model {
        public Observable<ResultBean> getVerifyCode(GetVerifyCodeBean bean) {
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.sendVC(), bean);
        }
    }
}
