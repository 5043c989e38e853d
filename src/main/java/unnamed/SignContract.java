/*
 * Defines the contract for the signature screen. It loads the saved signature, then checks the
 * user's password, then saves a new signature image address. SignModel wraps the three userSign
 * endpoints, and the view has a success callback and a message callback for each step.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.sign.mvp.SignBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 我的签名：读取已存签名、校验密码、保存签名
 */
public interface SignContract {

    interface View extends IBaseView {
        //已存签名地址，空表示没有签名
        void onSignLoaded(String path);

        void showWarning(String msg);

        //密码校验结果
        void onPasswordVerified(boolean verified);

        void showHint(String msg);

        //签名已保存
        void onSignSaved(String path);

        void showNotice(String msg);
    }

    interface Presenter extends IBasePresenter {
        void loadSign();

        void verifyPassword(SignBean bean);

        void saveSign(SignBean bean);
    }

    class SignModel {
        public Observable<ResultBean> getSignInfo() {
            // The detail request carries no body and is sent for the current session's user.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "userSign/detail"), null);
        }

        //校验密码
        public Observable<ResultBean> submitSign(SignBean bean) {
            // Despite its name, this posts the bean to the password-check endpoint and saves
            // nothing.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "userSign/check-password"), bean);
        }

        //保存签名图片地址
        public Observable<ResultBean> uploadSignature(SignBean bean) {
            // The bean is expected to carry the address of an image already uploaded, not the
            // image itself.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "userSign/save"), bean);
        }
    }
}
