/*
 * Shows a money amount passed in by the caller, with a close button that dismisses the dialog; the
 * code URL given to the constructor is stored in a field.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

public class GetPayCodeDialog extends Dialog {

    private String mCodeUrl;
    private String mMoney;


    /**
     * Only stores its arguments; the money text reaches the view in onCreate once the layout
     * exists.
     */
    public GetPayCodeDialog(Context context, int themeResId, String codeUrl, String money) {
        super(context, themeResId);
        mCodeUrl = codeUrl;
        mMoney = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paycode);
        ((TextView) findViewById(R.id.dialog_tv_money)).setText(mMoney);

        ImageView codeView = (ImageView) findViewById(R.id.dialog_iv_code);

        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
