/*
 * Shows a four-page image guide on a swipeable banner and, once the user skips or taps the enter
 * button, opens the login screen and closes itself. initWidget builds the screen in a fixed order:
 * background injection, content view, view binding, then initView, which fills the banner and
 * wires the listeners. Every exit path, including the banner's own delegate, ends in enterLogin,
 * the only place here that clears the first-in flag.
 */
package com.wellarix.qiaocai.module.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.milania.libs.app.AppConfig;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.LoginActivity;

public class GuideActivity extends AppActivity {

    @BindView(R.id.banner_guide_content)
    public BGABanner mContentBanner;

    @BindView(R.id.jump)
    public TextView jump;

    @BindView(R.id.btnToIn)
    public TextView btnToIn;

    /**
     * Starts the guide from any activity; the caller stays below it on the back stack unless it
     * finishes itself.
     */
    public static void start(Activity context) {

        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    private void onJumpClick(View v) {

        enterLogin();
    }

    private void onBtnToInClick(View v) {

        enterLogin();
    }

    /**
     * Login is started before finish so the login screen replaces the guide, and setFirstIn(false)
     * records in AppConfig that the guide has been passed.
     */
    private void enterLogin() {

        LoginActivity.start(this);
        AppConfig.setFirstIn(false);
        finish();
    }

    private void initView() {
        BGALocalImageSize bannerScaleConfig =
                new BGALocalImageSize(
                        720,
                        1280,
                        320f,
                        640f);
        // The four drawables become pages 0 to 3, each stretched with FIT_XY to fill the banner.
        mContentBanner.setData(bannerScaleConfig, ImageView.ScaleType.FIT_XY,
                R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4);
        // btnToIn is also handed to the banner with enterLogin as its delegate and 0 for the
        // second view id.
        mContentBanner.setEnterSkipViewIdAndDelegate(R.id.btnToIn, 0, () -> {
            enterLogin();
        });
        mContentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Page 3 is the fourth and last image, so only there is the skip text hidden and
                // the enter button shown; swiping back from page 3 to page 2 restores the skip
                // text.
                if (i == 3) {
                    jump.setVisibility(View.GONE);
                    btnToIn.setVisibility(View.VISIBLE);
                } else {
                    jump.setVisibility(View.VISIBLE);
                    btnToIn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        jump.setOnClickListener(v -> onJumpClick(v));
        btnToIn.setOnClickListener(v -> onBtnToInClick(v));
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // BackgroundLibrary is injected before setContentView so it takes effect when the layout
        // is inflated; ButterKnife.bind must follow setContentView and come before initView, which
        // uses the bound views.
        BackgroundLibrary.inject(this);
        hindBaseTitleLayout();
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * No presenter is used on this screen, so both presenter hooks do nothing.
     */
    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }
}
