/*
 * Drives the mailbox-opening and profile-saving actions. Each action shows a loading indicator,
 * subscribes to a model observable through a RetrofitObserver, and reports the parsed result or
 * the failure back to the bound view. bindView must run before openMailbox or submitInfo, because
 * it casts the view to EmailContract.View2 and creates the model. Each subscription is registered
 * with addDisposable in onStart, and unbindView calls dispose before clearing the view.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.userinformation.mvp.UserInfoBean;

import io.reactivex.rxjava3.disposables.Disposable;

public class MailboxPresenter extends BasePresenter implements EmailContract.Presenter {
    private EmailContract.View2 view;
    private EmailContract.Model model;

    @Override
    public void openMailbox() {
        view.showLoading("\u6b63\u5728\u4e3a\u60a8\u5f00\u901a\u4e13\u5c5e\u90ae\u7bb1");
        model.fetchMailbox().subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // The data payload is parsed as MailboxBody, and only its mailbox value reaches
                // the view.
                view.onOpenEmailSuccess(GsonManage.fromJson(resultBean.getData(), UserInfoBean.MailboxBody.class).getMailbox());
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                // Registered with the base presenter so unbindView's dispose call covers this
                // subscription.
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onFail(String code, String message) {
                view.showLinkResult(code, message);
            }
        });
    }

    @Override
    public void bindView(IBaseView v) {
        this.view = (EmailContract.View2) v;
        // A new model is created on every bind.
        model= new EmailContract.Model();
    }

    @Override
    public void submitInfo(UserInfoBean bean, final String email) {
        view.showLoading();
        model.saveInfo(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // A response that reaches onSucceed can still carry isSuccess false, so both
                // outcomes are checked. The email captured from the caller is forwarded only on
                // success.
                if(GsonManage.fromJson(resultBean.getData(), EmailContract.SaveInfoBody.class).isSuccess()){
                    view.onAvatarChanged(email);
                }else {
                    view.showUserError("\u4fdd\u5b58\u5931\u8d25");
                }
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onFail(String code, String message) {
                view.showUserError(message);
            }
        });
    }

    @Override
    public void unbindView() {
        dispose();
        // Cleared after dispose so the presenter keeps no reference to the unbound view.
        view=null;
    }
}
