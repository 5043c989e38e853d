/*
 * Binds the report pie chart fragment layout, a FrameLayout root with four required children: a
 * LinearLayout, an ImageView, a RelativeLayout and a TextView. inflate creates the layout and
 * hands its root to bind. bind looks up each child by ID and either returns a binding holding them
 * all or throws, naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ReportPieChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RelativeLayout relayoutChat;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private ReportPieChartBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView imgEmpty, @NonNull RelativeLayout relayoutChat,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imgEmpty = imgEmpty;
    this.relayoutChat = relayoutChat;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; parent only supplies layout
    // parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_piechart, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPieChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The resource ID is empty_Layout while the field is emptyLayout, so searching for the field
      // name will not find the layout entry.
      id = R.id.empty_Layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.relayoutChat;
      RelativeLayout relayoutChat = rootView.findViewById(id);
      if (relayoutChat == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ReportPieChartBinding((FrameLayout) rootView, emptyLayout, imgEmpty, relayoutChat,
          tvEmpty);
    }
    // The numeric ID of the missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
