/*
 * An invoice source fixed to the key "xml" and its display label, passed up to InvoiceSource.
 */
package unnamed;

/**
 * 开票方式：XML发票
 */
public class XmlInvoiceSource extends InvoiceSource {

    public XmlInvoiceSource() {
        super("xml", "XML发票");
    }
}
