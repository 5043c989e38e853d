/*
 * Read-only argument object parsed from the JSON a web page passes to the android.* bridge; each
 * bridge call reads only the fields it needs, and the rest keep their defaults. Primitive fields
 * fall back to 0 or false when absent, while max is an Integer, so a missing value stays null and
 * can be told apart from 0.
 */
package com.wellarix.qiaocai.module.webhfive;

import java.io.Serializable;
import java.util.List;

/**
 * H5页面调用 android.* 时传入的参数（JSON），callBack 为页面的回调函数名。
 * Serializable: the staff pickers pass it on to their child fragments in a Bundle.
 */
public class WebCallBackBean implements Serializable {
    private String callBack;//回调函数名
    private String type;//openImage: email=邮箱附件原生预览；getUpLoadFile: invoice=发票文件
    private String menuCode;//报表菜单编码
    private String companyId;//公司id（项目、成本中心选择）
    /**
     * Null when the page sends no exclusions; no empty list is substituted here.
     */
    private List<String> excludeIds;//选人时排除的员工id
    private String fileFormat;//文件格式
    private String fileName;//文件名
    /**
     * Defaults to 0, the first position, when the page omits it.
     */
    private int index;//多文件预览时先显示的下标
    private Integer max;//最多可选文件数，空则为10
    private String name;//代理企业名称
    private String title;//页面标题
    private String url;//单个文件地址
    private List<String> urls;//多文件地址
    private boolean multiple;//是否多选
    private boolean proxyFlag;//是否代填
    private boolean showEmail;//是否显示邮箱开票

    public String getCallBack() {
        return callBack;
    }

    public String getType() {
        return type;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<String> getExcludeIds() {
        return excludeIds;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public Integer getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getUrls() {
        return urls;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isProxyFlag() {
        return proxyFlag;
    }

    public boolean isShowEmail() {
        return showEmail;
    }
}
