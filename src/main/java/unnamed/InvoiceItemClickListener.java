/*
 * Routes a tap in the invoice-entry dialog to a flow chosen by the bean's jump type string:
 * opening or downloading a local H5 package, QR scanning, a token fetch, a mailbox check, or an
 * OCR file picker. It keeps the dialog, activity, download presenter and recognition callback so
 * that the OcrPickListener, AlbumResultListener and UploadCallback chain can reach them through
 * its public fields. Branches that hand off to a download or a follow-up dialog leave the invoice
 * dialog open, and the others dismiss it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

public final class InvoiceItemClickListener implements InputInvoiceDialog.InvoiceSelectListener {
    public final InvoiceUtils.InvoiceActionListener actionListener;
    public final AgentContract.InvoiceContract invoiceContract;
    public final InputInvoiceDialog dialog;
    public final WebH5Activity activity;
    public final FileDownloadContract.Presenter presenter;
    public final PhotoRecognitionContract.RecognitionListener ocrCallback;

    public InvoiceItemClickListener(InvoiceUtils.InvoiceActionListener actionListener, AgentContract.InvoiceContract invoiceContract,
                                           InputInvoiceDialog dialog, WebH5Activity activity,
                                           FileDownloadContract.Presenter presenter,
                                           PhotoRecognitionContract.RecognitionListener ocrCallback) {
        this.actionListener = actionListener;
        this.invoiceContract = invoiceContract;
        this.dialog = dialog;
        this.activity = activity;
        this.presenter = presenter;
        this.ocrCallback = ocrCallback;
    }

    @Override
    public void onInvoiceSelected(InputInvoiceBean invoiceBean) {
        // The caller's onClick runs before the switch on every tap, including jump types that
        // match no case and so do nothing else.
        actionListener.onClick();
        switch (invoiceBean.getJumpType()) {
            // A package counts as present only if the stored list is non-empty, a directory named
            // by the package code exists, and a stored record matches both code and version; e.g.
            // code "inv" stored at version 1.2 while the bean asks for 1.3 triggers a download.
            // The download branch keeps the dialog open and is skipped if the pack URL or package
            // code is empty.
            case "manual":
                // 手动开票
                if (InvoiceUtils.getLocalWebPacks().isEmpty() || !InvoiceUtils.isSdCardDirExists(invoiceBean.getPackageCode()) || !InvoiceUtils.hasLocalWebPack(invoiceBean.getPackageCode(), invoiceBean.getPackVersion())) {
                    // 本地没有对应版本的H5包，重新下载
                    if (!TextUtils.isEmpty(invoiceBean.getPackUrl()) && !TextUtils.isEmpty(invoiceBean.getPackageCode())) {
                        presenter.submitRequest(invoiceBean.getPackUrl(), invoiceBean.getPackageCode(), invoiceBean.getPackVersion(), invoiceBean.getPageUrl(), "");
                    }
                } else {
                    WebH5Activity.startWithUrl(activity, invoiceBean.getPageUrl());
                    dialog.dismiss();
                }
                break;
            case "qrcode":
                // 扫二维码
                InvoiceUtils.startQrScanIfPermitted(activity);
                dialog.dismiss();
                break;
            case "alipay":
                // 支付宝开票
                if (invoiceContract != null) {
                    // The token request is skipped when there is no contract, but the dialog is
                    // dismissed either way.
                    invoiceContract.fetchAliToken();
                }
                dialog.dismiss();
                break;
            case "email":
                // 邮箱开票
                if (invoiceBean.isOpenMailboxFlag()) {
                    // With the mailbox enabled, the same present-or-download check as the manual
                    // case applies.
                    if (InvoiceUtils.getLocalWebPacks().isEmpty() || !InvoiceUtils.isSdCardDirExists(invoiceBean.getPackageCode()) || !InvoiceUtils.hasLocalWebPack(invoiceBean.getPackageCode(), invoiceBean.getPackVersion())) {
                        // 本地没有对应版本的H5包，重新下载
                        if (!TextUtils.isEmpty(invoiceBean.getPackUrl()) && !TextUtils.isEmpty(invoiceBean.getPackageCode())) {
                            presenter.submitRequest(invoiceBean.getPackUrl(), invoiceBean.getPackageCode(), invoiceBean.getPackVersion(), invoiceBean.getPageUrl(), "");
                        }
                    } else {
                        WebH5Activity.startWithUrl(activity, invoiceBean.getPageUrl());
                        dialog.dismiss();
                    }
                } else {
                    // Without a mailbox, a confirm dialog offers to open the user information
                    // screen; only the right button has a handler.
                    DialogUtils.showDetailDialog(activity, "提示",
                            "您尚未开通发票专用邮箱，开通后可立即使用，要去开通吗？", "取消", "立即开通", 0, ContextCompat.getColor(activity, R.color.appMainColor_19AF7D), new DialogUtils.DialogCallback() {
                                @Override
                                public void onRightClick() {
                                    activity.startActivity(new Intent(activity, UserInformationActivity.class));
                                }
                            });
                }
                break;
            case "ocr":
                // OCR拍照识别
                ChooseFileDialog photoPickerDialog = new ChooseFileDialog(activity, true);
                // The invoice dialog stays open here; OcrPickListener dismisses it only after the
                // user picks the album, camera or file option.
                photoPickerDialog.setListener(new OcrPickListener(this));
                photoPickerDialog.show(activity.getSupportFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onCancel() {
        actionListener.onCancel();
    }
}
