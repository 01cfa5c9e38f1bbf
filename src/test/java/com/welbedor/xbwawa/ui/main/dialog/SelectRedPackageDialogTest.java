package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.ui.HomeDriver;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Red packets from the home tab's red bag: a platform red packet (add_red_packet), my packets (get_my_red_packet), sharing one. */
@RunWith(RobolectricTestRunner.class)
public class SelectRedPackageDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
    }

    @Test
    public void platformRedPacketIsListedAndShared() {
        HomeActivity home = HomeDriver.openHome();
        // Fragment 0 of Home's fragment manager is the home tab that holds the red bag.
        View redBag = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_redbag);
        StandIn.await(() -> redBag.getVisibility() == View.VISIBLE);
        redBag.performClick();
        Dialog select = ShareDialogTest.latest(SelectRedPackageDialog.class);
        // Position -1 is the selection list's header row, where the platform red packet entry
        // sits.
        HomeDriver.row(select.findViewById(R.id.recyclerview), -1).findViewById(R.id.dialog_tv_platform_redbag).performClick();
        Dialog send = ShareDialogTest.latest(SendRedPackageDialog.class);
        assertEquals("100", ((TextView) send.findViewById(R.id.dialog_tv_allcoins)).getText().toString());
        // The server's home data for the user now counts the packet that add_red_packet created.
        assertEquals(1, ((Map<?, ?>) StandIn.call("server.HomeRoutes", "homeOf", "acc10001")).get("packets"));

        send.findViewById(R.id.dialog_tv_share).performClick();
        ShareDialogTest.latest(OpenShareDialog.class).findViewById(R.id.dialog_ll_line).performClick();
        // The link is percent-encoded with Uri.encode before it is appended. The expected string
        // matches only if the dialog encodes the link the same way.
        assertEquals("line://msg/text/" + Uri.encode("http://h5.example/redpacket?id=10001-1"),
                shadowOf(home).getNextStartedActivity().getDataString());

        redBag.performClick();
        Dialog mine = ShareDialogTest.latest(SelectRedPackageDialog.class);
        RecyclerView packets = mine.findViewById(R.id.recyclerview);
        // Both packets, the platform one and the other one, must be listed before a row is tapped.
        StandIn.await(() -> packets.getAdapter().getItemCount() == 2);
        HomeDriver.tapChild(packets, 0, R.id.item_iv_send);
        // The return value is unused. The call itself is the check that a SendRedPackageDialog
        // becomes the latest dialog.
        ShareDialogTest.latest(SendRedPackageDialog.class);
    }
}
