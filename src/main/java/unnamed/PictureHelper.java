/*
 * Wraps the PictureSelector library to pick, crop, compress and preview images from an Activity or
 * Fragment, and manages the cache folders such images are written to. The public open methods
 * funnel into requestPermissionAndOpen, which asks for storage permission through
 * RxPermissionUtils and then reaches openGallery, where the selection model is configured and
 * launched with the caller's listener. Results come back as LocalMedia lists, and getResults with
 * fixCompressPaths makes each item's compress path point at an existing file where one can be
 * found, copying content URIs into local files when needed. The folder getters create their
 * directories under the SD card cache path on demand and return an empty string when creation
 * fails.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.milania.common.picture.R;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseApplication;
import com.milania.libs.dialog.OnDialogListener;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.SDCardUtils;
import com.milania.libs.utils.StringUtils;
import com.milania.libs.utils.permission.PermissionsDialog;
import com.milania.libs.utils.permission.PermissionsListener;
import com.milania.libs.utils.permission.RxPermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import androidx.annotation.Nullable;

public class PictureHelper {
    /**
     * Compression quality shared by the picker's compress step in openGallery and by
     * BitmapFileSaver in getCompressedPath.
     */
    public static final int COMPRESS_QUALITY = 75;
    /**
     * 压缩图片的存放文件夹
     */
    private static final String COMPRESS_PATH = "picture/compress/";
    /**
     * 编辑后得图片的存放文件夹
     */
    private static final String EDIT_PATH = "picture/edit/";
    /**
     * 下载图片的存放文件夹
     */
    private static final String DOWNLOAD_PATH = "picture/download/";
    /**
     * 创建图片的存放文件夹
     */
    private static final String CREATE_PATH = "picture/create/";


    /**
     * Full path of the .nomedia marker in the cache directory, built once when the class loads;
     * the marker tells the Android media scanner to skip that folder.
     */
    private static final String CACHE_NOMEDIA_FILE = SDCardUtils.getSDCardCachePath()
            + File.separator + ".nomedia";
    /**
     * Same marker for the files directory, also built once at class load.
     */
    private static final String FILES_NOMEDIA_FILE = SDCardUtils.getSDCardFilesPath()
            + File.separator + ".nomedia";

    public static void openFragmentGallery(Fragment fragment, boolean isCamera, int maxSelectCount,
                                           OnResultCallbackListener<LocalMedia> listener) {
        openFragmentGalleryFull(fragment, false, isCamera, maxSelectCount, listener);
    }

    /**
     * Like openFragmentGallery, but pre-checks the given items; crop stays off.
     */
    public static void openFragmentGalleryWithSelection(Fragment fragment, boolean isCamera, int maxSelectCount,
                                                        List<LocalMedia> selectionMedias,
                                                        OnResultCallbackListener<LocalMedia> listener) {
        requestPermissionAndOpen(fragment, false, isCamera, maxSelectCount, selectionMedias, listener);
    }

    public static void openActivityGallery(AppCompatActivity activity, boolean isCrop, boolean isCamera,
                                           int maxSelectCount, OnResultCallbackListener<LocalMedia> listener) {
        requestPermissionAndOpen(activity, isCrop, isCamera, maxSelectCount, null, listener);
    }

    public static void openFragmentGalleryFull(Fragment fragment, boolean isCrop, boolean isCamera,
                                               int maxSelectCount, OnResultCallbackListener<LocalMedia> listener) {
        requestPermissionAndOpen(fragment, isCrop, isCamera, maxSelectCount, null, listener);
    }

    /**
     * Only an Activity or Fragment yields a selector; any other type returns silently and the
     * listener is never called. The .nomedia markers are written first, on every launch, so the
     * cache and files folders stay hidden from the media scanner.
     */
    private static <T> void openGallery(T t, boolean isCrop, boolean isCamera, int maxSelectCount,
                                        List<LocalMedia> selectionMedias,
                                        OnResultCallbackListener<LocalMedia> listener) {

        ensureNoMediaFiles();

        PictureSelector pictureSelector = null;
        if (t instanceof Activity) {
            pictureSelector = PictureSelector.create((Activity) t);
        } else if (t instanceof Fragment) {
            pictureSelector = PictureSelector.create((Fragment) t);
        }
        if (pictureSelector == null) {
            return;
        }
        PictureSelectionModel pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getImageEngine())
                .isOriginalImageControl(false)
                .isWeChatStyle(false);

        // A count of 1, 0 or below all fall into single mode, where isSingleDirectReturn returns
        // on the first tap without a confirm step; only counts above 1 switch to MULTIPLE with
        // that limit, e.g. 9 allows up to nine images.
        if (maxSelectCount > 1) {
            pictureSelectionModel.maxSelectNum(maxSelectCount);
            pictureSelectionModel.selectionMode(PictureConfig.MULTIPLE);
        } else {
            pictureSelectionModel.maxSelectNum(2);
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
            pictureSelectionModel.isSingleDirectReturn(true);
        }
        // Crop mode fixes a square 1:1 frame with no free-style resizing or rotation, so the user
        // can only scale the image inside it; compression is switched on only in the non-crop
        // branch.
        if (isCrop) {
            pictureSelectionModel
                    .isEnableCrop(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
            ;
        } else {
            // Without crop, images are compressed at COMPRESS_QUALITY, and isAndroidQTransform
            // asks the library for a file copy on Android Q, which fixCompressPaths later looks
            // for through getAndroidQToPath.
            pictureSelectionModel
                    .isEnableCrop(false)
                    .isCompress(true)
                    .isAndroidQTransform(true)
                    .compressQuality(COMPRESS_QUALITY)
            ;
        }
        // A null or empty list is ignored, so the picker starts with nothing checked.
        if (selectionMedias != null && selectionMedias.size() > 0) {
            pictureSelectionModel.selectionData(selectionMedias);
        }
        // Android Q and later get the literal MIME string as output image format, older versions
        // the library's PNG constant.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            pictureSelectionModel.imageFormat("image/png");
        } else {
            pictureSelectionModel.imageFormat(PictureMimeType.PNG);
        }
        // Settings for every mode: at least one image, four grid columns, GIFs hidden and the
        // queryMaxFileSize and minimumCompressSize limits applied; forResult launches the picker
        // and hands the selection to listener.
        pictureSelectionModel
                .minSelectNum(1)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isCamera(isCamera)
                .isZoomAnim(true)
                .isPreviewEggs(true)
                .queryMaxFileSize(20)
                .isGif(false)
                .minimumCompressSize(100)
                .isOpenClickSound(false)
                .forResult(listener);
    }

    /**
     * Crop shortcuts pass a count of 1, so crop always runs in single mode.
     */
    public static void openActivityCropGallery(AppCompatActivity activity, boolean isCamera,
                                               OnResultCallbackListener<LocalMedia> listener) {
        openActivityGallery(activity, true, isCamera, 1, listener);
    }

    public static void openFragmentCropGallery(Fragment fragment, boolean isCamera,
                                               OnResultCallbackListener<LocalMedia> listener) {
        openFragmentGalleryFull(fragment, true, isCamera, 1, listener);
    }

    /**
     * Single-pick shortcuts: count 1 and no crop, so the compress branch applies.
     */
    public static void openActivitySingle(AppCompatActivity activity, boolean isCamera,
                                          OnResultCallbackListener<LocalMedia> listener) {
        openActivityGallery(activity, false, isCamera, 1, listener);
    }

    public static void openFragmentSingle(Fragment fragment, boolean isCamera,
                                          OnResultCallbackListener<LocalMedia> listener) {
        openFragmentGalleryFull(fragment, false, isCamera, 1, listener);
    }

    /**
     * Multi-pick from an Activity with crop off; the count decides single or multiple mode.
     */
    public static void openActivityGalleryCount(AppCompatActivity activity, boolean isCamera, int maxSelectCount,
                                                OnResultCallbackListener<LocalMedia> listener) {
        openActivityGallery(activity, false, isCamera, maxSelectCount, listener);
    }

    public static void openActivityGalleryWithSelection(AppCompatActivity activity, boolean isCamera, int maxSelectCount,
                                                        List<LocalMedia> selectionMedias,
                                                        OnResultCallbackListener<LocalMedia> listener) {
        requestPermissionAndOpen(activity, false, isCamera, maxSelectCount, selectionMedias, listener);
    }

    /**
     * Raw-typed bridge used by the permission callbacks; it goes straight to openGallery, so
     * calling it directly opens the picker without asking for storage permission.
     */
    public static void openGalleryAny(Object o, boolean isCrop, boolean isCamera, int maxSelectCount,
                                      List selectionMedias,
                                      OnResultCallbackListener listener) {
        openGallery(o, isCrop, isCamera, maxSelectCount, selectionMedias, listener);
    }

    /**
     * 图片预览，有下载
     *
     * @param o 传入 Activity 或 Fragment
     */
    public static <T> void previewExternal(T o, @NonNull List<LocalMedia> list) {
        // Starts at the first item with the download button shown.
        previewExternalAt(o, 0, list);
    }

    /**
     * 图片预览
     *
     * @param o                    传入 Activity 或 Fragment
     * @param notPreviewDownload   是否隐藏下载按钮
     */
    public static <T> void previewExternalWithDownload(T o, boolean notPreviewDownload,
                                                       @NonNull List<LocalMedia> list) {
        previewExternalFull(o, 0, notPreviewDownload, list);
    }

    /**
     * 指定 position 位置开始预览，有下载
     *
     * @param t
     * @param index
     * @param list
     * @param <T>
     */
    public static <T> void previewExternalAt(T t, int index, @NonNull List<LocalMedia> list) {
        previewExternalFull(t, index, false, list);
    }

    /**
     * 指定 position 位置开始预览
     *
     * @param t
     * @param index
     * @param notPreviewDownload
     * @param list
     * @param <T>
     */
    public static <T> void previewExternalFull(T t, int index, boolean notPreviewDownload, @NonNull List<LocalMedia> list) {
        PictureSelector pictureSelector = null;
        if (t instanceof Activity) {
            pictureSelector = PictureSelector.create((Activity) t);
        } else if (t instanceof Fragment) {
            pictureSelector = PictureSelector.create((Fragment) t);
        }

        // Preview always uses this fixed theme resource, whatever the caller's own theme is.
        PictureSelectionModel pictureSelectionModel = pictureSelector.themeStyle(R.style.picture_WeChat_style);
        pictureSelectionModel.isNotPreviewDownload(notPreviewDownload);

        // An empty list opens nothing; an index at or past the end falls back to 0, e.g. index 5
        // with 3 items previews from the first item.
        if (list.size() > 0) {
            if (index < list.size()) {
                pictureSelectionModel.openExternalPreview(index, list);
            } else {
                pictureSelectionModel.openExternalPreview(0, list);
            }
        }

        pictureSelectionModel.imageEngine(ImageEngineProvider.getImageEngine());
    }


    /**
     * 获取压缩后的图片地址
     *
     * @param context 上下文
     * @param path    原地址
     * @return 压缩后地址
     */
    public static String getCompressedPath(final Context context, final String path) {
        // Each failure returns the original path unchanged so callers always get a path back:
        // empty input, no compress folder, FileNotFoundException, or an empty result from
        // BitmapFileSaver.
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        final String compressDir = getCompressDir();
        if (TextUtils.isEmpty(compressDir)) {
            return path;
        }

        String compressedPath = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && path.contains("content://")) {
                Uri uri = Uri.parse(path);
                compressedPath = BitmapFileSaver.compressUriToPath(context, uri, compressDir, COMPRESS_QUALITY);
            } else {
                compressedPath = BitmapFileSaver.compressFileToPath(path, compressDir, COMPRESS_QUALITY);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return path;
        }

        if (TextUtils.isEmpty(compressedPath)) {
            return path;
        }
        return compressedPath;
    }

    /**
     * 将 uri 对应的内容复制到新建的文件中
     * @param uri
     * @return 复制成功返回文件，否则返回 null
     */
    public static File copyUriToFile(final Uri uri) {
        // The copy's name is four random characters from StringUtils followed by the original
        // name, e.g. photo.jpg gets a random four-character prefix, so repeated copies of one URI
        // don't share a name.
        String copyCreatePath = SDCardUtils.getCopyCreatePath();
        String fileName = FileUtils.getFileName(uri);

        // Returns null when the stream can't be opened or copyFile reports failure; a file already
        // created by createFile is left in place in that case.
        try {
            InputStream inputStream = AppConfig.getContext().getContentResolver().openInputStream(uri);
            File file = FileUtils.createFile(copyCreatePath, StringUtils.getStringRandom(4) + fileName);
            if (FileUtils.copyFile(inputStream, new FileOutputStream(file))) {
                return file;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 在被多媒体扫描的目录下创建.nomedia文件
     */
    public static void ensureNoMediaFiles() {
        // Each marker is written only when missing, so after the first call this only checks for
        // existence.
        if (!FileUtils.fileIsExists(CACHE_NOMEDIA_FILE)) {
            FileUtils.createFile(SDCardUtils.getSDCardCachePath(), ".nomedia");
        }
        if (!FileUtils.fileIsExists(FILES_NOMEDIA_FILE)) {
            FileUtils.createFile(SDCardUtils.getSDCardFilesPath(), ".nomedia");
        }
    }

    /**
     * Each clear method resolves its folder through the matching getter, which creates the folder
     * if absent, before deleting its contents.
     */
    public static void clearCompressCache() {
        FileUtils.deleteFiles(getCompressDir());
    }

    public static void clearCreateCache() {
        FileUtils.deleteFiles(getCreateDir());
    }

    public static void clearDownloadCache() {
        FileUtils.deleteFiles(new File(PictureHelper.getDownloadDir()));
    }

    public static void clearEditCache() {
        FileUtils.deleteFiles(getEditDir());
    }

    /**
     * Creates the folder with its parents when absent; an empty string means mkdirs failed, which
     * getCompressedPath checks for before compressing.
     */
    public static String getCompressDir() {
        File file = new File(SDCardUtils.getSDCardCachePath(), COMPRESS_PATH);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.getPath();
            }
            return "";
        }
        return file.getPath();
    }

    /**
     * Appends a fresh random name from generateRandomName, so each call gives a new subfolder
     * inside the compress folder rather than the shared one.
     */
    public static String getUniqueCompressDir() {
        File file = new File(SDCardUtils.getSDCardCachePath(), COMPRESS_PATH + generateRandomName());

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.getPath();
            }
            return "";
        }
        return file.getPath();
    }


    public static String getCreateDir() {
        File file = new File(SDCardUtils.getSDCardCachePath(), CREATE_PATH);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.getPath();
            }
            return "";
        }
        return file.getPath();
    }

    public static String getDownloadDir() {
        File file = new File(SDCardUtils.getSDCardCachePath(), DOWNLOAD_PATH);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.getPath();
            }
            return "";
        }
        return file.getPath();
    }

    /**
     * Uses toString rather than getPath; for java.io.File both return the same path string.
     */
    public static String getEditDir() {
        File file = new File(SDCardUtils.getSDCardCachePath(), EDIT_PATH);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.toString();
            }
            return "";
        }
        return file.toString();
    }

    @Nullable
    public static LocalMedia getFirstResult(@NonNull Intent data) {
        List<LocalMedia> selectList = getResults(data);
        if (selectList == null) {
            return null;
        }
        return selectList.get(0);
    }

    public static List<LocalMedia> getResults(@NonNull Intent data) {
        // Reads the picked items from the result Intent and rewrites their compress paths in
        // place, so callers can rely on getCompressPath.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        fixCompressPaths(result);
        return result;
    }

    /**
     * Per item, the first usable path wins in this order: an http path as is, an existing compress
     * file, an existing crop output, an existing Android Q copy, a local copy of a content URI,
     * then the original path. Items change in place and the same list is returned; e.g. a cropped
     * image with no compress file gets its crop path.
     */
    public static List<LocalMedia> fixCompressPaths(@NonNull List<LocalMedia> list) {
        for (LocalMedia media : list) {
            if (PictureMimeType.isHasHttp(media.getPath())) {
                media.setCompressPath(media.getPath());
            } else {
                if (FileUtils.fileIsExists(media.getCompressPath())) {
                    continue;
                }
                if (FileUtils.fileIsExists(media.getCutPath())) {
                    media.setCompressPath(media.getCutPath());
                    continue;
                }
                if (FileUtils.fileIsExists(media.getAndroidQToPath())) {
                    media.setCompressPath(media.getAndroidQToPath());
                } else {
                    // A content URI is copied into a real file so consumers get a file path; if
                    // the copy returns null the URI string itself is stored.
                    if (media.getPath().contains("content://")) {
                        File file = copyUriToFile(Uri.parse(media.getPath()));
                        media.setCompressPath(file != null ? file.getPath() : media.getPath());
                    } else {
                        media.setCompressPath(media.getPath());
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null host is ignored. Both denial and grant open the gallery, so the picker appears even
     * without storage access; only the never-ask-again case stops and shows a dialog whose right
     * button opens the app's settings page.
     */
    private static <T> void requestPermissionAndOpen(T t, boolean isCrop, boolean isCamera, int maxSelectCount,
                                                     List<LocalMedia> selectionMedias,
                                                     OnResultCallbackListener<LocalMedia> listener) {
        if (t == null) {
            return;
        }
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionsListener permissionsListener = new PermissionsListener() {
            @Override
            public void onDenied(String permission) {
                openGalleryAny(t, isCrop, isCamera, maxSelectCount, selectionMedias, listener);
            }

            @Override
            public void onGranted() {
                // Only the grant path calls startListen on the application's shared manager before
                // opening.
                BaseApplication.manager.startListen();
                openGalleryAny(t, isCrop, isCamera, maxSelectCount, selectionMedias, listener);
            }

            @Override
            public void onNeverAgain(String permission) {
                // For a Fragment this is its host activity, which getActivity returns as null when
                // the fragment is not attached.
                FragmentActivity activity = t instanceof Fragment ? ((Fragment) t).getActivity() : (FragmentActivity) t;
                PermissionsDialog.showDialog(activity, "存储", new OnDialogListener() {
                    @Override
                    public void onRightClick() {
                        RxPermissionUtils.getAppDetailSettingIntent(activity);
                    }
                });
            }
        };
        // Hosts that are neither FragmentActivity nor Fragment, e.g. a plain Activity, skip the
        // permission request and open directly, since openGallery still accepts any Activity.
        if (t instanceof FragmentActivity) {
            RxPermissionUtils.getInstance().getPermissionsCombined((FragmentActivity) t, permissionsListener, permissions);
        } else if (t instanceof Fragment) {
            RxPermissionUtils.getInstance().getPermissionsCombined((Fragment) t, permissionsListener, permissions);
        } else {
            openGallery(t, isCrop, isCamera, maxSelectCount, selectionMedias, listener);
        }
    }

    /**
     * Yields 32 lowercase hex characters: a random UUID with its dashes removed.
     */
    private static String generateRandomName() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }
}
