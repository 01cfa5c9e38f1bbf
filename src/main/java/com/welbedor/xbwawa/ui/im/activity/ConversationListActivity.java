/*
 * Fragment-capable screen that sets the conversation-list layout; it adds no fragment itself.
 */
package com.welbedor.xbwawa.ui.im.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbedor.xbwawa.R;

public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The transaction has no operations; commitAllowingStateLoss, unlike commit, does not
        // throw if state was already saved.
        transaction.commitAllowingStateLoss();
    }
}
