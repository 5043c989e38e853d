/*
 * Defines the login screen's view and presenter contract and a model that sends the login request.
 * The presenter's login takes a DTO. The view receives account info and the login result, and the
 * model returns the HTTP response as an RxJava Observable.
 */
package unnamed;

import android.util.Log;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;

import io.reactivex.rxjava3.core.Observable;

public interface LoginContract {

    interface LoginView extends IBaseView {
        void showAccountInfo(String accountName, String userSign);

        void onLoginSuccess(LoginResultBean loginResultBean);
    }

    interface LoginPresenter extends IBasePresenter {
        void login(LoginDTO loginDTO);
    }

    class LoginModel {
        public Observable<ResultBean> loginRequest(LoginDTO loginRequest) {
            // Logs the whole DTO under the account_login tag.
            Log.d("account_login","account_login" + loginRequest.toString());
            // Sends the DTO to the login endpoint through HttpParamManage and returns its
            // Observable of the result bean.
            return HttpParamManage.getWELLARIXObservable(HttpParamManage.getLogin(), loginRequest);
        }
    }
}
