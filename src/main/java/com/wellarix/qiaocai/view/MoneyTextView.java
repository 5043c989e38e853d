/*
 * Text view that tries to load a bundled money font on construction and keeps the inherited
 * typeface if that fails.
 */
package com.wellarix.qiaocai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 金额文字：使用 assets/money.ttf 数字字体（字体缺失时保持默认字体）
 */
public class MoneyTextView extends AppCompatTextView {

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be loaded; catching
            // it keeps the view usable with its default font.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "money.ttf"));
        } catch (RuntimeException e) {
            // 无字体文件
        }
    }

    public void setText(String text) {
        super.setText(text);
    }
}
