/*
 * Shows the given message with two buttons that both simply dismiss the dialog, so the caller
 * cannot tell which one was pressed. Each dismissal is followed by a call to the registered
 * listener, which must be set before the dialog can be dismissed.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

public class FirstLoginDialog extends Dialog {
    private String mContent;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    /**
     * The message is only stored here and is placed into the view in onCreate.
     */
    public FirstLoginDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        mContent = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first; findViewById before it would return null.
        setContentView(R.layout.dialog_firstlogin_layout);
        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setText(mContent);

        findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        mOnDismissCallbackClickListener.onDismissCall();
    }


    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        public void onDismissCall();

    }
}
