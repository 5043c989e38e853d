/*
 * Uploads data through the model and hands the parsed file list, or the error code, to the bound
 * view. bindView creates the model, so it must precede uploadData; each request's disposable is
 * registered, and unbindView clears the view and then disposes. A callback that finds no view
 * disposes all requests instead, and exceptions thrown by the view's callbacks become a toast and
 * a log entry rather than propagating.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.webhfive.mvp.UploadBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class UploadPresenter extends BasePresenter implements UploadContract.Presenter{
    public UploadContract.Model model;
    public UploadContract.View2 view;

    @Override
    public void uploadData(UploadBean bean) {

        model.upload(bean).subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // With no view bound, outstanding requests are disposed and this result is
                // dropped.
                if(view == null){
                    UploadPresenter.this.dispose();
                }else {
                    if (resultBean != null) {
                        // The data is parsed into UploadFileItem objects only when this check is
                        // false; otherwise the view is not called.
                        if (!resultBean.getData().isJsonNull()) {

                            // GsonManage converts the response data into a list of UploadFileItem.
                            List<UploadFileItem> allBeans = GsonManage.fromJsonList(resultBean.getData(), UploadFileItem.class);

                            try {
                                view.onUploadSuccess(allBeans);
                            }catch (Exception e){
                                ToastUtils2.getInstance().showToast("数据丢失，请重新打开页面尝试");
                                Log.e("upSucceedError",e.getMessage());
                            }



                        }
                    }
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                if(view == null){
                    UploadPresenter.this.dispose();
                }else {
                    try {
                        view.onUploadFail(errorCode);
                    }catch (Exception e){
                        ToastUtils2.getInstance().showToast("数据丢失，请重新打开页面尝试");
                        Log.e("upSucceedError",e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void bindView(IBaseView view) {
        this.view = (UploadContract.View2) view;

        model = new UploadContract.Model();
    }

    @Override
    public void unbindView() {
        // Clearing the view first sends any later callback down the null-view branch.
        view = null;

        dispose();
    }
}
