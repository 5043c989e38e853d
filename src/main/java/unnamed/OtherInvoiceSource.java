/*
 * An InvoiceSource built with the fixed values "other" and "其他发票"; it adds no behaviour.
 */
package unnamed;

/**
 * 开票方式：其他发票
 */
public class OtherInvoiceSource extends InvoiceSource {

    public OtherInvoiceSource() {
        super("other", "其他发票");
    }
}
