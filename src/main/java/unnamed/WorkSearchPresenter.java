/*
 * Runs work searches for a SearchContract.SearchView and reports the parsed results back to it.
 * bindView must run before searchWork, because it stores the view and creates the model that
 * searchWork calls. Each request's Disposable is registered with the base presenter, so unbindView
 * can dispose of pending requests before dropping the view.
 */
package unnamed;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.mvp.SearchBean;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class WorkSearchPresenter extends BasePresenter implements SearchContract.SearchPresenter {

    private SearchContract.SearchView workView;
    private SearchContract.WorkModel workModel;

    /**
     * The data field is parsed as a list of WorkBean. A null result or null data reaches the view
     * as a null list, failures go to onSearchFail with code and message, and the loading indicator
     * is hidden in onComplete.
     */
    @Override
    public void searchWork(SearchBean searchBean) {
        workModel.search(searchBean)
                .subscribe(new RetrofitObserver() {

                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSucceed(ResultBean tResult) throws Exception {
                        // 对请求成功的情况进行处理
                        if (tResult != null && tResult.getData() != null){
                            List<WorkBean> workList = GsonManage.fromJsonList(tResult.getData(),WorkBean.class);
                            workView.onSearchResult(workList);
                        }else {
                            // 处理返回为null或data为null的情况
                            workView.onSearchResult(null);
                        }

                    }

                    @Override
                    public void onFail(String code, String result) {
                        workView.onSearchFail(code,result);
                    }

                    @Override
                    public void onComplete() {
                        workView.hideLoading();
                    }
                });
    }

    @Override
    public void bindView(IBaseView view) {
        // Throws ClassCastException unless the view implements SearchContract.SearchView. Each
        // bind creates a fresh model.
        workView = (SearchContract.SearchView) view;
        workModel = new SearchContract.WorkModel();
    }

    @Override
    public void unbindView() {
        // Pending requests are disposed before the view is cleared, so their callbacks are not
        // delivered to it; the model is kept.
        dispose();
        workView = null;
    }


}
