/*
 * Shows a fully expanded, non-draggable bottom sheet where the user picks staff, either by
 * browsing a CompanyOrganizationFragment rooted at the first organization node or by a keyword
 * search whose hits appear in a list. Picks live in the static selectedOrganizations list and
 * selectedCount counter, which this dialog and the fragment both read and change; onSaveClicked
 * hands that list to the OnSelectListener. When the constructor gets an empty tree, initView asks
 * the staff presenter to load it and onTreeLoaded then adds the fragment. initView calls
 * bindPresenter first, so both presenters are bound before any request is made. Search hits arrive
 * through showSearchResults, and tapping one toggles it and returns to the organization view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebCallBackBean;
import com.wellarix.qiaocai.module.work.form.fragment.CompanyOrganizationFragment;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.SearchStaffParamsBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ChooseStaffDialog extends BaseBottomDialog implements EmployeeSelectContract.EmployeeSelectView, StaffChooseContract.StaffChooseView {
    private EmployeeSelectContract.EmployeeSelectPresenter organizationPresenter;
    private StaffChooseContract.StaffChoosePresenter staffPresenter;
    private IBaseView loadingView;

    private EditText searchEdit;
    private ImageView closeButton;
    private PullRecyclerView recyclerView;
    private CompanyOrganizationAdapter2 adapter;

    private RelativeLayout mainLayout;

    private LinearLayout topLayout;
    private LinearLayout bottomView;
    private LinearLayout emptyLayout;
    private LinearLayout searchLayout;

    private TextView companyNameView;
    private TextView cancelSearchView;
    private ImageView clearButton;


    private TextView cancelButton;
    private TextView saveButton;

    private OnSelectListener selectListener; // 选择回调

    /**
     * Root-level nodes to browse: either a copy of the caller's non-empty list or the nodes added
     * by onTreeLoaded. Only element 0 is used, as the fragment's root.
     */
    private List<CompanyOrganizationBean> organizationTree = new ArrayList<>();
    private SearchStaffParamsBean searchParams;
    /**
     * Static, so one list is shared by every instance and is visible to other classes. It is
     * created lazily in initView and emptied by onCancelClicked and onDestroy.
     */
    public static List<CompanyOrganizationBean> selectedOrganizations;
    /**
     * Stays null unless the caller passed an empty list; it then holds the caller's own list
     * object, so onTreeLoaded can fill that list too.
     */
    private List<CompanyOrganizationBean> originalTree = null;
    public List<String> nameList = new ArrayList<String>();
    /**
     * Static count of picks: raised and lowered by search-row taps, read by updateSaveButton, and
     * reset to 0 in initView and onCancelClicked.
     */
    public static int selectedCount;
    private String searchKeyword;
    private CompanyOrganizationFragment organizationFragment;
    private BottomSheetBehavior bottomSheetBehavior;
    public WebCallBackBean webCallBackBean;

    /**
     * Sent once as the search page number in initView and never changed afterwards.
     */
    private int pageNo = 0;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<CompanyOrganizationBean> staffList = new ArrayList<>();


    /**
     * organizationTree must not be null, because its size is read. Every construction posts a
     * "report_form_refresh" event on the default EventBus, even if the dialog is never shown.
     */
    public ChooseStaffDialog(Context context,
                             List<CompanyOrganizationBean> organizationTree,
                             WebCallBackBean webCallBackBean
                             ) {
        this.context = context;
        this.webCallBackBean = webCallBackBean;
        if (organizationTree.size() > 0) {
            this.organizationTree.addAll(organizationTree);
        }else {
            this.originalTree = organizationTree;
        }

        EventBus.getDefault().post(new BaseEvent("report_form_refresh"));
    }

    /**
     * Leaves organizationTree empty, so initView will load the tree through the staff presenter.
     */
    public ChooseStaffDialog() {
    }

    /**
     * Returns true only after setSelectListener has been given a non-null listener.
     */
    @Override
    protected boolean hasCallerData() {
        return selectListener != null;
    }

    public interface OnSelectListener {
        void onSelected(List<CompanyOrganizationBean> selected);
    }

    /**
     * Stops the pull-refresh indicator first. An empty result shows the empty layout and reopens
     * the keyboard so the user can type a new name right away.
     */
    private void updateEmptyView(){
        recyclerView.finishRefresh();
        if (staffList.size()>0){
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            //Open keyboard
            KeyboardUtils.showSoftInput(searchEdit);
        }
    }

    /**
     * The first call builds the layout manager, adapter and click handling. Later calls only
     * refresh the adapter, because staffList is already its data. Both paths end in
     * updateEmptyView.
     */
    private void setupRecyclerView() {
        if (adapter == null){
            recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setSwipeRefreshEnable(false);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.getRecyclerView().setLayoutManager(manager);
            adapter=new CompanyOrganizationAdapter2(staffList,getActivity());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyOrganizationAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap toggles the row. Deselecting removes only the first shared entry whose
                    // id matches and lowers the count. Selecting adds this bean object and raises
                    // the count. Example: with two picks, tapping a selected row leaves one pick
                    // and selectedCount 1.
                    if (staffList.get(position).isSelected()){
                        staffList.get(position).setSelected(false);
                        if (selectedOrganizations.size() > 0){
                            for (int index = 0; index < selectedOrganizations.size(); index++) {
                                if (selectedOrganizations.get(index).getId().equals(staffList.get(position).getId())){
                                    LogUtils.d("aaaaa", GsonManage.toJson(selectedOrganizations.get(index)));
                                    selectedOrganizations.remove(index);
                                    break;
                                }
                            }
                        }
                        selectedCount--;
                    }else {
                        staffList.get(position).setSelected(true);
                        selectedOrganizations.add(staffList.get(position));
                        selectedCount++;
                    }


                    // After any tap the result list is emptied and the search text cleared, and
                    // the fragment is asked to redraw its marks from the shared selection. The UI
                    // then leaves search mode, undoing what the focus listener showed.
                    staffList.clear();
                    adapter.notifyDataSetChanged(); // Update list adapter

                    searchEdit.setText(""); // Clear search text
                    organizationFragment.refreshSelection(); // Refresh fragment

                    // Enable save button
                    saveButton.setEnabled(true);
                    saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                    // Hide search UI elements
                    searchLayout.setVisibility(View.GONE);
                    cancelSearchView.setVisibility(View.GONE);
                    // Clear search focus
                    searchEdit.clearFocus();
                    // Show original view
                    bottomView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
        }else {
            adapter.notifyDataSetChanged();
        }

        updateEmptyView();

    }

    /**
     * Needs at least one node in organizationTree. The root's id, name and whole node go to a new
     * CompanyOrganizationFragment as arguments, and it is added into rl_main without a back-stack
     * entry. Each call adds another fragment instance.
     */
    private void showOrganizationFragment() {
        companyNameView.setText(organizationTree.get(0).getName());
        organizationFragment = new CompanyOrganizationFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable("webCallBackBean",webCallBackBean);
        bundle.putString("parentId", organizationTree.get(0).getId());
        bundle.putString("parentName", organizationTree.get(0).getName());
        bundle.putSerializable("groupList", organizationTree.get(0));
        bundle.putSerializable("organizationNameList", null);
        organizationFragment.setArguments(bundle);

        transaction.add(R.id.rl_main, organizationFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_staff_layout;
    }

    @Override
    public void initView(View view) {
        // Must run before loadOrganizationTree below, since that call goes through staffPresenter.
        bindPresenter();
        closeButton = view.findViewById(R.id.close);
        clearButton = view.findViewById(R.id.ivClear);
        searchEdit = view.findViewById(R.id.etSearch);
        companyNameView = view.findViewById(R.id.tvCompany);
        cancelSearchView = view.findViewById(R.id.cancel);
        bottomView = view.findViewById(R.id.bottomView);
        topLayout = view.findViewById(R.id.linearTop);
        searchLayout = view.findViewById(R.id.lineSearch);
        emptyLayout = view.findViewById(R.id.empty_Layout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        mainLayout = view.findViewById(R.id.rl_main);
        cancelButton = view.findViewById(R.id.tvCancel);
        saveButton = view.findViewById(R.id.tvSave);
        // A list left by an earlier instance is reused rather than replaced.
        if (selectedOrganizations == null){
            selectedOrganizations = new ArrayList<>();
        }
        // A tree given to the constructor is shown at once; otherwise it is fetched, and
        // onTreeLoaded shows it when it arrives.
        if (organizationTree.size() > 0) {
            showOrganizationFragment();
        }else {
            staffPresenter.loadOrganizationTree();
        }

        setupDragDismiss(topLayout);
        // Save starts disabled; updateSaveButton or a search-row tap enables it later.
        selectedCount = 0;
        // Set save button status
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);

        // Gaining focus switches to search mode. Losing focus changes nothing here;
        // onCancelSearchClicked and the row-tap handler switch back.
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                cancelSearchView.setVisibility(View.VISIBLE); // Show cancel search button
                searchLayout.setVisibility(View.VISIBLE); // Show entire search UI
                bottomView.setVisibility(View.GONE); // Hide original view
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button stays in the layout as INVISIBLE, rather than GONE, while the
                // text is empty.
                if (s != null && s.length() > 0) clearButton.setVisibility(View.VISIBLE);
                else clearButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set search parameters
        searchParams = new SearchStaffParamsBean();
        searchParams.setPageNo(pageNo);
        // Every search asks for page 0 with a page size of -1.
        searchParams.setPageSize(-1);

        // bind button listeners
        bindListeners();
    }

    /**
     * Undoes what the focus listener showed, empties any results and hides the keyboard.
     */
    private void onCancelSearchClicked(View view) {
        searchEdit.setText(""); // Clear search text
        searchEdit.clearFocus();
        // Hide search UI elements
        searchLayout.setVisibility(View.GONE);
        cancelSearchView.setVisibility(View.GONE);
        // Show original view
        bottomView.setVisibility(View.VISIBLE);
        // Clear search adapter data
        staffList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Close keyboard
        KeyboardUtils.hideSoftInput(searchEdit);

    }
    /**
     * Does nothing without a listener. Otherwise it passes the shared static list object itself
     * and closes the dialog.
     */
    private void onSaveClicked(View view) {
        if (selectListener != null) {
            selectListener.onSelected(selectedOrganizations);
            dismiss();
        }
    }

    /**
     * Drops every pick, then queues one popBackStack per child back-stack entry to return to the
     * root level. The fragment is told to clear its own marks, and Save is disabled again.
     */
    private void onCancelClicked(View view) {
        selectedOrganizations.clear();
        selectedCount=0;
        //Pop the fragment stack
        int backStackCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0){
            for (int i = 0; i < backStackCount; i++) {
                getChildFragmentManager().popBackStack();
            }
        }
        if (organizationFragment != null){
            organizationFragment.clearSelection();
        }
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
    }

    /**
     * Enables Save only while selectedCount is non-zero. Example: selectedCount 0 gives the
     * disabled, round_cc_4dp look; 3 gives the enabled look.
     */
    public void updateSaveButton() {

        if (selectedCount == 0){
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        }else {
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
    }

    /**
     * Acts only on the ENTER key-down event. A blank or all-space keyword shows a toast instead of
     * searching. It returns false so the key event is never consumed here.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            // Check empty
            searchKeyword = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                ToastUtils2.getInstance().showToast("请输入员工名字");
            } else {
                searchParams.setSearchContent(searchKeyword);
                // Without a WebCallBackBean, the proxy flag and excluded ids keep whatever values
                // searchParams already holds.
                if (webCallBackBean != null) {
                    searchParams.setProxyFlag(webCallBackBean.isProxyFlag()? 1 : 0);
                    searchParams.setExcludeIds(webCallBackBean.getExcludeIds());
                }
                LogUtils.i("AAAAA", GsonManage.toJson(searchParams));
                organizationPresenter.searchStaff(searchParams);
                // Close keyboard
                KeyboardUtils.hideSoftInput(searchEdit);
            }
        }
        return false;
    }

    private void onClearClicked(View view) {
        searchEdit.setText("");
    }

    /**
     * The keyboard is hidden first and the dismiss is delayed 200 ms, so the keyboard can close
     * before the dialog does.
     */
    private void onCloseClicked(View view) {
        // Close keyboard
        KeyboardUtils.hideSoftInput(searchEdit);
        closeButton.postDelayed(this::closeDialog, 200);
    }

    private void closeDialog() {
        dismiss();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        clearButton.setOnClickListener(this::onClearClicked);
        searchEdit.setOnKeyListener(this::onSearchKey);
        cancelButton.setOnClickListener(this::onCancelClicked);
        saveButton.setOnClickListener(this::onSaveClicked);
        cancelSearchView.setOnClickListener(this::onCancelSearchClicked);
    }

    // Customize BottomSheetBehavior callback
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }
    };

    // Set up the bottom sheet once the view is laid out
    @Override
    public void onStart() {
        // The sheet container is set up in a posted runnable, so the view is already attached
        // under its parent when the behavior is looked up.
        super.onStart();
        View view = getView();
        if (view != null) {
            view.post(() -> setupBottomSheet(view));
        }
    }

    /**
     * The parent must carry CoordinatorLayout params with a BottomSheetBehavior; otherwise the
     * cast or the setDraggable call throws. The sheet opens fully expanded and cannot be dragged
     * or collapsed. Its container is made transparent, and the callback added at the end does
     * nothing.
     */
    private void setupBottomSheet(View view) {
        View parentView = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) layoutParams.getBehavior();

        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (bottomSheetBehavior != null){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        parentView.setBackgroundColor(Color.TRANSPARENT); // Set parent transparent
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    // Listener setter
    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Whenever the child back stack has entries, any dialog key event pops one level and is
     * consumed, whatever its key code. Otherwise it returns false and leaves the key to default
     * handling.
     */
    @Override
    public boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (getChildFragmentManager().getBackStackEntryCount() > 0){
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Dismisses the dialog when a touch on the given view is released more than 60 dp below where
     * it went down, after hiding the keyboard and waiting 200 ms. Example: if 60 dp converts to
     * 180 px, going down at y=100 and up at y=300 gives 200 > 180, so the dialog closes. Every
     * touch is consumed.
     */
    @Override
    public void setupDragDismiss(View binding) {
        binding.setOnTouchListener(new View.OnTouchListener() {
            // Y of the last ACTION_DOWN, for measuring the drag distance
            float downY = 0;

            void dismissDialog() {
                dismiss();
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; MOVE and other
                    // actions are ignored.
                    case 0: {
                        downY = event.getY();
                        break;
                    }

                    case 1: {
                        if (event.getY() - downY > DisplayUtil.dipToPx(getActivity(), 60f)) {
                            // Close keyboard
                            KeyboardUtils.hideSoftInput(searchEdit);
                            closeButton.postDelayed(() -> dismissDialog(), 200);
                        }
                        break;
                    }
                }
                return true;
            }
        });
        binding.setClickable(true);
    }

    /**
     * Each presenter is created once per dialog object, but bound to this view on every call.
     */
    public void bindPresenter() {
        if (organizationPresenter == null) {
            organizationPresenter = new OrganizationPresenterImpl();
        }
        organizationPresenter.bindView(this);

        if (staffPresenter == null) {
            staffPresenter = new StaffChoosePresenterImpl();
        }
        staffPresenter.bindView(this);

    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String text) {
        // The loading helper is built lazily on first use, wrapping this dialog.
        if(loadingView==null){
            loadingView=new ImpBaseView(this);
        }
        loadingView.showLoading(text);
    }

    @Override
    public void hideLoading() {
        if(loadingView!=null){
            loadingView.hideLoading();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showDepartments(List<CompanyOrganizationBean> beans) {

    }

    /**
     * Each hit gets view type 1 and is marked selected when its id matches any shared pick, so
     * earlier choices show as checked. The list is then replaced in place and shown; beans must
     * not be null.
     */
    @Override
    public void showSearchResults(List<CompanyOrganizationBean> beans) {
        for (CompanyOrganizationBean bean: beans){
            bean.setViewType(1);
            for (CompanyOrganizationBean select: selectedOrganizations){
                if (bean.getId().equals(select.getId())){
                    bean.setSelected(true);
                }
            }
        }

        staffList.clear();
        staffList.addAll(beans);
        setupRecyclerView();
    }

    @Override
    public void onWarning(String msg) {

    }

    /**
     * The loaded nodes are also appended to the caller's originally empty list, if one was kept.
     * The fragment is then shown, which requires the loaded tree to be non-empty.
     */
    @Override
    public void onTreeLoaded(CompanyOrganizationStaffBean beans) {
        organizationTree.addAll(beans.getTree());
        if (originalTree != null){
            originalTree.addAll(beans.getTree());
        }
        showOrganizationFragment();
    }


    /**
     * Presenters are unbound first so late results no longer reach this view. The static selection
     * is cleared too, which also empties the list last passed to the listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        organizationTree.clear();
        selectedOrganizations.clear();
        nameList.clear();
        staffList.clear();
    }

    public void unbindPresenter() {
        if (organizationPresenter != null) {
            organizationPresenter.unbindView(); // Disconnect view references
        }
        if (staffPresenter != null) {
            staffPresenter.unbindView();
        }
    }
}
