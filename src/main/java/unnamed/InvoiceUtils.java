/*
 * Static helpers for the invoice-entry flow build and show the entry dialog, manage locally cached
 * H5 packages, check file extensions, launch the QR scanner behind the camera permission, and
 * build a deep-link URL. The H5 package record is a JSON list kept in SharedPreferences under one
 * key; saveLocalWebData writes it, and getLocalWebPacks and hasLocalWebPack read it.
 * saveStreamToSdCard saves downloaded packages into the SD card files path and unzipFile unpacks
 * them there, resolving every entry through resolveZipEntry so nothing is written outside that
 * directory.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.index.qrcode.ScanQrCodeActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.yxing.ScanCodeConfig;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InvoiceUtils {

    private InvoiceUtils() {
    }

    /**
     * Passing this value to isSupportedFileType selects the full extension list; any other value
     * selects the basic list.
     */
    public static final int TYPE_ALL = 1;

    // 所有支持的文件类型后缀
    private static List<String> ALL_FILE_EXTENSIONS = Arrays.asList("rar", "zip", "jpg", "jpeg", "bmp", "png", "tif", "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "ofd");
    // 基础的文件类型后缀
    private static List<String> BASIC_FILE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "pdf", "png", "ofd");

    /**
     * Both source getters clear and refill this one list and return it, so a list obtained earlier
     * changes with the next call.
     */
    private static List<InvoiceSource> invoiceSources = new ArrayList<>();


    /**
     * 是否存在对应的H5包目录
     */
    public static boolean isSdCardDirExists(String sceneId) {
        // Only checks that a directory named by the id exists under the files path; it says
        // nothing about the directory's contents or version.
        if (FileUtils.isDir(SDCardUtils.getSDCardFilesPath() + File.separator + sceneId)) {
            return true;
        } else {
            return false;
        }
    }

    public static String buildAlipayUrl(String packCode, String serialNo) {
        // The pack code and serial number are concatenated unescaped into the already
        // percent-encoded page parameter, where %3D and %26 stand for = and &.
        String alipayUrl = "alipays://platformapi/startapp?" + "appId=YOUR_ALIPAY_APP_ID" +
                "&ap_framework_sceneId=1300" +
                "&thirdPartSchema=exampleapph5callback://exampleapph5/h5callback" +
                "&page=pages/package-detail/index?isv_app_code%3DYOUR_ISV_APP_CODE%26isv_token%3D" + packCode + "%26isv_serial_no%3D" + serialNo + "%26options%3DINVOICE";
        return alipayUrl;
    }

    /**
     * 获取所有的开票方式
     */
    public static List<InvoiceSource> getAllInvoiceSources() {
        invoiceSources.clear();
        invoiceSources.add(new PaperInvoiceSource());
        invoiceSources.add(new ElectronicInvoiceSource());
        invoiceSources.add(new QrInvoiceSource());
        invoiceSources.add(new PdfInvoiceSource());
        invoiceSources.add(new ImageInvoiceSource());
        invoiceSources.add(new XmlInvoiceSource());
        invoiceSources.add(new OfdInvoiceSource());
        invoiceSources.add(new OtherInvoiceSource());
        return invoiceSources;
    }

    /**
     * 获取基础的开票方式
     */
    public static List<InvoiceSource> getBasicInvoiceSources() {
        invoiceSources.clear();
        invoiceSources.add(new QrInvoiceSource());
        invoiceSources.add(new PdfInvoiceSource());
        invoiceSources.add(new ImageInvoiceSource());
        return invoiceSources;
    }


    /**
     * 获取当前SP中的PackApiBean，解析失败则返回空列表
     */
    public static List<PackApiBean> getLocalWebPacks() {
        // An empty or missing value and JSON that fails to parse both produce a new empty list
        // rather than an exception.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("base_local_web_data"))) {
            List<PackApiBean> packApiBeanList;
            try {
                packApiBeanList = GsonManage.fromJsonList(SPUtils.getInstance().getString("base_local_web_data"), PackApiBean.class);
            } catch (Exception e) {
                return new ArrayList<PackApiBean>();
            }
            return packApiBeanList;
        } else {
            return new ArrayList<PackApiBean>();
        }
    }

    /**
     * 按钮点击二维码扫描
     */
    public static void startQrScanIfPermitted(WebH5Activity activity) {
        // When the permission is already held, the scanner starts at once; otherwise it starts
        // from the grant callback, and a denial only shows a toast.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA))
            launchQrScanner(activity);
        else
            PermissionUtils.permission(Manifest.permission.CAMERA)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            launchQrScanner(activity);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            ToastUtils2.getInstance().showToast("扫一扫需要获取相机权限");
                        }
                    }).request();
    }

    /**
     * 判断文件类型
     */
    public static boolean isSupportedFileType(String fileName, int fileType) {
        // The extension is the text after the last dot, lowercased, e.g. "a.B.JPG" gives "jpg". A
        // name without a dot has lastIndexOf -1, so the whole name is compared: "PDF" matches but
        // "report" does not.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        if (fileType == TYPE_ALL) {
            // 所有文件类型下的逻辑
            if (ALL_FILE_EXTENSIONS.contains(extension)) {
                return true;
            } else {
                return false;
            }
        } else {
            // 基础文件类型下的逻辑
            if (BASIC_FILE_EXTENSIONS.contains(extension)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 判断当前的version是否已经存在SP中
     */
    public static boolean hasLocalWebPack(String code, String version) {
        // Reads and parses the stored JSON on every call; a match needs both the code and the
        // version string to be equal.
        List<PackApiBean> packApiBeanList = getLocalWebPacks();
        for (int i = 0; i < packApiBeanList.size(); i++) {
            // code和version都一样，说明有该模块
            if (packApiBeanList.get(i).getCode().equals(code) && packApiBeanList.get(i).getPackVersion().equals(version)) {
                return true;
            }
        }
        return false;
    }

    public static void saveLocalWebData(String data) {
        // Overwrites the whole stored record; the string must be a JSON list of PackApiBean for
        // getLocalWebPacks to parse it.
        SPUtils.getInstance().put("base_local_web_data", data);
    }

    /**
     * 展示开票向导弹窗
     */
    public static void showInvoiceSelectDialog(WebH5Activity activity, List<InputInvoiceBean> list, AgentContract.InvoiceContract invoiceContract, FileDownloadContract.Presenter presenter,
                                                PhotoRecognitionContract.RecognitionListener ocrCallback, InvoiceActionListener listener) {

       // The listener receives the dialog itself so that its branches can dismiss it after handing
       // off.
       InputInvoiceDialog dialog = new InputInvoiceDialog(list);
       dialog.setListener(new InvoiceItemClickListener(listener,invoiceContract,dialog,activity,presenter,ocrCallback));
       dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * 开始启动扫一扫
     */
    public static void launchQrScanner(WebH5Activity activity) {
        ScanCodeConfig.create(activity)
                .setStyle(1003)
                .setScanSize(AppConfig.getScreenWidth(), 0, -200)
                .setScanMode(1)
                .setScanDuration(2000)
                .setScanBitmapId(R.mipmap.sacn_line)
                .buidler()
                .start(ScanQrCodeActivity.class, 2);
    }

    /**
     * Extracts every entry of the archive under filePath and returns true only if the whole
     * archive was read. Any exception, including an entry that resolves outside filePath, returns
     * false and leaves files already written in place.
     */
    public static boolean unzipFile(String file, String filePath) {
        try (ZipInputStream ZIS = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry zipEntry;
            while ((zipEntry = ZIS.getNextEntry()) != null) {
                String info = zipEntry.getName();
                // Directory entry names end in a separator, which is cut off, e.g. "pack/" becomes
                // "pack".
                if (zipEntry.isDirectory()) {// 是文件夹的话
                    // 获取文件夹名字，并去除间隔符
                    String name = info.substring(0, info.length() - 1);
                    // 创建一个个文件夹
                    File folder = resolveZipEntry(filePath, name);
                    folder.mkdirs();
                } else {// 是文件的话
                    File desFile = resolveZipEntry(filePath, info);
                    // Missing parent directories are created first; an existing file is
                    // overwritten because FileOutputStream truncates it.
                    if (!desFile.exists()) {
                        File fileParentDir = desFile.getParentFile();
                        // 目标文件创建文件夹目录
                        fileParentDir.mkdirs();
                        // 目标文件创建文件
                        if (!desFile.createNewFile()) {
                            ToastUtils2.getInstance().showToast("文件创建失败");
                        }
                    }
                    try (FileOutputStream FOS = new FileOutputStream(desFile)) {
                        byte[] data = new byte[1024];
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, not the
                        // whole archive, so each loop copies exactly one entry.
                        while ((len = ZIS.read(data)) != -1) {
                            FOS.write(data, 0, len);
                            FOS.flush();
                        }
                    }

                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 解析压缩包条目在目标目录下的路径，条目不在目标目录内时抛出异常
     */
    private static File resolveZipEntry(String baseDir, String entryName) throws IOException {
        // Both paths are made canonical so that ".." segments are resolved before the prefix test;
        // e.g. base /files with entry ../x gives /x, which fails the test and throws.
        String basePath = new File(baseDir + File.separator).getCanonicalPath();
        File target = new File(baseDir + File.separator + entryName).getCanonicalFile();
        // Comparing against the base plus a separator keeps a sibling path such as /files2/a from
        // passing as inside /files.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String targetPath = target.getPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * 将流保存到SDCard路径下-----主要用于H5压缩包的保存
     */
    public static void saveStreamToSdCard(String fileName, InputStream inputStream) {
        // The method takes ownership of the stream: it reads it to the end and closes it in the
        // finally block whatever happens.
        String path = SDCardUtils.getSDCardFilesPath() + File.separator + fileName;

        OutputStream os = null;
        byte[] by = new byte[1024 * 4];
        int length = 0;
        File file = new File(path);
        try {
            os = new FileOutputStream(file);
            while ((length = inputStream.read(by)) != -1) {
                os.write(by, 0, length);
            }
            // The flush must come before unzipping because unzipFile reopens the same path while
            // this stream is still open. The archive is unpacked into the files path itself, the
            // unzip result is not checked, and any exception is only printed.
            os.flush();
            unzipFile(path, SDCardUtils.getSDCardFilesPath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callback for the invoice dialog: onClick fires before each item is handled, and onCancel
     * fires when the dialog reports a cancel.
     */
    public interface InvoiceActionListener {
        void onClick();

        void onCancel();
    }
}
