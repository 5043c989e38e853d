/*
 * Collects feedback text, an optional phone number and pictures, then submits them through the
 * presenter. selectedMedia is the one list shared by the gallery picker, the grid adapter, preview
 * and removal, so each change to it is followed by a refresh of picAdapter. On the right button,
 * each selected picture is uploaded through AliyunUpOrDownloadFile, and a counter shared by the
 * callbacks waits for every upload to report back before submitFeedback builds a
 * FeedBackUploadBean with the collected remote paths. With no pictures, the bean is sent at once
 * without pics. The presenter answers through onSubmitSuccess or showError, and both hide the
 * loading state that onClick shows.
 */
package com.wellarix.qiaocai.module.me.about.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.me.about.feedback.mvp.FeedBackUploadBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedBackPresenter;
import unnamed.FeedbackContract;
import unnamed.MediaFiles;
import unnamed.PicGridAdapter;
import unnamed.PictureHelper;
import unnamed.ToastUtils2;

public class FeedBackActivity extends AppActivity implements FeedbackContract.FeedbackView {

    /**
     * Created lazily in bindPresenter and attached to this view there; unbindPresenter detaches
     * it.
     */
    private FeedbackContract.FeedbackPresenter presenter;

    @BindView(R2.id.tvFeedbackLeft)
    public AppCompatTextView mTvFeedbackLeft;

    @BindView(R2.id.tvFeedbackRight)
    public AppCompatTextView mTvFeedbackRight;

    //反馈内容
    @BindView(R2.id.et_feedback)
    public EditText mEtFeedback;

    @BindView(R2.id.tv_edit_length)
    public TextView mTvEditLength;

    //反馈人手机号
    @BindView(R2.id.et_feedback_mobile)
    public EditText mEtFeedbackMobile;

    /**
     * 反馈信息图片展示列表
     */
    @BindView(R2.id.picRecyclerView)
    public RecyclerView mPicRecyclerView;

    private PicGridAdapter picAdapter;

    /**
     * Remote paths returned by successful uploads, in callback arrival order rather than selection
     * order.
     */
    private ArrayList<String> picPaths = new ArrayList<>();

    private static final int maxTextLength = 500;

    /**
     * 是否可以增加
     */
    private boolean addEnabled = true;

    /**
     * 手机号码长度11
     */
    private static final int phoneLength = 11;


    /**
     * Local pictures shown in the grid; the picker replaces its contents, and the adapter's remove
     * callback edits it by position.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Hides the loading shown in onClick so that a failed submit does not leave it on screen.
     */
    @Override
    public void showError(String message) {
        ToastUtils2.getInstance().showToast(message);
        hideLoading();
    }

