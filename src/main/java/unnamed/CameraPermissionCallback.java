/*
 * Finishes the OCR camera choice once the runtime camera permission request returns: on grant it
 * opens the photo recognition screen and closes the invoice dialog, the same steps OcrPickListener
 * takes when the permission is already held, and on denial it only shows a toast.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.wellarix.qiaocai.module.index.takephoto.PhotoRecognitionActivity;

import java.util.List;

public class CameraPermissionCallback implements PermissionUtils.FullCallback {
    public final OcrPickListener outer;

    public CameraPermissionCallback(OcrPickListener ocrPickListener) {
        this.outer = ocrPickListener;
    }

    @Override
    public void onGranted(@NonNull List<String> permissionsGranted) {
        PhotoRecognitionActivity.startPhotoRecognition(outer.outer.activity);
        outer.outer.dialog.dismiss();
    }

    @Override
    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
        ToastUtils2.getInstance().showToast("拍照录发票需要获取相机权限");
    }
}
