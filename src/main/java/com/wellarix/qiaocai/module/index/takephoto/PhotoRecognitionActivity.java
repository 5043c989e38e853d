/*
 * Takes or picks an invoice photo, uploads it, and passes the uploaded URL to a recognition
 * presenter, then opens an H5 page for the recognized invoice. Once camera permission is granted,
 * CameraX binds a preview and an image-capture use case on the main thread, and captures are saved
 * to the cache directory on a single-thread executor. Confirming a capture compresses it, checks
 * the 6 MB limit, uploads it and starts recognition. On success, the H5 page opens at once if the
 * matching web pack is already stored locally at that version. Otherwise the pack is downloaded,
 * saved as a zip and recorded in the local pack list before the page opens. The capturing flag
 * marks a photo under review or recognition: it gates the confirm upload's result and makes Back
 * return to the camera instead of leaving.
 */
package com.wellarix.qiaocai.module.index.takephoto;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.milania.libs.app.AppConfig;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SDCardUtils;
import com.milania.libs.utils.StatusBarUtil;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;

import unnamed.ChooseFileDialog;
import unnamed.InvoiceDetailBean;
import unnamed.InvoiceUtils;
import unnamed.BitmapFileSaver;
import unnamed.PictureHelper;
import unnamed.FileDownloadContract;
import unnamed.ResourcePresenter;
import unnamed.PhotoRecognitionContract;
import unnamed.PhotoPresenterImpl;
import unnamed.MediaFiles;
import unnamed.ToastUtils2;

/**
 * Acts as the view for two presenters: recognition results arrive in onRecognitionSuccess and
 * onRecognitionFailed, and pack downloads arrive in showDownloadResult and showError.
 */
public class PhotoRecognitionActivity extends AppActivity implements PhotoRecognitionContract.View, FileDownloadContract.View2 {

    /**
     * Reference ratios that getAspectRatioMode compares against the screen's long-side to
     * short-side ratio.
     */
    private static final double ASPECT_RATIO_4_3 = 4.0 / 3.0;
    private static final double ASPECT_RATIO_16_9 = 16.0 / 9.0;

    @BindView(R.id.usePhotoLayout)
    public RelativeLayout usePhotoLayout;

    @BindView(R.id.photoLayout)
    public RelativeLayout photoLayout;

    @BindView(R.id.ivPhoto)
    public PhotoView ivPhoto;

    @BindView(R.id.cancelUse)
    public ImageView cancelUse;

    @BindView(R.id.confirmUse)
    public ImageView confirmUse;

    @BindView(R.id.takePhotoLayout)
    public RelativeLayout takePhotoLayout;

    @BindView(R.id.openLight)
    public ImageView openLight;

    @BindView(R.id.openAlbum)
    public ImageView openAlbum;

    @BindView(R.id.takePhoto)
    public ImageView takePhoto;

    @BindView(R.id.close)
    public ImageView close;

    @BindView(R.id.cameraView)
    public RelativeLayout cameraView;

    @BindView(R.id.pvCamera)
    public PreviewView mPreviewView;

    @BindView(R.id.ivScanLine)
    public ImageView ivScanLine;

    @BindView(R.id.errorLayout)
    public LinearLayout errorLayout;

