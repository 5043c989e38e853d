/*
 * Draws a corner as a circular arc whose radius is cornerSize scaled by interpolation.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends ShapeRenderer {
    public float radius = -1.0F;

    public RoundedCornerTreatment() {
    }

    @Deprecated
    public RoundedCornerTreatment(float radius) {
        this.radius = radius;
    }

    @Override
    public void drawAt(@NonNull ShapePath shapePath, float angle, float interpolation, float cornerSize) {
        // The path starts on the left edge at the arc's radius, and the arc's box is twice that
        // radius. For example, cornerSize 16 at interpolation 0.5 gives radius 8 in a 16-by-16
        // box, sweeping angle degrees from 180.
        shapePath.reset(0.0F, cornerSize * interpolation, 180.0F, 180.0F - angle);
        float intervalRadius = cornerSize * 2.0F * interpolation;
        shapePath.addArc(0.0F, 0.0F, intervalRadius, intervalRadius, 180.0F, angle);
    }
}
