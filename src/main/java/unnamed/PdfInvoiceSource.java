/*
 * An InvoiceSource built with the fixed values "pdf" and "PDF发票"; it adds no behaviour.
 */
package unnamed;

/**
 * 开票方式：PDF发票
 */
public class PdfInvoiceSource extends InvoiceSource {

    public PdfInvoiceSource() {
        super("pdf", "PDF发票");
    }
}
