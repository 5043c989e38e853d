/*
 * A custom Android view that draws a single string, wrapping it character by character to the
 * width left after its custom paddings. Attributes are read first, and a Paint is then built from
 * them. onMeasure derives the usable text width and counts the wrapped lines to set the view's
 * height. onDraw repeats the same wrapping to place each line, optionally stopping after maxLine
 * lines; because drawing reads the width set in onMeasure, measuring must run before the first
 * draw.
 */
package com.milania.libs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.milania.libs.R;

public class MyTextView extends View {

    //普通文本 栏目，底部导航
    public final static int TEXT_TYPE_NORMAL = 1;
    //选中文本 栏目，底部导航
    public final static int TEXT_TYPE_FOCUED = 2;

    /**
     * Color strings must be in a format Color.parseColor accepts, or the Paint setup throws.
     */
    private String hintColor = "#737373";
    private String defaultTextColor = "#333333";
    private String textColor;
    private String text = "\u6d4b\u8bd5\u7684\u6587\u5b57\u4fe1\u606f";
    /**
     * Pixel size used until readAttributes replaces it, with 20 px as the fallback when the
     * attribute is absent.
     */
    private int textSize = 40;
    /**
     * 左右上下 内边距
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int measuredWidth = 0;
    private int measuredHeight = 0;

    private int textType = TEXT_TYPE_NORMAL;
    /**
     * Extra pixels added between consecutive lines, but not after the last one.
     */
    private float lineSpacing;
    private boolean fakeBold;
    private float offsetY = 0;
    private float offsetX = 0;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Line height in pixels, from font top to font bottom; textWidth is the usable width per line,
     * set in onMeasure.
     */
    private int textHeight;
    private int textWidth;
    private Paint paint;
    /**
     * Zero or less means no line limit; readAttributes sets -1 when the attribute is absent.
     */
    private int maxLine = 0;
    private int lineCount;
    private String ellipsis = "...";

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, since the Paint takes its color, size and bold
        // flag from them.
        readAttributes(context, attrs);
        initPaint();
    }

    private void drawText(Canvas canvas) {
        char[] data = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        float currentTextWidth = 0;
        float dy = 0;
        float dx = 0;
        lineCount = 0;
        dx += paddingLeft;
        // Puts the font's top at paddingTop: with top -40, bottom 10 and height 50, the baseline
        // is 0 + 25 + 25 - 10 = 40.
        int baseline = paddingTop + textHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        dy += baseline;
        for (int i = 0; i < data.length; i++) {
            float measuredTextWidth = paint.measureText(data[i] + "");
            currentTextWidth += measuredTextWidth;
            // A character that would push the line past textWidth is not added; it starts the next
            // line, and the current line is drawn first.
            if (currentTextWidth <= textWidth) {
                builder.append(data[i]);
            } else {
                canvas.drawText(builder.toString(), dx, dy, paint);
                dy += textHeight + lineSpacing;
                builder = new StringBuilder();
                builder.append(data[i]);
                currentTextWidth = measuredTextWidth;
                lineCount++;
                if (maxLine > 0) {
                    // lineCount counts lines already drawn, so the loop stops once maxLine lines
                    // are on the canvas.
                    if (maxLine <= lineCount) {
                        break;
                    }
                }
            }
        }
        // The remaining partial line is drawn only if the limit has not been reached.
        if (maxLine <= 0 || maxLine > lineCount) {
            if (builder.toString().length() > 0) {
                canvas.drawText(builder.toString(), dx, dy, paint);
            }
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor(textColor));
        paint.setFakeBoldText(fakeBold);
        paint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = paint.getFontMetricsInt();
        // top is negative and bottom positive, so this is the full font height.
        textHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);
    }

    /**
     * The one-argument constructor passes null attrs, in which case every value falls back to its
     * default.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.MyTextView_paddingLeft, 0);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.MyTextView_paddingRight, 0);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.MyTextView_paddingTop, 0);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.MyTextView_paddingBottom, 0);
        if (typedArray.hasValue(R.styleable.MyTextView_text)) {
            text = typedArray.getString(R.styleable.MyTextView_text);
        }
        textColor = typedArray.getString(R.styleable.MyTextView_textColor);
        maxLine = typedArray.getInteger(R.styleable.MyTextView_maxLine, -1);
        if (textColor == null) {
            textColor = "#000000";
        }
        textSize = typedArray.getDimensionPixelSize(R.styleable.MyTextView_textSize, 20);
        lineSpacing = (float) typedArray.getDimensionPixelSize(R.styleable.MyTextView_lineSpacing, 0);
        fakeBold = typedArray.getBoolean(R.styleable.MyTextView_fakeBoldText, false);
        typedArray.recycle();
    }

    /**
     * Counts wrapped lines the same way as drawText. With textWidth 100, seven characters 30 px
     * wide and no limit, breaks at the fourth and seventh characters give 3 lines. With maxLine 2,
     * it stops at the second break and returns 2 lines.
     */
    private float getViewHeight() {
        int lineCount = 0;
        char[] data = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        float currentTextWidth = 0;
        for (int i = 0; i < data.length; i++) {
            float measuredTextWidth = paint.measureText(data[i] + "");
            currentTextWidth += measuredTextWidth;
            if (currentTextWidth <= textWidth) {
                builder.append(data[i]);
            } else {
                if (maxLine < 0) {
                    lineCount++;
                    builder = new StringBuilder();
                    builder.append(data[i]);
                    currentTextWidth = measuredTextWidth;
                } else {
                    if (maxLine <= lineCount) {
                        break;
                    }
                    lineCount++;
                    builder = new StringBuilder();
                    builder.append(data[i]);
                    currentTextWidth = measuredTextWidth;
                }

            }
        }
        if (maxLine < 0) {
            if (builder.toString().length() != 0) {
                lineCount++;
            }
        } else if (maxLine > lineCount) {
            lineCount++;
        }
        // Height is lines times font height, plus spacing for each gap, plus vertical padding.
        return textHeight * lineCount + lineSpacing * (lineCount - 1) + paddingBottom + paddingTop;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes the width from the parent's spec; only the height is replaced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        /**
         * 实际测量宽度 = 测量宽度-paddingLeft-paddingRight
         */
        textWidth = measuredWidth - paddingLeft - paddingRight;
        measuredHeight = (int) getViewHeight();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 设置显示的文本信息
     *
     * @param text 设置显示的文本信息
     */
    public void setText(String text) {
        // text must be non-null, since measuring and drawing call toCharArray on it. A new layout
        // is requested because the line count, and so the height, may change.
        this.text = text;
        requestLayout();
        invalidate();
    }

}
