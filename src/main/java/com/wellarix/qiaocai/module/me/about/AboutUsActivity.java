/*
 * Shows the about page: the app version line and two rows that open web pages in
 * UserAgreementActivity, one for the about-us address and one for the ICP record address.
 */
package com.wellarix.qiaocai.module.me.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import unnamed.AppGlobals;

/**
 * 关于我们：应用版本、关于我们页面（AppGlobals.aboutUsUrl）、ICP备案（AppGlobals.icpRecordUrl）
 */
public class AboutUsActivity extends AppActivity {

    /**
     * Launches from any Activity with a plain explicit Intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_about_us);
        hindTitleDivider();
        setTitleText("关于我们");
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("版本 " + AppConfig.getVersionName());
        findViewById(R.id.rl_AboutUs).setOnClickListener(v -> {
            // The page opens only when isNotFastClick() returns true.
            if (isNotFastClick()) UserAgreementActivity.startPage(this, AppGlobals.aboutUsUrl);
        });
        findViewById(R.id.tvIcpRecord).setOnClickListener(v -> {
            if (isNotFastClick()) UserAgreementActivity.startPage(this, AppGlobals.icpRecordUrl);
        });
    }

    /**
     * No presenter is used on this page, so binding and unbinding are both empty.
     */
    @Override
    public void bindPresenter() {
    }

    @Override
    public void unbindPresenter() {
    }
}
