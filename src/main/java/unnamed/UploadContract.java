/*
 * Declares the attachment registration call. The Model posts an UploadBean to the batch-save
 * attachment path, and the view receives either the saved UploadFileItem list or a failure
 * message.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.webhfive.mvp.UploadBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * H5附件上传：文件传到对象存储后，把地址登记到服务端，服务端回传每个附件的id。
 */
public interface UploadContract {

    interface View2 extends IBaseView {
        void onUploadSuccess(List<UploadFileItem> uploadFileItems);

        void onUploadFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void uploadData(UploadBean bean);
    }

    class Model {
        public Observable<ResultBean> upload(UploadBean bean) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "attachment/batch-save"), bean);
        }
    }
}
