/*
 * Holds typed references to the views of the dialog_form_choose_single_staff_layout layout: a
 * search row with an edit box and icons, a company text, a PullRecyclerView list, an empty-state
 * panel, and cancel and close controls. Both inflate methods build the layout unattached and hand
 * its root to bind. bind looks up fourteen children by id in a fixed order and throws on the first
 * one it cannot find. The root itself must be a LinearLayout, because bind casts it to that type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;

public final class DialogFormChooseSingleStaffBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancel;

    /**
     * Found under id close.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Found under id etSearch.
     */
    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Found under id ivClear.
     */
    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout searchLine;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout linearTop;

    @NonNull
    public final PullRecyclerView recyclerView;

    /**
     * Not the root: this is the RelativeLayout found under id rl_main, while root is the
     * LinearLayout given to bind.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView company;

    @NonNull
    public final TextView emptyText;

    /**
     * Private, so every instance comes from bind after all fourteen lookups returned a view.
     */
    private DialogFormChooseSingleStaffBinding(@NonNull LinearLayout root,
            @NonNull TextView cancel, @NonNull ImageView closeButton,
            @NonNull LinearLayout emptyLayout, @NonNull EditText searchEdit,
            @NonNull ImageView emptyImage, @NonNull ImageView clearIcon,
            @NonNull ImageView searchIcon, @NonNull LinearLayout searchLine,
            @NonNull LinearLayout linear, @NonNull LinearLayout linearTop,
            @NonNull PullRecyclerView recyclerView, @NonNull RelativeLayout rootLayout,
            @NonNull TextView company, @NonNull TextView emptyText) {
        this.root = root;
        this.cancel = cancel;
        this.closeButton = closeButton;
        this.emptyLayout = emptyLayout;
        this.searchEdit = searchEdit;
        this.emptyImage = emptyImage;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.searchLine = searchLine;
        this.linear = linear;
        this.linearTop = linearTop;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.company = company;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFormChooseSingleStaffBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFormChooseSingleStaffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToParent as false even when asked to attach, because inflating with true
        // would return the parent instead of the layout root; the parent is still used to build
        // layout params.
        View root = inflater.inflate(R.layout.dialog_form_choose_single_staff_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFormChooseSingleStaffBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order matters for the error: if etSearch were absent, cancel, close and empty_Layout
        // would be found first, and the exception would name etSearch even if later views were
        // also missing.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.empty_Layout;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.imgEmpty;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView clearIcon = rootView.findViewById(id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.lineSearch;
            LinearLayout searchLine = rootView.findViewById(id);
            if (searchLine == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.linearTop;
            LinearLayout linearTop = rootView.findViewById(id);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            // Assigned through findViewById's generic return, so a view of another class under
            // mRecyclerView throws ClassCastException.
            PullRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_main;
            RelativeLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tvCompany;
            TextView company = rootView.findViewById(id);
            if (company == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new DialogFormChooseSingleStaffBinding((LinearLayout) rootView, cancel,
                    closeButton, emptyLayout, searchEdit, emptyImage, clearIcon, searchIcon,
                    searchLine, linear, linearTop, recyclerView, rootLayout, company, emptyText);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
