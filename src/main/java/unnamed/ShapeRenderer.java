/*
 * Turns a corner request into a call on drawCore, which has an empty body. drawInRect resolves the
 * CornerSize against the given bounds, and drawAt passes only the position and path on.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapePath;

public class ShapeRenderer {
    @Deprecated
    public void drawCore(float x, float y, @NonNull ShapePath path) {
    }

    public void drawAt(@NonNull ShapePath path, float x, float y, float size) {
        drawCore(x, y, path);
    }

    public void drawInRect(@NonNull ShapePath path, float x, float y, @NonNull RectF bounds, @NonNull CornerSize cornerSize) {
        float size = cornerSize.getCornerSize(bounds);
        drawAt(path, x, y, size);
    }
}
