/*
 * Downloads a file for the preview page and hands the raw response body to the view, which saves
 * it. bindView must run before downloadFile because the model is created there. The subscription
 * is tracked so that unbindView can cancel it. Every callback checks that the view is still bound
 * before touching it.
 */
package unnamed;

import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * 文件预览页的下载：原样把响应体交给视图保存；失败时收起加载并提示。
 */
public class PreviewPresenterImpl extends BasePresenter implements FileDownloadContract2.Presenter {
    private FileDownloadContract2.View2 view;
    private FileDownloadContract2.Model model;

    @Override
    public void bindView(IBaseView baseView) {
        view = (FileDownloadContract2.View2) baseView;
        model = new FileDownloadContract2.Model();
    }

    @Override
    public void unbindView() {
        view = null;
        // The view is cleared before disposing, and each callback checks it for null, so a result
        // that arrives late is dropped.
        dispose();
    }

    @Override
    public void downloadFile(String fileUrl) {
        model.createDownloadObservable(fileUrl).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody body) {
                if (view != null) {
                    // The body is passed on unread, and reading and saving it is left to the view.
                    view.onFileDownloaded(body);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (view != null) {
                    // On failure the loading state is closed and a fixed retry toast is shown.
                    // Nothing is done if the page has already unbound.
                    view.hideLoading();
                    ToastUtils2.getInstance().showToast("下载失败，请重试");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
