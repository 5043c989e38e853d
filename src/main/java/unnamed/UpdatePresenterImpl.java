/*
 * Runs the update check and the package download and passes each result straight to the bound
 * UpdateView. The check parses the response data into UpdateAppBean, or passes null when the data
 * is not a JSON object. The download hands the raw ResponseBody to the view, which reads it. Both
 * subscriptions are registered as disposables, so unbindView cancels them.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * 版本更新：检查结果交给界面判断是否弹框；安装包的响应体交给界面写文件并安装。
 */
public class UpdatePresenterImpl extends BasePresenter implements UpdateContract.UpdateListener {
    private UpdateContract.UpdateView view;
    private UpdateContract.UpdateModel model;

    @Override
    public void bindView(IBaseView view) {
        // The cast throws a ClassCastException when the bound view is not an UpdateView.
        this.view = (UpdateContract.UpdateView) view;
        model = new UpdateContract.UpdateModel();
    }

    @Override
    public void unbindView() {
        // Disposes pending requests before clearing the view, so no callback arrives after the
        // view is gone.
        dispose();
        view = null;
    }

    @Override
    public void checkUpdate() {
        model.checkUpdate().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSucceed(ResultBean result) throws Exception {
                // 没有新版本时 data 为空，界面据此清除记录的版本
                UpdateAppBean bean = result.getData() != null && result.getData().isJsonObject()
                        ? GsonManage.fromJson(result.getData(), UpdateAppBean.class) : null;
                view.onUpdateInfo(bean);
            }

            // A failed check calls no view method, so the view receives nothing at all.
            @Override
            public void onFail(String errCode, String errMsg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void startDownload(String url) {
        // 响应体以流的方式读取，由界面在后台线程写入文件并显示进度
        model.download(url).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody body) {
                view.onDownloadResponse(body);
            }

            @Override
            public void onError(Throwable e) {
                // A failed download shows only a fixed retry message through ToastUtils2. The view
                // is not called.
                ToastUtils2.getInstance().showToast("下载失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
