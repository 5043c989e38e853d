/*
 * Builds the markup of one SVG path element from a start point and a chain of cubic curves. Each
 * addCurve appends three points formatted with relativeTo against the current point, then moves
 * the current point to the curve's end. toString puts a move-to the start point before the
 * gathered data.
 */
package unnamed;

public class SvgPathBuilder {
    public static final Character MOVE_TO = 'M';
    public static final Character RELATIVE_CURVE = 'c';

    private final StringBuilder pathData;
    private final Integer strokeWidth;
    private final Point startPoint;
    private Point currentPoint;

    public SvgPathBuilder(Point startPoint, Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.startPoint = startPoint;
        this.currentPoint = startPoint;
        this.pathData = new StringBuilder();
        // One leading 'c' heads every segment, so later curves rely on SVG repeating the previous
        // command.
        this.pathData.append(RELATIVE_CURVE);
    }

    private String formatSegment(Point p1, Point p2, Point p3) {
        String segment = p1.relativeTo(currentPoint) + " "
                + p2.relativeTo(currentPoint) + " "
                + p3.relativeTo(currentPoint) + " ";

        if ("c0 0 0 0 0 0".equals(segment)) {
            segment = "";
        }

        return segment;
    }

    public SvgPathBuilder addCurve(Point p1, Point p2, Point p3) {
        pathData.append(this.formatSegment(p1, p2, p3));
        // Updating only after formatting matters: all three points are measured from the previous
        // end, not from p3.
        this.currentPoint = p3;
        return this;
    }

    public final Point getCurrentPoint() {
        return this.currentPoint;
    }

    public final Integer getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public String toString() {
        StringBuilder svg = new StringBuilder();
        svg.append("<path ")
                .append("stroke-width=\"").append(this.strokeWidth).append("\" ")
                .append("d=\"")
                .append(MOVE_TO)
                .append(this.startPoint)
                .append(this.pathData)
                .append("\"/>");

        return svg.toString();
    }
}
