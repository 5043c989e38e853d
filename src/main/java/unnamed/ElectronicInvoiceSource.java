/*
 * Fixes the invoice-source code to "electronic" with its display name and adds no other state.
 */
package unnamed;

/**
 * 开票方式：电子发票
 */
public class ElectronicInvoiceSource extends InvoiceSource {

    public ElectronicInvoiceSource() {
        super("electronic", "电子发票");
    }
}
