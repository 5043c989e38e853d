/*
 * Serializable holder for the H5 pack fields and page address of a result page. Only getters
 * exist, so the values come from parsing or from Java deserialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * 发票识别/扫码/发票包查询的结果：结果页所在的H5包（编码、版本、下载地址）和页面地址。
 * The scan and home callers read the pack code as packageCode, the recognition and H5 callers as
 * code; the server sends both.
 */
public class InvoiceDetailBean implements Serializable {

    private String code;
    private String packageCode;
    private String packUrl;
    private String packVersion;
    private String pageUrl;

    public String getCode() {
        return code;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
