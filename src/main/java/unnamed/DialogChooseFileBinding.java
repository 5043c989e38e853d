/*
 * Holds typed references to the five child views of the dialog_choose_file layout and to its
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up each
 * child by ID in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class DialogChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCamera;

  @NonNull
  public final TextView textCancle;

  @NonNull
  public final TextView textFile;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView tvCamera;

  private DialogChooseFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineCamera,
      @NonNull TextView textCancle, @NonNull TextView textFile, @NonNull TextView textPhoto,
      @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.lineCamera = lineCamera;
    this.textCancle = textCancle;
    this.textFile = textFile;
    this.textPhoto = textPhoto;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was absent; with
    // both textFile and tvCamera missing, the message names textFile because it is searched first.
    missingId: {
      id = R.id.lineCamera;
      LinearLayout lineCamera = rootView.findViewById(id);
      if (lineCamera == null) {
        break missingId;
      }

      id = R.id.textCancle;
      TextView textCancle = rootView.findViewById(id);
      if (textCancle == null) {
        break missingId;
      }

      id = R.id.textFile;
      TextView textFile = rootView.findViewById(id);
      if (textFile == null) {
        break missingId;
      }

      id = R.id.textPhoto;
      TextView textPhoto = rootView.findViewById(id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogChooseFileBinding((LinearLayout) rootView, lineCamera, textCancle, textFile,
          textPhoto, tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs, rather
    // than the parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_choose_file, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
