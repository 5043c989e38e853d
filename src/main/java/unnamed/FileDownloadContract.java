/*
 * Contract for downloading one file. The presenter takes a path and descriptive fields, the Model
 * fetches the raw ResponseBody for that path, and the view receives the body with the same fields.
 * Only filePath reaches the network; the other fields just travel along for the view.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

public interface FileDownloadContract {

    interface Presenter extends IBasePresenter {
        void submitRequest(String filePath,String fileName,String tableName, String fileType,String iconUrl);
    }

    interface View2 extends IBaseView {
        void showDownloadResult(ResponseBody responseBody,String filePath,String fileName,String tableName, String fileType,String iconUrl);

        void showError(String errorMessage);
    }

    class Model {
        public Observable<ResponseBody> fetchFile(String filePath) {
            return HttpParamManage.downLoadFileObservable(filePath);
        }
    }
}
