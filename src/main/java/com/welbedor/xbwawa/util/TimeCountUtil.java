/*
 * Runs a countdown on a TextView once start() from CountDownTimer is called. onTick fires at each
 * interval, shows the remaining whole seconds, and turns clicks off. onFinish restores the label
 * and makes the view clickable and enabled again. The caller supplies the total time and the
 * interval in milliseconds.
 */
package com.welbedor.xbwawa.util;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 类描述：计时器
 */

public class TimeCountUtil extends CountDownTimer {
    private TextView mTextView;

    public TimeCountUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        mTextView = textView;
    }


    /**
     * CountDownTimer 自带的抽象方法，计时器结束的回调
     */
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        // Clickable was cleared on every tick, and this is the only place it is turned back on.
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }

    /**
     * CountDownTimer 自带的抽象方法，时间间隔内计时器的回调
     *
     * @param millisUntilFinished
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59500 ms remaining shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(0xF00);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText("剩余时间"+millisUntilFinished / 1000 + "秒");

    }

}
