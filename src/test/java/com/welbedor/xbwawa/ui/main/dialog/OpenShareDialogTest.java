/*
 * Shows OpenShareDialog over a bare activity, with a 40 by 30 screenshot and a time of
 * 1700000000000, then presses Line. It checks that the image reached the StandIn server under
 * 10001/1700000000000. It also checks that Line is started with an H5 share page whose data
 * parameter is Base64 JSON naming that image path.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.network.AssistUtils;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a catch screenshot to Line, as a game room's winner dialog does: the image goes to the assist server first. */
@RunWith(RobolectricTestRunner.class)
public class OpenShareDialogTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
        // userid 10001 becomes the first part of the upload path checked at the end.
        UserSaveDate.getSaveDate().setDate(MyConstants.userid, "10001");
    }

    @Test
    public void screenshotIsUploadedThenSharedToLine() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        OpenShareDialog share = new OpenShareDialog(room, R.style.dialog_bottom_to_center, "http://www.clawgame.example");
        share.show();
        // Both are set before the Line press; the time appears twice in the image path, once as
        // the folder and once as the file name.
        share.setScreenBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        share.setCurrent_time("1700000000000");
        share.findViewById(R.id.dialog_ll_line).performClick();
        // the room's signal meter pings while the image uploads: each caller gets its own answer
        AtomicReference<ResponseBody> pong = new AtomicReference<>();
        // A second request is in flight during the upload, and the test waits for both its answer
        // and the share.
        AssistUtils.getInstance().ping("ping").setHttpListener(new AssistUtils.HttpListener() {
            @Override
            public void onSuccess(String responseBody) {
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                pong.set(responseBody);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });

        StandIn.await(() -> shadowOf(room).peekNextStartedActivity() != null && pong.get() != null);
        Intent line = shadowOf(room).getNextStartedActivity();
        // Removes the scheme prefix and percent-decodes the rest to get the page URL.
        String page = Uri.decode(line.getDataString().substring("line://msg/text/".length()));
        assertTrue(page, page.startsWith(room.getString(R.string.H5BasePath) + "#/catchDollSuccessSharePage?data="));
        // Everything after data= is decoded as Base64 with NO_WRAP, which gives the JSON checked
        // next.
        String json = new String(Base64.decode(page.substring(page.indexOf("data=") + 5), Base64.NO_WRAP));
        assertEquals("{\"imgPath\":\"" + room.getString(R.string.shareImgBasePath) + "10001/1700000000000/1700000000000.jpg\"}", json);
        // The server holds the uploaded image under the user and time key.
        assertNotNull(StandIn.call("server.HomeRoutes", "shareImg", "10001/1700000000000"));
    }
}
