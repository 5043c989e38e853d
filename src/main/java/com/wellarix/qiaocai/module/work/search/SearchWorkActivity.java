/*
 * Drives an app search screen: pressing Enter in the search box saves the keyword to the search
 * history and asks a search presenter for matching work items, which come back through
 * onSearchResult and fill a list that highlights the keyword. Tapping a result opens its page in
 * WebH5Activity when the matching web pack is already stored locally; otherwise it asks a resource
 * presenter to download the pack. showDownloadResult then writes the zip to the SD card, records
 * the pack code and version in the local pack list and opens the page. History chips appear
 * whenever the box is empty and can be cleared after a confirm dialog.
 */
package com.wellarix.qiaocai.module.work.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;
import com.wellarix.qiaocai.module.work.mvp.SearchBean;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import unnamed.DialogUtils;
import unnamed.FileDownloadContract;
import unnamed.InvoiceUtils;
import unnamed.ResourcePresenter;
import unnamed.SearchContract;
import unnamed.SearchHistoryStore;
import unnamed.ToastUtils2;
import unnamed.TrackingUtils;
import unnamed.WorkAdapter;
import unnamed.WorkSearchPresenter;

/**
 * 应用搜索界面
 */

public class SearchWorkActivity extends AppActivity implements SearchContract.SearchView,
        FileDownloadContract.View2 {

    //输入
    @BindView(R2.id.etSearch)
    public EditText etSearch;
    @BindView(R2.id.cancel)
    public TextView cancel;
    @BindView(R2.id.ivClear)
    public ImageView ivClear;
    @BindView(R2.id.fl_search_history)
    public FlowLayout flSearchHistory;
    @BindView(R2.id.ll_SearchLayout)
    public LinearLayout llSearchLayout;
    @BindView(R2.id.ll_SearchResultLayout)
    public LinearLayout llSearchResultLayout;
    @BindView(R2.id.mSearchRv)
    public RecyclerView mSearchRv;
    @BindView(R2.id.icon_delete)
    public ImageView iconDelete;
    @BindView(R2.id.ll_EmptyLayout)
    public LinearLayout llEmptyLayout;


    /**
     * Keywords currently shown as history chips; it is replaced by a fresh load from
     * SearchHistoryStore on each showSearchHistory call, so a chip's index always points into the
     * list loaded with it.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Last keyword searched, set by Enter or by a history tap; onSearchResult hands it to the
     * adapter as the highlight text.
     */
    private String searchKeyword;
    /**
     * Created in bindPresenter and used without a null check when a result is tapped, so
     * bindPresenter must have run before any tap.
     */
    private FileDownloadContract.Presenter packPresenter;
    /**
     * One request object is reused for every search; only its content is replaced in
     * performSearch.
     */
    private SearchBean searchBean;
    /**
     * Backing list shared with resultAdapter; onSearchResult clears and refills it in place, so
     * the adapter sees new items without being rebuilt.
     */
    private List<WorkBean.WorkItem> resultItems = new ArrayList<>();
    private WorkAdapter resultAdapter;
    private SearchContract.SearchPresenter searchPresenter;


    /**
     * 跳转到此界面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchWorkActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind, as initWidget does.
     */
    private void initView() {
        searchBean = new SearchBean();
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        //监听输入是否为空
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty text only shows the clear icon; empty text, for example after
                // onClearClick sets "", hides the results and returns to the history view.
                if (s != null && s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    //隐藏清除按钮
                    ivClear.setVisibility(View.INVISIBLE);
                    llSearchResultLayout.setVisibility(View.GONE);
                    llSearchLayout.setVisibility(View.VISIBLE);
                    showSearchHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Enter handling lives in onSearchKey.
        etSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    }

    /**
     * The keyword is saved before the request, so the history reloaded in onSearchResult already
     * contains it. Without a bound presenter nothing is sent.
     */
    private void performSearch() {
        //保存历史记录
        SearchHistoryStore.save(searchKeyword);
        //进行搜索
        searchBean.setSearchContent(searchKeyword);
        if (searchPresenter != null) {
            searchPresenter.searchWork(searchBean);
        }
    }

    /**
     * The first call creates the adapter over resultItems and attaches it; later calls only update
     * the highlight and refresh, which works because resultItems is mutated in place rather than
     * replaced.
     */
    private void showSearchResults(String keyword) {
        if (resultAdapter == null) {
            resultAdapter = new WorkAdapter(this, R.layout.item_work_searchresult_layout, resultItems);
            resultAdapter.setHighlightKeyword(keyword);
            //item点击事件
            resultAdapter.setOnItemClickListener(position -> onResultItemClick(position));
            mSearchRv.setAdapter(resultAdapter);
        } else {
            resultAdapter.setHighlightKeyword(keyword);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示搜索历史关键词
     */
    private void showSearchHistory() {
        historyList.clear();
        historyList = SearchHistoryStore.load();
        // An empty history hides the whole history section, delete icon included.
        if (historyList.size() == 0) {
            llSearchLayout.setVisibility(View.GONE);
        } else {
            llSearchLayout.setVisibility(View.VISIBLE);
        }
        // Stops before touching chips when the flow layout field is null, as it is once the view
        // bindings have been cleared.
        if (flSearchHistory == null) return;
        flSearchHistory.removeAllViews();
        // One LayoutParams is shared by every chip: 5dp left, 0 top, 8dp right and 10dp bottom
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(0), ConvertUtils.dp2px(8), ConvertUtils.dp2px(10));
        for (int i = 0; i < historyList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(historyList.get(i));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(13f);
            textView.setPadding(ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4));
            textView.setBackgroundResource(R.drawable.shape_searchtext_bg);
            textView.setLayoutParams(params);
            // Copied into a final so each chip's listener keeps its own index; chip i searches
            // historyList.get(i).
            final int position = i;
            textView.setOnClickListener(v -> onHistoryItemClick(position, v));
            flSearchHistory.addView(textView, params);
        }
    }

    /**
     * Taps closer together than isNotFastClick allows are dropped. Every accepted tap is recorded
     * as JSON in the usage history. The page opens directly only if the local pack list is
     * non-empty, the package directory exists on the SD card and hasLocalWebPack accepts the code
     * and version; in every other case a download is requested, but only when both the pack URL
     * and the package code are non-empty, otherwise nothing opens.
     */
    private void onResultItemClick(int position) {
        if (isNotFastClick()) {
            //保存到使用历史
            TrackingUtils.saveHistory(GsonManage.toJson(resultItems.get(position)));
            //跳转打开
            if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(resultItems.get(position).getPackageCode())) {//已经有下载文件
                if (InvoiceUtils.hasLocalWebPack(resultItems.get(position).getPackageCode(), resultItems.get(position).getPackVersion())) {
                    WebH5Activity.startWithUrl(this, resultItems.get(position).getPageUrl());
                } else {
                    if (!TextUtils.isEmpty(resultItems.get(position).getPackUrl()) && !TextUtils.isEmpty(resultItems.get(position).getPackageCode())) {
                        packPresenter.submitRequest(resultItems.get(position).getPackUrl(),
                                resultItems.get(position).getPackageCode(),
                                resultItems.get(position).getPackVersion(),
                                resultItems.get(position).getPageUrl(), "");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(resultItems.get(position).getPackUrl())
                        && !TextUtils.isEmpty(resultItems.get(position).getPackageCode())) {
                    packPresenter.submitRequest(resultItems.get(position).getPackUrl(),
                            resultItems.get(position).getPackageCode(),
                            resultItems.get(position).getPackVersion(),
                            resultItems.get(position).getPageUrl(), "");
                }
            }
        }
    }

    /**
     * Setting the text fires onTextChanged with a non-empty value, which only shows the clear
     * icon. The cursor is moved to the end afterwards, so it sits after the whole keyword.
     */
    private void onHistoryItemClick(int position, View v) {
        if (isNotFastClick()) {
            SearchHistoryStore.save(historyList.get(position));
            etSearch.setText(historyList.get(position));
            searchKeyword = historyList.get(position);
            performSearch();
            etSearch.setSelection(searchKeyword.length());
        }
    }

    /**
     * Acts only on the Enter key-down event, so the matching key-up does not search twice. A
     * keyword that is empty after trimming shows a toast instead of searching. The method returns
     * false in every case, so the key event is not marked as consumed.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            searchKeyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                ToastUtils2.getInstance().showToast("\u8bf7\u8f93\u5165\u5e94\u7528\u540d\u79f0");
            } else {
                //进行搜索
                performSearch();
            }
        }
        return ret;
    }

    /**
     * History is reloaded first, which may make its section visible, and both branches then hide
     * it. Each WorkBean's list is appended in order: two beans with 3 and 2 items give 5 rows. A
     * null or empty response shows the empty view over an empty list.
     */
    @Override
    public void onSearchResult(List<WorkBean> workBean) {
        showSearchHistory();
        llSearchResultLayout.setVisibility(View.VISIBLE);
        resultItems.clear();
        if (workBean != null && workBean.size() > 0) {
            llSearchLayout.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.GONE);
            for (int i = 0; i < workBean.size(); i++) {
                resultItems.addAll(workBean.get(i).getList());
            }
        } else {
            llSearchLayout.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        showSearchResults(searchKeyword);
    }

    @Override
    public void bindPresenter() {
        if (searchPresenter == null) {
            searchPresenter = new WorkSearchPresenter();
        }
        searchPresenter.bindView(this);

        if (packPresenter == null) {
            packPresenter = new ResourcePresenter();
        }
        packPresenter.bindView(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideBaseTitleLayout();
        setContentLayout(R.layout.activity_search_work);
        ButterKnife.bind(this);
        //初始化
        initView();
        //加载历史记录
        showSearchHistory();
    }

    @OnClick(R2.id.cancel)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R2.id.ivClear)
    public void onClearClick() {
        //刷新历史
        showSearchHistory();
        etSearch.setText("");
    }

    @OnClick(R2.id.icon_delete)
    public void onDeleteClick() {
        DialogUtils.showConfirmDialog(this, "\u786e\u8ba4\u5220\u9664\u5168\u90e8\u5386\u53f2\u8bb0\u5f55\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new DialogUtils.DialogCallback() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                //清楚历史记录
                SearchHistoryStore.clear();
                //刷新UI
                showSearchHistory();
            }
        });
    }

    @Override
    public void onSearchFail(String title, String message) {
        ToastUtils2.getInstance().showToast(message);
    }

    @Override
    public void unbindPresenter() {
        if (searchPresenter != null) {
            searchPresenter.unbindView();
        }
        if (packPresenter != null) {
            packPresenter.unbindView();
        }
    }


    @Override
    public void showError(String errorMsg) {
        hideLoading();
        ToastUtils2.getInstance().showToast("\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25");
    }

    @Override
    public void showDownloadResult(ResponseBody body, String packUrl,
                                   String packageCode,
                                   String packVersion,
                                   String resultUrl, String privacyVersion) {
        //保存到SDcard
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) throws Throwable {
                InvoiceUtils.saveStreamToSdCard(packageCode + ".zip", body.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void result) {
                SearchWorkActivity.this.hideLoading();
                //加载本地zip包配置
                List<PackApiBean> localPacks = InvoiceUtils.getLocalWebPacks();
                List<String> localCodes = new ArrayList<>();
                //如果有,就判断本地是否有该zip包
                //没有该包，添加,
                PackApiBean newPack = new PackApiBean();
                newPack.setSubSystem("");
                newPack.setPackVersion(packVersion);
                newPack.setCode(packageCode);
                newPack.setPackUrl(packUrl);
                // localCodes is built in the same order as localPacks, so indexOf on the codes
                // gives the position of the matching pack.
                if (localPacks.size() > 0) {
                    for (int i = 0; i < localPacks.size(); i++) {
                        localCodes.add(localPacks.get(i).getCode());
                    }
                    if (localCodes.contains(packageCode)) {
                        int index = localCodes.indexOf(packageCode);
                        localPacks.get(index).setPackVersion(packVersion);
                    } else {
                        localPacks.add(newPack);
                    }
                } else {//如果这个是个空的列表的话
                    localPacks.add(newPack);
                }
                //保存数据
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPacks));
                WebH5Activity.startWithUrl(SearchWorkActivity.this, resultUrl);

            }

            @Override
            public void onResultError(String errorText) {
                // A failed write goes through the same path as a failed download.
                SearchWorkActivity.this.showError(errorText);
            }
        }.execute();
    }
}
