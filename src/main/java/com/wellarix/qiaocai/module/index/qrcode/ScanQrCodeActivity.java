/*
 * Reads a QR code either from the live camera feed, through the listener set on the parent scan
 * class, or from an image picked in the album. It submits the decoded text to a presenter, and
 * when a detail result comes back it opens a web page. The page opens directly when a matching
 * local web package exists. Otherwise a second presenter downloads the package, which is saved to
 * storage in the background and recorded by code and version in the local package list before the
 * page opens. scanCount lets one camera read through until a reset, and jumpType, read from the
 * intent, picks which submit call is used. Presenters are bound in initData and unbound in
 * onDestroy.
 */
package com.wellarix.qiaocai.module.index.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.app.AppConfig;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.qrcode.mvp.ScanQrCodeBean;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;
import com.yxing.ScanCodeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.ResponseBody;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import unnamed.InvoiceContract2;
import unnamed.InvoiceDetailBean;
import unnamed.InvoiceUtils;
import unnamed.FileDownloadContract;
import unnamed.PictureHelper;
import unnamed.ResourcePresenter;
import unnamed.ScanQrCodePresenter;
import unnamed.ToastUtils2;

public class ScanQrCodeActivity extends ScanCodeActivity implements InvoiceContract2.InvoiceView, FileDownloadContract.View2 {
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.ivChoose)
    public ImageView ivChoose;
    @BindView(R.id.lineChoose)
    public LinearLayout lineChoose;
    @BindView(R.id.openLight)
    public ImageView openLight;
    @BindView(R.id.openAlbum)
    public ImageView openAlbum;
    @BindView(R.id.pvCamera)
    public PreviewView pvCamera;

    @BindView(R.id.tvErrorMsg)
    public TextView tvErrorMsg;
    @BindView(R.id.errorMsg)
    public TextView errorMsg;
    @BindView(R.id.errorLayout)
    public RelativeLayout errorLayout;


    /**
     * Created lazily by showLoading; until then hideLoading does nothing.
     */
    private IBaseView loadingView;
    private InvoiceContract2.InvoicePresenter resultPresenter;
    private FileDownloadContract.Presenter packPresenter;
    /**
     * A value of 1, which is also the default when the intent extra is missing, selects
     * submitQrCode; any other value selects submitScanResult.
     */
    private int jumpType;

    /**
     * Each presenter is created only when absent, so a repeated call reuses the same instances and
     * just binds this view to them again.
     */
    private void bindPresenter() {
        if (resultPresenter == null) {
            resultPresenter = new ScanQrCodePresenter();
        }
        resultPresenter.bindView(this);
        if (packPresenter == null) {
            packPresenter = new ResourcePresenter();
        }
        packPresenter.bindView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    public void initData() {
        super.initData();
        // Stretches the scan view to the parent's full height and moves it down 120 dp, converted
        // to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getScanView().getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = AppConfig.dip2px(this, 120);
        getScanView().setLayoutParams(layoutParams);

        bindPresenter();
        ButterKnife.bind(this);
        jumpType = getIntent().getIntExtra("jumpType", 1);
        // The listener is installed last, so the presenters and bound views already exist when the
        // first camera result arrives.
        setScanResultListener(result -> onQrCodeScanned(result));
    }

    /**
     * Starts at 1 and goes back to 1 when the error layout is tapped or a submission fails. Three
     * camera results move it to 2, 3 and 4; only the move to 2 submits.
     */
    private int scanCount = 1;

    /**
     * Empty results are dropped and do not advance the count. For example, the first non-empty
     * read moves scanCount from 1 to 2 and submits; a second read moves it to 3 and is ignored.
     * The shared scanBean is reused, with its channel and code overwritten on each submission.
     */
    private void onQrCodeScanned(String result) {
        if (!TextUtils.isEmpty(result)) {
            scanCount++;
            // only the first scanned code is submitted until the scan is reset
            if (scanCount == 2) {
                // The count still advances when no presenter is set, so that read is used up
                // without a submission.
                if (resultPresenter != null) {
                    if (scanBean == null) {
                        scanBean = new ScanQrCodeBean();
                    }
                    scanBean.setChannel("qrcode");
                    scanBean.setQrCode(result);
                    if (jumpType == 1) {
                        resultPresenter.submitQrCode(scanBean);
                    } else {
                        resultPresenter.submitScanResult(scanBean);
                    }
                }
            }
        }
    }

    @OnClick({R.id.close, R.id.openLight, R.id.openAlbum, R.id.errorLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.openLight) {
            toggleTorch();
        } else if (id == R.id.openAlbum) {
            // Opens a single-image picker; only the first picked item's compressed path is used. A
            // null or empty result, or a file that is not on disk, leaves the screen unchanged.
            PictureHelper.openActivitySingle(this, true, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    if (result != null) {
                        if (result.size() > 0) {
                            String pathlimit = result.get(0).getCompressPath();
                            if (fileExists(pathlimit)) {
                                // Hides the camera controls and shows the picked image.
                                // showResultError later checks whether lineChoose is visible to
                                // decide between the error layout and a toast.
                                close.setVisibility(View.INVISIBLE);
                                openLight.setVisibility(View.INVISIBLE);
                                openAlbum.setVisibility(View.INVISIBLE);
                                errorMsg.setVisibility(View.INVISIBLE);
                                lineChoose.setVisibility(View.VISIBLE);
                                Glide.with(ScanQrCodeActivity.this).load(pathlimit).into(ivChoose);
                                // decode the QR code from the picked image
                                Hashtable hints = new Hashtable<>();
                                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                                // The image is decoded at full resolution, so the pixel array
                                // holds width × height ints; a 3000×4000 picture gives 12,000,000
                                // entries.
                                Bitmap scanBitmap = BitmapFactory.decodeFile(pathlimit);
                                Bitmap smallScanBitmap = scanBitmap;
                                int width = smallScanBitmap.getWidth();
                                int height = smallScanBitmap.getHeight();
                                int[] pixels = new int[width * height];
                                smallScanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                                RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
                                HybridBinarizer hybridBinarizer = new HybridBinarizer(rgbLuminanceSource);
                                BinaryBitmap binaryBitmap = new BinaryBitmap(hybridBinarizer);
                                QRCodeReader reader = new QRCodeReader();
                                Result decodeResult = null;
                                // Any of the three decode exceptions leaves decodeResult null,
                                // which selects the error branch below.
                                try {
                                    decodeResult = reader.decode(binaryBitmap, hints);
                                } catch (NotFoundException e) {
                                    e.printStackTrace();
                                } catch (ChecksumException e) {
                                    e.printStackTrace();
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                                // Album submissions neither read nor change scanCount. They run
                                // 500 ms later, posted on the preview view, and use the same
                                // jumpType choice as camera reads.
                                if (decodeResult != null) {
                                    if (scanBean == null) {
                                        scanBean = new ScanQrCodeBean();
                                    }
                                    scanBean.setChannel("qrcode");
                                    scanBean.setQrCode(decodeResult.toString());
                                    pvCamera.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jumpType == 1) {
                                                resultPresenter.submitQrCode(scanBean);
                                            } else {
                                                resultPresenter.submitScanResult(scanBean);
                                            }
                                        }
                                    }, 500);
                                } else {
                                    // After 2 seconds the camera scan is paused, the preview is
                                    // hidden, and the error layout shows a fixed message; a tap on
                                    // it returns to scanning.
                                    pvCamera.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getScanView() != null) {
                                                getScanView().pauseScan();
                                            }
                                            pvCamera.setVisibility(View.GONE);
                                            errorLayout.setVisibility(View.VISIBLE);
                                            tvErrorMsg.setText("\u672a\u8bc6\u522b\u51fa\u53d1\u7968\u4e8c\u7ef4\u7801");
                                            errorMsg.setVisibility(View.GONE);
                                        }
                                    }, 2000);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling the picker only logs; the screen stays as it was.
                    Log.e("AAA", "\u53d6\u6d88");
                }
            });
        } else if (id == R.id.errorLayout) {
            // Restores camera scanning and every control hidden by the album or error paths. It
            // also resets scanCount to 1 so the next camera read is submitted again.
            if (getScanView() != null) {
                getScanView().resumeScan();
                getScanView().startAnim();
            }
            pvCamera.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            lineChoose.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            openLight.setVisibility(View.VISIBLE);
            openAlbum.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.VISIBLE);
            scanCount = 1;
        }
    }


    /**
     * Grows the sample size by factors of 1.75 while the scaled image
     * still exceeds both the maximum width and the maximum height.
     */
    public static int calculateSampleSize(BitmapFactory.Options options,
                                          int maxWidth, int maxHeight) {
        // Both sides are divided by 1.75 before the loop, so the first test already counts one
        // step. For example, with a 4000×3000 image and 1000×1000 bounds: 1714.3 > 1000 and 2285.7
        // > 1000, so ratio becomes 1.75; then 979.6 is not > 1000, the loop stops, and the cast
        // returns 1.
        float ratio = 1;
        float height = options.outHeight;
        float width = options.outWidth;
        if (height > maxHeight || width > maxWidth) {
            float widthRatio = width / 1.75f;
            float heightRatio = height / 1.75f;
            while ((heightRatio / ratio) > maxHeight && widthRatio / ratio >
                    maxWidth) {
                ratio *= 1.75f;

            }
        }
        // The cast truncates, so 1.75 gives 1 and 3.0625 gives 3.
        return (int) ratio;
    }

    /**
     * Decodes the file downsampled to fit the given bounds.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int sampleSize, int sampleSize2) {

        // The first decode fills only the image dimensions into options. The second decodes the
        // pixels using the computed sample size, with sampleSize as the width bound and
        // sampleSize2 as the height bound.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateSampleSize(options,
                sampleSize, sampleSize2);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * A null or empty path is false. Any exception thrown while building or checking the File is
     * treated as a missing file.
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here drops the presenters' reference to this activity once it is destroyed.
        unbindPresenters();
    }

    private void unbindPresenters() {
        if (resultPresenter != null) {
            resultPresenter.unbindView();
        }
        if (packPresenter != null) {
            packPresenter.unbindView();
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        if (loadingView == null) {
            loadingView = new ImpBaseView(this);
        }
        loadingView.showLoading(msg);
    }

    /**
     * Shared by the camera and album paths; it is created on first use and then reused.
     */
    private ScanQrCodeBean scanBean;

    private void handleResult(InvoiceDetailBean result, String fromLabel) {
        if (result != null) {
            // The page opens directly only when the local package list is not empty, the package's
            // directory exists, and the local list holds that code with that version. The activity
            // then finishes.
            if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(result.getPackageCode()) && InvoiceUtils.hasLocalWebPack(result.getPackageCode(), result.getPackVersion())) {
                WebH5Activity.startWithInvoiceJson(this, result.getPageUrl(), false, fromLabel);
                finish();
            } else {
                // A download is requested only when both the package address and the package code
                // are non-empty. Otherwise nothing happens, and scanCount stays where it was, so
                // the camera submits nothing more until a reset.
                if (!TextUtils.isEmpty(result.getPackUrl()) && !TextUtils.isEmpty(result.getPackageCode())) {
                    packPresenter.submitRequest(result.getPackUrl(), result.getPackageCode(), result.getPackVersion(), result.getPageUrl(), fromLabel);
                }
            }
        } else {
            // A null result shows a fixed toast and resets scanCount, so the next camera read is
            // submitted again.
            ToastUtils2.getInstance().showToast("\u83b7\u53d6\u7ed3\u679c\u5931\u8d25\u8bf7\u91cd\u8bd5");
            scanCount = 1;
        }
    }

    @Override
    public void showResult(InvoiceDetailBean result, String fromLabel) {
        hideLoading();
        // Handling is posted to the UI thread because it starts an activity, finishes this one and
        // may show a toast.
        runOnUiThread(() -> handleResult(result, fromLabel));
    }

    @Override
    public void showResultError(String msg) {
        hideLoading();

        // A visible lineChoose means the submission came from a picked image, so the message goes
        // to the error layout. Otherwise a toast is shown and scanCount is reset so the camera can
        // submit again.
        if (null != getScanView() && lineChoose.isShown()) {
            getScanView().pauseScan();
            pvCamera.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);
            errorMsg.setVisibility(View.GONE);
        } else {
            ToastUtils2.getInstance().showToast(msg);
            scanCount = 1;
        }
    }

    /**
     * The passed message is ignored; a fixed text is shown instead.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils2.getInstance().showToast("\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25");
    }

    /**
     * Torch state is tracked only here; each tap flips it and swaps the icon. cameraControl comes
     * from the parent scan class.
     */
    private boolean torchOn = false;

    private void toggleTorch() {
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

    @Override
    public void showDownloadResult(ResponseBody data, String url, String packCode, String packVersion, String packageUrl, String fromLabel) {
        // The response stream is written in the background to a file named after the package code
        // with a ".zip" suffix. The package list is updated and the page opened only once that
        // write succeeds.
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) throws Throwable {
                InvoiceUtils.saveStreamToSdCard(packCode + ".zip", data.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void aVoid) {
                hideLoading();

                List<PackApiBean> localWebData = InvoiceUtils.getLocalWebPacks();
                List<String> codes = new ArrayList<>();
                PackApiBean packBean = new PackApiBean();
                packBean.setSubSystem("");
                packBean.setPackVersion(packVersion);
                packBean.setCode(packCode);
                packBean.setPackUrl(url);

                // For example, with a local list of [A v1], a download of A v2 sets A's version to
                // v2 without adding an entry and keeps A's old address. A download of B appends a
                // new entry with an empty subsystem and the given address.
                if (localWebData.size() > 0) {
                    for (int i = 0; i < localWebData.size(); i++) {
                        codes.add(localWebData.get(i).getCode());
                    }

                    if (codes.contains(packCode)) {
                        // indexOf finds the first entry with that code, so only that entry's
                        // version changes when codes repeat.
                        localWebData.get(codes.indexOf(packCode)).setPackVersion(packVersion);
                    } else {
                        localWebData.add(packBean);
                    }
                } else {
                    localWebData.add(packBean);
                }

                // The whole list, changed or not, is written back as JSON before the page opens.
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localWebData));

                WebH5Activity.startWithInvoiceJson(ScanQrCodeActivity.this, packageUrl, false, fromLabel);

                ScanQrCodeActivity.this.finish();
            }

            @Override
            public void onResultError(String msg) {
                // A failed save ends in showError, which hides the loading view and shows the
                // fixed failure toast.
                ScanQrCodeActivity.this.showError(msg);
            }
        }.execute();
    }
}
