/*
 * Builds a minus button, a count and a plus button as three TextViews in one row. The count's text
 * is the only state: both buttons read it through getNumber, change it by one within the limits,
 * then tell the listener. setNumber writes any value exactly as given.
 */
package com.welbedor.xbwawa.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

/**
 * "-  n  +" counter. The count text has id tv_num, so an adapter may also set it directly; the
 * count is always read back from that text. It stays between 1 and the buy maximum.
 */
public class NumberButton extends LinearLayout {
    public interface OnClickWhich {
        void addBtn();

        void subBtn();
    }

    private final TextView numText;
    /**
     * No cap until setBuyMax is called; a cap below the current count stops plus from working but
     * does not lower the count.
     */
    private int buyMax = Integer.MAX_VALUE;
    private OnClickWhich onClickWhich;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView sub = button("-");
        numText = button("1");
        numText.setId(R.id.tv_num);
        TextView add = button("+");
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus does nothing at 1, and the listener is told only after a real change.
                // Example: a count of 2 goes to 1 and subBtn fires; at 1 nothing fires.
                if (getNumber() > 1) {
                    setNumber(getNumber() - 1);
                    if (onClickWhich != null) {
                        onClickWhich.subBtn();
                    }
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNumber() < buyMax) {
                    setNumber(getNumber() + 1);
                    if (onClickWhich != null) {
                        onClickWhich.addBtn();
                    }
                }
            }
        });
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 8dp of side padding turned into pixels; at density 2.0 that is 16px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv);
        return tv;
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
    }

    public int getNumber() {
        try {
            // Text that is not a number, empty included, reads as 1. Minus then does nothing, and
            // plus writes 2.
            return Integer.parseInt(numText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public void setNumber(int number) {
        numText.setText(String.valueOf(number));
    }

    public void setOnClickWhichListener(OnClickWhich onClickWhich) {
        this.onClickWhich = onClickWhich;
    }
}
