/*
 * Static helpers behind the home page's quick-invoice entry. They scan QR codes behind a camera
 * permission check, show the tenant name, build an Alipay launch link, and show the template
 * dialog, whose listener routes each choice. Most choices either open a locally stored web package
 * in WebH5Activity or, when it is absent, ask the download presenter to fetch it. A single dialog
 * lives in a static field shared by all calls, and the listener reaches it through
 * getQuickBillDialog, so dismissals act on whichever dialog is current. Results of scanning, file
 * picking and photo upload return to the given IndexFragment or to the recognition listener.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.IndexFragment;
import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.index.mvp.QuickBillResultBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;
import com.wellarix.qiaocai.module.index.qrcode.ScanQrCodeActivity;
import com.wellarix.qiaocai.module.index.takephoto.PhotoRecognitionActivity;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.yxing.ScanCodeConfig;

import java.io.File;
import java.util.List;

/**
 * 首页 - 快捷开票 相关的统一处理
 */
public class QuickBillHelper {
    /**
     * Holds at most one dialog; showQuickBillDialog replaces it on every call, and dismissing the
     * dialog does not clear it.
     */
    private static ChoiceBillTemplateDialog quickBillDialog;
    public static ChoiceBillTemplateDialog getQuickBillDialog() {
        return quickBillDialog;
    }

    /**
     * 拼接跳转支付宝小程序开票页面的地址
     */
    public static String buildAlipayUrl(String token, String serialNo) {
        // The page parameter carries its own query already percent-encoded (%3D for an equals
        // sign, %26 for an ampersand), so it stays one value of the outer link. token and serialNo
        // are appended as given, with no encoding of their own.
        String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&ap_framework_sceneId=1300&thirdPartSchema=examplecallback://example/callback&page=pages/package-detail/index?isv_app_code%3DYOUR_ISV_APP_CODE%26isv_token%3D" + token + "%26isv_serial_no%3D"+serialNo+"%26options%3DINVOICE";
        return url;
    }

