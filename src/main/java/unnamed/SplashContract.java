/*
 * Defines the contract for the splash screen, which fetches the current protocol, the H5
 * resource-pack list and the latest app version, and downloads packs. SplashModel only builds the
 * requests, and the presenter subscribes to them and reports parsed results through View. Each
 * pack is downloaded by full address and stored under its code.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;

/**
 * 闪屏页：APP协议、H5资源包列表、版本检查
 */
public interface SplashContract {
    class SplashModel {
        /** 最新的用户服务协议与隐私政策（ProtocolBean） */
        public Observable<ResultBean> getProtocol() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "protocol/latest"), null);
        }

        /** 当前的H5资源包列表（List&lt;PackApiBean&gt;） */
        public Observable<ResultBean> getPackList() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "h5Pack/list"), null);
        }

        /** 最新的APP版本（UpdateAppBean） */
        public Observable<ResultBean> checkAppVersion() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "appVersion/check"), null);
        }

        /** 下载资源包，packUrl 是完整地址 */
        public Observable<ResponseBody> downloadPack(String packUrl) {
            // The address is used as given, unlike the other three requests, which are built from
            // a relative path with getUrl.
            return HttpParamManage.downLoadFileObservable(packUrl);
        }
    }

    interface View extends IBaseView {
        void onProtocolLoaded(ProtocolBean protocolBean);

        void onPackListLoaded(List<PackApiBean> packs);

        void clearAgentName();

        void showMessage(String msg);

        void showError(String msg);

        /**
         * This overload takes a title for the loading dialog, besides the plain showLoading from
         * IBaseView.
         */
        void showLoading(String title);
    }

    interface Presenter extends IBasePresenter {
        void requestProtocol();

        void requestPackList();

        void checkAppVersion();

        /**
         * The code names the pack and becomes the local file and folder name it is stored under.
         */
        void downloadPack(String packUrl, String code);
    }
}
