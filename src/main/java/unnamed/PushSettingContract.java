/*
 * MVP contract for push-notification settings. The Model builds request Observables for fetching
 * and updating notices. Presenter loads the list and submits a single change. View2 shows the
 * list, reports an updated row by position and version, or shows an error.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.PushSettingBean;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.SetPushBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface PushSettingContract {
    interface View2 extends IBaseView {
        void showPushSettings(List<PushSettingBean> pushSettings);

        void onSettingUpdated(int position, int version);

        void showError(String error);
    }

    interface Presenter extends IBasePresenter {
        void loadSettings(int pageSize);

        void updatePushSetting(SetPushBean pushBean, int position);
    }

    class Model {
        public Observable<ResultBean> fetchPushNotices() {
            // The fetch sends null parameters and differs from the update only in the endpoint
            // path passed to getUrl.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "pushNotice/getUserPushNotices"), null);
        }

        public Observable<ResultBean> updatePushNotice(SetPushBean pushBean) {
            // The whole SetPushBean is passed as the request parameters.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "pushNotice/update"), pushBean);
        }
    }
}
