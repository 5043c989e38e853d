/*
 * Draws a shape edge for a Material ShapePath as a straight line to length, with a round pocket
 * cut into it. The pocket's radius is cradleWidth plus half of cradleAnimationOffset, and its
 * centre sits at center plus horizontalOffset. Its depth blends cradleVerticalOffset with that
 * radius by interpolation. Small arcs of radius interpolation times cradleRadius round the two
 * corners where the pocket meets the line.
 */
package unnamed;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
    private float horizontalOffset;
    private float cradleAnimationOffset;
    private float cradleWidth;
    private float cradleRadius;
    private float cradleVerticalOffset;// 圆心 Y 坐标

    private static final int ANGLE_90 = 90;
    private static final int ANGLE_180 = 180;
    private static final int ANGLE_270 = 270;
    private static final int ANGLE_180_HALF = 180;

    /**
     * cradleAnimationOffset starts at 0, so getEdgePath draws a plain line until
     * setCradleAnimationOffset gives it a non-zero value.
     */
    public CradleEdgeTreatment(float cradleWidth, float cradleRadius, float cradleVerticalOffset) {
        this.cradleWidth = cradleWidth;
        this.cradleRadius = cradleRadius;
        setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        if (cradleAnimationOffset == 0) {
            // 没有口袋时，画直线
            shapePath.lineTo(length, 0);
            return;
        }

        // Example: cradleWidth 20, cradleAnimationOffset 10, cradleRadius 8, cradleVerticalOffset
        // 5 and interpolation 1 give pocket 25, a bonus of 8 and verticalOffset 5.
        float pocket = (cradleWidth * 2f + cradleAnimationOffset) / 2f;

        float xPolynomialFabShadowBonus = interpolation * cradleRadius;

        // 口袋中心X坐标
        float pocketTop = center + horizontalOffset;

        // 圆心Y坐标
        float verticalOffset = cradleVerticalOffset * interpolation + pocket * (1f - interpolation);

        // 如果圆心Y坐标超出最大深度，不画口袋
        if (verticalOffset / pocket >= 1) {
            // At interpolation 0, verticalOffset equals pocket, so the pocket is skipped then.
            shapePath.lineTo(length, 0);
            return;
        }

        float radiusWithBonus = pocket + xPolynomialFabShadowBonus;           // 实际圆半径（总半径）
        float offsetWithBonus = verticalOffset + xPolynomialFabShadowBonus;        // 实际圆心Y位置
        // In the example, radiusWithBonus 33 and offsetWithBonus 13 give halfWidth sqrt(1089 -
        // 169), about 30.3, and cornerAngle atan(30.3 / 13), about 66.8 degrees, so arcAngle is
        // about 23.2.
        float halfWidth = (float) Math.sqrt(radiusWithBonus * radiusWithBonus - offsetWithBonus * offsetWithBonus);  // 勾股定理算圆与边线交点的X偏移

        float leftX = pocketTop - halfWidth;                         // 左交点X
        float rightX = pocketTop + halfWidth;                         // 右交点X
        float cornerAngle = (float) Math.toDegrees(Math.atan(halfWidth / offsetWithBonus));
        // The middle arc starts at 180 - arcAngle and sweeps 2 * arcAngle - 180 degrees, about
        // 156.8 and -133.6 in the example, passing through 90 degrees, straight below its centre.
        float arcAngle = 90f - cornerAngle;

        // 顶部水平线（到口袋左交点）
        shapePath.lineTo(leftX, 0f);
        // 左侧光滑过渡圆弧
        shapePath.addArc(leftX - xPolynomialFabShadowBonus, 0, leftX + xPolynomialFabShadowBonus,
                xPolynomialFabShadowBonus * 2,
                270f, cornerAngle);
        // 中间大圆弧
        shapePath.addArc(pocketTop - pocket, -pocket - verticalOffset,
                pocketTop + pocket, pocket - verticalOffset,
                180f - arcAngle, arcAngle * 2f - 180f);
        // 右侧光滑过渡圆弧
        shapePath.addArc(rightX - xPolynomialFabShadowBonus, 0, rightX + xPolynomialFabShadowBonus,
                xPolynomialFabShadowBonus * 2,
                270f - cornerAngle, cornerAngle);
        // 顶部水平线（到末端）
        shapePath.lineTo(length, 0f);
    }

    public float getCradleVerticalOffset() {
        return this.cradleVerticalOffset;
    }

    public float getCradleWidth() {
        return this.cradleWidth;
    }

    public float getCradleRadius() {
        return this.cradleRadius;
    }

    @RestrictTo(LIBRARY_GROUP)
    public float getCradleAnimationOffset() {
        return this.cradleAnimationOffset;
    }

    @RestrictTo(LIBRARY_GROUP)
    public float getHorizontalOffset() {
        return this.horizontalOffset;
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public void setCradleVerticalOffset(@FloatRange(from = 0.0D) float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }

    public void setCradleWidth(float cradleWidth) {
        this.cradleWidth = cradleWidth;
    }

    public void setCradleRadius(float cradleRadius) {
        this.cradleRadius = cradleRadius;
    }

    /**
     * Zero switches the pocket off entirely; larger values widen its radius by half their amount.
     */
    @RestrictTo(LIBRARY_GROUP)
    public void setCradleAnimationOffset(float animationOffset) {
        this.cradleAnimationOffset = animationOffset;
    }

    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }
}
