/*
 * Defines the contract for loading workbench app groups and searching them by keyword. The
 * presenter sends a SearchBean through WorkModel, and the view receives either the parsed group
 * list or an error code and message.
 */
package unnamed;

import com.milania.libs.http.call.HttpParamManage;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.mvp.IBasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.wellarix.qiaocai.module.work.mvp.SearchBean;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 工作台应用列表与搜索（WorkFragment 取全部，SearchWorkActivity 按关键字）
 */
public interface SearchContract {

    interface SearchView extends IBaseView {
        /**
         * workBeans is null when the server sent no data.
         */
        void onSearchResult(List<WorkBean> workBeans);

        /**
         * The code is given first and the message second, the same order RetrofitObserver's onFail
         * uses.
         */
        void onSearchFail(String code, String msg);
    }

    interface SearchPresenter extends IBasePresenter {
        void searchWork(SearchBean searchBean);
    }

    class WorkModel {
        /**
         * 按 searchContent 过滤的应用分组；空关键字返回全部分组
         */
        public Observable<ResultBean> search(SearchBean searchBean) {
            // The SearchBean is posted as the request body to the workbench/search endpoint.
            return HttpParamManage.getObservable(HttpParamManage.getUrl(1, "workbench/search"), searchBean);
        }
    }
}
