package com.wellarix.qiaocai;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellarix.qiaocai.base.AppActivity;

/**
 * All three hooks are empty, so this activity binds no presenter and sets up no widgets.
 */
public class AppMainActivity extends AppActivity {

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    @Override
    public void initWidget(@Nullable Bundle savedInstanceState) {

    }
}
