/*
 * Presenter for the message screen that fetches the unread count, loads the message list, and
 * submits a request whose success clears the count, passing results to a View2. bindView must run
 * first because it creates the model. Each request registers its Disposable with the base
 * presenter, and unbindView drops the view and then disposes them.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.msg.mvp.MsgBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class MsgPresenterImpl extends BasePresenter implements MsgContract.Presenter {

    private MsgContract.Model model;
    private MsgContract.View2 view;

    @Override
    public void bindView(IBaseView view) {
        // The cast throws ClassCastException for any view that is not a MsgContract.View2.
        this.view = (MsgContract.View2) view;
        model = new MsgContract.Model();
    }

    @Override
    public void loadData() {
        model.fetchData()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onFail(String code, String msg) {
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSucceed(ResultBean t) throws Exception {
                        // Reads unreadCount from the data as a JSON object. A failure or missing
                        // data leaves the view untouched, because onFail and onComplete do nothing
                        // here.
                        if (t.getData() != null) {
                            view.updateMsgCount(t.getData().getAsJsonObject().get("unreadCount").getAsInt());
                        }
                    }
                });
    }

    @Override
    public void unbindView() {
        // The view is dropped first, then the base dispose runs as the counterpart of each
        // request's addDisposable call.
        view = null;
        this.dispose();
    }

    @Override
    public void submit() {
        // Loading is shown before subscribing and hidden only in onComplete, not in onFail.
        view.showLoading();
        model.submit()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onFail(String code, String msg) {
                        view.onMsgsCleared(code,msg);
                    }

                    @Override
                    public void onSucceed(ResultBean t) throws Exception {
                        // Success only clears the count in the view; the response body is not
                        // read.
                        view.clearMsgCount();
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadMessages() {
        model.getMessages()
                .subscribe(new RetrofitObserver() {
                    @Override
                    public void onFail(String code, String msg) {
                        // A failed list load is reported through the same onMsgsCleared callback
                        // as submit, with the code and the message.
                        view.onMsgsCleared(code,msg);
                    }

                    @Override
                    public void onSucceed(ResultBean t) throws Exception {
                        // A null response or null data passes null to onMsgsLoaded, so the view
                        // must accept null.
                        if (t != null && t.getData() != null) {
                            List<MsgBean> list = GsonManage.fromJsonList(t.getData(), MsgBean.class);
                            view.onMsgsLoaded(list);
                        } else {
                            view.onMsgsLoaded(null);
                        }
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
