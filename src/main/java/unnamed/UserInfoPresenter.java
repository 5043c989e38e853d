/*
 * Drives the account screen. Each public request calls the model, subscribes a RetrofitObserver,
 * and routes the result to a matching view callback. bindView must run first, because it creates
 * the model and sets the view that every request dereferences. unbindView then cancels the tracked
 * subscriptions and drops the view. Requests share no state besides these two fields and the
 * disposables held by the base presenter.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;
import com.wellarix.qiaocai.module.me.mvp.UserInformationBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

/**
 * Presenter for the account screen. Each request registers its disposable in onStart.
 */
public class UserInfoPresenter extends BasePresenter implements AccountContract.Presenter {
    private AccountContract.Model model;
    private AccountContract.View2 view;


    @Override
    public void bindView(IBaseView view) {
        // The bound view must implement AccountContract.View2, or this cast throws
        // ClassCastException; a fresh model is created on every bind.
        this.view = (AccountContract.View2) view;
        this.model = new AccountContract.Model();
    }

    @Override
    public void checkEmailPopUp() {
        model.getEmailPopUp()
                .subscribe(new RetrofitObserver() {

                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        // Registering the subscription with the presenter lets unbindView cancel
                        // it through dispose.
                        UserInfoPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // Only a JSON true reports the email as bound; JSON null data, false or a
                        // null result all lead to setEmailBound(false).
                        if (resultBean != null && !resultBean.getData().isJsonNull() && resultBean.getData().getAsBoolean()) {
                            view.setEmailBound(resultBean.getData().getAsBoolean());
                        } else {
                            view.setEmailBound(false);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String error) {
                        view.showEmailError(error);
                    }
                });
    }


    @Override
    public void loadUserInfo() {
        model.getUserInfo()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        UserInfoPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // Parses the data into UserInformationBean. A null result or JSON null
                        // data passes null to showUserInfo, so the view must accept null.
                        if (resultBean != null && !resultBean.getData().isJsonNull()) {
                            UserInformationBean userInformationBean = GsonManage.fromJson(resultBean.getData(), UserInformationBean.class);
                            view.showUserInfo(userInformationBean);
                        } else {
                            view.showUserInfo(null);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String error) {
                        view.showUserError(error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void openLinkUrl(LinkCodeBean code) {
        // Sends the link code to the model and reports the parsed link result to the view.
        model.getLinkUrl(code)
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        UserInfoPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        // Unlike loadUserInfo, JSON null data here calls no view method, so the
                        // screen receives no callback in that case.
                        if (resultBean != null && !resultBean.getData().isJsonNull()) {
                            LinkResultBean linkResultBean = GsonManage.fromJson(resultBean.getData(), LinkResultBean.class);
                            view.showLinkSuccess(linkResultBean);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String error) {
                        view.showMessage(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelEmailPopUp() {
        // Loading is shown before subscribing; onComplete below hides it.
        view.showLoading();
        model.getCancelEmailPopUp()

                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        UserInfoPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        view.onEmailPopUpCancelled();
                    }

                    @Override
                    public void onFail(String errorCode, String error) {
                        view.showCancelPopUpError(error);
                    }

                    @Override
                    public void onComplete() {
                        // view is null once unbindView has run; this check skips hideLoading in
                        // that case.
                        if(view != null) {
                            view.hideLoading();
                        }
                    }
                });


    }

    @Override
    public void createMailAccount() {
        // The loading text tells the user their dedicated mailbox is being opened. Unlike
        // cancelEmailPopUp, onComplete here calls hideLoading without a null check.
        view.showLoading("正在为您开通专属邮箱");
        model.getCreateMailAccount()

                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onStart(@NonNull Disposable disposable) {
                        UserInfoPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSucceed(ResultBean resultBean) throws Exception {
                        view.showAccountCreated();
                    }

                    @Override
                    public void onFail(String errorCode, String error) {
                        // Both the error code and the message are forwarded, so the view can react
                        // to specific codes.
                        view.showCreateAccountError(errorCode, error);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }


    @Override
    public void unbindView() {
        // Subscriptions are disposed first, then the view reference is dropped; any request
        // started after this throws on the null view.
        dispose();
        view = null;
    }
}
