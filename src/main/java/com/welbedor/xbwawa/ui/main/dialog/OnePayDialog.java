/*
 * Payment chooser that shows an amount, a coin count and three payment icons. A tap on an icon
 * passes that icon's view id to the listener set through setOnPayClickLiserner. Tapping close, or
 * cancelling the dialog, closes it and then shows a GameShareDialog. That share dialog is created
 * on first use and kept in a field, and later shows call setData on it instead of building a new
 * one.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

public class OnePayDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvClose, mIvAliPay, mIvWchatPay, mIvWchatCodePay;
    private TextView mTvMoney, mTvCoins;
    private String mMoney, mCoins;

    /**
     * Money and coin strings are displayed exactly as given, with no formatting.
     */
    public OnePayDialog(Context mContext, int themeResId, String mMoney, String mCoins) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.mMoney = mMoney;
        this.mCoins = mCoins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_onepay);
        mTvMoney = (TextView) findViewById(R.id.dialog_tv_money);
        mTvCoins = (TextView) findViewById(R.id.dialog_tv_coins);
        mIvClose = (ImageView) findViewById(R.id.dialog_iv_close);
        mIvAliPay = (ImageView) findViewById(R.id.dialog_iv_alipay);
        mIvWchatPay = (ImageView) findViewById(R.id.dialog_iv_wchatpay);
        mIvWchatCodePay = (ImageView) findViewById(R.id.dialog_iv_wchatcodepay);

        mIvClose.setOnClickListener(this);
        mIvAliPay.setOnClickListener(this);
        mIvWchatPay.setOnClickListener(this);
        mIvWchatCodePay.setOnClickListener(this);

        mTvMoney.setText(mMoney);
        mTvCoins.setText(mCoins);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancelling, for example with the back key, also comes here, so the share dialog follows a
     * cancel just as it follows the close icon.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (gameShareDialog == null) {
            gameShareDialog = new GameShareDialog(mContext, R.style.dialog);
        } else {
            gameShareDialog.setData();
        }
        gameShareDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The three pay cases forward the clicked view's id unchanged. The listener tells the
        // methods apart by comparing it with dialog_iv_alipay, dialog_iv_wchatpay and
        // dialog_iv_wchatcodepay. It is called without a null check, so it must be set before any
        // icon is tapped.
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                if (gameShareDialog == null) {
                    gameShareDialog = new GameShareDialog(mContext, R.style.dialog);
                } else {
                    gameShareDialog.setData();
                }
                gameShareDialog.show();
                break;
            case R.id.dialog_iv_wchatpay:
                mPayClickLiserner.onPayType(v.getId());
                break;
            case R.id.dialog_iv_wchatcodepay:
                mPayClickLiserner.onPayType(v.getId());
                break;
            case R.id.dialog_iv_alipay:
                mPayClickLiserner.onPayType(v.getId());
                break;
        }
    }

    /**
     * Receives the resource id of the tapped payment icon, not a separate type code.
     */
    public interface payClickLiserner {
        void onPayType(int type);
    }

    OpenShareDialog openShareDialog;
    GameShareDialog gameShareDialog;

    public void setOnPayClickLiserner(payClickLiserner mPayClickLiserner) {
        this.mPayClickLiserner = mPayClickLiserner;
    }

    public payClickLiserner mPayClickLiserner;
}
