/*
 * Sends a link request through the model and shows the parsed LinkResultBean, or null, on the
 * bound view; failures go to showLinkCode. bindView must run before requestLink, since bindView
 * creates the model. unbindView cancels registered subscriptions before dropping the view.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;

import io.reactivex.rxjava3.disposables.Disposable;
import androidx.annotation.NonNull;

public class LinkCodePresenter extends BasePresenter implements LinkContract.LinkPresenter {

    private LinkContract.LinkView view;
    private LinkContract.LinkModel model;

    @Override
    public void bindView(IBaseView view) {

        // The cast throws ClassCastException unless the view implements LinkContract.LinkView.
        this.view = (LinkContract.LinkView) view;

        model = new LinkContract.LinkModel();
    }

    @Override
    public void requestLink(LinkCodeBean bean) {
        model.fetchLinkUrl(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onSucceed(ResultBean result) throws Exception {

                // A JSON null payload still counts as success, but it reaches the view as null.
                if (result!=null && !result.getData().isJsonNull()) {
                    LinkResultBean linkResultBean = GsonManage.fromJson(result.getData(), LinkResultBean.class);

                    view.showLinkResult(linkResultBean);
                } else {
                    view.showLinkResult(null);
                }
            }

            @Override
            public void onFail(String code, String error) {
                view.showLinkCode(error);
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                // Registering here lets dispose() in unbindView cancel a request that is still in
                // flight.
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void unbindView() {
        dispose();
        view = null;
    }
}
