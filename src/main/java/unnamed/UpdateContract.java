/*
 * Declares the app update flow. The view receives the latest version info and the download
 * response, the listener interface is the presenter that starts both requests, and UpdateModel
 * builds the two observables.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;

/**
 * 版本更新：检查最新版本，下载安装包
 */
public interface UpdateContract {

    interface UpdateView extends IBaseView {
        void onUpdateInfo(UpdateAppBean updateAppBean);

        void onDownloadResponse(ResponseBody body);
    }

    interface UpdateListener extends IBasePresenter {
        void checkUpdate();

        void startDownload(String url);
    }

    class UpdateModel {
        /** 最新的APP版本（UpdateAppBean） */
        public Observable<ResultBean> checkUpdate() {
            // Sends the check with a null body. The caller handles the parsing of the result.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "appVersion/check"), null);
        }

        /** 下载安装包，pkgUrl 是完整地址 */
        public Observable<ResponseBody> download(String pkgUrl) {
            // Takes the package URL exactly as given and does not build it through getUrl.
            return HttpParamManage.downLoadFileObservable(pkgUrl);
        }
    }
}
