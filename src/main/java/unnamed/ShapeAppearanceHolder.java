/*
 * Lets callers read or replace an object's shape appearance, with non-null values both ways.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * 可读写 ShapeAppearanceModel 的形状外观持有者
 */
public interface ShapeAppearanceHolder {
    @NonNull
    ShapeAppearanceModel getShapeAppearanceModel();

    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
