/*
 * Drives the IM screens under Robolectric. It first checks that the conversation list draws no
 * rows. It then resolves a conversation deep link through the package manager and opens the
 * activity the link maps to. Last, it checks the toolbar title taken from the link's query and
 * that the back button finishes the screen.
 */
package com.welbedor.xbwawa.ui.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedor.xbwawa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IM screens (no IM service here): the list opens empty, a conversation link opens the conversation titled from its URI. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Test
    public void listOpensAndConversationShowsTitleFromUri() {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // The first view inside android.R.id.content must hold zero children, so the list draws no
        // conversation rows when nothing feeds it.
        assertEquals(0, ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xbwawa://conversation/private?targetId=10002&title=Lucky%20cat"));
        // Resolving the VIEW intent checks that the manifest's intent filter matches the xbwawa
        // scheme and conversation path. setClassName then makes the intent explicit, so
        // buildActivity starts the same component.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // The query value Lucky%20cat must be URL-decoded before it reaches the toolbar, so
        // showing the raw query text fails this check.
        assertEquals("Lucky cat", ((TextView) chat.findViewById(R.id.tv_Toolbar)).getText().toString());
        chat.findViewById(R.id.title_back).performClick();
        assertTrue(chat.isFinishing());
    }
}
