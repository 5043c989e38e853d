/*
 * Declares the view and presenter interfaces of an MVP pair built on IBaseView and IBasePresenter,
 * plus the requests that feed them. The presenter side takes loads and menu or template
 * selections. The view side receives results and messages. IndexApi turns each request into an
 * Observable of ResultBean through HttpParamManage.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.IndexResultBean;
import com.wellarix.qiaocai.module.index.mvp.QuickBillResultBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;

import io.reactivex.rxjava3.core.Observable;

public interface IndexContract {
    interface View extends IBaseView {
        void showQuickBill(QuickBillResultBean result);
        void showSysMenus(SysMenuResultBean result);
        void showIndex(IndexResultBean result, int requestCode);
        void showBillTemplate(BillTemplateBean.TemplateForm template, boolean allowed);
        void showAliToken(AliTokenBean tokenBean);

        void showMessage(String message);
        void showLoadError(String message);
        void showToast(String message);
    }

    interface Presenter extends IBasePresenter {
        void loadIndex();
        void loadAliToken();

        void selectMenu(int position);
        void openMenu(SysMenuBean menu);

        void selectBillTemplate(BillTemplateBean.TemplateForm template);
    }

    class IndexApi {

        public Observable<ResultBean> getQuickBill() {
            // Each method here passes a path to HttpParamManage.getUrl with an integer first
            // argument and hands the URL to getObservable; null is the second argument when no
            // object goes with the request.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "bill/quick-bill"), null);
        }

        public Observable<ResultBean> getSysMenuList(int userId) {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(2, "sysMenu/list"), null);
        }

        public Observable<ResultBean> getSysMenuByCode(SysMenuBean form) {
            // The given SysMenuBean is passed to getObservable as the second argument, in place of
            // the null that the other calls use.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "sysMenu/get-by-code"), form);
        }

        public Observable<ResultBean> checkBillAllowed() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "bill/check-allow"), null);
        }

        public Observable<ResultBean> getAliToken() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "thirdInvoice/getIsvTokenApply"), null);
        }
    }
}
