/*
 * Declares the login password change. The view hears either success or a message, and the Model
 * posts an UpdatePwdBean through the HttpParamManage helper for the updatePassword address, not
 * through getObservable.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.setting.updatepwd.mvp.UpdatePwdBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 修改登录密码
 */
public interface UpdatePwdContract {

    interface View2 extends IBaseView {
        void onUpdateSuccess();

        void onShowMessage(String message);
    }

    interface Presenter extends IBasePresenter {
        void updatePassword(UpdatePwdBean bean);
    }

    class Model {
        public Observable<ResultBean> updatePassword(UpdatePwdBean bean) {
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.updatePassword(), bean);
        }
    }
}
