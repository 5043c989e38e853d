/*
 * Groups three static entry points, each taking a bill-template selection listener and one
 * selected item: a system menu result, a template form with a key string, or an input invoice.
 * Their bodies are empty, so a call returns without touching the listener or the item.
 */
package unnamed;

import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;

public final class BillMenuCallbacks {
    public static void handleSysMenu(ChoiceBillTemplateDialog.OnSelectionListener onSelectionListener, SysMenuResultBean systemMenuBean) {
    }

    public static void handleBillTemplate(ChoiceBillTemplateDialog.OnSelectionListener onSelectionListener, BillTemplateBean.TemplateForm templateFormBean, String varKey) {
    }

    public static void handleInvoice(ChoiceBillTemplateDialog.OnSelectionListener onSelectionListener, InputInvoiceBean inputInvoiceBean) {
    }
}
