/*
 * Promotional popup with a single tap target that opens NewWelfareActivity and then closes the
 * popup. Every dismissal, by that tap or any other way, is reported to a listener the caller
 * supplies.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.NewWelfareActivity;

public class NewWelfareDialog extends Dialog {

    private Context mContext;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;
    public NewWelfareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newwelfare);
        findViewById(R.id.dialog_iv_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the dialog's context before dismiss, so the
                // listener hears of the dismissal only after the launch request.
                mContext.startActivity(new Intent(mContext, NewWelfareActivity.class));
                dismiss();
            }
        });
    }

    /**
     * Runs on every dismissal, including the tap path and back-key cancels. The listener is called
     * without a null check, so setOnDismissCallbackClickListener must be called before the dialog
     * can close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mOnDismissCallbackClickListener.onDismissCall();
    }

    public void setOnDismissCallbackClickListener(NewWelfareDialog.onDismissCallbackClickListener mOnDismissCallbackClickListener) {
        this.mOnDismissCallbackClickListener = mOnDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall();
    }
}
