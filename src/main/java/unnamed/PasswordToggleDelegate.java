/*
 * Makes a TextInputLayout's end icon a checkable eye that switches its EditText between masked and
 * plain text. setUpEndIcon installs the icon, its click toggle and two layout listeners, and masks
 * the text at once if the input type is a password variation. The icon's checked state means the
 * text is not masked. The text watcher and the attach listener both refresh that state from the
 * current transformation method.
 */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {

    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Refreshes the checked state before every edit, matching it to whether the text is
            // currently masked.
            PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.this.checkPasswordHidden());
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
        }

    };

    private final TextInputLayout.OnEditTextAttachedListener editTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        public void onEditTextAttached(@NonNull TextInputLayout layout) {
            EditText editText = layout.getEditText();
            layout.setEndIconVisible(true);
            layout.setEndIconCheckable(true);
            PasswordToggleDelegate.this.endIconView.setChecked(!checkPasswordHidden());
            // Removing before adding keeps a single watcher registration even when an EditText is
            // attached more than once.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    };

    private final TextInputLayout.OnEndIconChangedListener endIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        public void onEndIconChanged(@NonNull TextInputLayout layout, int previousIcon) {
            EditText editText = layout.getEditText();
            // When the previous end icon mode was 1, the text is masked again and the watcher
            // removed; other mode changes leave the EditText untouched.
            if (editText != null && previousIcon == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(textWatcher);
            }
        }
    };

    public PasswordToggleDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    private boolean checkPasswordHidden() {
        EditText editText = textInputLayout.getEditText();
        // Masked means the current transformation method is a PasswordTransformationMethod; a
        // missing EditText counts as not masked.
        return (editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    private static boolean hasPasswordInputType(EditText editText) {
        // The whole input type must equal one of the four variation constants; a null EditText
        // gives false.
        return (editText != null)
            && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public void setUpEndIcon() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) return;
                // The selection end is read before switching and set again afterwards. A negative
                // value, meaning no selection, is not restored.
                int cursor = editText.getSelectionEnd();
                if (PasswordToggleDelegate.this.checkPasswordHidden()) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (cursor >= 0) {
                    editText.setSelection(cursor);
                }
            }
        });
        // These listeners let the delegate react to a later EditText attachment and to the end
        // icon mode being replaced.
        textInputLayout.addOnEditTextAttachedListener(editTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(endIconChangedListener);

        EditText editText = textInputLayout.getEditText();
        // Masks an already attached password field at once. A field attached later gets only the
        // checked state from the attach listener.
        if (hasPasswordInputType(editText)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
