/*
 * Shows a screen telling the user that their login has expired, and offers a single button that
 * logs them out. The button clears the stored account and token, posts a "logout_success" event
 * and starts the login screen in a fresh task. Back presses and outside touches are ignored, so
 * the button is the way out. Opening and closing both use a fade animation.
 */
package com.wellarix.qiaocai.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import org.greenrobot.eventbus.EventBus;

import unnamed.AccountSyncHelper;
import unnamed.LoadingHelper;

public class TokenFailureActivity extends AppCompatActivity {
    @BindView(3137)
    public TextView tvContent;
    @BindView(2766)
    public TextView mTvSure;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), TokenFailureActivity.class);
        // NEW_TASK is required because the start goes through the application context rather than
        // through the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
        // The fade is set on the caller, so it animates the switch away from the calling screen.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which the platform enforces.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
        setContentView(R.layout.dialog_token_failure);
        //Activity启动的时候隐藏键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With this off, touches outside the window do not dismiss the screen.
        setFinishOnTouchOutside(false);
        ButterKnife.bind(this);
        tvContent.setText("登录失效，请重新登录");
        mTvSure.setText("我知道了");
        mTvSure.setOnClickListener(this::logout);
    }

    /**
     * 清除所有用户数据，跳转至登录界面
     */
    private void logout(View view) {
        // This must run before the token is reset to "", because it reads the current token.
        AccountSyncHelper.clearAccount(this, AppConfig.getToken());
        AppConfig.setToken("");
        AppConfig.setUserInfo(null);
        LoadingHelper.dismiss();
        EventBus.getDefault().post(new BaseEvent("logout_success"));
        final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK. Together they drop the existing task, so the
        // login screen becomes its root and back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //拦截返回键;不能返回到之前界面;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            // The fade is applied again only when this pause is part of finishing, not when
            // another screen merely covers this one.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