    /**
     * Built on the first scan and reused after that; onDestroy sets it to null, which the delayed
     * task in stopScanAnimation checks for.
     */
    private ObjectAnimator scanAnimator;
    /**
     * This field and the four after it are set in bindCamera and stay null if binding fails, so
     * click handlers check them before use.
     */
    private ProcessCameraProvider cameraProvider;
    private Preview preview;
    private ImageCapture imageCapture;
    private Camera camera;
    private CameraControl cameraControl;
    /**
     * Runs the image-saved callbacks; it is created only after permission is granted, so onDestroy
     * checks it for null.
     */
    private ExecutorService executor;
    private FileDownloadContract.Presenter resultPresenter;
    /**
     * Absolute path of the last saved capture; it is set on the executor thread before the review
     * layout is shown.
     */
    private String photoPath;
    /**
     * True from when a capture is shown for review until recognition ends, fails or is cancelled;
     * capture onError also writes it from the executor thread.
     */
    private boolean capturing;
    /**
     * Records the torch state last requested, not a state read back from the camera.
     */
    private boolean torchOn = false;
    private PhotoRecognitionContract.RecognitionListener recognitionPresenter;
    /**
     * Back lens by default; it also decides whether saved captures are marked as horizontally
     * mirrored.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private ChooseFileDialog helper;
    private ValueAnimator valueAnimator;

    /**
     * 跳转智能识票页
     */
    public static void startPhotoRecognition(AppCompatActivity context) {

        Intent intent = new Intent(context, PhotoRecognitionActivity.class);

        context.startActivity(intent);
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String pathName) {

        // A null or empty path counts as missing without touching the file system.
        if (TextUtils.isEmpty(pathName)) {
            return false;
        }

        boolean isExists;
        // Any exception from building or probing the File is reported as a missing file rather
        // than thrown.
        try {
            File file = new File(pathName);

            isExists = file.exists();

        } catch (Exception e) {

            return false;
        }

        if (!isExists) {
            return false;
        }

        return true;
    }

