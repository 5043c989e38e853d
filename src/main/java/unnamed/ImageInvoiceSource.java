/*
 * Fixes the invoice-source code to "image" with its display name and adds nothing else.
 */
package unnamed;

/**
 * 开票方式：图片发票
 */
public class ImageInvoiceSource extends InvoiceSource {

    public ImageInvoiceSource() {
        super("image", "图片发票");
    }
}
