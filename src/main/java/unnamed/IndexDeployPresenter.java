/*
 * Presenter for the index configuration screen: it loads a list of configuration entries and saves
 * an updated one through the model. bindView must come first, because it sets the view and creates
 * the model. Each request registers its subscription with the base presenter, sends failure
 * messages to showError and calls hideLoading on completion. unbindView disposes the subscriptions
 * and then clears the view.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.IndexDeployBean;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.UpdateBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import androidx.annotation.NonNull;

public class IndexDeployPresenter extends BasePresenter implements IndexDeployContract.IndexDeployPresenter {

    private IndexDeployContract.IndexDeployModel model;

    private IndexDeployContract.IndexDeployView view;

    @Override
    public void bindView(IBaseView v) {
        this.view = (IndexDeployContract.IndexDeployView) v;
        // A new model is created on every bind.
        model = new IndexDeployContract.IndexDeployModel();
    }



    @Override
    public void loadConfigs() {
        // No loading indicator is shown here, though onComplete still calls hideLoading.
        model.getConfigList().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                // Registered so unbindView's dispose() can cancel the request.
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {

                // A null result or null data reaches the view as showConfigs(null), so the view
                // must handle an absent list.
                if (resultBean != null && resultBean.getData() != null) {
                    // Data is parsed as a JSON array of IndexDeployBean.
                    List<IndexDeployBean> list = GsonManage.fromJsonList(resultBean.getData(), IndexDeployBean.class);
                    view.showConfigs(list);
                } else {
                    view.showConfigs(null);
                }

            }
        });
    }

    @Override
    public void unbindView() {
        dispose();
        // Cleared after dispose(); a callback arriving later would find the view null.
        this.view = null;
    }

    @Override
    public void saveConfig(UpdateBean updateBean) {
        // Like loadConfigs, this does not show loading first.
        model.updateConfig(updateBean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                view.showError(msg);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // The response content is ignored; any success counts as saved.
                view.showSaveSuccess();
            }
        });
    }
}
