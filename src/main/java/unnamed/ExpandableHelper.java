/*
 * Tracks whether an ExpandableWidget is expanded, along with an id hint for its expanded
 * component. It saves both to a Bundle and restores them from one, and tells a CoordinatorLayout
 * parent to update dependent views when the expanded state changes or is restored as expanded.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableHelper {

    @NonNull private final View view;
    private boolean expanded = false;
    @IdRes private int expandedComponentIdHint = 0;

    public ExpandableHelper(ExpandableWidget expandable) {
        // The widget must itself be a View, otherwise this cast throws ClassCastException.
        this.view = (View) expandable;
    }

    private void dispatchExpandedChange() {
        ViewParent parent = view.getParent();
        // Outside a CoordinatorLayout nothing is notified.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Only an expanded restore notifies dependents; a collapsed restore just updates the
        // fields.
        if (expanded) {
            dispatchExpandedChange();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true and notifies only on a real change, so setting the same value again does
        // nothing.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            dispatchExpandedChange();
            return true;
        }
        return false;
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