    /**
     * ButterKnife.bind has to follow setContentLayout because it looks the views up in the
     * inflated layout, and initView then uses those bound fields.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        hideBaseTitleLayout();
        setContentLayout(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new FeedBackPresenter();
        }
        presenter.bindView(this);
    }


    @OnClick({R2.id.tvFeedbackLeft, R2.id.tvFeedbackRight})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFeedbackLeft) {
            finish();
        } else if (id == R.id.tvFeedbackRight) {
            // Empty feedback is ignored without a message; the button's 0.6 alpha set in
            // afterTextChanged is the only hint.
            if (TextUtils.isEmpty(mEtFeedback.getText().toString())) {
                return;
            }

            // The phone number is optional, and only its length is checked: 10 characters gets the
            // format toast, while any 11 characters pass.
            if (!TextUtils.isEmpty(mEtFeedbackMobile.getText().toString())) {
                if (mEtFeedbackMobile.getText().toString().length() != phoneLength) {
                    ToastUtils2.getInstance().showToast("手机号码格式不正确");
                    return;
                }
            }

            showLoading();
            //上传图片
            if (selectedMedia.size() > 0) {
                // Cleared so that a second submit does not append to paths gathered by an earlier
                // attempt.
                picPaths.clear();
                // A one-element array lets the anonymous callbacks increment a shared count, which
                // a local int could not allow.
                int[] i = {0};
                //进行照片上传
                for (LocalMedia media : selectedMedia) {
                    String path;
                    // A compressed path from the picker is preferred; otherwise PictureHelper
                    // derives one from the original path, as for the screenshot added in initView.
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        path = media.getCompressPath();
                    } else {
                        path = PictureHelper.getCompressedPath(mContext, media.getPath());
                    }
                    String suffix = MediaFiles.getFileExtension(path);
                    String picName = MediaFiles.buildUploadPath(suffix, 5);
                    //上传阿里云文件服务器
                    AliyunUpOrDownloadFile.getInstance().uploadFile(mActivity, picName, path, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                        @Override
                        public void uploadSuccess(String picPath) {
                            //上传成功
                            // 更新进度，
                            i[0]++;
                            picPaths.add(picPath);
                            LogUtils.i(picPath);
                            // With 3 selected pictures, the third callback to arrive makes i[0]
                            // equal 3 and triggers the submit, whether that upload succeeded or
                            // not.
                            if (i[0] == selectedMedia.size()) {
                                //全部上传完成
                                submitFeedback();
                            }
                        }

                        @Override
                        public void uploaddefeated(String clientMsg) {
                            // A failure still counts toward completion, so one bad upload does not
                            // stall the submit; it simply adds no path, and the bean carries fewer
                            // pics than were selected.
                            i[0]++;
                            if (i[0] == selectedMedia.size()) {
                                //全部上传完成
                                submitFeedback();
                            }
                        }
                    });
                }
            } else {
                // Without pictures the bean is built with no pics and submitted directly.
                FeedBackUploadBean feedBackUploadBean = new FeedBackUploadBean();
                feedBackUploadBean.setSuggestion(mEtFeedback.getText().toString());
                feedBackUploadBean.setPhone(mEtFeedbackMobile.getText().toString());
                presenter.submitFeedback(feedBackUploadBean);
            }
        }
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Closing the screen after the toast ends the flow; hideLoading comes first so the loading
     * state is cleared.
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils2.getInstance().showToast("提交成功");
        hideLoading();
        finish();
    }

    private void initView() {
        // An optional screenshot path from the launching Intent is preselected; it is added before
        // refreshPicAdapter runs, so the grid shows it from the start.
        String screenShotPic = getIntent().getStringExtra("screenShotPic");
        if (!TextUtils.isEmpty(screenShotPic)){
            LocalMedia media = new LocalMedia();
            media.setPath(screenShotPic);
            selectedMedia.add(media);
        }

        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (s.length() > 0) {
                        mTvFeedbackRight.setAlpha(1.0f);
                    } else {
                        mTvFeedbackRight.setAlpha(0.6f);
                    }

                    // For 37 typed characters, this shows "37/500".
                    mTvEditLength.setText(s.length() + "/" + maxTextLength);

                    // Reaching the limit only shows a toast; this method does not cut the text.
                    if (s.length() >= maxTextLength) {
                        ToastUtils2.getInstance().showToast("不能超过500字哦~");
                    }
                } else {
                    mTvFeedbackRight.setAlpha(0.6f);
                    mTvEditLength.setText("0" + "/" + maxTextLength);
                }
            }
        });

        mEtFeedbackMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Posting defers the cursor move until after focus handling, so the caret
                    // lands at the end of any existing number.
                    mEtFeedbackMobile.post(new Runnable() {
                        @Override
                        public void run() {
                            mEtFeedbackMobile.setSelection(mEtFeedbackMobile.getText().toString().length());
                        }
                    });
                }
            }
        });

        refreshPicAdapter();
    }

    private void pickPictures() {
        int maxPicLength;
        maxPicLength = 5;
        // The current selection is passed so the picker can show it. The selection limit is 5.
        PictureHelper.openActivityGalleryWithSelection(this, false, maxPicLength, selectedMedia, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null result leaves the current selection untouched, as does cancelling.
                if (result == null) {
                    return;
                }
                selectedMedia.clear();
                selectedMedia.addAll(result);
                refreshPicAdapter();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The first call builds the adapter, sets a 4-column grid and wires the item callbacks. Later
     * calls only notify the existing adapter, which was given selectedMedia when it was built.
     */
    private void refreshPicAdapter() {
        if (picAdapter == null) {
            picAdapter = new PicGridAdapter(FeedBackActivity.this, addEnabled, selectedMedia, 88);
            mPicRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mPicRecyclerView.setAdapter(picAdapter);

            //视频/图片 点击事件
            picAdapter.setOnItemClickListener(new PicGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Preview opens at the tapped position within the same shared list.
                    PictureHelper.previewExternalAt(FeedBackActivity.this, position, selectedMedia);
                }

                @Override
                public void onItemRemove(int position, LocalMedia media) {
                    //照片删除(选中的)
                    selectedMedia.remove(position);
                    picAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAddClick() {
                    pickPictures();
                }
            });
        } else {
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads both text fields when the last upload reports back, not at the moment of the click.
     */
    private void submitFeedback() {
        FeedBackUploadBean feedBackUploadBean = new FeedBackUploadBean();
        feedBackUploadBean.setSuggestion(mEtFeedback.getText().toString());
        feedBackUploadBean.setPhone(mEtFeedbackMobile.getText().toString());
        feedBackUploadBean.setPics(picPaths);
        presenter.submitFeedback(feedBackUploadBean);
    }
}
