/*
 * Loads the push-notification settings and saves one changed setting, reporting each result to the
 * page. bindView must be called first, because it creates the model used by both requests. Each
 * request is tracked so that unbindView can cancel it. The loading dialog is closed in onComplete
 * only while the view is still bound.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.PushSettingBean;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.SetPushBean;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 推送通知设置
 */
public class PushSettingPresenter extends BasePresenter implements PushSettingContract.Presenter {
    private PushSettingContract.View2 view;
    private PushSettingContract.Model model;

    @Override
    public void bindView(IBaseView view) {
        this.view = (PushSettingContract.View2) view;
        this.model = new PushSettingContract.Model();
    }

    /**
     * @param pageSize 1 首次加载（显示加载框），0 下拉刷新
     */
    @Override
    public void loadSettings(int pageSize) {
        // Only a value of 1 opens the loading dialog; 0 is a pull-to-refresh, which brings its own
        // indicator.
        if (pageSize == 1) {
            view.showLoading();
        }
        model.fetchPushNotices().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // The data array is parsed into the bean list and handed over whole, replacing
                // what the page shows.
                view.showPushSettings(GsonManage.fromJsonList(result.getData(), PushSettingBean.class));
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 服务端确认后才把行的状态交给页面，返回的 version 用于下一次修改
     */
    @Override
    public void updatePushSetting(SetPushBean pushBean, int position) {
        view.showLoading();
        model.updatePushNotice(pushBean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // The server's copy of the saved row is parsed only for its version. The page
                // keeps its own values for the other fields.
                PushSettingBean updated = GsonManage.fromJson(result.getData(), PushSettingBean.class);
                // A missing version is sent as 0, and a returned version of 3 is passed on as 3
                // for the next change to that row.
                view.onSettingUpdated(position, updated.getVersion() == null ? 0 : updated.getVersion());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showError(errMsg);
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void unbindView() {
        // Disposing first stops pending callbacks, then the view reference is dropped.
        dispose();
        view = null;
    }
}
