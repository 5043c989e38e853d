/*
 * Shows a bottom-sheet choice of photo, file and, when enabled, camera, and reports the pick to a
 * ChooseFileListener. Each pick handler sets chosen, calls its listener method and then dismisses.
 * onDismiss uses that flag to tell a pick from any other close, and sends onDismissed only for the
 * latter. onStart posts setupBehavior, which expands the sheet, clears its container background
 * and registers a callback that hides the sheet as soon as a drag begins.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellarix.module.saas.R;

public class ChooseFileDialog extends BaseDialogFragment {
    private TextView cameraText;
    private LinearLayout cameraLayout;
    private TextView photoText;
    private TextView fileText;
    private TextView cancelText;

    /**
     * Set to true by the photo, file and camera handlers before dismiss(), and to false by cancel;
     * onDismiss reads it to decide whether to send onDismissed.
     */
    private boolean chosen = false;
    private boolean showCamera;
    private ChooseFileListener listener;
    private BottomSheetBehavior behavior;
    /**
     * Any drag moves the sheet straight to the hidden state rather than letting it follow the
     * finger.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public ChooseFileDialog(Context context, boolean showCamera) {
        super();
        this.context = context;
        this.showCamera = showCamera;
    }

    /**
     * Leaves showCamera false, so the camera row gets no click handler, and the listener stays
     * null until setListener is called.
     */
    public ChooseFileDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        return listener != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_file;
    }

    @Override
    public void initViews(View view) {
        cameraLayout = (LinearLayout) view.findViewById(R.id.lineCamera);
        cameraText = (TextView) view.findViewById(R.id.tvCamera);
        // The camera row is made visible and wired only when showCamera is set; otherwise its
        // visibility is whatever the layout gives it.
        if (showCamera) {
            cameraLayout.setVisibility(View.VISIBLE);
            cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = true;

                    if (listener != null) {
                        listener.onCameraSelected();

                    }
                    dismiss();
                }
            });
        }
        photoText = (TextView) view.findViewById(R.id.textPhoto);
        fileText = (TextView) view.findViewById(R.id.textFile);
        cancelText = (TextView) view.findViewById(R.id.textCancle);

        photoText.setOnClickListener((v) -> this.onPhotoClicked(v));
        fileText.setOnClickListener((v) -> this.onFileClicked(v));
        cancelText.setOnClickListener((v) -> this.onCancelClicked(v));
    }

    public void setListener(ChooseFileListener listener) {
        this.listener = listener;
    }

    /**
     * super runs first; onDismissed goes out only when no pick was made, so a photo, file or
     * camera choice never also reports a dismissal.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen && listener != null) {
            listener.onDismissed();
        }
    }

    private void onPhotoClicked(View view) {
        chosen = true;

        if (listener != null) {
            listener.onPhotoSelected();
        }
        dismiss();
    }

    private void onFileClicked(View view) {
        chosen = true;

        if (listener != null) {
            listener.onFileSelected();
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        // Kept false so the onDismiss that follows treats cancel as a plain dismissal and calls
        // onDismissed.
        chosen = false;
        dismiss();
    }

    private void setupBehavior(View view) {
        // The sheet's container is the content view's parent; its layout params must be
        // CoordinatorLayout params holding a BottomSheetBehavior, or the casts fail.
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();

        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Clears the container's own background so only the inflated layout's background shows.
        parent.setBackgroundColor(Color.TRANSPARENT);
        behavior.addBottomSheetCallback(sheetCallback);
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        if (view != null) {
            // Deferred with post so the parent and its behavior are looked up after onStart
            // returns, on a later pass of the main thread.
            view.post(() -> setupBehavior(view));
        }
    }

    public interface ChooseFileListener {
        void onDismissed();
        void onPhotoSelected();
        void onCameraSelected();
        void onFileSelected();
    }
}
