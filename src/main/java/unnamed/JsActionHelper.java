/*
 * Opens one of several picker dialogs for a web page and returns the choice to the page's
 * JavaScript callback. Each select method reuses or creates its dialog, installs a listener that
 * passes the choice to answer, and shows the dialog on the activity's fragment manager under a
 * fixed tag. answer wraps the choice in a WebH5ValueBean, serialises it with GsonManage, escapes
 * it with quoteForScript, and evaluates the callback with it in the WebView on the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.milania.libs.utils.GsonManage;
import com.milania.libs.view.CustomWebView;
import com.wellarix.qiaocai.module.webhfive.WebCallBackBean;
import com.wellarix.qiaocai.module.webhfive.mvp.WebH5ValueBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * H5页面的选择器（公司、项目、成本中心、员工）：弹出选择框，选中后把结果交给页面的回调函数：
 * {"value":[所选对象...],"isCancel":false}；选了"不选择…"时 value 为空、isCancel 为 true。
 * A picker passed as null is created here; one passed in is reused with a new listener.
 */
public final class JsActionHelper {

    /**
     * Only static methods; no instance is made.
     */
    private JsActionHelper() {
    }

    public static void selectCompany(CompanyChooseDialog dialog, AppCompatActivity activity,
                                     CustomWebView webView, WebCallBackBean bean) {
        if (dialog == null) {
            dialog = new CompanyChooseDialog(activity, bean.getCompanyId());
        }
        // An empty company id becomes null, which answer reports as cancelled; any other company
        // is wrapped in a one-element list. The listener is installed on every call, so a reused
        // dialog answers the current bean and webView.
        dialog.setListener(company -> answer(activity, webView, bean,
                TextUtils.isEmpty(company.getId()) ? null : Collections.singletonList(company)));
        dialog.show(activity.getSupportFragmentManager(), "selectCompany");
    }

    public static void selectProject(ProjectPickerDialog dialog, String companyId, AppCompatActivity activity,
                                     CustomWebView webView, WebCallBackBean bean) {
        if (dialog == null) {
            dialog = new ProjectPickerDialog(activity, companyId);
        }
        // The dialog's list is forwarded as is; an empty list also counts as cancelled.
        dialog.setListener(items -> answer(activity, webView, bean, items));
        dialog.show(activity.getSupportFragmentManager(), "selectProject");
    }

    public static void selectCostCenter(ChooseCostCenterDialog dialog, String companyId, AppCompatActivity activity,
                                        CustomWebView webView, WebCallBackBean bean) {
        if (dialog == null) {
            dialog = new ChooseCostCenterDialog(activity, 0, false);
        }
        // Only the items argument is forwarded; the count, company ids, item ids and names are not
        // used.
        dialog.setOnSelectedListener((count, companyIds, itemIds, itemNames, items) ->
                answer(activity, webView, bean, items));
        dialog.show(activity.getSupportFragmentManager(), "selectCostCenter");
    }

    public static void selectMultipleUsers(ChooseStaffDialog dialog, AppCompatActivity activity, CustomWebView webView,
                                           List<CompanyOrganizationBean> organizations, WebCallBackBean bean) {
        if (dialog == null) {
            // The bean reaches the constructor only when a new dialog is built, while the answer
            // uses the bean passed on this call.
            dialog = new ChooseStaffDialog(activity, organizations, bean);
        }
        dialog.setSelectListener(selected -> answer(activity, webView, bean, selected));
        dialog.show(activity.getSupportFragmentManager(), "selectUsers");
    }

    public static void selectSingleUser(SingleStaffChooseDialog dialog, AppCompatActivity activity, CustomWebView webView,
                                        List<CompanyOrganizationBean> organizations, WebCallBackBean bean) {
        if (dialog == null) {
            dialog = new SingleStaffChooseDialog(activity, organizations, bean);
        }
        // Same cancel rule as selectCompany: an empty staff id gives null, otherwise a one-element
        // list.
        dialog.setListener(staff -> answer(activity, webView, bean,
                TextUtils.isEmpty(staff.getId()) ? null : Collections.singletonList(staff)));
        dialog.show(activity.getSupportFragmentManager(), "selectUser");
    }

    /**
     * The dialogs clear their own lists when they close, so the choice is copied and answered at once.
     */
    private static void answer(AppCompatActivity activity, CustomWebView webView, WebCallBackBean bean, List<?> chosen) {
        WebH5ValueBean value = new WebH5ValueBean();
        value.setValue(chosen == null ? new ArrayList<>() : new ArrayList<>(chosen));
        // Both null and an empty list set isCancel true, so an empty multi-select reads the same
        // as choosing nothing.
        value.setCancel(chosen == null || chosen.isEmpty());
        String json = GsonManage.toJson(value);
        // WebView methods must be called on the UI thread, so the evaluation is posted there.
        activity.runOnUiThread(() -> {
            if (webView != null) {
                // The JSON sits inside a single-quoted JavaScript string, so the callback receives
                // text rather than an object. The callback name is inserted unescaped, and the
                // evaluation result is discarded.
                webView.evaluateJavascript("javascript:" + bean.getCallBack() + "('" + quoteForScript(json) + "')", s -> {
                });
            }
        });
    }

    /**
     * Escapes text for a single-quoted JavaScript string literal; for example a'b\c becomes
     * a\'b\\c. U+2028 and U+2029 are escaped because they end a line in JavaScript source. Double
     * quotes pass through, which is valid inside single quotes. The capacity adds 16 characters of
     * room for escapes and grows as needed. A null text throws NullPointerException.
     */
    public static String quoteForScript(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
