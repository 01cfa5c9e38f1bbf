/*
 * Checks LoginActivity, which shows a privacy dialog as soon as it is built. Each test gets its
 * own screen from setUp. The dialog's links open UserProtocolActivity on a bundled page. Agreeing
 * starts a permission request and disagreeing ends the process, which the test catches with a
 * SecurityManager. Facebook sign-in is completed by handing back the result the SDK's own activity
 * would give, and the test follows it through to the server user and the saved jwt. Failed WeChat
 * and LINE sign-ins leave the stored login fields empty and the screen open.
 */
package com.welbedor.xbwawa.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.HomeActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.protocol.UserProtocolActivity;
import com.welbedor.xbwawa.util.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Collections;

/** The login screen: its privacy consent dialog and the documents it links, and social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Rebuilt in setUp for every test, so each test starts with the privacy dialog it shows on
     * creation.
     */
    private LoginActivity screen;

    @Before
    public void setUp() {
        StandIn.start();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void privacyDialogOpensEachDocumentWithItsPage() throws Exception {
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        int[] links = {R.id.serviceTV, R.id.privacyTV, R.id.privacyAndServiceTV};
        // Matched to links by index: each link must open exactly the page at the same position.
        String[] pages = {"terms_of_use.html", "privacy_policy.html", "yonghuxieyi.html"};
        for (int i = 0; i < links.length; i++) {
            privacy.findViewById(links[i]).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            UserProtocolActivity document = Robolectric.buildActivity(UserProtocolActivity.class, opened).setup().get();
            String title = opened.getStringExtra("title");
            assertEquals(title, ((TextView) document.findViewById(R.id.tv_Toolbar)).getText().toString());
            WebView web = document.findViewById(R.id.myWebView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            try (InputStream page = document.getAssets().open(pages[i])) {
                // The title passed in the Intent must also appear as the page's own title tag, so
                // extra and asset cannot drift apart.
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
            }
        }
    }

    @Test
    public void agreeAsksForStorageAndDisagreeEndsTheApp() {
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.agree_TV).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing starts blankj utilcode's UtilsTransActivity, the screen it uses for a
        // permission request.
        assertTrue(shadowOf(screen.getApplication()).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.blankj.utilcode.util.UtilsTransActivity"));

        // A second screen gives a fresh dialog, because agreeing dismissed the first one.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog second = ShadowDialog.getLatestDialog();
        // checkPermission allows everything, so only System.exit is stopped; checkExit turns it
        // into an exception carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            second.findViewById(R.id.notAgree_TV).performClick();
            fail("disagree should end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps it from affecting later code, whatever the
            // click did.
            System.setSecurityManager(null);
        }
        assertFalse(second.isShowing());
    }

    @Test
    public void facebookSignInReachesTheServerAndOpensHome() throws Exception {
        screen.findViewById(R.id.fbLogin_IV).performClick();
        ShadowActivity.IntentForResult toFacebook = shadowOf(screen).getNextStartedActivityForResult();
        // what FacebookActivity hands back after a sign-in: its result with the request it was given and a token
        Parcelable request = toFacebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user-7",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // createTokenResult is not public, so it is reached by reflection and made accessible
        // before the call.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Delivers the result to the screen as a finished Facebook activity would, with RESULT_OK.
        shadowOf(screen).receiveResult(toFacebook.intent, Activity.RESULT_OK, data);

        StandIn.await(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Object user = StandIn.user(UserSaveDate.getSaveDate().getDate("account"));
        assertEquals("fb-user-7", StandIn.get(user, "unionid"));
        // The server user found by the saved account must have the Facebook user id as unionid,
        // and its jwt must equal the one stored on the device.
        assertEquals(StandIn.get(user, "jwt"), UserSaveDate.getSaveDate().getDate("jwt"));
    }

    @Test
    public void failedWeChatAndLineSignInStoreNothingAndStayHere() {
        // Without a com.tencent.mm package the click only shows the install toast; installing it
        // lets the second click get past that check.
        screen.findViewById(R.id.iv_login_wchat).performClick();
        assertEquals("请先安装微信再操作", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(weChat);
        screen.findViewById(R.id.iv_login_wchat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // After the WeChat attempt the stored account and unionid are still empty, and the screen
        // is not finishing.
        assertEquals("", UserSaveDate.getSaveDate().getDate("account"));
        assertEquals("", UserSaveDate.getSaveDate().getDate(MyConstants.unionid));

        screen.findViewById(R.id.lineLogin_IV).performClick();
        ShadowActivity.IntentForResult toLine = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled LINE result with no data leaves the screen open and the stored jwt empty.
        shadowOf(screen).receiveResult(toLine.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals("", UserSaveDate.getSaveDate().getDate("jwt"));
    }
}
