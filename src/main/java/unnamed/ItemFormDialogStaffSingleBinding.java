/*
 * Binds the views of the item_form_dialog_staff_single layout: a LinearLayout root holding a head
 * image, a choice image, name and staff-number texts and a TextView called bottomView. inflate
 * builds the layout and passes its root to bind. bind looks up the five children by id in a fixed
 * order and throws a NullPointerException naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ItemFormDialogStaffSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Declared as a TextView, so the view under id bottomView has to be one or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView bottomView;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final ImageView imageChoose;

    /**
     * Found under id tvName.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Found under id tvStaffNum.
     */
    @NonNull
    public final TextView staffNumText;

    /**
     * Private: instances come only from bind, after every lookup returned a view.
     */
    private ItemFormDialogStaffSingleBinding(@NonNull LinearLayout root,
            @NonNull TextView bottomView, @NonNull ImageView headImage,
            @NonNull ImageView imageChoose, @NonNull TextView nameText,
            @NonNull TextView staffNumText) {
        this.root = root;
        this.bottomView = bottomView;
        this.headImage = headImage;
        this.imageChoose = imageChoose;
        this.nameText = nameText;
        this.staffNumText = staffNumText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemFormDialogStaffSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormDialogStaffSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_form_dialog_staff_single, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormDialogStaffSingleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: with tvName missing, bottomView, headImage and imageChoose are found, the break
        // leaves id at R.id.tvName, and the message names tvName.
        missingId: {
            id = R.id.bottomView;
            TextView bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.imageChoose;
            ImageView imageChoose = rootView.findViewById(id);
            if (imageChoose == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvStaffNum;
            TextView staffNumText = rootView.findViewById(id);
            if (staffNumText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new ItemFormDialogStaffSingleBinding((LinearLayout) rootView, bottomView,
                    headImage, imageChoose, nameText, staffNumText);
        }
        // Converts the numeric id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
