/*
 * MVP contract for a file download. Presenter exposes downloadFile, Model turns a URL into a
 * download Observable, and View2 receives the raw ResponseBody.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

public interface FileDownloadContract2 {
    interface View2 extends IBaseView {
        void onFileDownloaded(ResponseBody responseBody);
    }

    interface Presenter extends IBasePresenter {
        void downloadFile(String fileUrl);
    }

    class Model {
        public Observable<ResponseBody> createDownloadObservable(String fileUrl) {
            // The body is not read here, so the subscriber owns the ResponseBody and must consume
            // or close it.
            return HttpParamManage.downLoadFileObservable(fileUrl);
        }
    }
}
