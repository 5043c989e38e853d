/*
 * Handles the album picker's result for OCR. It takes the compressed path of the first picked
 * image and rejects files over 6 MB. It then shows a loading message on the activity, reached
 * through OcrPickListener and InvoiceItemClickListener, and uploads the file with an
 * UploadCallback that reports back.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;

import java.io.File;
import java.util.List;

public class AlbumResultListener implements OnResultCallbackListener<LocalMedia> {
    public final OcrPickListener outer;

    public AlbumResultListener(OcrPickListener ocrPickListener) {
        this.outer = ocrPickListener;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        //这里图片压缩后本地的地址
        if (null != result && result.size() > 0) {
            // Only the first item is used, and only its compressed copy rather than the original;
            // a missing file ends the method silently.
            String filePath = result.get(0).getCompressPath();
            if (FileUtils.fileIsExists(filePath)) {
                File imgFile = new File(filePath);
                // 单个文件大小不能超过6M
                if (imgFile.length() > 1024 * 1024 * 6) {
                    ToastUtils2.getInstance().showToast("单个文件大小不能超过6M");
                    return;
                }
                // 上传文件
                outer.outer.activity.showLoading("文件识别中...");
                String filePathOSS = MediaFiles.buildUploadPath(FileUtils.getSuffixName(filePath), 2);
                AliyunUpOrDownloadFile.getInstance().uploadFile(outer.outer.activity, filePathOSS, filePath, new UploadCallback(this));
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
