/*
 * Read-only view over the H5 packages that InvoiceUtils records. contains needs both the package
 * directory and a matching record, while isLatestVersion defers entirely to InvoiceUtils.
 */
package unnamed;

import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.util.List;

/**
 * 本地已下载的H5包：与 InvoiceUtils 同一份记录（SP base_local_web_data）和同一个解压目录。
 */
public final class H5PackageStore {

    private H5PackageStore() {
    }

    public static List<PackApiBean> getPackages() {
        return InvoiceUtils.getLocalWebPacks();
    }

    /**
     * 记录里有此编码，且包目录在
     */
    public static boolean contains(String code) {
        // The directory check runs first, so a code whose files are gone reports false even if the
        // record still lists it. A null code returns false before anything is read.
        if (code == null || !InvoiceUtils.isSdCardDirExists(code)) {
            return false;
        }
        // Linear scan of the records with an exact, case-sensitive code comparison.
        for (PackApiBean pack : getPackages()) {
            if (code.equals(pack.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录的版本与给出的版本相同
     */
    public static boolean isLatestVersion(String code, String version) {
        return InvoiceUtils.hasLocalWebPack(code, version);
    }
}
