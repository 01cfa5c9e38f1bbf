/*
 * Shows a lose dialog with a countdown on its retry button and an optional progress bar. The
 * caller sets the text and progress through showText before showing, because onStart reads those
 * fields each time the dialog appears. Retry notifies the callback, posts a PlayGameSubscribe
 * event on the default EventBus and closes. The other button calls cancelDo and closes. If neither
 * is pressed, the timer closes the dialog when delay milliseconds run out.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.PlayGameSubscribe;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.util.MySeekBar;

import org.greenrobot.eventbus.EventBus;

public class LoseDialog extends Dialog implements View.OnClickListener {
    private String mac_id;
    private TextView nolove, agein;
    private MySeekBar seekBar;
    private int classify;
    private long delay;
    private CountDownTimer timer;

    public LoseDialog(Context context, int theme,String mac_id, int classify, long delay) {
        super(context, theme);
        this.mac_id = mac_id;
        this.classify = classify;
        this.delay = delay;
    }
    /**
     * These are optional hooks, set through the public confirmDOSomething field. When the field is
     * null, the buttons still close the dialog.
     */
    public interface ConfirmDOSomething {

        void doSomething();
        void cancelDo();
    }
    public ConfirmDOSomething confirmDOSomething;

    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lose_dialog);
        initView();
    }

    private TextView mtvName, mtvbaojiazhi;
    private int allbaojianum;
    private int baojianum;
    private String name;
    private String baojiamsg;

    private void initView() {
        nolove = (Button) findViewById(R.id.nolove);
        agein = (Button) findViewById(R.id.agin);
        mtvName = (TextView) findViewById(R.id.tv_name);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_baojizhi);
        seekBar = (MySeekBar) findViewById(R.id.sb_seekbar);
        mtvbaojiazhi = (TextView) findViewById(R.id.tv_baojiazhi);
        //初始化各个控件
        nolove.setOnClickListener(this);
        agein.setOnClickListener(this);

        // Counts down delay milliseconds in one-second ticks. A tick with 4500 ms left shows "(4)"
        // before the retry hint. When the timer finishes it dismisses the dialog without calling
        // either callback.
        timer = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                agein.setText("(" + millisUntilFinished / 1000 + ")" + getContext().getString(R.string.try_again_hint));
            }
            @Override
            public void onFinish() {
                dismiss();
            }
        };

        timer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A zero total hides the progress row and shows name as the text. With a total of 10 and a
        // count of 3, the dialog shows baojiamsg, the label "3/10" and the bar at 3 of 10.
        if (allbaojianum == 0) {
            relativeLayout.setVisibility(View.INVISIBLE);
        }
        mtvName.setText(allbaojianum == 0 ? name : baojiamsg);
        mtvbaojiazhi.setText(allbaojianum != 0 ? baojianum + "/" + allbaojianum : "");
        seekBar.setMax(allbaojianum);
        seekBar.setProgress(baojianum);
    }

    /**
     * Only stores the values; call it before show so that onStart picks them up.
     */
    public void showText(String name, int allbaojianum, int baojianum, String baojiamsg) {
        Log.e("naocan---", name + allbaojianum + baojianum + baojiamsg);
        this.baojiamsg = baojiamsg;
        this.name = name;
        this.allbaojianum = allbaojianum;
        this.baojianum = baojianum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nolove:
                if (confirmDOSomething != null) {
                    confirmDOSomething.cancelDo();
                }
                if (timer != null) {
                    timer.cancel();
                    // The timer is cancelled and cleared so that its onFinish cannot dismiss the
                    // dialog again later.
                    timer = null;
                }
                dismiss();
                break;
            case R.id.agin:
                Log.i("ypz", String.valueOf(mac_id == null));
                if (confirmDOSomething != null) {
                    confirmDOSomething.doSomething();
                }
                // When mac_id is null, a constant string is sent as the id instead.
                EventBus.getDefault().post(new PlayGameSubscribe((mac_id == null) ? "123" : mac_id, 0, ""));
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                dismiss();
                break;
        }
    }

}
