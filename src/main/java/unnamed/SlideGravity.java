/*
 * Picks a visibility animation from an axis constant and a reverse flag. It passes that provider,
 * together with a FadeThroughProvider, to the base constructor. The axis and flag are stored only
 * so the getters can report them.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;
import com.google.android.material.transition.platform.FadeThroughProvider;
import com.google.android.material.transition.platform.SlideDistanceProvider;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class SlideGravity extends DualAnimationVisibility<VisibilityAnimatorProvider> {

    public static final int AXIS_START = 0;

    public static final int AXIS_TOP = 1;

    public static final int AXIS_END = 2;

    /**
     * Kept only in source for lint checks. The compiler does not restrict the int, which is why
     * createSlideDelegate rejects unknown values at runtime.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface AxisValue {}

    private final int axis;
    private final boolean reverse;

    /**
     * Gravity follows the axis, and reverse swaps in the opposite edge: AXIS_START gives START or
     * END, AXIS_TOP gives TOP or BOTTOM. AXIS_END instead builds a ScaleTransition3 with the flag.
     * Any other int throws IllegalArgumentException before the base constructor runs.
     */
    private static VisibilityAnimatorProvider createSlideDelegate(@AxisValue int axis, boolean reverse) {
        switch (axis) {
        case AXIS_START:
            return new SlideDistanceProvider(reverse ? Gravity.END : Gravity.START);
        case AXIS_TOP:
            return new SlideDistanceProvider(reverse ? Gravity.BOTTOM : Gravity.TOP);
        case AXIS_END:
            return new ScaleTransition3(reverse);
        default:
            throw new IllegalArgumentException("Invalid axis: " + axis);
        }
    }

    private static VisibilityAnimatorProvider createDefaultDelegate() {
        return new FadeThroughProvider();
    }

    public SlideGravity(@AxisValue int axis, boolean reverse) {
        super(createSlideDelegate(axis, reverse), createDefaultDelegate());
        this.axis = axis;
        this.reverse = reverse;
    }

    /**
     *
     * @return one of {@link #AXIS_START}, {@link #AXIS_TOP} or {@link #AXIS_END}.
     */
    @AxisValue
    public int getAxis() {
        return axis;
    }

    public boolean isReversed() {
        return reverse;
    }
}
