/*
 * Handles the OCR source chooser for the invoice item listener, reaching its dialog and activity
 * through the outer field. The album, camera and any-file choices each close the invoice dialog
 * and start their own flow, while dismissing the chooser leaves the invoice dialog open.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.wellarix.qiaocai.module.index.takephoto.PhotoRecognitionActivity;

public class OcrPickListener implements ChooseFileDialog.ChooseFileListener {
    public final InvoiceItemClickListener outer;

    public OcrPickListener(InvoiceItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDismissed() {
        // Closed without a choice: the invoice dialog below is still open.
    }

    @Override
    public void onPhotoSelected() {
        outer.dialog.dismiss();
        // 相册选择
        PictureHelper.openActivitySingle(outer.activity, false, new AlbumResultListener(this));
    }

    @Override
    public void onCameraSelected() {
        // 判断是否获取权限
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PhotoRecognitionActivity.startPhotoRecognition(outer.activity);
            outer.dialog.dismiss();
        } else {
            // Without the permission, the dialog stays open until CameraPermissionCallback runs
            // the same two steps on grant.
            PermissionUtils.permission(Manifest.permission.CAMERA)
                    .callback(new CameraPermissionCallback(this)).request();
        }
    }

    @Override
    public void onFileSelected() {
        // 本地文件选择
        outer.dialog.dismiss();
        PictureHelper.ensureNoMediaFiles();

        // The picked document comes back to the activity's onActivityResult under request code 1;
        // only one item may be chosen, and only openable content is offered.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        outer.activity.startActivityForResult(intent, 1);
    }
}
