/*
 * Serializable record for one downloadable web resource package: the zip location, the resource
 * version, a sub-system label and the resource code. WorkFragment fills one in after a download
 * and stores the list of these as JSON.
 */
package com.wellarix.qiaocai.module.webhfive.mvp;

import java.io.Serializable;

public class PackApiBean implements Serializable {
    private String packUrl;//zip压缩地址
    private String packVersion;//资源版本号
    private String subSystem;
    private String code;//资源项名称对应资源代码

    public String getCode() {
        return code;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getSubSystem() {
        return subSystem;
    }

    /**
     * WorkFragment matches stored packages by this code when it decides whether to update an
     * existing entry's version or append a new entry.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setSubSystem(String subSystem) {
        this.subSystem = subSystem;
    }
}
