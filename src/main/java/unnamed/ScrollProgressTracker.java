/*
 * Computes what fraction of a view's height lies inside a ScrollView's visible area and passes it,
 * clamped to 0..1, to progressHandler.o0. After addScrollListener, each scroll change on that
 * ViewTreeObserver runs updateProgress. A null scroll view makes it return at once, and one
 * without children throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

public class ScrollProgressTracker {
    private final int[] scrollViewLocation = new int[2];
    private final int[] childLocation = new int[2];
    /**
     * Kept as one instance so removeScrollListener can unregister what addScrollListener added.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    updateProgress();
                }
            };
    private View view;
    private hr progressHandler;
    private ScrollView scrollView;

    public ScrollProgressTracker(View view, hr progressHandler, ScrollView scrollView) {
        this.view = view;
        this.progressHandler = progressHandler;
        this.scrollView = scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setProgressHandler(hr progressHandler) {
        this.progressHandler = progressHandler;
    }

    public void addScrollListener(@NonNull ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(scrollListener);
    }

    public void removeScrollListener(@NonNull ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener);
    }

    public void updateProgress() {
        if (scrollView == null) {
            return;
        }
        if (scrollView.getChildCount() == 0) {
            throw new IllegalStateException("Scroll bar must contain a child to calculate interpolation.");
        }
        scrollView.getLocationInWindow(scrollViewLocation);
        scrollView.getChildAt(0).getLocationInWindow(childLocation);
        // View top relative to the scroll view's top: the child's window offset from the scroll
        // view, which goes negative as content scrolls, plus view.getTop().
        int top = view.getTop() - scrollViewLocation[1] + childLocation[1];
        int viewHeight = view.getHeight();
        int scrollHeight = scrollView.getHeight();
        if (top < 0) {
            // Top clipped: viewHeight 200 and top -50 give 1 - 0.25 = 0.75, while top -300 gives
            // -0.5, clamped to 0.
            progressHandler.o0(Math.max(0, Math.min(1, 1 + (top / (float) viewHeight))));
            view.invalidate();
        } else if (top + viewHeight > scrollHeight) {
            // Bottom clipped: scrollHeight 1000, top 900 and viewHeight 200 overflow by 100,
            // giving 1 - 0.5 = 0.5.
            progressHandler.o0(Math.max(0, Math.min(1, 1 - (top + viewHeight - scrollHeight) / (float) viewHeight)));
            view.invalidate();
        } else if (progressHandler.z() != 1.0F) {
            progressHandler.o0(1);
            view.invalidate();
        }
    }
}
