/*
 * Gives each grid item offsets so that neighbours sit spacing pixels apart and each column keeps
 * the same total inset, and fills strips beside the items with a solid paint. getItemOffsets looks
 * up the span count and whether the item is in the first or last row, using the adapter's total
 * item count, and turns these into left, right, top and bottom insets. onDraw runs before the
 * items are drawn and paints, for each attached child, one strip below it and one to its right in
 * the chosen color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 为RecyclerView网格添加间距并绘制间隔
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels; the default constructor keeps 5 and white paint.
     */
    private int spacing = 5;

    private int color = Color.WHITE;

    private Paint paint;

    public GridSpacingDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public GridSpacingDecoration(int space, @ColorInt int color) {
        this.spacing = space;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    //绘制间隔
    private void drawSpacing(Canvas c, RecyclerView parent) {
        // Only attached children are painted; each gets a strip spacing tall under its bottom
        // margin, and one spacing wide past its right margin that runs down to spacing below its
        // bottom.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //绘制水平间隔
            final int left = child.getLeft();
            final int right = child.getRight();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

            //绘制垂直间隔
            final int top1 = child.getTop();
            final int bottom1 = child.getBottom() + spacing;
            final int left1 = child.getRight() + params.rightMargin;
            final int right1 = left1 + spacing;
            if (paint != null) {
                c.drawRect(left1, top1, right1, bottom1, paint);
            }

        }
    }

    /**
     * Returns -1 for any layout manager other than the two grid types.
     */
    private int getSpanCount2(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    // 当前item是否为最后一列
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                // 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    // 当前item是否为最后一行
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // In a grid the row count is the item count divided by the span and rounded up: 7 items in
        // 3 columns give 3 rows, so only position 6 is in the last row.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lineCount = childCount % spanCount;
            lineCount = (lineCount == 0) ? childCount / spanCount : (childCount / spanCount + 1);
            int currentLine = pos / spanCount + 1;
            if (lineCount == currentLine) {
                //如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // Vertical staggered: the count is rounded down to a multiple of the span and
            // positions at or past it are last, so 7 items with span 3 leave only position 6.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    //如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                // Horizontal staggered: the item that ends each run of spanCount positions counts
                // as last.
                if ((pos + 1) % spanCount == 0) {
                    //如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否第一行
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // In a grid only currentLine decides, so the first row is the positions below spanCount.
        if (layoutManager instanceof GridLayoutManager) {
            int lineCount = childCount % spanCount;
            lineCount = (lineCount == 0) ? childCount / spanCount : (childCount / spanCount + 1);
            int currentLine = pos / spanCount + 1;
            if (currentLine == 1) {
                //如果是第一行
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // Vertical staggered takes the first spanCount positions as the first row; horizontal
            // takes every position divisible by spanCount.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount) {
                    //如果是第一行
                    return true;
                }
            } else {
                if (pos % spanCount == 0) {
                    //如果是第一行
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewLayoutPosition();
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's item count, not the attached child count, so row tests cover the
        // whole data set; the adapter must be set.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, pos, spanCount, childCount);
        boolean isFirstRow = isFirstRow(parent, pos, spanCount, childCount);
        // Worked example, 3 columns and spacing 6: the shared part is 2*6/3 = 4, so left is 0, 2,
        // 4 and right is 4, 2, 0 across the columns; neighbours add 4+2 = 6, and each item's left
        // plus right is 4.
        int left = 0, right = 0, top = 0, bottom = 0;

        // 左边距 = 列索引 × (间距 - 平均间距)
        // 列索引 = 当前item位置 % 列数
        // 平均间距 = (列数-1) * 间距 / 列数
        // 右边距 = 平均间距 - 左边距
        //计算左边距
        left = pos % spanCount * (spacing - ((spanCount - 1) * spacing / spanCount));
        //计算右边距
        right = ((spanCount - 1) * spacing / spanCount) - left;

        //计算顶部和底部
        if (isFirstRow) {
            // The first row gets the shared part on top, 4 in that example, and other rows get
            // none; the last row gets it below, others a full spacing, which with top 0 on the
            // next row gives a vertical gap of spacing.
            top = ((spanCount - 1) * spacing / spanCount);
        } else {
            top = 0;
        }

        if (isLastRow) {
            bottom = ((spanCount - 1) * spacing / spanCount);
        } else {
            bottom = spacing;
        }

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Painted before the children, so item views draw over any overlap.
        drawSpacing(c, parent);
    }
}
