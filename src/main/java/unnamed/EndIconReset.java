package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the end icon, its click listener and its content description.
 */
public class EndIconReset extends ds {

    public EndIconReset(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        // Each setter takes null to clear its value.
        a.setEndIconOnClickListener(null);
        a.setEndIconDrawable(null);
        a.setEndIconContentDescription(null);
    }
}
