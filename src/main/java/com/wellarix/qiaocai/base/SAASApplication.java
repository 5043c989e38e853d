/*
 * Application subclass whose onCreate only delegates to BaseApplication.
 */
package com.wellarix.qiaocai.base;

import com.milania.libs.base.BaseApplication;

public class SAASApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }


}