    @Override
    public void bindPresenter() {

        // Each presenter is created only once and kept across repeated calls; each call binds this
        // activity to it again as the view.
        if (recognitionPresenter == null) {
            recognitionPresenter = new PhotoPresenterImpl();
        }
        recognitionPresenter.bindView(this);

        if (resultPresenter == null) {
            resultPresenter = new ResourcePresenter();
        }
        resultPresenter.bindView(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // Injected before the layout is set, so the library can handle the views inflated from
        // that layout.
        BackgroundLibrary.inject(this);
        hindBaseTitleLayout();

        StatusBarUtil.transparentStatusBar(this, true);

        setContentLayout(R.layout.activity_photo_recognition);

        // Binds the @BindView fields and the @OnClick handler, so it must come after
        // setContentLayout, which supplies those views.
        ButterKnife.bind(this);

        // The camera starts only after CAMERA is granted; a denial shows a toast and closes the
        // screen, so initView and the executor never run.
        PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                initView();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                ToastUtils2.getInstance().showToast("请到设置中开启示例应用的访问相机权限");
                PhotoRecognitionActivity.this.finish();
            }
        }).request();
    }

    private void initView() {

        executor = Executors.newSingleThreadExecutor();

        // Posted so startCamera runs after the preview view is attached, because startCamera reads
        // its Display, which is null before attachment.
        mPreviewView.post(this::startCamera);

        bringPreviewToFront();
    }

    private void bringPreviewToFront() {

        // Removing and re-adding at index 0 puts the preview first in its parent's child order, so
        // its siblings draw over it.
        ViewGroup parent = (ViewGroup) mPreviewView.getParent();
        parent.removeView(mPreviewView);
        parent.addView(mPreviewView, 0);
    }

    private int getAspectRatioMode(int width, int height) {
        // Dividing the longer side by the shorter makes the result the same in portrait and
        // landscape; for example, 1080x2340 gives about 2.17.
        double previewRatio = (double) Math.max(width, height)
                / Math.min(width, height);

        // The nearer ratio wins and ties go to 4:3: 2.17 is 0.39 from 16:9 but 0.83 from 4:3, so
        // 16:9; 1536x2048 gives 1.33, so 4:3.
        if (Math.abs(previewRatio - ASPECT_RATIO_4_3) <= Math.abs(previewRatio - ASPECT_RATIO_16_9)) {
            return AspectRatio.RATIO_4_3;
        }

        return AspectRatio.RATIO_16_9;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startCamera() {

        // 计算宽高比
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bar areas, so the ratio is taken from the full screen.
        mPreviewView.getDisplay().getRealMetrics(displayMetrics);
        int aspectRatioMode = getAspectRatioMode(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The current display rotation is read once and given to both use cases, so the preview
        // and the saved image share an orientation.
        int rotation = mPreviewView.getDisplay().getRotation();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        ListenableFuture cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor because CameraX requires bindToLifecycle to be
        // called on the main thread.
        cameraProviderFuture.addListener(() -> {
            bindCamera(cameraProviderFuture, aspectRatioMode, rotation, cameraSelector);
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindCamera(
            ListenableFuture cameraProviderFuture,
            int aspectRatioMode,
            int rotation,
            CameraSelector cameraSelector) {

        try {
            // Does not block, since the listener fires only after the future has completed.
            cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();

            preview = new Preview.Builder()
                    .setTargetAspectRatio(aspectRatioMode)
                    .setTargetRotation(rotation)
                    .build();

            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetAspectRatio(aspectRatioMode)
                    .setTargetRotation(rotation)
                    .build();

            // Clears any earlier bindings so the provider holds only this preview and capture
            // pair.
            cameraProvider.unbindAll();

            // Tying the binding to this activity's lifecycle opens and closes the camera with the
            // activity.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector,
                    preview, imageCapture);

            cameraControl = camera.getCameraControl();

            preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

            final CameraInfo cameraInfo = camera.getCameraInfo();

            ScaleGestureDetector.SimpleOnScaleGestureListener listener =
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // The zoom state may not have a value yet, so the current ratio falls
                            // back to 1x; a 1.1 pinch factor then takes 2.0 to 2.2.
                            float currentZoomRatio = cameraInfo.getZoomState().getValue() != null
                                    ? cameraInfo.getZoomState().getValue().getZoomRatio()
                                    : 1f;
                            float delta = detector.getScaleFactor();
                            cameraControl.setZoomRatio(currentZoomRatio * delta);
                            return true;
                        }
                    };

            ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, listener);

            // Returning true consumes every touch on the preview, so pinch-to-zoom is its only
            // gesture.
            mPreviewView.setOnTouchListener((view, motionEvent) -> {
                scaleDetector.onTouchEvent(motionEvent);
                return true;
            });
        } catch (ExecutionException | IllegalArgumentException exc) {
            // No camera to bind (none on the device, or none facing that way): the camera fields
            // stay null; the torch button checks cameraControl and the shutter imageCapture before
            // use, and the album still works.
            exc.printStackTrace();
        } catch (InterruptedException exc) {
            // Stops the capture executor and restores the thread's interrupt flag, which catching
            // InterruptedException clears.
            executor.shutdown();
            Thread.currentThread().interrupt();
        }
    }

    @OnClick({R.id.close, R.id.openLight, R.id.takePhoto, R.id.openAlbum, R.id.cancelUse,
            R.id.confirmUse, R.id.errorLayout})
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.close) {

            onBackPressed();

        } else if (id == R.id.openLight) {

            // The torch only toggles when a camera is bound.
            if (cameraControl != null) {
                toggleTorch();
            }

        } else if (id == R.id.takePhoto) {

            if (isNotFastClick() && imageCapture != null) {
                takePhotoToFile();
            }

        } else if (id == R.id.openAlbum) {

            if (isNotFastClick()) {

                // Opens the picker for a single image; cancelling, or getting an empty result,
                // does nothing.
                PictureHelper.openActivitySingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        if (result != null && result.size() > 0) {

                            // Uses the picker's compressed copy; if that path is null or the file
                            // is absent, isFileExists fails and nothing else happens.
                            final String compressPath = result.get(0).getCompressPath();

                            if (isFileExists(compressPath)) {

                                Glide.with(PhotoRecognitionActivity.this)
                                        .load(compressPath)
                                        .fitCenter()
                                        .into(ivPhoto);

                                photoLayout.setVisibility(View.VISIBLE);
                                startScanAnimation();
                                long fileSize = new File(compressPath).length();

                                // 1024*1024*6 is 6,291,456 bytes; a larger file shows a toast and
                                // is not uploaded.
                                long maxSize = 1024 * 1024 * 6;

                                if (fileSize > maxSize) {
                                    ToastUtils2.getInstance().showToast("单个文件大小不能超过6M");

                                    return;
                                }

                                // The remote path is built from the file's suffix; the second
                                // argument is passed as it stands.
                                String uploadPath = MediaFiles.buildUploadPath(FileUtils.getSuffixName(compressPath), 2);

                                //上传阿里云OSS
                                AliyunUpOrDownloadFile
                                        .getInstance()
                                        .uploadFile(mActivity, uploadPath, compressPath, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                                            // Unlike the confirm path, this callback does not
                                            // check capturing, so an album upload always goes on
                                            // to recognition.
                                            @Override
                                            public void uploadSuccess(String url) {

                                                PhotoRecognitionBean bean = new PhotoRecognitionBean(url);
                                            /*
                                            处理识别
                                             */
                                                mActivity.runOnUiThread(() -> showRecognitionResult(bean));
                                            }

                                            private void showRecognitionResult(PhotoRecognitionBean bean) {
                                                recognitionPresenter.recognize(bean);
                                            }

                                            @Override
                                            public void uploaddefeated(String string) {

                                                mActivity.runOnUiThread(() -> showRecognitionError());
                                            }

                                            private void showRecognitionError() {

                                                PhotoRecognitionActivity.this.hideLoading();

                                                ToastUtils2.getInstance().showToast("图片识别失败，请重试");
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } else if (id == R.id.cancelUse) {

            // Returns to the live camera: deletes the captured file, clears capturing, restores
            // the shutter layout, re-enables confirm and cancels any recognition.
            if (isNotFastClick()) {

                stopScanAnimation();
                File file = new File(photoPath);
                file.delete();

                capturing = false;
                //显示相机预览
                usePhotoLayout.setVisibility(View.GONE);
                photoLayout.setVisibility(View.GONE);
                takePhotoLayout.setVisibility(View.VISIBLE);
                confirmUse.setEnabled(true);

                recognitionPresenter.cancelRecognition();
            }

        } else if (id == R.id.confirmUse) {

            if (isNotFastClick()) {

                // Disabled to block a second upload; onRecognitionSuccess, onRecognitionFailed,
                // cancel and Back re-enable it.
                confirmUse.setEnabled(false);

                if (isFileExists(photoPath)) {

                    File file;
                    try {

                        // Writes a copy at quality 75 into the cache directory and uploads that
                        // copy; photoPath still names the original, which cancel deletes.
                        String path = BitmapFileSaver.compressImage(photoPath, SDCardUtils.getSDCardCachePath(), 75);

                        file = new File(path);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                        ToastUtils2.getInstance().showToast("图片识别失败，请重试");

                        return;
                    }

                    startScanAnimation();

                    long fileSize = file.length();

                    // The same 6,291,456-byte limit is applied to the compressed file.
                    long maxSize = 1024 * 1024 * 6;

                    if (fileSize > maxSize) {
                        ToastUtils2.getInstance().showToast("单个文件大小不能超过6M");

                        return;
                    }

                    String uploadPath = MediaFiles.buildUploadPath(FileUtils.getSuffixName(file.getPath()), 2);

                    //上传阿里云OSS
                    AliyunUpOrDownloadFile
                            .getInstance()
                            .uploadFile(mActivity, uploadPath, file.getPath(), new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                                @Override
                                public void uploadSuccess(String url) {

                                    // If cancel or Back cleared capturing during the upload, the
                                    // uploaded URL is dropped and recognition never starts.
                                    if (capturing) {

                                        PhotoRecognitionBean bean = new PhotoRecognitionBean(url);
                                        mActivity.runOnUiThread(() -> showRecognitionResult(bean));
                                    }
                                }

                                private void showRecognitionResult(PhotoRecognitionBean bean) {
                                    recognitionPresenter.recognize(bean);
                                }

                                @Override
                                public void uploaddefeated(String string) {

                                    mActivity.runOnUiThread(() -> showRecognitionError());
                                }

                                private void showRecognitionError() {

                                    PhotoRecognitionActivity.this.hideLoading();

                                    ToastUtils2.getInstance().showToast("图片识别失败，请重试");
                                }
                            });
                }
            }

        } else if (id == R.id.errorLayout) {

            // Tapping the error layout shows the camera view again and hides the error layout.
            cameraView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 打开/关闭闪光灯
     */
    private void toggleTorch() {

        // The icon shows the action available next: the open-light icon while the torch is off and
        // the close-light icon while it is on.
        if (torchOn) {

            cameraControl.enableTorch(false);
            openLight.setImageResource(R.mipmap.icon_openlight_scancode);
            torchOn = false;
        } else {
            openLight.setImageResource(R.mipmap.icon_closelight_scancode);
            cameraControl.enableTorch(true);
            torchOn = true;
        }
    }

    /**
     * 照相
     */
    private void takePhotoToFile() {

        PictureHelper.ensureNoMediaFiles();

        // Named by the current time in milliseconds, inside the cache directory.
        File photoFile = new File(SDCardUtils.getSDCardCachePath(),
                System.currentTimeMillis() + ".jpeg");

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Only front-lens captures are flagged as horizontally reversed, so the saved image
        // matches the mirrored preview.
        metadata.setReversedHorizontal(lensFacing == CameraSelector.LENS_FACING_FRONT);

        ImageCapture.OutputFileOptions outputFileOptions =
                new ImageCapture.OutputFileOptions.Builder(photoFile)
                        .setMetadata(metadata)
                        .build();

        // Both callbacks run on the executor thread; onImageSaved posts its UI work to the main
        // thread, while onError only deletes the partial file and resets the flag.
        imageCapture.takePicture(outputFileOptions, executor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(@NonNull ImageCaptureException error) {

                photoFile.delete();

                capturing = false;
            }

            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {

                photoPath = photoFile.getAbsolutePath();

                runOnUiThread(() -> showPhotoPreview());
            }

            private void showPhotoPreview() {

                // Set on the UI thread when the review layout appears, so Back and the confirm
                // upload see a photo under review.
                capturing = true;

                takePhotoLayout.setVisibility(View.GONE);

                usePhotoLayout.setVisibility(View.VISIBLE);

                Glide.with(PhotoRecognitionActivity.this)
                        .load(photoPath)
                        .centerCrop()
                        .into(ivPhoto);

                photoLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void startScanAnimation() {

        if (scanAnimator == null) {

            // The line travels from 0 to the screen height minus 135 dp minus its own height; with
            // a height of 2340 px, 405 px for the dp value and a 6 px line, that is 1929 px.
            int height = AppConfig.getScreenHeight();

            scanAnimator = ObjectAnimator.ofFloat(ivScanLine, "translationY", 0, height - AppConfig.dip2px(this, 135) - ivScanLine.getHeight());

            scanAnimator.setDuration(2500);

            // Restarts from the top every 2.5 seconds until cancelled.
            scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            scanAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }

        scanAnimator.start();

        ivScanLine.setVisibility(View.VISIBLE);
    }

    private void stopScanAnimation() {

        if (scanAnimator != null) {

            // Cancelled 500 ms later, so the line lingers briefly; the null check covers onDestroy
            // having cleared the animator in the meantime.
            ivScanLine.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (scanAnimator != null) {

                        scanAnimator.cancel();
                    }

                    ivScanLine.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * 识别成功
     */
    @Override
    public void onRecognitionSuccess(InvoiceDetailBean detailBean, String invoiceJson) {

        // The flags reset on the calling thread; handling the result is posted to the UI thread.
        confirmUse.setEnabled(true);

        capturing = false;

        ivScanLine.setVisibility(View.GONE);

        runOnUiThread(() -> handleRecognitionResult(detailBean, invoiceJson));
    }

    private void handleRecognitionResult(InvoiceDetailBean detailBean, String invoiceJson) {

        if (detailBean != null) {

            List<PackApiBean> list = InvoiceUtils.getLocalWebPacks();

            // Opens directly only when the stored pack list is non-empty, the pack directory for
            // the code exists, and the stored pack matches the recognized version.
            if (!list.isEmpty() && InvoiceUtils.isSdCardDirExists(detailBean.getCode())
                    && InvoiceUtils.hasLocalWebPack(detailBean.getCode(), detailBean.getPackVersion())) {

                //跳转H5页面 打开
                WebH5Activity.startWithInvoiceJson(this, detailBean.getPageUrl(), false, invoiceJson);

                // Closing after the launch keeps this screen out of the back stack.
                finish();

            } else {

                // Stops the scan line while the pack downloads.
                if (scanAnimator != null) {
                    scanAnimator.cancel();
                }

                // The download starts only when both the pack URL and the code are present;
                // otherwise nothing further happens.
                if (!TextUtils.isEmpty(detailBean.getPackUrl())
                        && !TextUtils.isEmpty(detailBean.getCode())) {

                    //获取资源包
                    resultPresenter.submitRequest(detailBean.getPackUrl(), detailBean.getCode(), detailBean.getPackVersion(), detailBean.getPageUrl(), invoiceJson);
                }
            }

        } else {

            ToastUtils2.getInstance().showToast("获取结果失败请重试");
        }
    }

    @Override
    public void onRecognitionFailed(String error) {

        // Shows the presenter's message and returns to the live camera with confirm re-enabled;
        // the captured file is kept.
        stopScanAnimation();

        confirmUse.setEnabled(true);

        ToastUtils2.getInstance().showToast(error);

        photoLayout.setVisibility(View.GONE);

        usePhotoLayout.setVisibility(View.GONE);

        takePhotoLayout.setVisibility(View.VISIBLE);

        cameraView.setVisibility(View.VISIBLE);

        capturing = false;
    }

    @Override
    public void onDestroy() {

        if (executor != null) {
            // shutdown lets a queued image save finish but accepts no new tasks.
            executor.shutdown();
        }

        if (scanAnimator != null) {

            if (scanAnimator.isRunning()) {
                scanAnimator.cancel();
            }
            scanAnimator = null;
        }

        super.onDestroy();
    }

    @Override
    public void unbindPresenter() {

        // Each presenter is detached only if it was created.
        if (recognitionPresenter != null) {
            recognitionPresenter.unbindView();
        }

        if (resultPresenter != null) {
            resultPresenter.unbindView();
        }
    }

    @Override
    public void onBackPressed() {

        // While a photo is under review, Back acts like cancel but leaves the captured file on
        // disk; otherwise the activity's default Back runs.
        if (capturing) {

            stopScanAnimation();

            photoLayout.setVisibility(View.GONE);

            usePhotoLayout.setVisibility(View.GONE);

            takePhotoLayout.setVisibility(View.VISIBLE);

            cameraView.setVisibility(View.VISIBLE);

            capturing = false;

            confirmUse.setEnabled(true);

            recognitionPresenter.cancelRecognition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showDownloadResult(ResponseBody body, String packUrl,
                                   final String code, final String packVersion,
                                   final String pageUrl, final String invoiceJson) {

        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... param) throws Throwable {

                // The zip file is named after the pack code, so a code of X is saved as X.zip.
                String sdPath = code + ".zip";

                InvoiceUtils.saveStreamToSdCard(sdPath, body.byteStream());

                return null;
            }

            @Override
            public void onResultOK(Void result) {
                hideLoading();

                // Merges by code: an existing entry only has its version replaced, and a new code
                // is appended; for example, [A v1, B v2] with B v3 becomes [A v1, B v3].
                List<PackApiBean> list = InvoiceUtils.getLocalWebPacks();

                List<String> aCode = new ArrayList<>();

                //id保存数据到本地
                PackApiBean bean = new PackApiBean();
                bean.setSubSystem("");
                bean.setPackVersion(packVersion);
                bean.setCode(code);
                bean.setPackUrl(packUrl);

                if (list.size() > 0) {

                    for (int i = 0; i < list.size(); i++) {
                        aCode.add(list.get(i).getCode());
                    }
                    if (aCode.contains(code)) {
                        list.get(aCode.indexOf(code)).setPackVersion(packVersion);
                    } else {
                        list.add(bean);
                    }
                } else {
                    list.add(bean);
                }

                // The whole list is serialized to JSON and saved, replacing the stored list.
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(list));

                //跳转H5页面 打开
                WebH5Activity.startWithInvoiceJson(PhotoRecognitionActivity.this, pageUrl, false, invoiceJson);

                finish();
            }

            @Override
            public void onResultError(String error) {
                // The download error's text is not shown; showError displays a fixed resource-load
                // message.
                showError(error);
            }
        }.execute();
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ToastUtils2.getInstance().showToast("资源加载失败");
    }
}
