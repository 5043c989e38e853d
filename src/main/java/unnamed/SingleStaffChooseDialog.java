/*
 * Shows a bottom-sheet dialog for picking one staff member: a child fragment shows a company's
 * organization tree, and a keyword search can show matching staff in a list on top of it. Company
 * data comes from the constructor when the passed list is non-empty; otherwise initView asks
 * staffTreePresenter for it and onTreeLoaded feeds it into showRootOrganization. Searches send the
 * shared searchParams through singleStaffPresenter, whose results come back to showSearchResults
 * and are drawn by refreshList. Tapping a result marks it selected and resets the search bar. When
 * a listener is set, the item is also passed to the listener 300 ms later and the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.ListUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebCallBackBean;
import com.wellarix.qiaocai.module.webhfive.fragment.WebCompanyOrganizationFragment;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.SearchStaffParamsBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view contracts so that each of the two presenters calls back into this same
 * dialog.
 */
public class SingleStaffChooseDialog extends BaseDialogFragment implements EmployeeSelectContract.EmployeeSelectView, StaffChooseContract.StaffChooseView {
    /**
     * Created on the first showLoading call, so hideLoading does nothing before any loading was
     * shown.
     */
    private IBaseView baseView;

    private OnOrganizationSelectListener listener;

    private ImageView closeView;
    private ImageView clearView;
    private EditText searchEdit;
    private TextView companyText;
    private TextView cancelView;
    private LinearLayout topLayout;
    private LinearLayout searchLayout;
    private LinearLayout emptyLayout;

    /**
     * Runs staff searches, both on Enter and on pull-up load-more.
     */
    private EmployeeSelectContract.EmployeeSelectPresenter singleStaffPresenter;
    /**
     * Loads the root organization when no company list was passed in.
     */
    private StaffChooseContract.StaffChoosePresenter staffTreePresenter;
    /**
     * Created in initView; onSearchKey and onLoadMore only change fields on it, so both need
     * initView to have run first.
     */
    private SearchStaffParamsBean searchParams;
    /**
     * Set in setupBottomSheet, which runs posted from onStart, so it stays null until the view has
     * been laid into its parent.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private Context context;

    @Override
    public void onLoadEmpty(String tag) {

    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String tag) {
        // Lazy creation lets either showLoading overload be the first to call.
        if (baseView == null)
            baseView = new ImpBaseView(this);
        baseView.showLoading(tag);
    }

    @Override
    public void showError(String errorMsg) {

    }
    /**
     * Only element 0 is read, as the root company shown by showRootOrganization, so the list must
     * be non-empty before that call.
     */
    private List<CompanyOrganizationBean> companyList = new ArrayList<>();
    /*保存传进来的公司*/
    private List<CompanyOrganizationBean> fullList = null;

    /**
     * A non-empty globalTree is added to companyList through ListUtils.deepCopy. An empty one is
     * kept by reference as fullList, so the tree appended in onTreeLoaded also lands in the
     * caller's list object.
     */
    public SingleStaffChooseDialog(Context context, List<CompanyOrganizationBean> globalTree, WebCallBackBean webCallBackBean) {
        this.context = context;
        if (globalTree.size() > 0) {
            companyList.addAll(ListUtils.deepCopy(globalTree));
        } else
            fullList = globalTree;
        this.callBackBean = webCallBackBean;
    }

    /**
     * With this constructor companyList is empty, so initView loads the root organization through
     * the presenter.
     */
    public SingleStaffChooseDialog() {
    }

    /**
     * Reports caller data only once setListener has been given a listener.
     */
    @Override
    protected boolean hasCallerData() {
        return listener != null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_single_staff_layout;
    }

