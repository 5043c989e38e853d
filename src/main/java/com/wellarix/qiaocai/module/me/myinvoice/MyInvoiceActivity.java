/*
 * Screen that lists the user's invoice records, filters them locally by keyword and offers actions
 * on each entry. The presenter delivers data through showInvoices, which replaces allInvoices and
 * copies it into displayedInvoices, the list the adapter is built on. Search and reset rebuild
 * displayedInvoices in place from allInvoices, so the adapter keeps seeing the same list instance.
 * refreshList creates the adapter once and afterwards only pushes the keyword and notifies a full
 * change, and updateListState then toggles the list and the empty view by the displayed count.
 */
package com.wellarix.qiaocai.module.me.myinvoice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageDecodeUtils;
import unnamed.InvoiceContract;
import unnamed.InvoiceListPresenter;
import unnamed.MyInvoiceAdapter;
import unnamed.ToastUtils2;

/**
 * 文件名： MyInvoiceActivity
 * 说 明：我的发票
 */
public class MyInvoiceActivity extends AppActivity implements InvoiceContract.InvoiceView {

    @BindView(R2.id.tvTitleLeft)
    public AppCompatTextView tvTitleLeft;
    @BindView(R2.id.etSearch)
    public EditText etSearch;
    @BindView(R2.id.tvSearch)
    public TextView tvSearch;
    @BindView(R2.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    @BindView(R2.id.empty_Layout)
    public FrameLayout emptyLayout;
    @BindView(R2.id.ivClean)
    public ImageView ivClean;
    @BindView(R2.id.cancel)
    public TextView cancel;
    /**
     * Created lazily by the first refreshList call; null until data or a search result arrives.
     */
    private MyInvoiceAdapter adapter;
    /**
     * Full data set from the last non-null showInvoices; the source for both search and reset.
     */
    private List<MyInvoiceBean> allInvoices = new ArrayList<>();
    /**
     * The list instance given to the adapter; it is only cleared and refilled, never reassigned.
     */
    private List<MyInvoiceBean> displayedInvoices = new ArrayList<>();
    /**
     * Matches of the last search, copied into displayedInvoices afterwards.
     */
    private List<MyInvoiceBean> searchResults = new ArrayList<>();
    /**
     * Tracks the search box text on every change; read when filtering and when handing the
     * highlight keyword to the adapter.
     */
    private String keyword = "";
    private InvoiceContract.InvoicePresenterContract presenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyInvoiceActivity.class));
    }

    /**
     * Retry from the empty view requests page 1, the same page as the initial load.
     */
    private void onEmptyRetryClick(View v) {
        if (null != presenter) {
            presenter.loadInvoicePage(1);
        }
    }

    private void initView() {
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Bottom padding of 30dp with clipToPadding off lets the last item scroll up into that
        // space instead of being cut off.
        mRecyclerView.setSwipeRefreshEnable(false);
        mRecyclerView.getRecyclerView().setClipToPadding(false);
        mRecyclerView.getRecyclerView().setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), ConvertUtils.dp2px(30));
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // If no presenter has been bound yet, no initial load is requested and the list stays
        // empty.
        if (null != presenter) {
            presenter.loadInvoicePage(1);
        }
        mRecyclerView.setPullDownRefreshListener(this::onRefresh);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only stores the text; filtering runs on Enter or the search button, not on each
                // keystroke.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnKeyListener(this::onSearchKeyEvent);
    }


    /**
     * Pull-down refresh requests page 0, unlike the page 1 used by the initial load and retry.
     */
    private void onRefresh() {
        if (presenter != null) {
            presenter.loadInvoicePage(0);
        }
    }

    private boolean onSearchKeyEvent(View view, int keyCode, KeyEvent event) {
        // Reacts only to key down, so one Enter press triggers a single search; returning false
        // lets the EditText still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            searchInvoices();
        }
        return false;
    }

    //搜索，需要搜索结果
    private void searchInvoices() {

        // Switches the header into search mode: search button hidden, cancel and clear icon shown.
        tvSearch.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        ivClean.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(etSearch);

        searchResults.clear();
        displayedInvoices.clear();
        for (int i = 0; i < allInvoices.size(); i++) {
            // An empty keyword matches nothing, so searching with a blank box shows the empty view
            // rather than every invoice.
            if (!TextUtils.isEmpty(keyword)) {
                // Case-sensitive substring match on the short or full company name; for example,
                // keyword "Tech" keeps "Acme Tech Ltd" but not "acme tech".
                if (allInvoices.get(i).getCompanyShortName().contains(keyword) || allInvoices.get(i).getInvoiceCompanyName().contains(keyword)) {
                    searchResults.add(allInvoices.get(i));
                }
            }
        }
        displayedInvoices.addAll(searchResults);
        refreshList();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        if (null != linearLayoutManager) {
            // Jumps back to the first row so the new result set is seen from its top.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        updateListState();
    }

    private void saveImage(String urls) {
        // The string is decoded to a bitmap and saved as JPEG; a non-null return from save2Album
        // counts as success.
        if (ImageUtils.save2Album(ImageDecodeUtils.toBitmap(urls), Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils2.getInstance().showToast("保存成功");
        } else {
            ToastUtils2.getInstance().showToast("保存失败");
        }


    }

    private void refreshList() {
        //刷新list，如果adapter为空，初始化adapter，如果adapter不为空，通知adapter刷新
        if (null == adapter) {
            // The adapter is given displayedInvoices itself; later refreshes only notify it, so
            // they rely on that same list being mutated.
            adapter = new MyInvoiceAdapter(this, R.layout.item_myinvoice_layout, displayedInvoices);
            adapter.setKeyword(keyword);
            mRecyclerView.setAdapter(adapter);
            // Callback positions index into displayedInvoices, so they refer to the currently
            // shown, possibly filtered, list.
            adapter.setOnItemActionListener(new MyInvoiceAdapter.OnItemActionListener() {
                @Override
                public void onQrCodeClick(int pos) {
                    // Flips showQrCode between 0 and 1; any value other than 0 is treated as shown
                    // and reset to 0.
                    if (displayedInvoices.get(pos).getShowQrCode() == 0) {
                        displayedInvoices.get(pos).setShowQrCode(1);
                    } else {
                        displayedInvoices.get(pos).setShowQrCode(0);
                    }
                    adapter.notifyItemChanged(pos);
                }

                @Override
                public void onSaveImageClick(int pos) {
                    // Nothing happens when the entry has no title image URL.
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getInvoiceTitleUrl())) {
                        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            saveImage(displayedInvoices.get(pos).getInvoiceTitleUrl());
                        } else {
                            // The permission request is asynchronous; saving happens in onGranted,
                            // and a denial only shows a toast.
                            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissionsGranted) {
                                            saveImage(displayedInvoices.get(pos).getInvoiceTitleUrl());
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                            ToastUtils2.getInstance().showToast("保存图片需要此权限");
                                        }
                                    }).request();
                        }
                    }
                }

                @Override
                public void onCopyPhoneClick(int pos) {
                    // Each copy action skips empty values, so a blank field copies nothing and
                    // shows no toast.
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getContactPhoneNo())) {
                        copyTextWithToast(displayedInvoices.get(pos).getContactPhoneNo());
                    }
                }

                @Override
                public void onCopyCreditCodeClick(int pos) {
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getSocialCreditCode())) {
                        copyTextWithToast(displayedInvoices.get(pos).getSocialCreditCode());
                    }
                }

                @Override
                public void onCopyCompanyNameClick(int pos) {
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getInvoiceCompanyName())) {
                        copyTextWithToast(displayedInvoices.get(pos).getInvoiceCompanyName());
                    }
                }


                @Override
                public void onCopyBranchBankClick(int pos) {
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getBranchBankName())) {
                        copyTextWithToast(displayedInvoices.get(pos).getBranchBankName());
                    }
                }

                @Override
                public void onCopyBankAccountClick(int pos) {
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getBankAccount())) {
                        copyTextWithToast(displayedInvoices.get(pos).getBankAccount());
                    }
                }

                @Override
                public void onCopyAddressClick(int pos) {
                    if (!TextUtils.isEmpty(displayedInvoices.get(pos).getUnitAddress())) {
                        copyTextWithToast(displayedInvoices.get(pos).getUnitAddress());
                    }
                }
            });
        } else {
            // The keyword is passed again on each refresh so highlighting follows the latest
            // search text.
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }

    }

    //取消搜索，恢复全部数据
    private void resetSearch() {

        // Clearing the text also resets keyword through the TextWatcher before the full list is
        // restored.
        etSearch.setText("");
        tvSearch.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        ivClean.setVisibility(View.GONE);

        searchResults.clear();
        displayedInvoices.clear();
        displayedInvoices.addAll(allInvoices);
        refreshList();
        updateListState();
    }

    private void updateListState() {
        mRecyclerView.stopRefresh();
        // Hides the list when nothing is shown; addEmptyView receives the same count to decide on
        // the empty view.
        if (displayedInvoices.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        addEmptyView(displayedInvoices.size(), emptyLayout, (v) -> onEmptyRetryClick(v), R.mipmap.icon_no_searchdata,
                "暂无“搜索词”的搜索结果\n请尝试其他搜索词");
    }

    @Override
    public void showError(String str) {
        ToastUtils2.getInstance().showToast(str);
        // Stops the refresh spinner and updates the empty state even when loading fails.
        updateListState();
    }

    @Override
    public void bindPresenter() {
        if (null == presenter) {
            presenter = new InvoiceListPresenter();
        }
        // The presenter is created only once, then this view is bound to it on each call.
        presenter.bindView(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // ButterKnife binds after setContentLayout so the views exist when initView uses them.
        BackgroundLibrary.inject(this);
        hindBaseTitleLayout();
        setContentLayout(R.layout.activity_my_invoice);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R2.id.tvTitleLeft, R2.id.tvSearch, R2.id.ivClean, R2.id.cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvTitleLeft) {
            onBackPressed();
        } else if (id == R.id.tvSearch) {
            // Searching needs loaded data; with none, a toast says there is nothing to search.
            if (allInvoices.size() > 0) {
                searchInvoices();
            } else {
                ToastUtils2.getInstance().showToast("暂无数据可供查询");
            }
        } else if (id == R.id.ivClean) {
            // Only clears the text; unlike cancel, it keeps search mode and the current results.
            etSearch.setText("");
        } else if (id == R.id.cancel) {
            resetSearch();
        }
    }


    @Override
    public void unbindPresenter() {
        if (null != presenter) {
            presenter.unbindView();
        }
    }

    @Override
    public void showInvoices(List<MyInvoiceBean> invoices) {
        // A null list leaves the existing data untouched but still stops the refresh spinner and
        // updates the list state.
        if (invoices != null) {
            displayedInvoices.clear();
            allInvoices.clear();
            allInvoices.addAll(invoices);
            // New data shows the whole set, even while a keyword is in the box.
            displayedInvoices.addAll(allInvoices);
            refreshList();
        }
        updateListState();
    }


}
