/*
 * Receives the upload outcome for the OCR album flow and reaches the activity and the recognition
 * callback through three outer links.
 */
package unnamed;

import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;

public class UploadCallback implements AliyunUpOrDownloadFile.AliyunUpOrDownloadView {
    public final AlbumResultListener outer;

    public UploadCallback(AlbumResultListener albumResultListener) {
        this.outer = albumResultListener;
    }

    @Override
    public void uploadSuccess(String imgPathNot) {
        // 识别成功
        PhotoRecognitionBean photoRecognitionBean = new PhotoRecognitionBean(imgPathNot);
        // runOnUiThread moves both outcomes onto the main thread if the upload reports from
        // another thread. On success, the returned path is wrapped in a bean for the recognition
        // callback; on failure, the loading message is hidden and the user is asked to retry.
        outer.outer.outer.activity.runOnUiThread(() -> outer.outer.outer.ocrCallback.onRecognized(photoRecognitionBean));
    }

    @Override
    public void uploaddefeated(String imgPathNot) {
        outer.outer.outer.activity.runOnUiThread(() -> {
            outer.outer.outer.activity.hideLoading();
            ToastUtils2.getInstance().showToast("文件识别失败，请重试");
        });
    }
}
