/*
 * Turns off the debug flag and enables the HTTP no-proxy flag, then runs ApplicationInitializer,
 * all before the base application's own onCreate.
 */
package com.wellarix.qiaocai;

import com.milania.libs.app.AppConst;
import com.milania.libs.base.BaseApplication;
import com.milania.libs.http.HttpConfig;

import unnamed.ApplicationInitializer;

public class AppApplication extends BaseApplication {

    @Override
    public void onCreate() {
        AppConst.isDebug = false;
        HttpConfig.NO_PROXY = true;
        ApplicationInitializer.init(this);
        super.onCreate();

    }
}
