/*
 * Wraps a vertical RecyclerView inside a SwipeRefreshLayout and adds a load-more trigger on top of
 * pull-to-refresh. The swipe gesture is on only when a refresh listener exists and refresh is
 * switched on, while load-more fires from the scroll listener behind several guards. Callers must
 * end each cycle with finishRefresh, finishLoadMore or finishLoading, or the matching spinner or
 * load-more lock stays on.
 */
package com.wellarix.qiaocai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-down refresh and pull-up load-more. Load-more fires once when the list is
 * scrolled to its last row, while it is enabled, the caller said there is more, and no earlier
 * load-more is still open (finishLoadMore / finishLoading closes it).
 */
public class PullRecyclerView extends SwipeRefreshLayout {

    public interface OnPullDownRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** The same listener under the name some callers use. */
    public interface PullUpLoadMoreListener extends OnLoadMoreListener {
    }

    private final RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean refreshEnable = true;
    private boolean hasRefreshListener;

    public PullRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolling, and canScrollVertically(1) being false
                // means the last row is fully shown; a list shorter than the screen never scrolls,
                // so it never triggers here.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Pull-down stays off until setPullDownRefreshListener is called.
        setEnabled(false);
    }

    private void loadMore() {
        // Also skipped while a refresh is running, so a refresh and a page load never overlap.
        if (loadMoreListener != null && loadMoreEnable && hasMore && !loadingMore && !isRefreshing()) {
            // Set before the callback, so a scroll event that arrives during onLoadMore cannot
            // fire it a second time.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPullDownRefreshListener(OnPullDownRefreshListener listener) {
        setOnRefreshListener(listener::onRefresh);
        hasRefreshListener = true;
        // Keeps an earlier setSwipeRefreshEnable(false) in force even when the listener arrives
        // later.
        setEnabled(refreshEnable);
    }

    /** Pull-down works only while enabled and a refresh listener is set. */
    public void setSwipeRefreshEnable(boolean enable) {
        refreshEnable = enable;
        setEnabled(enable && hasRefreshListener);
    }

    public void setPullUpLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullUpLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /**
     * Set to false after the last page, so reaching the bottom no longer calls the listener.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishLoading() {
        finishRefresh();
        finishLoadMore();
    }

    public void loadComplete() {
        finishLoading();
    }

    public void setSmoothScrollPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }
}
