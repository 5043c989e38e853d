/*
 * Defines the contracts for a message screen that lists messages by page, shows the first unread
 * message and logs out. It also gives a model that builds one request Observable per action.
 * Logout is built with getWebUrl and no parameters, while the two message requests use getUrl and
 * send their parameter beans.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgQueryParamsBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.QueryFirstMsgParams;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface MessageListContract {
    interface MessageView extends IBaseView{
        void showOperationError(String msg);
        void showMessageList(List<MsgListBean> list,int pageNum);
        void onLogoutSucceeded();
        void showLogoutError(String msg);
        void showUnreadMessage(String unRead);

    };interface MessagePresenterContract extends IBasePresenter{

         /**
          * The page number travels separately from the query bean and is handed back to the view
          * with the list.
          */
         void loadMessageList(MsgQueryParamsBean params,int pageNum);
         void logout();
         void loadFirstUnreadMessage(QueryFirstMsgParams params);
    };

    class MessageModel{
        /**
         * Passes null as parameters, so the exit request carries no body data from this model.
         */
        public Observable<ResultBean> requestLogout(){
            return HttpParamManage.getObservable(HttpParamManage.getWebUrl(1,"user-proxy/native/exit"),null);
        }

        public Observable<ResultBean> fetchFirstUnreadMessage(QueryFirstMsgParams params){
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1,"ump-msg/getFirstUnreadNote"),params);
        }
        public Observable<ResultBean> fetchMessageList(MsgQueryParamsBean params){
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1,"ump-msg/getNoteList"),params);
        }
    }
}
