/*
 * An InvoiceSource built with the fixed values "paper" and "纸质发票"; it adds no behaviour.
 */
package unnamed;

/**
 * 开票方式：纸质发票
 */
public class PaperInvoiceSource extends InvoiceSource {

    public PaperInvoiceSource() {
        super("paper", "纸质发票");
    }
}
