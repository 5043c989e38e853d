/*
 * Lets a CoordinatorLayout child be shifted by offsets held in a ViewOffsetHelper. Before the
 * first onLayoutChild there is no helper: the getters report 0 or false, the enable setters do
 * nothing, and the offset setters store a pending value and return false. onLayoutChild lays out
 * the child, creates the helper once, reapplies its offsets, then applies and clears any nonzero
 * pending offsets.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper viewOffsetHelper;
    /**
     * Offsets requested before the helper exists; 0 means none is pending.
     */
    private int pendingLeftRightOffset = 0;
    private int pendingTopBottomOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopAndBottomOffset() {
        return this.viewOffsetHelper != null ? this.viewOffsetHelper.getTopAndBottomOffset() : 0;
    }

    public int getLeftAndRightOffset() {
        return this.viewOffsetHelper != null ? this.viewOffsetHelper.getLeftAndRightOffset() : 0;
    }

    public boolean isVerticalOffsetEnabled() {
        return this.viewOffsetHelper != null && this.viewOffsetHelper.isVerticalOffsetEnabled();
    }

    public boolean isHorizontalOffsetEnabled() {
        return this.viewOffsetHelper != null && this.viewOffsetHelper.isHorizontalOffsetEnabled();
    }

    /**
     * Subclasses can override this to place the child differently; onLayoutChild calls it before
     * any offset is applied.
     */
    public void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public void setVerticalOffsetEnabled(boolean verticalOffsetEnabled) {
        if (this.viewOffsetHelper != null) {
            this.viewOffsetHelper.setVerticalOffsetEnabled(verticalOffsetEnabled);
        }

    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.viewOffsetHelper != null) {
            return this.viewOffsetHelper.setTopAndBottomOffset(offset);
        } else {
            // For example, setTopAndBottomOffset(50) before layout stores 50 and returns false;
            // the first layout then applies it and resets the field to 0.
            this.pendingTopBottomOffset = offset;
            return false;
        }
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (this.viewOffsetHelper != null) {
            return this.viewOffsetHelper.setLeftAndRightOffset(offset);
        } else {
            this.pendingLeftRightOffset = offset;
            return false;
        }
    }

    public void setHorizontalOffsetEnabled(boolean horizontalOffsetEnabled) {
        if (this.viewOffsetHelper != null) {
            this.viewOffsetHelper.setHorizontalOffsetEnabled(horizontalOffsetEnabled);
        }

    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // The helper is built for the first child laid out and reused on every later layout.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }

        this.viewOffsetHelper.onViewLayout();
        this.viewOffsetHelper.applyOffsets();
        // A pending value of 0 is skipped, so requesting offset 0 before layout has no effect.
        if (this.pendingLeftRightOffset != 0) {
            this.viewOffsetHelper.setLeftAndRightOffset(this.pendingLeftRightOffset);
            this.pendingLeftRightOffset = 0;
        }

        if (this.pendingTopBottomOffset != 0) {
            this.viewOffsetHelper.setTopAndBottomOffset(this.pendingTopBottomOffset);
            this.pendingTopBottomOffset = 0;
        }

        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }
}
