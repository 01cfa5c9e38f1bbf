/*
 * Confirmation popup built on the dialog_logout layout. It shows a message and two buttons whose
 * captions come from the constructor, and either button only closes it.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

/**
 * 退出dialog
 */
public class MyappDialog extends Dialog implements View.OnClickListener {

    private TextView mTvMessage;
    private Button mBtnLeft,mBtnRight;
    private String msg, left, right;


    public MyappDialog(Context context, int themeResId, String msg, String left, String right) {
        super(context, themeResId);
        this.msg = msg;
        this.left = left;
        this.right = right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        mTvMessage = (TextView) findViewById(R.id.message);
        mBtnLeft = (Button) findViewById(R.id.negativeButton);
        mBtnRight = (Button) findViewById(R.id.positiveButton);

        mTvMessage.setText(msg);
        mBtnRight.setText(right);
        mBtnLeft.setText(left);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    /**
     * Both buttons land here and only dismiss, so no choice reaches the caller. Telling the
     * buttons apart would mean checking v.getId() here.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
