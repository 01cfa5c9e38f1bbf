/*
 * Activity whose creation only calls the base setup and then inflates the activity_google_pay
 * layout as its whole screen; no other work happens in onCreate.
 */
package com.welbedor.xbwawa.pay;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welbedor.xbwawa.R;

/**
 * 谷歌支付activity
 */

public class GooglePayActivity extends AppCompatActivity {

    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 42;

    private View mGooglePayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base onCreate must run first so AppCompat has set up the window before
        // setContentView inflates into it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_google_pay);
    }

    public void requestPayment(View view) {
    }




}
