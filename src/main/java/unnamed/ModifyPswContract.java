/*
 * Groups the password screen's contract: an API class that turns request beans into ResultBean
 * observables, the callbacks a view receives, and the three operations a presenter exposes.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.ResetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.SetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.UpdateDefaultPswBean;

import io.reactivex.rxjava3.core.Observable;

public interface ModifyPswContract {
    class ModifyPswApi {
        /**
         * 设置新密码
         */
        public Observable<ResultBean> resetPassword(ResetPswBean resetPswBean) {
            // Each method pairs its URL with a different builder: this one uses
            // getWELLARIXObservable, setPassword uses the Form variant, and updateDefaultPassword
            // uses plain getObservable.
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.resetPassword(), resetPswBean);
        }

        public Observable<ResultBean> setPassword(SetPswBean resetPswBean) {
            return HttpParamManage.getWELLARIXObservableForm(HttpParamManage.setPassword(), resetPswBean);
        }

        public Observable<ResultBean> updateDefaultPassword(UpdateDefaultPswBean resetPswBean) {
            // The URL comes from getAccountUrl with the argument 1 and the path name
            // updateDefaultPwd, not from a dedicated getter.
            return HttpParamManage.getObservable(HttpParamManage.getAccountUrl(1, "updateDefaultPwd"), resetPswBean);
        }
    }

    interface ModifyPswView extends IBaseView {
        void onSuccess();

        void onFail(String error);

        void onPasswordReset();

        void onPasswordSet();

        void showMessage(String message);

    }

    /**
     * There is one operation per bean type, and each matches one ModifyPswApi method by its
     * argument type.
     */
    interface ModifyPswPresenter extends IBasePresenter {
        void setPsw(SetPswBean setPswBean);

        /**
         * 修改默认密码
         */
        void updateDefaultPsw(UpdateDefaultPswBean updateDefaultPswBean);

        void resetPsw(ResetPswBean resetPswBean);
    }
}
