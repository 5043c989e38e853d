/*
 * An end-icon delegate that overrides only detach, which clears the TextInputLayout's end-icon
 * click and long-click listeners.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class EmptyEndIconDelegate extends BaseEndIconDelegate {
    public EmptyEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void detach() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
