/*
 * Dialog shown after an exchange. status 0 picks the order path (parcel image, "view order" text,
 * MyOrderActivity), and any other value picks the card bag. Tapping the content text opens the
 * matching screen and closes the dialog. The confirm button only closes it.
 */
package com.welbedor.xbwawa.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.my.MycardbagActivity;
import com.welbedor.xbwawa.user.myorder.MyOrderActivity;

public class ExchangeSuccessDialog extends Dialog
{
    private int status;
    private TextView mTvContent;
    private ImageView mIvimage;
    private Context mContext;

    /**
     * The status is fixed here and read later in onCreate and in the click handler. The context is
     * kept to start the next Activity.
     */
    public ExchangeSuccessDialog(Context context, int themeResId, int status)
    {
        super(context, themeResId);
        this.status = status;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchangesuccess);
        mIvimage = findViewById(R.id.dialog_iv_status);
        mTvContent = findViewById(R.id.dialog_tv_content);
        mTvContent.setText(status == 0 ? getContext().getString(R.string.View_order) : getContext().getString(R.string.View_Card_bag));
        mIvimage.setImageResource(status==0?R.mipmap.parcel:R.mipmap.aoqu_my_card);
        mTvContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The same status test as the image and text, so the screen opened always matches
                // what the dialog showed.
                mContext.startActivity(new Intent(mContext, status==0?MyOrderActivity.class:MycardbagActivity.class));
                dismiss();
            }
        });
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }
}
