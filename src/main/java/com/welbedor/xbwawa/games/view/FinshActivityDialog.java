/*
 * A confirmation dialog whose single button closes both itself and the game activity passed to the
 * constructor.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welbedor.xbwawa.R;

public class FinshActivityDialog extends Dialog {

    private Context mContext;
    private Activity gameActivity;

    public FinshActivityDialog(Context context, int theme, Activity gameActivity) {
        super(context, theme);
        this.mContext = context;
        this.gameActivity = gameActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finsh);
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismiss runs first so the dialog's window is removed before the activity that
                // hosts it finishes.
                dismiss();
                gameActivity.finish();


            }
        });
    }


}
