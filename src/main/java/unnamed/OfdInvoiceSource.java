/*
 * An InvoiceSource built with the fixed values "ofd" and "OFD发票"; it adds no behaviour.
 */
package unnamed;

/**
 * 开票方式：OFD发票
 */
public class OfdInvoiceSource extends InvoiceSource {

    public OfdInvoiceSource() {
        super("ofd", "OFD发票");
    }
}
