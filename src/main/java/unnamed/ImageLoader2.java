package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

public interface ImageLoader2<T> {
    @CheckResult
    @NonNull
    T load(@Nullable byte[] model);

    /**
     * 用于加载本地资源
     *
     * @param drawable 资源ID
     */
    @CheckResult
    @NonNull
    T load(@DrawableRes @Nullable @RawRes Integer drawable);

    /**
     * 用于加载drawable
     *
     * @param model 模型对象
     */
    @CheckResult
    @NonNull
    T load(@Nullable Drawable model);

    /**
     * 用于加载bitmap
     *
     * @param model 模型对象
     */
    @CheckResult
    @NonNull
    T load(@Nullable Bitmap model);

    /**
     * 用于加载字符串
     *
     * @param model string类型
     */
    @CheckResult
    @NonNull
    T load(@Nullable String model);

    /**
     * 用于加载任意模型对象
     *
     * @param model 模型对象
     */
    @CheckResult
    @NonNull
    T load(@Nullable Object model);

    /**
     * 用于加载uri
     *
     * @param model uri类型
     */
    @CheckResult
    @NonNull
    T load(@Nullable Uri model);

    /**
     * 用于加载File
     *
     * @param model file类型
     */
    @CheckResult
    @NonNull
    T load(@Nullable File model);

    /**
     * 用于加载URL，不建议使用
     *
     * @param model URL类型
     */
    @Deprecated
    @CheckResult
    T load(@Nullable URL model);
}
