/*
 * Presenter that downloads a file through FileDownloadContract.Model and hands the response body
 * and request details to a View2. bindView must run before submitRequest, since submitRequest uses
 * both the view and the model. unbindView clears the view and disposes the subscriptions
 * registered through addDisposable.
 */
package unnamed;

import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

public class ResourcePresenter extends BasePresenter implements FileDownloadContract.Presenter{
    private FileDownloadContract.View2 view;
    private FileDownloadContract.Model model;

    @Override
    public void bindView(IBaseView baseView) {
        // The view must implement FileDownloadContract.View2 or the cast throws; each bind creates
        // a fresh model.
        this.view = (FileDownloadContract.View2) baseView;
        model = new FileDownloadContract.Model();
    }

    @Override
    public void submitRequest(final String url, final String filename, final String address, final String downloadPath, final String postfix) {
        view.showLoading("资源加载中");
        model.fetchFile(url).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the subscription lets unbindView's dispose cancel an in-flight
                // download.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody data) {
                // The raw body is passed on together with the original arguments; writing it to
                // downloadPath is left to the view.
                view.showDownloadResult(data,url, filename, address, downloadPath, postfix);
            }
        });

    }

    @Override
    public void unbindView() {
        view = null;
        dispose();
    }
}
