/*
 * Asks the model for a verification code and reports progress back to the view. Loading is shown
 * before the request, success calls onCodeSent, failure shows the message, and completion hides
 * loading. bindView must run before requestVerifyCode because it sets both view and model; the
 * constructor calls it.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class VerifyCodePresenter extends BasePresenter implements VerifyCodeContract.Presenter {
  private VerifyCodeContract.View view;
  private VerifyCodeContract.Model model;

  public VerifyCodePresenter(IBaseView view) {
    bindView(view);
  }

  @Override
  public void requestVerifyCode(GetVerifyCodeBean bean) {
    view.showLoading();
    model.getVerifyCode(bean).subscribe(new RetrofitObserver() {
      @Override
      public void onStart(@NonNull Disposable d) {
        // Registers the subscription with the presenter through addDisposable, and unbindView
        // later calls dispose.
        addDisposable(d);
      }

      @Override
      public void onSucceed(ResultBean result) throws Exception {
        view.onCodeSent();
      }

      @Override
      public void onFail(String code, String msg) {
        view.showError(msg);
      }

      @Override
      public void onComplete() {
        view.hideLoading();
      }
    });
  }

  @Override
  public void bindView(IBaseView view) {
    // Throws ClassCastException if the view does not implement VerifyCodeContract.View; each call
    // also creates a fresh model.
    this.view = (VerifyCodeContract.View) view;
    model = new VerifyCodeContract.Model();
  }

  @Override
  public void unbindView() {
    dispose();
    view = null;
  }
}