    /**
     * 扫一扫
     *
     * @param fragment
     * @param requestCode 请求码
     */
    public static void scanQrCode(IndexFragment fragment, int requestCode) {
        // When the camera is already granted, the scan starts at once and no request is made.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            startScan(fragment, requestCode);
            return;
        }
        // Otherwise the system prompt is shown. Granting starts the scan with the same request
        // code, while any refusal, permanent or not, only shows a toast.
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                startScan(fragment, requestCode);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                ToastUtils2.getInstance().showToast("扫一扫需要获取相机权限");
            }
        }).request();
    }

    public static void showTenantName(TextView tvTenantName) {
        // The name is set only when the user info, the current user and a non-empty short name all
        // exist; otherwise the view keeps whatever text it had.
        if (AppConfig.getUserInfo() != null
                && AppConfig.getUserInfo().getCurrentUser() != null
                && !TextUtils.isEmpty(AppConfig.getUserInfo().getCurrentUser().getTenantShortName())) {
            tvTenantName.setText(AppConfig.getUserInfo().getCurrentUser().getTenantShortName());
        }
    }

    /**
     * 显示快捷功能
     */
    public static void showQuickBillDialog(IndexFragment fragment, QuickBillResultBean quickBillResultBean, IndexContract.Presenter presenter,
                                           FileDownloadContract.Presenter fileDownloadPresenter,
                                           PhotoRecognitionContract.RecognitionListener recognitionListener) {
        // Dismissing and dropping the old dialog keeps only the newest one shown and referenced. One
        // whose page is gone (turned or closed) is no longer added and is only dropped.
        if (quickBillDialog != null) {
            if (quickBillDialog.isAdded()) {
                quickBillDialog.dismiss();
            }
            quickBillDialog = null;
        }
        //显示模版dialog
        quickBillDialog = new ChoiceBillTemplateDialog(fragment.getActivity(), quickBillResultBean);
        quickBillDialog.setListener(new ChoiceBillTemplateDialog.OnSelectionListener() {
            @Override
            public void onInvoiceSelected(InputInvoiceBean inputInvoiceBean) {
                // Routes on the item's jump type; a value matching none of the cases does nothing
                // and leaves the dialog open.
                switch (inputInvoiceBean.getJumpType()) {
                    case "ocr":
                        //图片识别开票
                        getQuickBillDialog().dismiss();
                        // The cast requires the host activity to be an AppCompatActivity.
                        ChooseFileDialog dialog = new ChooseFileDialog((AppCompatActivity) fragment.getActivity(), true);
                        dialog.setListener(new ChooseFileDialog.ChooseFileListener() {
                            @Override
                            public void onPhotoSelected() {
                                PictureHelper.openActivitySingle((AppCompatActivity) fragment.getActivity(), false, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // Only the first picked item is used, and its compressed
                                        // path is taken rather than the original.
                                        if (result != null && result.size() > 0) {
                                            String url = result.get(0).getCompressPath();
                                            // If no file exists at the path, the flow ends without
                                            // any message.
                                            if (FileUtils.fileIsExists(url)) {
                                                // The limit is 6 × 1024 × 1024 = 6,291,456 bytes, so
                                                // a file one byte larger is refused with a toast and
                                                // never uploaded.
                                                if (new File(url).length() > 6 * 1024 * 1024) {
                                                    ToastUtils2.getInstance().showToast("单个文件大小不能超过6M");
                                                    return;
                                                }

                                                //调用图文识别
                                                fragment.showLoading("文件识别中...");
                                                String fileName = FileUtils.getSuffixName(url);
                                                // The upload path is built from the local file's
                                                // suffix name.
                                                String path = MediaFiles.buildUploadPath(fileName, 2);
                                                AliyunUpOrDownloadFile.getInstance().uploadFile(fragment.getActivity(), path, url, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {

                                                    @Override
                                                    public void uploadSuccess(String url) {
                                                        PhotoRecognitionBean bean = new PhotoRecognitionBean(url);
                                                        FragmentActivity activity = fragment.getActivity();
                                                        // If the fragment has lost its activity, the result
                                                        // is dropped, because the listener is called on that
                                                        // activity's UI thread.
                                                        if (activity == null) {
                                                            return;
                                                        }
                                                        activity.runOnUiThread(() -> recognitionListener.onRecognized(bean));
                                                    }

                                                    @Override
                                                    public void uploaddefeated(String defeatedMsg) {
                                                        FragmentActivity activity = fragment.getActivity();
                                                        if (activity == null) {
                                                            return;
                                                        }
                                                        activity.runOnUiThread(() -> {
                                                            fragment.hideLoading();
                                                            ToastUtils2.getInstance().showToast("文件识别失败，请重试");
                                                        });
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

                            @Override
                            public void onCameraSelected() {
                                // Uses the same permission pattern as scanQrCode: start directly
                                // when granted, otherwise request and show a toast on refusal.
                                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                                    PhotoRecognitionActivity.startPhotoRecognition((AppCompatActivity) fragment.getActivity());
                                } else {
                                    PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissionsGranted) {
                                            PhotoRecognitionActivity.startPhotoRecognition((AppCompatActivity) fragment.getActivity());
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                            ToastUtils2.getInstance().showToast("拍照录发票需要获取相机权限");
                                        }
                                    }).request();
                                }
                            }

                            @Override
                            public void onFileSelected() {
                                PictureHelper.ensureNoMediaFiles();
                                // Asks for one openable file of any type. The result comes back to
                                // the fragment's onActivityResult with request code 10401, where
                                // it must be handled.
                                Intent question = new Intent(Intent.ACTION_GET_CONTENT);
                                question.setType("*/*");
                                question.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                question.addCategory(Intent.CATEGORY_OPENABLE);
                                fragment.startActivityForResult(question, 10401);
                            }

                            @Override
                            public void onDismissed() {
                                // Closing the chooser reopens the template dialog with the same
                                // arguments, which also replaces the static reference.
                                showQuickBillDialog(fragment, quickBillResultBean, presenter, fileDownloadPresenter, recognitionListener);
                            }
                        });
                        // The chooser uses the activity's fragment manager, while the template
                        // dialog uses the fragment's child manager.
                        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
                        break;
                    case "manual":
                        //手动开票
                        if (!InvoiceUtils.getLocalWebPacks().isEmpty()
                                && InvoiceUtils.isSdCardDirExists(inputInvoiceBean.getPackageCode())
                                && InvoiceUtils.hasLocalWebPack(inputInvoiceBean.getPackageCode(), inputInvoiceBean.getPackVersion())) {
                            WebH5Activity.startWithUrl(fragment.getActivity(), inputInvoiceBean.getPageUrl());
                            // The dialog is dismissed after launching; in the download branch it
                            // stays open.
                            getQuickBillDialog().dismiss();
                        } else {
                            // Without both a package URL and a package code, nothing happens and
                            // the tap has no effect.
                            if (!TextUtils.isEmpty(inputInvoiceBean.getPackUrl()) && !TextUtils.isEmpty(inputInvoiceBean.getPackageCode()))
                                fileDownloadPresenter.submitRequest(inputInvoiceBean.getPackUrl(), inputInvoiceBean.getPackageCode(), inputInvoiceBean.getPackVersion(),
                                        inputInvoiceBean.getPageUrl(), "");
                        }
                        break;
                    case "qrcode":
                        //二维码开票
                        QuickBillHelper.scanQrCode(fragment, 2);
                        getQuickBillDialog().dismiss();
                        break;
                    case "alipay":
                        //支付宝开票
                        if (presenter != null) {
                            presenter.loadIndex();
                        }
                        getQuickBillDialog().dismiss();
                        break;
                    case "email":
                        //邮箱开票
                        if (!inputInvoiceBean.isOpenMailboxFlag()) {
                            DialogUtils.showDetailDialog((AppCompatActivity) fragment.getActivity(), "提示", "您尚未开通发票专用邮箱，开通后可立即使用，要去开通吗？", "取消", "立即开通", 0, ContextCompat.getColor(fragment.getActivity(), R.color.appMainColor_19AF7D), new DialogUtils.DialogCallback() {
                                @Override
                                public void onRightClick() {
                                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), UserInformationActivity.class));
                                }
                            });
                            return;
                        }
                        // With a mailbox in place, the same choice between the local package and a
                        // download follows as for manual entry.
                        if (!InvoiceUtils.getLocalWebPacks().isEmpty()
                                && InvoiceUtils.isSdCardDirExists(inputInvoiceBean.getPackageCode())
                                && InvoiceUtils.hasLocalWebPack(inputInvoiceBean.getPackageCode(), inputInvoiceBean.getPackVersion())) {
                            WebH5Activity.startWithUrl(fragment.getActivity(), inputInvoiceBean.getPageUrl());
                            getQuickBillDialog().dismiss();
                        } else {
                            if (!TextUtils.isEmpty(inputInvoiceBean.getPackUrl()) && !TextUtils.isEmpty(inputInvoiceBean.getPackageCode()))
                                fileDownloadPresenter.submitRequest(inputInvoiceBean.getPackUrl(), inputInvoiceBean.getPackageCode(), inputInvoiceBean.getPackVersion(),
                                        inputInvoiceBean.getPageUrl(), "");
                        }
                        break;
                }
            }

            @Override
            public void onTemplateSelected(BillTemplateBean.TemplateForm bean, String type) {
                // LOAN templates go to the presenter, which is called without a null check, so
                // this path needs a non-null presenter. Other types use the package fields ending
                // in 3.
                if ("LOAN".equals(type)) {
                    presenter.selectBillTemplate(bean);
                } else {
                    if (!InvoiceUtils.getLocalWebPacks().isEmpty()
                            && InvoiceUtils.isSdCardDirExists(bean.getPackageCode3())
                            && InvoiceUtils.hasLocalWebPack(bean.getPackageCode3(), bean.getPackVersion3())) {
                        WebH5Activity.startWithUrl(fragment.getActivity(), bean.getPageUrl3());
                    } else {
                        if (!TextUtils.isEmpty(bean.getPackUrl3()) && !TextUtils.isEmpty(bean.getPackageCode3()))
                            fileDownloadPresenter.submitRequest(bean.getPackUrl3(), bean.getPackageCode3(), bean.getPackVersion3(),
                                    bean.getPageUrl3(), "");
                    }
                }
            }

            @Override
            public void onMakeNote(SysMenuResultBean bean) {
                // The condition is the negation of the one used elsewhere, so the download branch
                // comes first, but the outcome rules are the same. In this case the dialog is not
                // dismissed either way.
                if (InvoiceUtils.getLocalWebPacks().isEmpty()
                        || !InvoiceUtils.isSdCardDirExists(bean.getPackageCode())
                        || !InvoiceUtils.hasLocalWebPack(bean.getPackageCode(), bean.getPackVersion())) {
                    if (!TextUtils.isEmpty(bean.getPackUrl()) && !TextUtils.isEmpty(bean.getPackageCode()))
                        fileDownloadPresenter.submitRequest(bean.getPackUrl(), bean.getPackageCode(), bean.getPackVersion(),
                                bean.getPageUrl(), "");
                } else {
                    WebH5Activity.startWithUrl(fragment.getActivity(), bean.getPageUrl());
                }
            }
        });
        // The tag "dialog" is also used by the file chooser, though the two sit in different
        // fragment managers.
        quickBillDialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    /**
     * 提示暂无操作权限
     */
    public static void showNoCameraPermission() {
        // Shows a generic no-permission toast; no permission is checked or requested here.
        ToastUtils2.getInstance().showToast("暂无操作权限");
    }

    public static void startScan(IndexFragment fragment, int requestCode) {
        // The scan area is as wide as the screen less 32 dp. The scan result returns to the
        // fragment under requestCode once ScanQrCodeActivity finishes.
        ScanCodeConfig scanBuilder = ScanCodeConfig.create(fragment.getActivity(), fragment)
                .setStyle(1003)
                .setScanSize(AppConfig.getScreenWidth() - AppConfig.dip2px(fragment.getActivity(), 32d), 0, -200)
                .setScanMode(1)
                .setScanDuration(2000L)
                .setScanBitmapId(R.mipmap.sacn_line)
                .buidler();
        scanBuilder.start(ScanQrCodeActivity.class, requestCode);
    }

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private QuickBillHelper() {
    }
}
