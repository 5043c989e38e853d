/*
 * Declares the scan-to-enter invoice source with the key "qrcode" and its display label.
 */
package unnamed;

/**
 * 开票方式：扫码录入
 */
public class QrInvoiceSource extends InvoiceSource {

    public QrInvoiceSource() {
        super("qrcode", "扫码录入");
    }
}
