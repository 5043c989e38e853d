/*
 * Wraps an inflated layout whose root is a FrameLayout holding one required LinearLayout child.
 * inflate builds the view tree and passes it to bind. bind looks up the child and either returns a
 * binding or throws an error naming the missing resource ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ItemIndexChildviewBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout rlDeploy;

    private ItemIndexChildviewBinding2(@NonNull FrameLayout rootView,
                                       @NonNull LinearLayout rlDeploy) {
        this.rootView = rootView;
        this.rlDeploy = rlDeploy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndexChildviewBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root's layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndexChildviewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned root is always the inflated view itself.
        // When attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_index_childview5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndexChildviewBinding2 bind(@NonNull View rootView) {

        int id;
        // The labeled block gives two exits. A successful lookup returns from inside it, while
        // break skips to the error path with id already set.
        missingId:
        {
            LinearLayout rl_Deploy = rootView.findViewById(R.id.rl_Deploy);
            if (rl_Deploy == null) {
                id = R.id.rl_Deploy;
                break missingId;
            }

            // The cast assumes the bound view is a FrameLayout and throws ClassCastException if it
            // is not.
            return new ItemIndexChildviewBinding2((FrameLayout) rootView, rl_Deploy);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
