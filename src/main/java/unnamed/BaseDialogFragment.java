package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom-sheet dialog base: inflates the layout the subclass names and hands the view to its init
 * method. Subclasses name these template methods differently (getLayoutId / getLayoutResId /
 * getLayoutRes, initView / initViews, and the key and top-bar hooks below); each name chains to
 * the next, so a subclass overrides whichever one it uses.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    /** Set by the subclass constructor, or in onAttach when it left it unset. */
    protected Context context;
    protected Context mContext;

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    public void initView(View view) {
        initViews(view);
    }

    public void initViews(View view) {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        if (context == null) {
            context = ctx;
        }
        mContext = context;
    }

    /**
     * Whether the listener or data the caller hands in is here. A copy the system rebuilds after a
     * rotation or a process restore has lost them; a subclass that needs them says so here, and
     * such a copy closes at once.
     */
    protected boolean hasCallerData() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && !hasCallerData()) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this::onDialogKey);
        return dialog;
    }

    /** Key events of the dialog; true consumes the event. */
    public boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onKeyBack(dialog, keyCode, event);
    }

    public boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onBackKey(dialog, keyCode, event);
    }

    public boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onKeyDown(dialog, keyCode, event);
    }

    public boolean onKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /** The sheet's top bar: dragging it down by more than 60dp closes the dialog. */
    public void setupTouchDismiss(View topView) {
        topView.setOnTouchListener(new View.OnTouchListener() {
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && event.getY() - downY > DisplayUtil.dipToPx(v.getContext(), 60f)) {
                    dismiss();
                }
                return true;
            }
        });
        topView.setClickable(true);
    }

    public void setupDragDismiss(View topView) {
        setupTouchDismiss(topView);
    }

    public void setTopView(LinearLayout topView) {
        setupTouchDismiss(topView);
    }

    public void setupTopView(LinearLayout topView) {
        setupTouchDismiss(topView);
    }

    public void setupTopLayout(LinearLayout topView) {
        setupTouchDismiss(topView);
    }

    public void setupContentLayout(LinearLayout topView) {
        setupTouchDismiss(topView);
    }

    public void initTopView(LinearLayout topView) {
        setupTouchDismiss(topView);
    }

    public void initTopBar(LinearLayout topView) {
        setupTouchDismiss(topView);
    }
}
