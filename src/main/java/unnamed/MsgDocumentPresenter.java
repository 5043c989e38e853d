/*
 * Connects a message-list view to its model. bindView stores the view and creates a new model.
 * Each request method subscribes to a model call with a RetrofitObserver that passes the results
 * back to the view, and registers its subscription through addDisposable so that unbindView can
 * dispose of all of them. bindView has to run before any request, because both fields start out
 * null.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgQueryParamsBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.QueryFirstMsgParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import androidx.annotation.NonNull;

public class MsgDocumentPresenter extends BasePresenter implements MessageListContract.MessagePresenterContract {
	private MessageListContract.MessageModel contract;
	private MessageListContract.MessageView view;

	@Override
	public void loadMessageList(MsgQueryParamsBean params, int pageNo) {
		// The loading indicator is shown only for the first page. Later pages load without it,
		// though onComplete still calls hideLoading.
		if (pageNo == 1) {
			view.showLoading();
		}
		contract.fetchMessageList(params)
		        .subscribe(new RetrofitObserver() {
			        @Override
			        public void onComplete() {
				        view.hideLoading();
			        }

			        @Override
			        public void onFail(String code, String msg) {
				        view.showLogoutError(msg);
			        }

			        @Override
			        public void onStart(@NonNull Disposable disposable) {
				        addDisposable(disposable);
			        }

			        @Override
			        public void onSucceed(ResultBean t) throws Exception {
				        // A null result or JSON-null data reaches the view as a null list with 0
				        // total pages.
				        if (t == null || t.getData().isJsonNull()) {
					        view.showMessageList(null, 0);
				        } else {
					        // The data is parsed as a JSON array of MsgListBean. The page count
					        // comes from the result envelope, not from the list size.
					        List<MsgListBean> list = GsonManage.fromJsonList(t.getData(), MsgListBean.class);
					        view.showMessageList(list, t.getTotalPage());
				        }
			        }
		        });
	}


	@Override
	public void bindView(IBaseView view) {
		this.view = (MessageListContract.MessageView) view;
		contract = new MessageListContract.MessageModel();
	}

	@Override
	public void logout() {
		// Unlike the list load, logout always shows the loading indicator.
		view.showLoading();
		contract.requestLogout()
		        .subscribe(new RetrofitObserver() {
			        @Override
			        public void onComplete() {
				        view.hideLoading();
			        }

			        @Override
			        public void onFail(String code, String msg) {
				        view.showOperationError(msg);
			        }

			        @Override
			        public void onStart(@NonNull Disposable disposable) {
				        addDisposable(disposable);
			        }

			        @Override
			        public void onSucceed(ResultBean t) throws Exception {
				        view.onLogoutSucceeded();
			        }
		        });
	}

	@Override
	public void loadFirstUnreadMessage(QueryFirstMsgParams params) {
		contract.fetchFirstUnreadMessage(params)
		        .subscribe(new RetrofitObserver() {
			        @Override
			        public void onStart(@NonNull Disposable disposable) {
				        addDisposable(disposable);
			        }

			        @Override
			        public void onSucceed(ResultBean t) throws Exception {
				        if (t == null || t.getData().isJsonNull()) {
					        view.showUnreadMessage(null);
				        } else {
					        // Passes the createTime field as a JSON string via toString, so a
					        // string value keeps its surrounding quotes.
					        view.showUnreadMessage(t.getData()
					                                 .getAsJsonObject()
					                                 .get("createTime")
					                                 .toString());
				        }
			        }

			        // This request shows no loading state and ignores both completion and failure.
			        // The view only hears about success.
			        @Override
			        public void onComplete() {

			        }

			        @Override
			        public void onFail(String errorCode, String msg) {
			        }
		        });
	}

	@Override
	public void unbindView() {
		// The view is cleared before the subscriptions are disposed of.
		view = null;
		dispose();
	}


}
