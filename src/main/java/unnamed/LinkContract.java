/*
 * Groups the view and presenter roles for requesting a link with a model whose fetchLinkUrl sends
 * a LinkCodeBean as the parameters of an HttpParamManage observable for the h5/link-url path.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * desc : 获取链接地址
 */
public interface LinkContract {
  interface LinkPresenter extends IBasePresenter {
    void requestLink(LinkCodeBean bean);
  }

  interface LinkView extends IBaseView {
    void showLinkResult(LinkResultBean value);
    void showLinkCode(String msg);
  }

  class LinkModel {
    public Observable<ResultBean> fetchLinkUrl(LinkCodeBean bean) {
      return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "h5/link-url"),bean);
    }
  }
}
