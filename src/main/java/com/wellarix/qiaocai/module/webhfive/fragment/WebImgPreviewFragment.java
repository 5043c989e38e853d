/*
 * Shows one image from a URL in a zoomable PhotoView. newInstance stores the URL under "imgUrl",
 * and onCreateView binds the view and calls loadImage. loadImage reads that argument and hands it
 * to Glide.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.wellarix.module.saas.R;
import com.bumptech.glide.Glide;

import com.milania.libs.base.BaseFragment;

public class WebImgPreviewFragment extends BaseFragment {


    private String imgUrl;
    @BindView(R.id.photo_view)
    public PhotoView photoView;

    /**
     * The parameter is stored as the image URL under the key loadImage reads.
     */
    public static WebImgPreviewFragment newInstance(String pageUrl) {
        WebImgPreviewFragment fragment = new WebImgPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", pageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No presenter is used, so binding and unbinding do nothing.
     */
    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_img, container, false);
        ButterKnife.bind(this, view);
        loadImage();
        return view;
    }


    /**
     * Without arguments imgUrl stays null, and the Glide request is still made with it.
     */
    private void loadImage() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            imgUrl = arguments.getString("imgUrl");
        }
        LogUtils.i(imgUrl);
        Glide.with(mContext).load(imgUrl).into(photoView);
    }
}
