/*
 * Tests the report filter dialogs (staff, company, cost centre and project) in a Robolectric
 * activity backed by StubServerRule's server and mutable state. Each test logs in with a token
 * issued for a seeded account, shows a dialog through ReportDialogs, and polls server.await until
 * the list adapter holds the expected rows. It then clicks rows and buttons and checks the count
 * label, the select-all label and what the confirm listener receives. Rows are only reachable
 * after ReportDialogs.layout(), so every findViewHolderForAdapterPosition call follows a layout
 * pass.
 */
package com.wellarix.qiaocai.module.work.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.view.PullRecyclerView;
import com.wellarix.qiaocai.view.treelist.Node;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServerRule;
import unnamed.ChooseCostCenterDialog;
import unnamed.CompanyChooseDialog2;
import unnamed.ProjectSelectDialog;
import unnamed.StaffChooseDialog;

/** Report forms: the filter dialogs against the backend stand-in (organisation and companies of seed/report.json). */
@RunWith(RobolectricTestRunner.class)
public class ReportFilterDialogTest {
    /**
     * The rule supplies both the server and its state; tests change that state (tokens, extra
     * companies) before opening a dialog so the dialog's requests see the changes.
     */
    @Rule public StubServerRule server = new StubServerRule();

    private AppCompatActivity activity;

    @Before
    public void login() {
        // The issued token is stored in AppConfig, where the dialogs' requests pick it up; a test
        // can replace it afterwards, as buttonsWithoutACompanyList does.
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
        activity = ReportDialogs.host();
    }

    private static String text(View root, int id) {
        return ReportDialogs.text(root, id);
    }

