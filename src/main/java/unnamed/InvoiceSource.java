/*
 * Abstract base for invoice sources that keeps an immutable code and display name; subclasses
 * supply both through the protected constructor.
 */
package unnamed;

/**
 * 开票方式（InvoiceUtils.getAllInvoiceSources / getBasicInvoiceSources）：编码和名称。
 */
public abstract class InvoiceSource {

    private final String code;
    private final String name;

    /**
     * Both values are stored as given, with no null check.
     */
    protected InvoiceSource(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
