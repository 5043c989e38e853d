/*
 * Binds the eight named views of the item_index_childview2 layout: a data area, a RecyclerView, an
 * empty-state area, a type icon, open and close containers, a title background and a title.
 * inflate loads the layout, attaches it only on request, and passes the root to bind. bind
 * resolves the IDs one by one in a fixed order and builds the binding only when all eight are
 * found. The first null lookup aborts with a NullPointerException that names that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ItemIndexChildView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RecyclerView documentsRecyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llTitleBg;

  @NonNull
  public final TextView tvTitle;

  private ItemIndexChildView2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull RecyclerView documentsRecyclerView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivType, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llTitleBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.documentsRecyclerView = documentsRecyclerView;
    this.emptyLayout = emptyLayout;
    this.ivType = ivType;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.llTitleBg = llTitleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexChildView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexChildView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent triggers addView, so the parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_index_childview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexChildView2Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it still holds the ID
    // that came back null.
    int id;
    // A break from any check below jumps past the constructor call to the error path.
    missingId: {
      id = R.id.dataLayout;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.documentsRecyclerView;
      // findViewById returns whatever type the assignment expects. If the view with this ID is not
      // a RecyclerView, the implicit cast throws ClassCastException rather than returning null.
      RecyclerView documentsRecyclerView = rootView.findViewById(id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // The first missing view in this order is the one reported, even if later ones are also
      // absent.
      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.llTitleBg;
      LinearLayout llTitleBg = rootView.findViewById(id);
      if (llTitleBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, else a ClassCastException.
      return new ItemIndexChildView2Binding((LinearLayout) rootView, dataLayout,
          documentsRecyclerView, emptyLayout, ivType, llClose, llOpen, llTitleBg, tvTitle);
    }
    // Maps the numeric ID to its "package:type/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