    @Test
    public void staffSelectAllNoneAndEmptySearch() {
        // The listener writes into arrays because an anonymous class can only change the contents
        // of an effectively final local, not reassign it.
        String[] result = new String[2];
        List<String>[] ids = new List[1];
        StaffChooseDialog dialog = new StaffChooseDialog(activity, 6, 0, new ArrayList<>(), false);
        dialog.setOnStaffSelectListener(new StaffChooseDialog.OnStaffSelectListener() {
            @Override public void onStaffSelected(List selectedStaff) { }

            @Override public void onStaffConfirmed(List<String> names, List<Node> allNodes, int num, String title) {
                ids[0] = names;
                result[0] = String.valueOf(num);
                result[1] = title;
            }
        });
        View root = ReportDialogs.show(activity, dialog);
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        // The dialog loads its list asynchronously; await keeps polling until the adapter is set
        // and holds at least one row.
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("已选员工 (0)", text(root, R.id.tvChoosedNum));
        assertFalse(root.findViewById(R.id.tvSave).isEnabled());
        assertTrue(root.findViewById(R.id.bottomView).isShown());
        assertFalse(root.findViewById(R.id.bottomSearchView).isShown()); // one button row outside search

        // the top level holds the company department with its 6 staff (the disabled department's staff left out)
        root.findViewById(R.id.tvChoosed).performClick();
        assertEquals("已选员工 (6)", text(root, R.id.tvChoosedNum));
        assertEquals("取消全选", text(root, R.id.tvChoosed));
        root.findViewById(R.id.tvChoosed).performClick();
        assertEquals("已选员工 (0)", text(root, R.id.tvChoosedNum));
        assertEquals("全选", text(root, R.id.tvChoosed));

        // enter the company department and tick one person
        ReportDialogs.layout(list, 700, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlDepart).performClick();
        ReportDialogs.layout(list, 700, 2000);
        // The loop keeps the last row whose staff area is visible. If none is visible, staffRow
        // stays -1 and the lookup below fails the test.
        int staffRow = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlStaff).getVisibility() == View.VISIBLE) staffRow = i;
        }
        list.findViewHolderForAdapterPosition(staffRow).itemView.findViewById(R.id.rlStaff).performClick();
        assertEquals("已选员工 (1)", text(root, R.id.tvChoosedNum));
        assertTrue(root.findViewById(R.id.tvSave).isEnabled());

        // an empty search is refused with its message
        EditText search = root.findViewById(R.id.etSearch);
        // Only an Enter key-down is sent; with an empty field the dialog shows the toast that
        // lastToast() reads back.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入员工名字", ReportDialogs.lastToast());

        root.findViewById(R.id.tvSave).performClick();
        assertEquals("1", result[0]);
        assertEquals("周八", result[1]);
        // The confirm listener delivered the count as num, the ticked person's name as title and
        // the chosen ids, here the single E6.
        assertEquals("[E6]", String.valueOf(ids[0]));
    }

    @Test
    public void everyCompanySelectedReportsAll() {
        int[] count = new int[1];
        List<String> chosen = new ArrayList<>();
        CompanyChooseDialog2 dialog = new CompanyChooseDialog2(activity, 3, false);
        dialog.setOnConfirmListener((size, companyIds, beans) -> {
            count[0] = size;
            chosen.addAll(companyIds);
        });
        View root = ReportDialogs.show(activity, dialog);
        // PullRecyclerView wraps the list; its adapter and rows belong to the inner RecyclerView
        // that getRecyclerView() returns.
        RecyclerView list = ((com.wellarix.qiaocai.view.PullRecyclerView) root.findViewById(R.id.mRecyclerViewCompany)).getRecyclerView();
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        root.findViewById(R.id.tvChoosed).performClick();
        assertEquals("已选公司 (3)", text(root, R.id.tvChoosedNum));
        root.findViewById(R.id.tvSave).performClick();
        assertEquals(3, count[0]);
        assertEquals("[]", chosen.toString()); // none listed: every company, also any on pages not loaded
        // The dismiss runs as a fragment transaction; idling the looper commits it, so isAdded()
        // is false afterwards.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    /** 示例科技 taken whole, then 财务中心 of 巧财商贸 picked alone: the lone pick is named in the answer. */
    @Test
    public void costCenterPickedAfterAWholeCompanyIsNamed() {
        List<String> names = new ArrayList<>();
        ChooseCostCenterDialog dialog = new ChooseCostCenterDialog(activity, 4, false);
        dialog.setOnSelectedListener((count, companyIds, itemIds, itemNames, items) -> names.addAll(itemNames));
        View root = ReportDialogs.show(activity, dialog);
        RecyclerView companies = ((PullRecyclerView) root.findViewById(R.id.mRecyclerViewCompany)).getRecyclerView();
        RecyclerView items = ((PullRecyclerView) root.findViewById(R.id.mRecyclerViewItem)).getRecyclerView();
        server.await(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() == 4);
        ReportDialogs.layout(companies, 300, 2000);
        companies.findViewHolderForAdapterPosition(1).itemView.performClick(); // 示例科技
        // Clicking a company reloads the item list; its 3 rows include a select-all entry at
        // position 0.
        server.await(() -> items.getAdapter().getItemCount() == 3);
        ReportDialogs.layout(items, 400, 2000);
        items.findViewHolderForAdapterPosition(0).itemView.performClick(); // 全选以下成本中心
        companies.findViewHolderForAdapterPosition(2).itemView.performClick(); // 巧财商贸
        // Switching to the second company replaces the item list with its 2 rows; position 1 is
        // 财务中心.
        server.await(() -> items.getAdapter().getItemCount() == 2);
        ReportDialogs.layout(items, 400, 2000);
        items.findViewHolderForAdapterPosition(1).itemView.performClick(); // 财务中心
        // The expected 3 is the two centres in the first company's 3-row list (one row being
        // select-all) plus the lone pick; only that lone pick appears in itemNames.
        assertEquals("已选成本中心 (3)", text(root, R.id.tvChoosedNum));
        root.findViewById(R.id.tvSave).performClick();
        assertEquals("[CC3-财务中心-CC003]", names.toString());
    }

    /** The company list failed (a token the server never issued): cancel and select-all still just set the count. */
    @Test
    public void buttonsWithoutACompanyList() {
        // This overrides the token set in login(), so each dialog's list request is rejected.
        AppConfig.setToken("not-issued");
        View cost = ReportDialogs.show(activity, new ChooseCostCenterDialog(activity, 4, true));
        View company = ReportDialogs.show(activity, new CompanyChooseDialog2(activity, 3, true));
        View project = ReportDialogs.show(activity, new ProjectSelectDialog(activity, 5, false));
        // The test waits for three log lines containing "-> 401001", one per dialog, so the
        // buttons are clicked only after every load has failed.
        server.await(() -> server.server().logLines().stream().filter(l -> l.contains("-> 401001")).count() == 3);
        cost.findViewById(R.id.tvCancel).performClick();
        assertEquals("已选成本中心 (0)", text(cost, R.id.tvChoosedNum));
        company.findViewById(R.id.tvCancel).performClick();
        assertEquals("已选公司 (0)", text(company, R.id.tvChoosedNum));
        company.findViewById(R.id.tvChoosed).performClick();
        // With no list loaded, select-all still shows 3, the same number passed to the dialog's
        // constructor.
        assertEquals("已选公司 (3)", text(company, R.id.tvChoosedNum));
        project.findViewById(R.id.tvChoosed).performClick();
        assertEquals("取消全选", text(project, R.id.tvChoosed));
    }

    /** 1003 companies: scrolling to the end of the first 1000 brings the last 3 (page 2). */
    @Test
    public void companyListLoadsItsSecondPage() {
        // Adding 1000 companies to the 3 already in the state gives 1003, the number the dialog is
        // given.
        ReportDialogs.addCompanies(server.state(), 1000);
        View root = ReportDialogs.show(activity, new CompanyChooseDialog2(activity, 1003, false));
        RecyclerView list = ((PullRecyclerView) root.findViewById(R.id.mRecyclerViewCompany)).getRecyclerView();
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1000);
        ReportDialogs.layout(list, 700, 2000);
        // Scrolling far past the end brings the last row into view, which makes the list request
        // page 2; the wait ends when its 3 rows are appended, for 1003 in total.
        list.scrollBy(0, 1_000_000);
        server.await(() -> list.getAdapter().getItemCount() == 1003);
    }
}
