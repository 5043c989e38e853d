/*
 * Holds the four timed points of a cubic Bézier segment and estimates its arc length by sampling
 * points on the curve.
 */
package unnamed;

import com.github.gcacace.signaturepad.utils.TimedPoint;

public class CubicBezier {

    public TimedPoint start;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint end;

    /**
     * Samples t at 0, 0.1, …, 1.0 (11 points) and sums the 10 straight chords between them; for
     * example, start (0,0), controls (3,0) and (7,0), end (10,0) gives 10. On a curved segment the
     * result is slightly shorter than the true length.
     */
    public float getLength() {
        int precision = 10;
        float arcLength = 0;
        double px = 0;
        double py = 0;

        for (int i = 0; i <= precision; i++) {
            float t = i / (float) precision;
            double cx = bezier(t, start.x, control1.x, control2.x, end.x);
            double cy = bezier(t, start.y, control1.y, control2.y, end.y);
            // The first sample only sets the previous point; chords are measured from the second
            // sample on.
            if (i > 0) {
                double xDiff = (cx - px);
                double yDiff = (cy - py);
                arcLength += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            px = cx;
            py = cy;
        }
        return arcLength;
    }

    /**
     * Stores the four points by reference and returns this so calls can be chained.
     */
    public CubicBezier setPoints(TimedPoint start, TimedPoint control1, TimedPoint control2, TimedPoint end) {

        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
        return this;
    }

    public double bezier(float t, float start, float control1, float control2, float end) {
        // 三次贝塞尔曲线在参数 t 处的值
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t) + control1 * 3.0 * (1.0 - t) * (1.0 - t) * t + control2 * 3.0 * (1.0 - t) * t * t + end * t * t * t;
    }

}
