/*
 * Factory for an EvaluationResult built from three float control-point coordinates, requiring API
 * 21.
 */
package unnamed;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

@RequiresApi(api = VERSION_CODES.LOLLIPOP)
public interface CubicBezierFactory {
    EvaluationResult create(float controlPoint1X, float controlPoint1Y, float controlPoint2X);
}
