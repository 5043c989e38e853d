/*
 * Runs the phone-verification flow. Each of four requests (verify phone, send code, check SMS
 * code, check default code) shows loading, subscribes a RetrofitObserver to a model call, reports
 * success or failure through the bound view, and hides loading in onComplete. The constructor
 * binds at once, so view and model exist before any request. After unbindView clears the view, no
 * request may start until bindView runs again.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.SmsCodeBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyCodeForDefaultBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyPhoneBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class VerifyPhonePresenter extends BasePresenter implements VerifyPhoneContract.Presenter {
       private VerifyPhoneContract.VerifyPhoneView view;
       private VerifyPhoneContract.Model model;

       /**
        * Binding in the constructor makes the presenter usable right away; a later bindView call
        * replaces both the view and the model.
        */
       public VerifyPhonePresenter(IBaseView baseView) {
           bindView(baseView);
       }

       @Override
       public void bindView(IBaseView view) {
           // The bound view must implement VerifyPhoneContract.VerifyPhoneView, or the cast throws
           // ClassCastException.
           this.view = (VerifyPhoneContract.VerifyPhoneView) view;
           this.model = new VerifyPhoneContract.Model();
       }

       @Override
       public void unbindView() {
           // Cancels the subscriptions registered in each onStart before the view reference is
           // cleared.
           dispose();
           this.view = null;
       }

       @Override
       public void verifyPhone(VerifyPhoneBean bean) {
           // Loading must be paired with hideLoading in onComplete; each request method below
           // follows the same pattern.
           view.showLoading();
           model.verifyPhone(bean)
               .subscribe(new RetrofitObserver() {
                   @Override
                   public void onStart(@NonNull Disposable disposable) {
                       VerifyPhonePresenter.this.addDisposable(disposable);
                   }

                   @Override
                   public void onSucceed(ResultBean resultBean) throws Exception {
                       // The data is parsed as a String. A non-null value is handed to
                       // onNeedResetPassword; a null result shows a fixed message asking the user
                       // to resend the verification code.
                       String result = GsonManage.fromJson(resultBean.getData(), String.class);
                       if (result != null) {
                           view.onNeedResetPassword(result);
                       } else {
                           view.showError("校验失败，请重新发送验证码");
                       }
                   }

                   @Override
                   public void onFail(String errorCode, String error) {
                       view.showError(error);
                   }

                   @Override
                   public void onComplete() {
                       // Runs whichever branch onSucceed took, so loading is cleared after both
                       // the reset path and the error message.
                       view.hideLoading();
                   }
               });
       }

       @Override
       public void sendVerifyCode(GetVerifyCodeBean getVerifyCodeBean) {
           view.showLoading();
           model.getVerifyCode(getVerifyCodeBean)
               .subscribe(new RetrofitObserver() {
                   @Override
                   public void onStart(@NonNull Disposable disposable) {
                       // Each request registers its own disposable, so several requests in flight
                       // are all cancelled by unbindView.
                       VerifyPhonePresenter.this.addDisposable(disposable);
                   }

                   @Override
                   public void onSucceed(ResultBean resultBean) throws Exception {
                       // The response body is not read; success alone triggers onCodeSent.
                       view.onCodeSent();
                   }

                   @Override
                   public void onFail(String errorCode, String error) {
                       view.showError(error);
                   }

                   @Override
                   public void onComplete() {
                       view.hideLoading();
                   }
               });
       }

       @Override
       public void verifySmsCode(SmsCodeBean smsCodeBean) {
           view.showLoading();
           model.verifySmsCode(smsCodeBean)
               .subscribe(new RetrofitObserver() {
                   @Override
                   public void onStart(@NonNull Disposable disposable) {
                       VerifyPhonePresenter.this.addDisposable(disposable);
                   }

                   @Override
                   public void onSucceed(ResultBean resultBean) throws Exception {
                       // Success reports through onCodeSent, the same callback sendVerifyCode
                       // uses, so the view cannot tell the two outcomes apart by callback alone.
                       view.onCodeSent();
                   }

                   @Override
                   public void onFail(String errorCode, String error) {
                       view.showError(error);
                   }

                   @Override
                   public void onComplete() {
                       view.hideLoading();
                   }
               });
       }

       @Override
       public void verifyDefaultCode(VerifyCodeForDefaultBean bean) {
           view.showLoading();
           // Checks the default code through the model; its result reaches the view only as
           // success or failure, with no parsed data.
           model.verifyDefaultCode(bean)
               .subscribe(new RetrofitObserver() {
                   @Override
                   public void onStart(@NonNull Disposable disposable) {
                       VerifyPhonePresenter.this.addDisposable(disposable);
                   }

                   @Override
                   public void onSucceed(ResultBean resultBean) throws Exception {
                       // Success passes an empty string to onNeedResetPassword, where verifyPhone
                       // passes the parsed result.
                       view.onNeedResetPassword("");
                   }

                   @Override
                   public void onFail(String errorCode, String error) {
                       // Failures from every request go to the same showError callback, with the
                       // message text only.
                       view.showError(error);
                   }

                   @Override
                   public void onComplete() {
                       view.hideLoading();
                   }
               });
       }
   }
