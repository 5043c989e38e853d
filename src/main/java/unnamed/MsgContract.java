/*
 * Declares the message page's view and presenter calls, plus a model with three requests: the
 * unread total, the category list with unread counts, and marking everything read. Each model
 * method builds its address with HttpParamManage.getUrl and sends no parameters.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.msg.mvp.MsgBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 消息页：分类列表、未读总数、全部标为已读
 */
public interface MsgContract {

    interface View2 extends IBaseView {
        void updateMsgCount(int msgCount);

        void clearMsgCount();

        /**
         * msgBeans is null when the server sent no data.
         */
        void onMsgsLoaded(List<MsgBean> msgBeans);

        void onMsgsCleared(String title, String msg);
    }

    interface Presenter extends IBasePresenter {
        void loadData();

        void loadMessages();

        void submit();
    }

    class Model {
        /**
         * 未读总数：data 为 {"unreadCount": N}
         */
        public Observable<ResultBean> fetchData() {
            // Takes a relative path; all three requests pass the same first argument, 1, to
            // getUrl.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "ump-msg/getUnreadCount"), null);
        }

        /**
         * 消息分类列表，每个分类带未读数
         */
        public Observable<ResultBean> getMessages() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "ump-msg/getCategoryList"), null);
        }

        /**
         * 全部标为已读
         */
        public Observable<ResultBean> submit() {
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "ump-msg/readAll"), null);
        }
    }
}
