/*
 * Shows a bottom-sheet dialog for picking staff from an organisation tree, with drill-down by
 * department, a select-all toggle for the shown level, and a keyword search whose ticks are merged
 * back only when the search save button is pressed. The node list either comes from the
 * constructor or is loaded through the presenter, which calls back onStaffLoaded; both paths end
 * in setupStaffAdapter and then setupDepartAdapter. childrenStack and breadcrumbNames grow
 * together when a department is entered and are trimmed together by backToLevel, which the back
 * key also uses. checkedCount is adjusted by every tick handler, decides whether save is enabled,
 * and is handed to the listener by confirmSelection.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.ListUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.List;

public class StaffChooseDialog extends BaseBottomDialog implements StaffChooseContract.StaffChooseView {

    private StaffChooseContract.StaffChoosePresenter presenter;
    private IBaseView loadingView;
    /**
     * Taken from the parent's layout params after the view is posted in onStart, so it stays null
     * until then.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout bottomView;
    private LinearLayout linearTop;
    private RecyclerView recyclerViewDepart;
    private LinearLayout emptyLayout;
    private LinearLayout emptyLayoutSearch;

    // 全选已选
    private TextView tvChoosedNum;
    private TextView tvSave;
    private TextView tvCancel;
    private boolean allSelected;//是否全选
    private TextView tvChoosed;
    // 全选已选

    private RecyclerView staffRecyclerView;

    /**
     * Count of ticked staff shown in the counter; it starts from the constructor value, and zero
     * disables the save button.
     */
    private int checkedCount;
    /**
     * When checkedCount equals this total, initView sets the label to cancel select all and
     * confirmSelection reports the whole set as "全部".
     */
    private int totalCount;
    /**
     * Entry i holds the children shown at breadcrumb level i, with index 0 holding the root's
     * children.
     */
    private List<List<Node>> childrenStack = new ArrayList<>(); // 层级属性栈（每级代表中间选择的数据结构）
    private List<String> breadcrumbNames = new ArrayList<>();  // 已选择部门名称

    private ImageView ivClear;
    private EditText etSearch;
    private RecyclerView searchRecyclerView;
    private LinearLayout bottomSearchView;
    private TextView tvSearchCancel;
    private TextView tvSearchSave;
    private RelativeLayout frameSearch; // 搜索背景布局
    private TextView cancelSearch; // 取消搜索布局

    private String keyword; // 搜索关键字
    private StaffTreeAdapter searchAdapter;
    private DepartTopAdapter departTopAdapter;
    private TreeStaffAdapter staffAdapter;
    /**
     * Holds deep copies of matching employees, so search ticks change the copies and reach
     * allNodes only through applySearchSelection, which matches them by id.
     */
    private List<Node> searchResults = new ArrayList<>();
    private ImageView close;

    // 落地数据
    private List<Node> allNodes = new ArrayList<>(); // 数据对象
    /**
     * The staff adapter is built on this list, so levels are switched by clearing and refilling it
     * in place.
     */
    private List<Node> currentNodes = new ArrayList<>(); // 当前遍历的数据结构
    private List<String> selectedNames = new ArrayList<>();// 已选员工姓名
    private OnStaffSelectListener listener;
    /**
     * When true, the staff adapter expands all nodes right after it is set up.
     */
    private boolean expandAll;
    /**
     * With removedNodes this forms a net diff: ticking a node already in removedNodes takes it out
     * of that list instead of adding it here, and unticking works the other way round.
     */
    private List<Node> addedNodes = new ArrayList<>(); // 搜索中本次勾选
    private List<Node> removedNodes = new ArrayList<>(); // 搜索中本次取消勾选

    /**
     * Only onStaffConfirmed is invoked in this class, and its names argument is null when every
     * staff member is ticked.
     */
    public interface OnStaffSelectListener {
        void onStaffSelected(List<CompanyOrganizationBean> selectedStaff);

        void onStaffConfirmed(List<String> names, List<Node> allNodes, int num, String title);
    }

    /**
     * Copies the given nodes into allNodes; a non-empty list makes initView build the tree at once
     * instead of loading it through the presenter.
     */
    public StaffChooseDialog(Context context, int totalCompany, int checkedCompoany, List<Node> selectedNodes, boolean all) {
        this.context = context;
        expandAll = all;
        checkedCount = checkedCompoany;
        totalCount = totalCompany;
        allNodes.addAll(selectedNodes);
    }

    /**
     * Leaves allNodes empty and both counts at zero, so initView loads staff through the
     * presenter.
     */
    public StaffChooseDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        // True only once setOnStaffSelectListener has been given a non-null listener.
        return listener != null;
    }

    // 全选相关
    private void setupDepartAdapter() {
        // The breadcrumb adapter is built once; later calls only refresh the existing one.
        if (null == departTopAdapter) {
            departTopAdapter = new DepartTopAdapter(getActivity(), R.layout.item_dialog_company_organi_top, breadcrumbNames);
            recyclerViewDepart.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewDepart.setAdapter(departTopAdapter);
            // Tapping a breadcrumb goes back to that level.
            departTopAdapter.setOnItemClickListener(position -> onDepartTopClick(position));
        } else {
            departTopAdapter.notifyDataSetChanged();
        }
    }

    private void setupStaffAdapter() {
        LogUtils.e(allNodes.size());
        // The root's children become level 0 of both the stack and the shown list, and the root's
        // name becomes the first breadcrumb.
        Node root = NodeUtils.getRootNode(allNodes);
        currentNodes.addAll(root.getChildren());
        childrenStack.add(root.getChildren());
        breadcrumbNames.add(root.getName());
        staffAdapter = new TreeStaffAdapter(getActivity(), R.layout.item_form_dialog_staff_new, currentNodes);
        staffAdapter.setAllNodes(allNodes);
        staffRecyclerView.setAdapter(staffAdapter);
        if (expandAll) {
            staffAdapter.expandAll();
        }
        staffAdapter.setCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Node node, int position, boolean checked) {
                // 子项选中程度不一样全选也不一样
                if (checked) {
                    allSelected = true;
                    tvChoosed.setText("取消全选");
                    for (Node item : currentNodes) {
                        if (!item.isEmployee() && item.getCount().compareTo("0") == 0) {
                            // 跳过无数据一级
                        } else {
                            if (!item.isChecked()) {
                                tvChoosed.setText("全选");
                                allSelected = false;
                                break;
                            }
                        }
                    }
                    // An employee tick adds one, while a department tick recounts from the
                    // adapter, since one department tick can cover several staff.
                    if (node.isEmployee()) {
                        checkedCount++;
                    } else {
                        checkedCount = staffAdapter.getCheckedCount();
                    }
                } else {
                    allSelected = false;
                    tvChoosed.setText("全选");
                    // 员工直接加减如果是部门操作部门数字
                    if (node.isEmployee()) {
                        checkedCount--;
                    } else {
                        checkedCount = checkedCount - Integer.parseInt(node.getCount());
                    }
                }
                tvChoosedNum.setText("已选员工 (" + checkedCount + ")");
                // Save is enabled only while at least one staff member is ticked.
                if (checkedCount == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setBackgroundResource(R.drawable.round_cc_4dp);
                } else {
                    tvSave.setEnabled(true);
                    tvSave.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                }
                staffAdapter.notifyDataSetChanged();
            }
        });
        staffAdapter.setOnTreeNodeClickListener((node, position) -> onTreeNodeClick(node, position));
    }

    private void setupSearchAdapter() {
        if (null == searchAdapter) {
            searchAdapter = new StaffTreeAdapter(getActivity(), R.layout.item_form_dialog_staff_new, searchResults);
            searchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            searchRecyclerView.setAdapter(searchAdapter);
            searchAdapter.setCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(Node node, int position, boolean checked) {
                    // Search ticks only update the net diff here; allNodes stays unchanged until
                    // the search save button is pressed. Example: tick X gives added [X], then
                    // untick X gives added [] and leaves removed empty.
                    searchAdapter.notifyDataSetChanged();
                    if (checked) {
                        if (null != removedNodes && removedNodes.contains(node)) {
                            removedNodes.remove(node);
                        } else {
                            addedNodes.add(node);
                        }
                    } else {
                        if (null != addedNodes && addedNodes.contains(node)) {
                            addedNodes.remove(node);
                        } else {
                            removedNodes.add(node);
                        }
                    }
                }
            });
        } else {
            // On later searches the existing adapter is handed the new result list.
            searchAdapter.updateNodes(searchResults);
        }
    }

    private void onDepartTopClick(int i) {
        // Tapping the last breadcrumb, the level already shown, does nothing.
        if (i == breadcrumbNames.size() - 1) {
        } else {
            backToLevel(i);
        }
    }

    private void onTreeNodeClick(Node node, int position) {
        // The children are pushed before enterNode adds the breadcrumb, so the stack and
        // breadcrumb lists stay the same length.
        childrenStack.add(node.getChildren());
        enterNode(node);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_staff_layout2;
    }

    @Override
    public void initView(View view) {
        // The presenter has to be bound before the staff load further down can call it.
        bindPresenter();
        close = view.findViewById(R.id.close);
        linearTop = view.findViewById(R.id.linearTop);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        frameSearch = view.findViewById(R.id.frameSearch);
        bottomView = view.findViewById(R.id.bottomView);
        etSearch = view.findViewById(R.id.etSearch);
        ivClear = view.findViewById(R.id.ivClear);
        tvSearchCancel = view.findViewById(R.id.tvSearchCancel);
        tvSearchSave = view.findViewById(R.id.tvSearchSave);
        bottomSearchView = view.findViewById(R.id.bottomSearchView);
        searchRecyclerView = view.findViewById(R.id.searchRecyclerView);
        emptyLayoutSearch = view.findViewById(R.id.empty_Layout);
        tvChoosedNum = view.findViewById(R.id.tvChoosedNum);
        cancelSearch = view.findViewById(R.id.cancel);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSave = view.findViewById(R.id.tvSave);
        tvChoosed = view.findViewById(R.id.tvChoosed);
        linearTop = view.findViewById(R.id.linearTop);
        initTopView(linearTop);
        // This reads the dialog's window, so initView must run after the dialog exists.
        addKeyboardLayoutListener();

        recyclerViewDepart = view.findViewById(R.id.recyclerViewDepart);
        staffRecyclerView = view.findViewById(R.id.mRecyclerView);
        staffRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        staffRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        close.setOnClickListener((v) -> onCloseClick(v));
        // ===========初始化勾选按钮状态==================================================================================
        if (checkedCount > 0) {
            if (totalCount == checkedCount) {
                allSelected = true;
                tvChoosed.setText("取消全选");
            }
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
            tvChoosedNum.setText("已选员工" + " (" + checkedCount + ")");
        } else {
            allSelected = false;
            checkedCount = 0;
            tvSave.setEnabled(false);
            tvSave.setBackgroundResource(R.drawable.round_cc_4dp);
            tvChoosed.setText("全选");
        }
        // ===========初始化勾选按钮状态==================================================================================

        if (allNodes.size() > 0) {
            setupStaffAdapter();
            setupDepartAdapter();
        } else {
            presenter.loadStaff();
        }

        etSearch.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChange(v, hasFocus));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; INVISIBLE keeps its space in
                // the layout.
                if (s != null && s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bindListeners();
    }

    @Override
    public boolean onKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back goes up one level while below the root; at the root, returning false leaves the key
        // unconsumed.
        if (childrenStack.size() > 1) {
            backToLevel(childrenStack.size() - 2);
            return true;
        }
        return false;
    }

    public void setOnStaffSelectListener(OnStaffSelectListener listener) {
        this.listener = listener;
    }

    public void enterNode(Node node) {
        // The new breadcrumb is scrolled into view so the deepest level stays visible.
        breadcrumbNames.add(node.getName());
        departTopAdapter.notifyDataSetChanged();
        recyclerViewDepart.scrollToPosition(breadcrumbNames.size() - 1);

        currentNodes.clear();
        // A node with null children shows an empty level and leaves the select-all label as it
        // was.
        if (null != node.getChildren()) {
            currentNodes.addAll(node.getChildren());
            tvChoosed.setText("取消全选");
            allSelected = true;
            for (Node item : currentNodes) {
                if (!item.isEmployee() && item.getCount().compareTo("0") == 0) {
                    // 跳过无数据一级
                } else {
                    if (!item.isChecked()) {
                        tvChoosed.setText("全选");
                        allSelected = false;
                        break;
                    }
                }
            }
        }
        staffAdapter.notifyDataSetChanged();
        // The empty placeholder appears when the entered node has no children.
        if (currentNodes.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void backToLevel(int level) {

        // Restores the children saved for that level, then recomputes the select-all label with
        // the same empty-department rule as the tick handler.
        currentNodes.clear();
        currentNodes.addAll(childrenStack.get(level));
        tvChoosed.setText("取消全选");
        allSelected = true;
        for (Node item : currentNodes) {
            if (!item.isEmployee() && item.getCount().compareTo("0") == 0) {
                // 跳过无数据一级
            } else {
                if (!item.isChecked()) {
                    tvChoosed.setText("全选");
                    allSelected = false;
                    break;
                }
            }
        }
        staffAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        // Removing at index i and stepping i back keeps the index fixed, so every entry after
        // level is dropped. Example: breadcrumbs [root, A, B, C] with level 1 leave [root, A].
        for (int i = level + 1; i < breadcrumbNames.size(); i++) {
            breadcrumbNames.remove(i);
            i--;
        }
        departTopAdapter.notifyDataSetChanged();
        // The stack is trimmed the same way so it stays as long as the breadcrumb list.
        if (childrenStack.size() > level + 1) {
            for (int i = level + 1; i < childrenStack.size(); i++) {
                childrenStack.remove(i);
                i--;
            }
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void hideLoading() {
        if (null != loadingView) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The loading view is created on first use and reused afterwards.
        if (loadingView == null) {
            loadingView = new ImpBaseView(this);
        }
        loadingView.showLoading(msg);
    }

    @Override
    public void showError(String msg) {
    }

    public void bindPresenter() {
        // An existing presenter is reused, so a second call only binds this view again.
        if (presenter == null) {
            presenter = new StaffChoosePresenterImpl();
        }
        presenter.bindView(this);
    }

    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        // A rebuilt copy closed in onCreate never made its views.
        if (etSearch != null) {
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }

    @Override
// 实现对话框显示事件
    public void onStart() {
        super.onStart();
        // 延迟初始化行为，确保视图已经完全加载
        View view = getView();
        if (view != null) {
            // Posting defers setupBottomSheet until after the view is attached, because it reads
            // the parent's layout params.
            view.post(() -> setupBottomSheet(view));
        }
    }

    private void setupBottomSheet(View view) {
        final View parent = (View) view.getParent();
        // These casts need the parent to be in a CoordinatorLayout with a BottomSheetBehavior; a
        // different parent throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
    //（非高度匹配时）最好手动设置默认状态
        bottomSheetBehavior = behavior;
        // With dragging off and the collapsed state skipped, the sheet stays fully expanded while
        // shown.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (null != bottomSheetBehavior) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The parent is made transparent so only the dialog layout's own background is drawn.
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Both callbacks are empty, so registering this one does not change the sheet's behaviour.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onStaffLoaded(CompanyOrganizationStaffBean data) {
        // allNodes is replaced with a fresh list built from the response before the adapters read
        // it.
        List<CompanyOrganizationBean> list = buildStaffList(data);
        allNodes = NodeUtils.convertToNodes(list);
        setupStaffAdapter();
        setupDepartAdapter();
    }


    @NonNull
    private List<CompanyOrganizationBean> buildStaffList(CompanyOrganizationStaffBean data) {
        List<CompanyOrganizationBean> departList = new ArrayList<>(); // 排除掉禁用的部门
        List<CompanyOrganizationBean> list = data.getParallel();
        for (CompanyOrganizationBean item : list) {
            if (item.isDisabled()) {
                continue;
            }
            departList.add(item);
        }

        // A synthetic root with id "-1" and count "0" becomes the parent of every top-level
        // department.
        CompanyOrganizationBean departBean = new CompanyOrganizationBean();
        departBean.setName("列表");
        departBean.setId("-1");
        departBean.setEmployeeCount("0");

        // An entry counts as top-level when its parent id is empty or matches no enabled entry, so
        // children of a disabled department are attached to the root. Example: enabled A with an
        // empty parent id and enabled B whose parent is disabled both get parent "-1".
        for (CompanyOrganizationBean node : departList) {
            boolean hasParent = false;
            if (!TextUtils.isEmpty(node.getParentId())) {
                for (CompanyOrganizationBean parent : departList) {
                    if (TextUtils.equals(parent.getId(), node.getParentId())) {
                        hasParent = true;
                        break;
                    }
                }
            }
            if (!hasParent) {
                node.setParentId(departBean.getId());
                node.setParentName(departBean.getName());
            }
        }
        // The synthetic root is inserted at slot 0, ahead of the enabled entries.
        departList.add(0, departBean);
        return departList;
    }

    // 搜索相关
    // 监听键盘显示状态
    private void addKeyboardLayoutListener() {
        // 获取对话框窗口的根视图
        final View rootView = getDialog().getWindow().getDecorView().findViewById(android.R.id.content);

        // 设置布局变化监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the content view, so the search bottom bar follows
                // the keyboard each time it opens or closes.
                boolean isKeyboardVisible = checkKeyboardVisible(rootView);
                if (isKeyboardVisible) {
                    // 当键盘显示时，隐藏底部视图
                    bottomSearchView.setVisibility(View.GONE);
                } else {
                    // 当键盘隐藏时，延迟显示底部视图
                    bottomSearchView.postDelayed(() -> {
                        bottomSearchView.setVisibility(View.VISIBLE);
                    }, 50);
                }
            }
        });
    }

    private boolean checkKeyboardVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The gap between the root's bottom and the visible frame's bottom is the covered height.
        // Example: at density 3.0 the threshold is 300 px, so a 900 px gap counts as the keyboard
        // being shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        // 阈值设为 100dp，高于此值可认为键盘显示
        return heightDiff > 100 * dm.density;
    }

    // 内部搜索EditText焦点监听方法
    private void onSearchFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches to search mode; losing focus changes nothing here, and
        // resetSearchState hides the search views.
        if (hasFocus) {
            cancelSearch.setVisibility(View.VISIBLE);
            frameSearch.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
        }
    }

    // 关闭对话框方法
    private void onCloseClick(View view) {
        dismiss();
    }

    // 显示键盘
    private void showSearchKeyboard() {
        KeyboardUtils.showSoftInput(etSearch);
    }

    // 清除按钮点击
    private void clearSearchText(View v) {
        etSearch.setText("");
    }

    /**
     * 将搜索中的勾选变化同步到全部数据
     */
    private void applySearchSelection(View v) {
        // 同步本次搜索结果到最终选择
        // 遍历本次添加的
        if (null != addedNodes && addedNodes.size() > 0) {
            // Each diff entry is matched to allNodes by id, and only the first match is ticked.
            // The counter then moves by the diff sizes. Example: checkedCount 3 with two added and
            // one removed gives 4.
            for (int i = 0; i < addedNodes.size(); i++) {
                for (int j = 0; j < allNodes.size(); j++) {
                    if (addedNodes.get(i).getId().equals(allNodes.get(j).getId())) {
                        allNodes.get(j).setChecked(true);
                        staffAdapter.setNodeChecked(allNodes.get(j), allNodes.get(j).isChecked());
                        break;
                    }
                }
            }
            checkedCount += addedNodes.size();
        }
        // 遍历现在取消的
        if (null != removedNodes && removedNodes.size() > 0) {
            for (int i = 0; i < removedNodes.size(); i++) {
                for (int j = 0; j < allNodes.size(); j++) {
                    if (removedNodes.get(i).getId().equals(allNodes.get(j).getId())) {
                        allNodes.get(j).setChecked(false);
                        staffAdapter.setNodeChecked(allNodes.get(j), allNodes.get(j).isChecked());
                        break;
                    }
                }
            }
            checkedCount -= removedNodes.size();
        }
        // Save follows the same rule as elsewhere: enabled only while the count is above zero.
        if (checkedCount == 0) {
            tvSave.setEnabled(false);
            tvSave.setBackgroundResource(R.drawable.round_cc_4dp);
        } else {
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
        // 设置全选显示
        if (addedNodes.size() > 0 || removedNodes.size() > 0) {
            tvChoosedNum.setText("已选员工" + " (" + checkedCount + ")");
            allSelected = true;
            etSearch.setText("");
            tvChoosed.setText("取消全选");
            for (Node node : currentNodes) {
                if (!node.isChecked()) {
                    tvChoosed.setText("全选");
                    allSelected = false;
                    break;
                }
            }
        }
        // Search mode always ends, and the cleared diff lets the next search start fresh.
        resetSearchState();
    }

    /**
     * 取消本次搜索
     */
    private void dismissSearch(View v) {
        resetSearchState();
    }

    /**
     * 键盘回车执行搜索
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only an Enter key-down runs the search, and returning false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils2.getInstance().showToast("请输入员工名字");
            } else {
                // 执行搜索逻辑
                List<Node> staffs = new ArrayList<>();
                // Matches employees whose name contains the trimmed keyword, case-sensitive as
                // String.contains is.
                for (Node node : allNodes) {
                    if (node.isEmployee() && node.getName().contains(keyword)) {
                        staffs.add(node);
                    }
                }
                // With no match the empty view is shown and the keyboard reopens after 200 ms so
                // another name can be typed.
                if (staffs.size() == 0) {
                    emptyLayoutSearch.setVisibility(View.VISIBLE);
                    etSearch.postDelayed(() -> {
                        showSearchKeyboard();
                    }, 200);
                } else {
                    KeyboardUtils.hideSoftInput(etSearch);
                    emptyLayoutSearch.setVisibility(View.GONE);
                    // The field now points to a new list, so setupSearchAdapter hands it to an
                    // existing adapter through updateNodes.
                    searchResults = ListUtils.deepCopy(staffs);
                    setupSearchAdapter();
                }
            }
        }
        return false;
    }

    /**
     * 顶部搜索取消使用
     */
    private void cancelSearch(View v) {
        resetSearchState();
    }

    private void resetSearchState() {
        // The diff is cleared first, so cancelling drops every tick made during the search.
        removedNodes.clear();
        addedNodes.clear();
        etSearch.setText("");
        etSearch.clearFocus();
        frameSearch.setVisibility(View.GONE);
        cancelSearch.setVisibility(View.GONE);
        emptyLayoutSearch.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        searchResults.clear();
        if (null != searchAdapter) {
            searchAdapter.notifyDataSetChanged();
        }
        KeyboardUtils.hideSoftInput(etSearch);
    }

    // 绑定监听方法前置
    private void bindListeners() {
        ivClear.setOnClickListener(this::clearSearchText);
        etSearch.setOnKeyListener(this::onSearchKey);
        cancelSearch.setOnClickListener(this::cancelSearch);
        tvCancel.setOnClickListener(this::clearAllSelection);
        tvSave.setOnClickListener(this::confirmSelection);
        tvChoosed.setOnClickListener(this::toggleSelectAll);
        tvSearchCancel.setOnClickListener(this::dismissSearch);
        tvSearchSave.setOnClickListener(this::applySearchSelection);
    }

    /**
     * Unticks every node in the whole tree, not only the shown level, and resets the counter to
     * zero.
     */
    private void clearAllSelection(View v) {
        allSelected = false;
        checkedCount = 0;
        tvChoosedNum.setText("已选员工" + " (" + checkedCount + ")");
        tvChoosed.setText("全选");
        for (Node item : allNodes) {
            item.setChecked(false);
        }
        tvSave.setEnabled(false);
        tvSave.setBackgroundResource(R.drawable.round_cc_4dp);
        staffAdapter.notifyDataSetChanged();
    }

    private void confirmSelection(View v) {
        if (null != listener) {
            // When every staff member is ticked, the listener gets null names and the title "全部"
            // (all); otherwise it gets the names and title taken from the adapter.
            if (checkedCount == totalCount) {
                listener.onStaffConfirmed(null, allNodes, checkedCount, "全部");
            } else {
                selectedNames = staffAdapter.getCheckedNames();
                listener.onStaffConfirmed(selectedNames, allNodes, checkedCount, staffAdapter.getCheckedTitle());
            }
        }
        // The dialog closes whether or not a listener is set.
        StaffChooseDialog.this.dismiss();
    }

    private void toggleSelectAll(View v) {
        // Both branches skip departments whose count is "0", matching the rule used for the label.
        if (allSelected) {
            for (Node item : currentNodes) {
                if (item.isEmployee() || item.getCount().compareTo("0") != 0) {
                    item.setChecked(false);
                    staffAdapter.setNodeChecked(item, item.isChecked());
                }
            }
            allSelected = false;
            tvChoosed.setText("全选");
            if (currentNodes.size() > 0) {
                // Unchecking departments can cover descendants, so the total is recounted instead
                // of subtracted.
                checkedCount = staffAdapter.getCheckedCount();
            }
            tvChoosedNum.setText("已选员工" + " (" + checkedCount + ")");
            if (checkedCount == 0) {
                tvSave.setEnabled(false);
                tvSave.setBackgroundResource(R.drawable.round_cc_4dp);
            }
        } else {
            allSelected = true;
            // Only unticked nodes are changed, and the counter is then recounted from the adapter.
            for (Node item : currentNodes) {
                if (item.isEmployee() || item.getCount().compareTo("0") != 0) {
                    if (!item.isChecked()) {
                        item.setChecked(true);
                        staffAdapter.setNodeChecked(item, item.isChecked());
                    }
                }
            }
            checkedCount = staffAdapter.getCheckedCount();
            tvChoosed.setText("取消全选");
            tvChoosedNum.setText("已选员工" + " (" + checkedCount + ")");
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
        // One refresh at the end redraws the ticks set in either branch.
        staffAdapter.notifyDataSetChanged();
    }

}
