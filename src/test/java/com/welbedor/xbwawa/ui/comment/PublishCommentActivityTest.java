/*
 * Follows one article from the compose screen to the server. The image list's add row starts a
 * content picker, the picked file goes through a crop screen, and the cropped image is sent with
 * the text. Results are fed back with receiveResult in the order the screen asks for them, pick
 * and then crop, and each step takes its intent from the previous one. The server's newest
 * article, at index 0, is then compared with what was typed and picked.
 */
package com.welbedor.xbwawa.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.my.MyFragmentTest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Publish: a picked and cropped image goes up with the text as a multipart body; the new article heads the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishCommentActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @Test
    public void publishesTextWithCroppedImage() throws Exception {
        PublishCommentActivity screen = Robolectric.buildActivity(PublishCommentActivity.class).setup().get();
        RecyclerView imgs = screen.findViewById(R.id.imgsRV);
        // Row 0 of the image list is the add row; before any pick it is the only row.
        MyFragmentTest.row(imgs, 0).findViewById(R.id.icon).performClick();
        // The 3000-byte photo is written after the click but before the result is delivered, so it
        // exists when the screen reads it.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[3000]);
        }
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returning the photo's file uri as data makes the screen start its crop request next.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // A real crop activity is built from the request, so the result code and intent handed
        // back are the ones it actually produces.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The count reaches 2, the cropped image plus the add row, which shows the crop result was
        // accepted.
        assertEquals(2, imgs.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.contentET)).setText("My first catch");
        screen.findViewById(R.id.tv_click).performClick();
        // The dialog appears only after the upload has been answered, so waiting for it also waits
        // for the server.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        Map<String, Object> article = ArticleFragmentTest.serverArticle(0);
        assertEquals("My first catch", article.get("content"));
        assertEquals(10001L, article.get("pub_userid"));
        // uploads lists the size of each received file. A single 3000 means exactly one image of
        // the picked size arrived.
        assertEquals(List.of(3000), article.get("uploads"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the confirm button's posted work finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
