/*
 * Signature screen whose presenter hooks and widget setup are all empty, so it sets no layout and
 * loads no data.
 */
package com.wellarix.qiaocai.module.me.autograph;

import android.os.Bundle;

import com.wellarix.qiaocai.base.AppActivity;

/***
 * 签名页面
 */
public class AutographActivity extends AppActivity {

    @Override
    public void bindPresenter() {

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

    }

    @Override
    public void unbindPresenter() {

    }
}