    @Override
    public void initView(View view) {
        // Must run before the branch below, which may call staffTreePresenter.
        bindPresenter();
        closeView = view.findViewById(R.id.close);
        clearView = view.findViewById(R.id.ivClear);
        searchEdit = view.findViewById(R.id.etSearch);
        companyText = view.findViewById(R.id.tvCompany);
        cancelView = view.findViewById(R.id.cancel);
        topLayout = view.findViewById(R.id.linearTop);
        searchLayout = view.findViewById(R.id.lineSearch);
        emptyLayout = view.findViewById(R.id.empty_Layout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        mainLayout = view.findViewById(R.id.rl_main);

        // showRootOrganization reads companyList.get(0), so an empty list has to be filled
        // remotely first; onTreeLoaded then shows it.
        if (companyList.size() > 0)
            showRootOrganization();
        else
            staffTreePresenter.loadRootOrganization();


        setupTouchDismiss(topLayout);

        // Focus only reveals the cancel button and search area; onCancelClick is what hides them
        // again.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the search field
                // does not shift as text appears and disappears.
                if (sequence != null && sequence.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchParams = new SearchStaffParamsBean();
        // pageNo is still 0 here; onLoadMore raises it later.
        searchParams.setPageNo(pageNo);
        /**
         不分页
         */
        searchParams.setPageSize(-1);
        bindListeners();
    }

    /**
     * Back first pops the child fragment stack, so it steps back through the tree fragments;
     * returning false on an empty stack leaves the key to default handling.
     */
    @Override
    public boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Touch handling for the top strip: every event is consumed. If a touch is released more than
     * 60 dp below the strip's top edge, the keyboard is hidden and the dialog is dismissed 200 ms
     * later. getY is relative to the strip itself.
     */
    @Override
    public void setupTouchDismiss(View topPaddingView) {
        topPaddingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float distance = event.getY();
                        if (distance > DisplayUtil.dipToPx(getActivity(), 60.0f)) {
                            KeyboardUtils.hideSoftInput(searchEdit);
                            closeView.postDelayed(this::dismissFromSwipe, 200);
                        }
                        break;
                }
                return true;
            }

            private void dismissFromSwipe() {
                dismiss();
            }
        });

        // Marks the strip clickable so taps on it do not fall through to views underneath.
        topPaddingView.setClickable(true);  // 拦截点击事件
    }

    /**
     * Any message from a presenter closes the dialog; the text itself is not shown.
     */
    @Override
    public void showMessage(String errorMsg) {
        dismiss();
    }

    /**
     * Each presenter is created at most once, but this view is bound to it again on every call.
     */
    public void bindPresenter() {
        if (singleStaffPresenter == null)
            singleStaffPresenter = new OrganizationPresenterImpl();
        singleStaffPresenter.bindView(this);
        if (staffTreePresenter == null)
            staffTreePresenter = new StaffChoosePresenterImpl();
        staffTreePresenter.bindView(this);
    }

    /**
     * Drops the last character of selectedNames, then appends each name joined by "、", then
     * dismisses. Example: "AB" with X and Y gives "A", then "A、X", then "A、X、Y". Starting empty
     * gives "X、Y".
     */
    @Override
    public void showDepartments(List<CompanyOrganizationBean> organizations) {
        if (selectedNames.toString().length() > 0)
            selectedNames = selectedNames.deleteCharAt(selectedNames.length() - 1);
        if (organizations != null && organizations.size() > 0) {
            for (CompanyOrganizationBean organizationBean : organizations) {
                if (selectedNames.toString().length() == 0) {
                    selectedNames.append(organizationBean.getName());
                } else
                    selectedNames.append("、" + organizationBean.getName());
            }
        }
        dismiss();
    }

    /**
     * Expects a non-null list. Each call replaces staffList instead of appending, so a load-more
     * page replaces the page before it. Example: 20 results leave hasMore true; 7 results set it
     * false.
     */
    @Override
    public void showSearchResults(List<CompanyOrganizationBean> staffBeans) {
        //显示搜索结果
        // 根据返回结果数量决定是否还有更多页
        if (staffBeans.size() < 20) {
            recyclerView.setHasMore(false);
        } else {
            recyclerView.setHasMore(true);
        }

        for (CompanyOrganizationBean staffSearchResultBean : staffBeans)
            staffSearchResultBean.setViewType(1);
        //设置viewtype=1展示searchview
        staffList.clear();
        staffList.addAll(staffBeans);
        //添加进队列
        refreshList();
    }

    @Override
    public void hideLoading() {
        if (baseView != null)
            baseView.hideLoading();
    }

    /**
     * fullList is the caller's list only when it was constructed with an empty tree; companyList
     * gets the same entries and is then shown.
     */
    @Override
    public void onTreeLoaded(CompanyOrganizationStaffBean jsonEntity) {
        companyList.addAll(jsonEntity.getTree());
        fullList.addAll(jsonEntity.getTree());
        showRootOrganization();
    }

    /**
     * Null checks allow this to run even if initView never bound the presenters.
     */
    public void unbindPresenter() {
        if (singleStaffPresenter != null)
            singleStaffPresenter.unbindView();
        if (staffTreePresenter != null)
            staffTreePresenter.unbindView();
    }
    public OnOrganizationSelectListener getListener() {
        return listener;
    }
    private CompanyOrganizationAdapter adapter;
    private PullRecyclerView recyclerView;
    /**
     * 要搜索的关键字
     */
    private String keyword;
    /**
     * 当前的选择记录
     */
    private StringBuilder selectedNames = new StringBuilder();
    /*页码*/
    private int pageNo = 0;
            /*员工列表*/
    private List<CompanyOrganizationBean> staffList = new ArrayList<>();
    /*保存特殊的回调参数，例如非开启代办，排除的员工等等*/
    private WebCallBackBean callBackBean;
    /**
     * The tree fragment added into rl_main by showRootOrganization.
     */
    private WebCompanyOrganizationFragment fragment;
    private RelativeLayout mainLayout;
    /**
     * On the first call this sets up the recycler and builds the adapter over staffList. Because
     * later calls change that same list and only notify, the list must never be replaced.
     * updateEmptyState runs after either path.
     */
    private void refreshList() {
        if (adapter == null) {
            recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            //设置不可以刷新
            recyclerView.setSwipeRefreshEnable(false);
            //设置线性列表
            recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            //设置上拉加载监听
            recyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more raises the page and reruns the last searchParams, so the keyword
                    // stays the one from the last Enter.
                    if (singleStaffPresenter != null) {
                        pageNo++;
                        searchParams.setPageNo(pageNo);
                        //增加页码
                        singleStaffPresenter.searchStaff(searchParams);
                    }
                }

            });
            adapter = new CompanyOrganizationAdapter(staffList, getActivity());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new CompanyOrganizationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // The adapter position indexes staffList directly, so the list must not change
                    // between the click and the delayed callback below.
                    staffList.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    searchEdit.setText("");
                    KeyboardUtils.hideSoftInput( searchEdit);
                    cancelView.setVisibility(View.GONE);
                    searchEdit.clearFocus();
                    //当前选中后将当前选中状态更新为选中状态
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟
                            if (listener != null) {
                                listener.onOrganizationSelected(staffList.get(position));
                                getDialog().dismiss();
                            }
                        }
                    }, 300);
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
        } else adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * finishLoading ends any load-more indicator first. An empty result shows the empty view and
     * reopens the keyboard so a new keyword can be typed.
     */
    private void updateEmptyState() {
        recyclerView.finishLoading();
        if (staffList.size() > 0) {
            //隐藏空视图
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(searchEdit);
        }
    }

    /**
     * 显示根部门结构
     */
    private void showRootOrganization() {
        // Throws if companyList is empty; only the first company becomes the root page, and it is
        // passed whole as "groupList" together with the callback bean.
        companyText.setText(companyList.get(0).getName());
        fragment = new WebCompanyOrganizationFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webCallBackBean", callBackBean);
        bundle.putString("parentId", companyList.get(0).getId());
        bundle.putString("parentName", companyList.get(0).getName());
        bundle.putBoolean("isFirstPage", true);
        bundle.putSerializable("groupList", companyList.get(0));
        // The first page has no parent trail, so the name list is null.
        bundle.putSerializable("organizationNameList", null);
        fragment.setArguments(bundle);
        // The fragment is added, not replaced, inside rl_main, beneath the search list.
        fragmentTransaction.add(R.id.rl_main, fragment);
        fragmentTransaction.commit();

    }

    public void setListener(OnOrganizationSelectListener listener) {
        this.listener = listener;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds both presenters, then empties both lists so no stale entries stay behind.
        unbindPresenter();
        companyList.clear();
        staffList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // Posting waits until the dialog has attached the view to its bottom-sheet parent,
            // whose layout params setupBottomSheet reads.
            view.post(() -> setupBottomSheet(view));
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * 设置bottomSheet的监听
     */
    private void setupBottomSheet(View view) {
        // The parent must carry CoordinatorLayout params whose behavior is a BottomSheetBehavior;
        // otherwise the casts throw.
        View parentView = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        bottomSheetBehavior = (BottomSheetBehavior) behavior;

        // With dragging off, the sheet can only be closed by the top-strip gesture, the close
        // button or a selection. Skipping collapse with STATE_EXPANDED opens it at full height.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // A transparent parent lets the layout's own background and corners show.
        parentView.setBackgroundColor(0);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    private void onCloseClick(View v) {
        KeyboardUtils.hideSoftInput(searchEdit);
        // Hides the keyboard first, then dismisses after 200 ms.
        closeView.postDelayed(this::dismissDialog, 200);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onClearClick(View v) {
        searchEdit.setText("");
    }

    /**
     * Acts only on Enter key-down. A blank trimmed keyword shows a toast asking for a staff name.
     * Otherwise the keyword, proxy flag (1 if set, else 0) and excluded ids are copied from
     * callBackBean into searchParams before searching.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils2.getInstance().showToast("请输入员工名字");
            } else {
                searchParams.setSearchContent(keyword);
                searchParams.setProxyFlag(callBackBean.isProxyFlag() ? 1 : 0);
                searchParams.setExcludeIds(callBackBean.getExcludeIds());
                singleStaffPresenter.searchStaff(searchParams);
                KeyboardUtils.hideSoftInput(searchEdit);
            }

        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    /**
     * Resets the whole search state. The adapter is null when no search has ever returned, hence
     * the check.
     */
    private void onCancelClick(View v) {
        searchEdit.setText("");
        searchEdit.clearFocus();
        searchLayout.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        staffList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        KeyboardUtils.hideSoftInput(searchEdit);
    }

    /**
     * Runs at the end of initView, after every view it touches has been found.
     */
    private void bindListeners() {
        closeView.setOnClickListener(v -> onCloseClick(v));
        clearView.setOnClickListener(v -> onClearClick(v));
        searchEdit.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Receives the one bean chosen from the search list.
     */
    public interface OnOrganizationSelectListener {
        void onOrganizationSelected(CompanyOrganizationBean companyOrganizationBean);
    }
}
