/*
 * Shows an image and a close button. Tapping the image closes this dialog and opens a
 * RechargeDialog 200 ms later; the close button only dismisses. Every dismissal ends with a call
 * to the registered listener, so the listener must be set before either button is used.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbedor.xbwawa.R;

public class FirstRechargeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvClose;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    public FirstRechargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstrecharge);

        findViewById(R.id.dialog_iv_image).setOnClickListener(this);
        mIvClose = (ImageView) findViewById(R.id.dialog_iv_close);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mOnDismissCallbackClickListener.onDismissCall();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_image:
                // Created now so the delayed Runnable can capture it as a final local.
                final RechargeDialog rechargeDialog = new RechargeDialog(mContext, R.style.dialog_bottom_to_center, 7);
                // Posted before dismiss() so the Runnable is queued while the close view is still
                // attached to the window; the recharge dialog then appears 200 ms after this one
                // has gone.
                mIvClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rechargeDialog.show();
                    }
                }, 200);
                dismiss();
                break;
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        public void onDismissCall();

    }
}
