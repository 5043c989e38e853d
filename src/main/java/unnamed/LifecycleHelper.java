/*
 * Both static hooks take an invoice action listener and do nothing with it.
 */
package unnamed;

public final class LifecycleHelper {

    public static void attach(InvoiceUtils.InvoiceActionListener listener) {}

    public static void detach(InvoiceUtils.InvoiceActionListener listener) {}
}
