/*
 * Holds server addresses as mutable static strings that start on production and are switched by
 * setServerAddress. Each environment pairs a host prefix with the shared domain and a path
 * segment, and the ServerType annotation lets lint check which ints callers pass.
 */
package com.milania.libs.base;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BaseConst {
    //文件url
    public static String BASE_FILE_URL = "https://apple-file.apphost.example";

    private static final String devHostPrefix = "https://dev2.";
    private static final String testHostPrefix = "https://test2.";

    private static final String preHostPrefix = "https://pre.";
    private static final String wwwHostPrefix = "https://www.";
    /**
     * Starts as the www prefix, so the defaults below are production.
     */
    private static String hostPrefix = wwwHostPrefix;

    //主host
    public static String BASE_HOST_URL = hostPrefix + "apphost.example";

    private static final String devBizApiUrl = "https://dev-biz-api.bizhost.example";

    private static final String devPath = "/dev";
    private static final String testPath = "/tes";
    private static final String uatPath = "/uat";
    private static final String prePath = "/pre";
    private static final String proPath = "/pro";
    private static final String bizApiUrl = "https://biz-api.bizhost.example";


    /**
     * Holds a copy of the string, not a link to BASE_HOST_URL, so setServerAddress reassigns both.
     */
    public static String WELLARIX_HOST_URL = BASE_HOST_URL;
    //环境路径
    public static String WELLARIX_SELECT_FLAVOR_URL = proPath;

    public static void setServerAddress(@ServerType int type) {

        if (type == DEV){
            hostPrefix = devHostPrefix;
            WELLARIX_SELECT_FLAVOR_URL = devPath;
        } else if(type == TES){
            hostPrefix = testHostPrefix;
            WELLARIX_SELECT_FLAVOR_URL = testPath;
        } else if(type == PRE){
            hostPrefix = preHostPrefix;
            WELLARIX_SELECT_FLAVOR_URL = prePath;
        } else {
            hostPrefix = wwwHostPrefix;
            WELLARIX_SELECT_FLAVOR_URL = proPath;
        }
        // Code that read these fields before the switch keeps the old values.
        BASE_HOST_URL = hostPrefix + domain;
        WELLARIX_HOST_URL = BASE_HOST_URL;

    }

    //主域名
    private static final String domain = "apphost.example";

    public static final int DEV = 0;

    public static final int TES = 1;

    public static final int PRE = 2;

    public static final int RELEASE = 3;

    @IntDef({
            DEV,
            TES,
            PRE,
            RELEASE,
    })
    @Target(ElementType.PARAMETER) // must be used in parameters
    @Retention(RetentionPolicy.SOURCE) // discarded by compiler
    public @interface ServerType {

    }
}
