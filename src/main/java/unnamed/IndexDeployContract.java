/*
 * Declares the home-page configuration contract in MVP form. The model wraps two endpoints as
 * Observables of ResultBean, the presenter loads and saves configuration items, and the view
 * receives the list, an error message or a save confirmation.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.IndexDeployBean;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.UpdateBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 首页配置管理
 */
public interface IndexDeployContract {
    class IndexDeployModel {
        public Observable<ResultBean> getConfigList() {
            // Sends no parameters (null) with the list request.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "indexConfig/list"), null);
        }

        public Observable<ResultBean> updateConfig(UpdateBean updateBean) {
            // The UpdateBean is sent as the request parameters.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "indexConfig/update"), updateBean);
        }
    }

    interface IndexDeployView extends IBaseView {
        void showConfigs(List<IndexDeployBean> configs);

        void showError(String error);

        void showSaveSuccess();
    }

    interface IndexDeployPresenter extends IBasePresenter {
        void loadConfigs();

        void saveConfig(UpdateBean updateData);
    }
}
