/*
 * Pages through a list of remote files, one fragment per URL, in a view pager with previous and
 * next buttons. startPreview passes the start index and the URL list as extras. initView
 * classifies each URL by its extension: image types get an image fragment, and all others get a
 * web fragment pointed at an online preview service. It then sets the adapter, the start page, the
 * index label and the button visibility. onPageSelected and onClick keep currentIndex, the label
 * and the buttons in step.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.base.BaseFragment;
import com.milania.libs.utils.FileUtils;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.webhfive.fragment.WebImgPreviewFragment;
import com.wellarix.qiaocai.module.webhfive.fragment.WebViewPreviewFragment;
import com.wellarix.qiaocai.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TabFragmentAdapter;

/**
 * web文件预览
 */

public class WebFilePreviewActivity extends AppActivity {

    @BindView(R2.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R2.id.tvIndex)
    public TextView tvIndex;
    @BindView(R2.id.tvPre)
    public TextView tvPre;
    @BindView(R2.id.tvNext)
    public TextView tvNext;

    private int currentIndex;

    private List<BaseFragment> fragments;

    private List<String> urls;
    private List<String> imageFormats = Arrays.asList("jpg", "jpeg", "bmp", "png");

    public static void startPreview(Activity activity, int currentIndex, List<String> urls) {
        Intent intent = new Intent(activity, WebFilePreviewActivity.class);
        intent.putExtra("currentIndex", currentIndex);
        // The cast requires urls to be an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("urls", (ArrayList) urls);
        activity.startActivity(intent);
    }

    private void initView() {
        setTitleText("文件预览");
        fragments = new ArrayList<>();
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                // 判断是不是png/jpg/jpeg/bmp
                String fileType;
                // A URL with a "?x-oss-process" query is cut before that marker, so only the file
                // part reaches getFileType. For example, "a.png?x-oss-process=x" becomes "a.png".
                if(url.contains("?x-oss-process")){
                    int index = url.lastIndexOf("?x-oss-process");
                    // 裁剪一路0到index
                    String fileUrl = url.substring(0, index);
                    // 解析url的后缀名
                    fileType = FileUtils.getFileType(fileUrl).toLowerCase();
                }else {
                    fileType = FileUtils.getFileType(url).toLowerCase();
                }

                // The type was lower-cased above, so this match ignores the URL's letter case.
                if(imageFormats.contains(fileType)){
                    // 如果后缀名存在图片集合 那么渲染为图片fragement
                    fragments.add(WebImgPreviewFragment.newInstance(url));
                }else {
                    // 否则 渲染为webFragement
                    fragments.add(WebViewPreviewFragment.newInstance("https://v1.ftc.docpreview.example/?ssl=1&furl=" + Uri.encode(url)));
                }
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 2 of 3 pages shows "3/3".
                tvIndex.setText((position + 1) + "/" + fragments.size());
                currentIndex = position;
                // The first page hides Previous and the last page hides Next, so the buttons never
                // step outside the list.
                if (currentIndex == 0) {
                    tvPre.setVisibility(View.GONE);
                    tvNext.setVisibility(View.VISIBLE);
                } else if (currentIndex == fragments.size() - 1) {
                    tvPre.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.GONE);
                } else {
                    tvPre.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabFragmentAdapter mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mTabFragmentAdapter);
        mViewPager.setCurrentItem(currentIndex);
        // The same rules as onPageSelected are applied here for the starting page.
        if (currentIndex == 0) {
            tvPre.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
        } else if (currentIndex == fragments.size() - 1) {
            tvPre.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        } else {
            tvPre.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
        }
        // A single file hides both buttons. This overrides the first-page case, where index 0
        // would otherwise leave Next visible.
        if (fragments.size() == 1) {
            tvPre.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
        }
        tvIndex.setText((currentIndex + 1) + "/" + fragments.size());
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);//组装background,必须在设置布局之前
        setContentLayout(R.layout.activity_web_file_preview);
        ButterKnife.bind(this);
        mViewPager.setScanScroll(false);
        initView();
    }

    @OnClick({R2.id.tvPre, R2.id.tvNext})
    public void onClick(View view) {
        int id = view.getId();

        // The index moves first, then setCurrentItem changes the page, and onPageSelected re-syncs
        // the label and buttons. The hidden end buttons keep currentIndex in range.
        if (id == R.id.tvPre) {
            currentIndex--;
            mViewPager.setCurrentItem(currentIndex);
        } else if (id == R.id.tvNext) {
            currentIndex++;
            mViewPager.setCurrentItem(currentIndex);
        }
    }

}
