/*
 * Six-cell verification code input built in code: a row of bordered TextViews shows the digits,
 * and an invisible EditText laid over the row takes the keyboard input. Each text change redraws
 * every cell from the EditText and tells the listener whether the code is full, so the EditText
 * holds the only state and getEditContent reads it directly.
 */
package com.wellarix.qiaocai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：6个格子显示已输入的数字，输入满6位回调 onCodeComplete，删改后回调 onCodeIncomplete。
 * 实际输入由盖在格子上的透明 EditText 接收。
 */
public class VerifyCodeView extends FrameLayout {
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private OnCodeInputListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(44);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.parseColor("#E5E5E5"));
            border.setCornerRadius(dp(4));
            cell.setBackground(border);
            // Zero width with weight 1 splits the row evenly, so the six cells stretch with the
            // view's width while their height stays 44dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        editText = new EditText(context);
        // The number input type asks for a digit keyboard, and the LengthFilter then drops
        // anything past six characters, pasted text included.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // No cursor plus a transparent background and text hide the real field, so only the cells
        // show the code.
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Text 123 fills cells 0 to 2 with 1, 2 and 3 and clears cells 3 to 5, so
                    // deleting a digit also empties its cell.
                    cells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Runs on every change, so onCodeIncomplete repeats for each keystroke below
                    // six and also fires after a full code is shortened.
                    if (s.length() == CODE_LENGTH) {
                        inputCompleteListener.onCodeComplete();
                    } else {
                        inputCompleteListener.onCodeIncomplete();
                    }
                }
            }
        });
        // Added after the row, so it sits on top in the FrameLayout and receives the taps.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    private int dp(int value) {
        // applyDimension returns pixels as a float and the cast truncates it; at density 2.0,
        // dp(44) gives 88.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(OnCodeInputListener listener) {
        this.inputCompleteListener = listener;
    }

    public interface OnCodeInputListener {
        void onCodeComplete();

        void onCodeIncomplete();
    }
}
