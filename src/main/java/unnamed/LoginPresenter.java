/*
 * Sends a login request and passes the answer to the login view. On success it saves the token and
 * reports the parsed result; on failure it shows the message with its code; on completion it hides
 * the loading dialog. An account-inactive answer is caught in onNext before the normal dispatch:
 * it saves the token, fetches the company list in the background to store the user info, and opens
 * phone verification. bindView must run before login, because bindView creates the model that the
 * request comes from.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 登录（密码登录、短信验证码登录）。成功后保存令牌，之后的企业列表等请求都带上它。
 */
public class LoginPresenter extends BasePresenter implements LoginContract.LoginPresenter {
    /**
     * 需要账户激活：账号密码正确，但要先验证手机号（首次使用）
     */
    private static final String CODE_ACCOUNT_INACTIVE = "MOBILE0010";

    private LoginContract.LoginView view;
    private LoginContract.LoginModel model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (LoginContract.LoginView) view;
        model = new LoginContract.LoginModel();
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }

    @Override
    public void login(LoginDTO loginDTO) {
        // Hidden again only in onComplete, not in onSucceed or onFail.
        view.showLoading();
        model.loginRequest(loginDTO).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResultBean bean) {
                // 待激活账户的答复带着登录结果：先存令牌和当前企业的用户信息（同正常登录），再去验证手机号（VerifyPhoneActivity 类型2）
                if (bean != null && CODE_ACCOUNT_INACTIVE.equals(bean.getCode())) {
                    LoginResultBean result = GsonManage.fromJson(bean.getData(), LoginResultBean.class);
                    // The view may be a Fragment or an Activity. For a detached fragment this is
                    // null, and then the token is not saved and the verification page is not
                    // opened.
                    Activity activity = view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
                    if (result != null && activity != null) {
                        AppConfig.setToken(result.getToken());
                        // This company list request is not added to the disposables, so it can
                        // finish after the verification page has opened. Its errors are only
                        // printed.
                        new SwitchCompanyContract.SwitchCompanyModel().fetchCompanyList().subscribe(companies -> {
                            BaseUserInfo info = new BaseUserInfo();
                            info.setCurrentUser(GsonManage.fromJson(companies.getData(), CompanyBean.class).getCurrentUser().toTenantUserData());
                            info.setUcsAuthenToken(result.getToken());
                            info.setMobile(result.getMobile());
                            AppConfig.setUserInfo(info);
                        }, Throwable::printStackTrace);
                        // Opened right away, without waiting for the company list request.
                        VerifyPhoneActivity.start(activity, loginDTO.getUserName(), 2);
                    }
                }
                // Every answer still reaches the parent's onNext, the inactive one included.
                super.onNext(bean);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                LoginResultBean bean = GsonManage.fromJson(result.getData(), LoginResultBean.class);
                // A null parse leaves the stored token unchanged, but the view still receives the
                // null result.
                if (bean != null) {
                    AppConfig.setToken(bean.getToken());
                }
                view.onLoginSuccess(bean);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // The message comes first and the code second, the reverse of the order onFail
                // receives them.
                view.showAccountInfo(errMsg, errCode);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        });
    }
}
