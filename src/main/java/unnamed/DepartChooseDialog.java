/*
 * Shows a non-draggable, fully expanded bottom sheet where the user checks departments in a tree
 * list, and reports the result through SelectCallback. Departments come from the constructor, with
 * disabled ones dropped. If that leaves none, initView asks the presenter, and onStaffLoaded fills
 * the list and builds the DepartTreeAdapter. Two flags drive the screen. selectAllMode follows
 * whether every department is checked and is toggled by the select-all text. allSelected is
 * toggled by the child container's checkbox, and while it is set, a checked node whose parent is
 * also checked is left out of the count. The click handlers, the adapter's check listener and
 * onConfirmClicked all rewrite these flags, checkedNodes and selectedCount.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.List;

public class DepartChooseDialog extends BaseDialogFragment implements StaffChooseContract.StaffChooseView {


    private Context context;
    private LinearLayout topLayout;

    /**
     * Count shown on open only when the dialog starts preselected; otherwise the count starts at
     * 0.
     */
    private int initialCount;
    private TextView saveText, cancelText, selectedCountText, selectAllText;
    private LinearLayout childContainer, emptyLayout;
    private ImageView closeButton;

    private DepartTreeAdapter adapter;
    private  ImageView agreementCheck;
    private StaffChooseContract.StaffChoosePresenter presenter;
    /**
     * 是否已全选部门
     */
    private boolean selectAllMode = false;
    /**
     * When true, initView starts with both flags set and the save button enabled, and setupAdapter
     * takes its checked nodes from the adapter.
     */
    private boolean preselected;

    /**
     * 要显示的部门信息列表
     */
    private List<CompanyOrganizationBean> sourceDepartments = new ArrayList<>();
    /**
     * 最终需要保存的部门Id集合
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> tempIds = new ArrayList<>();
    /**
     * 最终选中的部门信息列表集合, 包含被选中部门的名称和id等信息
     */
    private List<Node> checkedNodes = new ArrayList<>();
    /**
     * 部门的所有层级数据展平后的数据集合
     */
    private List<Node> allNodes = new ArrayList<>();
    private List<Node> tempNodes = new ArrayList<>();
    private RecyclerView departRecycler;
    /**
     * Number shown in the "已选部门 (n)" label. Save is enabled only while it is above zero after a
     * check change.
     */
    private int selectedCount = 0;

    /**
     * Checkbox state of the child container. While true, counts and the confirmed result skip
     * children whose parent is also checked.
     */
    private boolean allSelected = false;


    /**
     * 回调
     */
    private SelectCallback callback;

    /**
     * Captured in expandBottomSheet from the parent's layout params once the view is attached.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Only entries whose isDisabled() is false are kept. A null or all-disabled list leaves
     * sourceDepartments empty, so initView will load departments through the presenter.
     */
    public DepartChooseDialog(Context context, int preCount, List<CompanyOrganizationBean> selectedList, boolean preSelected) {
        this.context = context;
        this.initialCount = preCount;
        if (selectedList != null) {
            List<CompanyOrganizationBean> filteredDepartment = new ArrayList<>();
            for (CompanyOrganizationBean companyOrganizationBean : selectedList) {
                if (!companyOrganizationBean.isDisabled()) {
                    filteredDepartment.add(companyOrganizationBean);
                }
            }
            sourceDepartments.addAll(filteredDepartment);
        }
        this.preselected = preSelected;
    }

    /**
     * Leaves sourceDepartments empty and preselected false, so the dialog loads its data from the
     * presenter and opens with nothing checked. Android fragments also need a public no-argument
     * constructor to be recreated.
     */
    public DepartChooseDialog() {
    }

    /**
     * True once setCallback has received a non-null callback.
     */
    @Override
    protected boolean hasCallerData() {
        return callback != null;
    }

    /**
     * Must run after initView has bound the views, because the listener below writes to saveText,
     * selectAllText, selectedCountText and agreementCheck. allNodes holds the flattened tree that
     * the reset and select-all handlers uncheck node by node.
     */
    private void setupAdapter() {
        adapter = new DepartTreeAdapter(departRecycler, getActivity(), sourceDepartments, 1);
        departRecycler.setAdapter(adapter);
        allNodes = adapter.getAllNodes();
        if (preselected) {
            checkedNodes = adapter.getCheckedNodes();
            adapter.setAllSelected(allSelected);
            adapter.getCheckedNodes();
            adapter.setAllSelected(allSelected);
        }
        adapter.setCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(Node node, int position, boolean isChecked) {
                // The list is rebuilt from the adapter on every change, so any earlier
                // checkedNodes reference is replaced, not updated.
                checkedNodes = adapter.getSelectedNodes();
                // selectAllMode follows a size comparison against the number of departments passed
                // in, not against allNodes. For example, with 3 departments, checking the third
                // makes 3 == 3, so the mode turns on and the label becomes "取消全选".
                if (selectAllMode) {
                    if (checkedNodes.size() != sourceDepartments.size()) {
                        selectAllMode = false;
                        saveText.setBackgroundResource(R.drawable.round_cc_4dp);
                        selectAllText.setText("全选");
                    }
                } else {
                    if (checkedNodes.size() == sourceDepartments.size()) {
                        selectAllMode = true;
                        saveText.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                        selectAllText.setText("取消全选");
                    }
                }
                // Each later checked node whose pId equals an earlier node's id is subtracted. The
                // inner scan stops at the first later node with an empty pId. For example, with
                // [A, A1, A2, B], where A1 and A2 have pId A and B has none, i=0 subtracts A1 and
                // A2 and then stops at B, and i=1 finds nothing, so the count is 4-2 = 2.
                if (allSelected) {
                    //标识父节点和子节点不能同时选中
                    int count = checkedNodes.size();
                    for (int i = 0; i < checkedNodes.size(); i++) {
                        Node node1 = checkedNodes.get(i);
                        for (int j = i + 1; j < checkedNodes.size(); j++) {
                            Node node2 = checkedNodes.get(j);
                            if (TextUtils.isEmpty(node2.getpId())) {
                                break;
                            }
                            if (node2.getpId().equals(node1.getId())) {
                                count--;
                            }
                        }
                    }
                    selectedCount = count;
                    selectedCountText.setText("已选部门 (" + selectedCount + ")");
                    // Re-asserts the flag and the checked icon so they stay in step with the
                    // filtered count just shown.
                    allSelected = true;
                    agreementCheck.setImageResource(R.mipmap.icon_boxchecked);
                } else {
                    selectedCount = checkedNodes.size();
                    selectedCountText.setText("已选部门 (" + selectedCount + ")");
                }

                if (selectedCount == 0) {
                    saveText.setEnabled(false);
                    saveText.setBackgroundResource(R.drawable.round_cc_4dp);
                } else {
                    saveText.setEnabled(true);
                    saveText.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                }

                // A single check can change other rows' state, so the whole list is redrawn
                // instead of one item.
                adapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_depart_layout;
    }

    /**
     * The presenter is bound first so that loadStaff below has a view to call back. All views are
     * found before setupAdapter runs, because its listener touches them.
     */
    @Override
    public void initView(View rootView) {
        bindPresenter();
        closeButton = rootView.findViewById(R.id.close);
        agreementCheck = rootView.findViewById(R.id.ivAgreement);
        selectedCountText = rootView.findViewById(R.id.tvChoosedNum);
        childContainer = rootView.findViewById(R.id.lineContainChild);
        departRecycler = rootView.findViewById(R.id.mRecyclerViewDepart);
        emptyLayout = rootView.findViewById(R.id.empty_Layout);
        cancelText = rootView.findViewById(R.id.tvCancel);
        saveText = rootView.findViewById(R.id.tvSave);
        selectAllText = rootView.findViewById(R.id.tvChoosed);
        topLayout = rootView.findViewById(R.id.linearTop);
        // 1. 设置布局管理器
        departRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 2. 禁止RecyclerView滚动回弹
        departRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setupTopLayout(topLayout);
        // The preselected branch takes its count from initialCount instead of counting the
        // adapter's nodes.
        if (preselected) {
            selectAllMode = true;
            allSelected = true;
            selectedCount = initialCount;
            saveText.setEnabled(true);
            saveText.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
            agreementCheck.setImageResource(R.mipmap.icon_boxchecked);
            selectAllText.setText("取消全选");
        } else {
            selectAllMode = false;
            allSelected = false;
            selectedCount = 0;
            saveText.setEnabled(false);
            agreementCheck.setImageResource(R.mipmap.icon_boxunchecked);
            saveText.setBackgroundResource(R.drawable.round_cc_4dp);
            selectAllText.setText("全选");
        }
        // With departments already present, the adapter is built now. Otherwise adapter stays null
        // until onStaffLoaded arrives from the presenter.
        if (sourceDepartments.size() > 0) {
            setupAdapter();
        } else {
            this.presenter.loadStaff();
        }

        // Written after both branches so the label matches whichever initial count was chosen.
        selectedCountText.setText("已选部门 (" + selectedCount + ")");
        bindClickListeners();


    }

    /**
     * Creates the presenter only once, but binds this view on every call.
     */
    public void bindPresenter() {

        if (presenter == null) {
            this.presenter = new StaffChoosePresenterImpl();
        }
        this.presenter.bindView(this);
    }


    /**
     * Unbinding stops presenter callbacks after destruction. Clearing sourceDepartments means a
     * later initView on this same instance would find none and reload through the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        adapter = null;
        selectedIds.clear();
        tempNodes.clear();
        allNodes.clear();
        checkedNodes.clear();
        tempIds.clear();
        sourceDepartments.clear();
    }

    /**
     * Posted so it runs after the view has been attached to its bottom sheet container, whose
     * layout params carry the behavior.
     */
    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            view.post(() -> expandBottomSheet(view));
        }
    }

    /**
     * The parent's layout params must be CoordinatorLayout.LayoutParams holding a
     * BottomSheetBehavior, or the casts throw. Turning off dragging and skipping the collapsed
     * state keeps the sheet fully expanded. The transparent parent background lets the layout's
     * own background show.
     */
    private void expandBottomSheet(View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Both callbacks are empty, so state changes and slides have no effect here.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    /**
     * Unlike the constructor, these entries are appended without filtering on isDisabled(), then
     * the adapter is built over them.
     */
    @Override
    public void onStaffLoaded(CompanyOrganizationStaffBean data) {
        sourceDepartments.addAll(data.getParallel());
        setupAdapter();
    }

    /**
     * The loading and error callbacks all do nothing, so load failures leave the list empty
     * without notice.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Implemented by the caller and invoked only from onConfirmClicked. The selectedIds list
     * passed in is the dialog's own field.
     */
    public interface SelectCallback {
        /**
         * 选择部门后的回调
         *
         * @param selectedCount      选中的数量
         * @param selectedIds        部门Id集合信息
         * @param selectAllMode      勾选框是否选中
         * @param selectedparentName 选中部门的名称（最多5个，以、分隔），或“全部”
         */
        void onSelected(int selectedCount, List<String> selectedIds, boolean selectAllMode, String selectedparentName);
    }


    /**
     * Closes without invoking the callback.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Flips allSelected and recomputes the count. Turning it off counts every department in
     * select-all mode, otherwise every checked node. Turning it on counts 1 in select-all mode,
     * otherwise the checked nodes minus those whose parent is also checked, as in the check
     * listener. Finally the new flag is pushed to the adapter.
     */
    private void onToggleAllClicked(View v) {

        if (allSelected) {
            if (selectAllMode) {
                selectedCount = sourceDepartments.size();
            } else {
                selectedCount = checkedNodes.size();
            }
            selectedCountText.setText("已选部门 (" + selectedCount + ")");
            allSelected = false;
            agreementCheck.setImageResource(R.mipmap.icon_boxunchecked);
        } else {
            if (selectAllMode) {
                selectedCount = 1;
            } else {
                int count = checkedNodes.size();
                for (int i = 0; i < checkedNodes.size(); i++) {
                    Node node1 = checkedNodes.get(i);
                    for (int j = i + 1; j < checkedNodes.size(); j++) {
                        Node node2 = checkedNodes.get(j);
                        if (TextUtils.isEmpty(node2.getpId())) {
                            break;
                        }
                        if (node2.getpId().equals(node1.getId())) {
                            count--;
                        }
                    }
                }
                selectedCount = count;
            }
            selectedCountText.setText("已选部门 (" + selectedCount + ")");
            allSelected = true;
            agreementCheck.setImageResource(R.mipmap.icon_boxchecked);
        }
        adapter.setAllSelected(allSelected);
    }

    /**
     * Bound to the cancel text. It clears the selection in place instead of closing: every
     * flattened node is unchecked, both flags are cleared and save is disabled.
     */
    private void onResetClicked(View v) {
        selectAllMode = false;
        selectedCount = 0;
        selectedCountText.setText("已选部门 (" + selectedCount + ")");
        checkedNodes.clear();

        for (Node node : allNodes) {
            node.setChecked(false);
        }
        allSelected = false;
        agreementCheck.setImageResource(R.mipmap.icon_boxunchecked);

        adapter.setAllSelected(allSelected);
        selectedCount = 0;
        saveText.setEnabled(false);
        saveText.setBackgroundResource(R.drawable.round_cc_4dp);
        adapter.notifyDataSetChanged();
    }

    /**
     * Four paths. In select-all mode with allSelected, it reports "全部" with selectedIds as they
     * stand. In select-all mode without it, it adds every checked node's id and joins the first 5
     * names with 、. For example, 7 nodes give "A、B、C、D、E", and deleteCharAt drops the trailing 、.
     * The dialog closes even when no callback is set.
     */
    private void onConfirmClicked(View v) {
        if (callback != null) {
            if (selectAllMode) {
                if (allSelected) {
                    callback.onSelected(selectedCount, selectedIds, allSelected, "全部");
                } else {
                    int maxShowCount = 5;
                    int count = 0;
                    StringBuilder builder = new StringBuilder();
                    for (Node node : checkedNodes) {
                        selectedIds.add(node.getId());
                        if (count < maxShowCount) {
                            builder.append(node.getName() + "、");
                            count++;
                        }
                    }
                    StringBuilder deleteBuilder = builder.deleteCharAt(builder.length() - 1);
                    callback.onSelected(selectedCount, selectedIds, allSelected, deleteBuilder.toString());
                }
            } else {
                // Prunes parent-child pairs. A later child of an earlier node is unchecked. If the
                // earlier node is the later one's child, it is removed and unchecked, and i steps
                // back so the shifted list is rescanned. For example, [A1, A] with A1 under A
                // becomes [A]. Only nodes still checked are collected below.
                if (allSelected) {
                    //标识父节点和子节点不能同时选中
                    for (int i = 0; i < checkedNodes.size(); i++) {
                        Node node1 = checkedNodes.get(i);
                        for (int j = i + 1; j < checkedNodes.size(); j++) {
                            Node node2 = checkedNodes.get(j);
                            if (node2.getpId().equals(node1.getId())) {
                                checkedNodes.get(j).setChecked(false);
                            } else if (node1.getpId().equals(node2.getId())) {
                                checkedNodes.remove(i).setChecked(false);
                                i--;
                                break;
                            }
                        }
                    }
                }
                int maxShowCount = 5;
                int count = 0;
                StringBuilder builder = new StringBuilder();
                for (Node node : checkedNodes) {
                    if (node.isChecked()) {
                        selectedIds.add(node.getId());
                        if (count < maxShowCount) {
                            builder.append(node.getName() + "、");
                            count++;
                        }
                    }
                }
                StringBuilder deleteBuilder = builder.deleteCharAt(builder.length() - 1);
                callback.onSelected(selectedCount, selectedIds, allSelected, deleteBuilder.toString());
            }

        }
        dismiss();
    }

    /**
     * Toggles selectAllMode. Turning it off unchecks every flattened node and empties the
     * selection. Turning it on takes the adapter's checked nodes and counts 1 if allSelected is
     * set, otherwise the number of departments. Both paths pass the unchanged allSelected to the
     * adapter.
     */
    private void onSelectAllClicked(View v) {

        if (selectAllMode) {
            for (Node node : allNodes) {
                node.setChecked(false);
            }
            checkedNodes.clear();
            adapter.setAllSelected(allSelected);
            selectAllMode = false;
            selectAllText.setText("全选");
            selectedCount = 0;
            selectedCountText.setText("已选部门 (" + selectedCount + ")");
            saveText.setEnabled(false);
            saveText.setBackgroundResource(R.drawable.round_cc_4dp);
        } else {
            selectAllMode = true;
            checkedNodes = adapter.getCheckedNodes();
            adapter.setAllSelected(allSelected);
            if (allSelected) {
                selectedCount = 1;
            } else selectedCount = sourceDepartments.size();
            selectAllText.setText("取消全选");
            selectedCountText.setText("已选部门 (" + selectedCount + ")");
            saveText.setEnabled(true);
            saveText.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Close dismisses, the child container toggles allSelected, cancel resets, save confirms, and
     * the select-all text toggles select-all mode.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        childContainer.setOnClickListener(v -> onToggleAllClicked(v));
        cancelText.setOnClickListener(v -> onResetClicked(v));
        saveText.setOnClickListener(v -> onConfirmClicked(v));
        selectAllText.setOnClickListener(v -> onSelectAllClicked(v));
    }

    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    /**
     * Without a callback, confirming only dismisses the dialog.
     */
    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }
}
