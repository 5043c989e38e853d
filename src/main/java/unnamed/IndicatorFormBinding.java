/*
 * Binds the indicator_form layout, whose root view is itself the TextView, so root and
 * indicatorText are the same object and bind does no id lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class IndicatorFormBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView indicatorText;

    private IndicatorFormBinding(@NonNull TextView root, @NonNull TextView indicatorText) {
        this.root = root;
        this.indicatorText = indicatorText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static IndicatorFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the TextView itself; it is added to parent
        // below only when requested.
        View root = inflater.inflate(R.layout.indicator_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorFormBinding bind(@NonNull View rootView) {
        // With no findViewById call to fail, this explicit check is what rejects a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here.
        TextView indicatorText = (TextView) rootView;

        return new IndicatorFormBinding((TextView) rootView, indicatorText);
    }
}
