/*
 * Drives the settings screen, then the About and tutorial screens it opens, in one pass. It checks
 * stored preferences, events on the default EventBus and started intents. The test registers
 * itself as a subscriber in setUp, so every GameSetting posted while a switch flips lands in sent,
 * in posting order. tearDown unregisters it, so no earlier instance keeps receiving events in
 * later tests. Each screen after the first is built from the intent the previous one started, so
 * the checks must run in the order written.
 */
package com.welbedor.xbwawa.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Settings: volumes and switches are stored, switches reach the socket service as GameSetting; About shows the version and clears the cache; tutorials show a rule picture. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Holds each received GameSetting as "type:open", in arrival order, so one list comparison
     * checks both the events and their order.
     */
    private final List<String> sent = new ArrayList<>();

    @Subscribe
    public void onSetting(GameSetting setting) {
        // Runs for every GameSetting posted while this instance is registered, including ones from
        // other screens, so stray posts would show up in the comparison below.
        sent.add(setting.getType() + ":" + setting.isOpen());
    }

    @Before
    public void setUp() {
        StandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void settingsAboutAndTutorials() throws Exception {
        // setup() takes the activity through create, start and resume, so the version label is
        // already filled when it is read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Current version: 1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        ((SeekBar) settings.findViewById(R.id.music_volume)).setProgress(3);
        ((SeekBar) settings.findViewById(R.id.effect_volume)).setProgress(8);
        // The vibration switch is clicked before the video switch. The expected list "3:true" then
        // "2:false" shows that each click posted exactly one event, in click order, and that the
        // two volume changes posted none.
        settings.findViewById(R.id.gamevid).performClick();
        settings.findViewById(R.id.gamevideo).performClick();
        assertEquals(3, UserSaveDate.getSaveDate().getGameInt("musicVolume"));
        assertEquals(8, UserSaveDate.getSaveDate().getGameInt("effectVolume"));
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isGameVib"));
        assertFalse(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        assertEquals(List.of("3:true", "2:false"), sent);

        // A 2048-byte file in the cache dir gives the About screen a known size: 2048 / 1024 =
        // 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "frame.jpg"))) {
            out.write(new byte[2048]);
        }
        settings.findViewById(R.id.tv_about).performClick();
        // About is built from the intent the settings click started, not from a fresh one, so it
        // runs with whatever extras settings put there.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.app_name) + "1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView cache = about.findViewById(R.id.tv_cache);
        assertEquals("2.00KB", cache.getText().toString());
        cache.performClick();
        // The cache label only changes after posted work runs, so two seconds of main-looper time
        // are advanced before 0B is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("0B", cache.getText().toString());

        settings.findViewById(R.id.tv_jiaocheng).performClick();
        Intent tutorials = shadowOf(settings).getNextStartedActivity();
        TutorialListActivity list = Robolectric.buildActivity(TutorialListActivity.class, tutorials).setup().get();
        list.findViewById(R.id.wwj_IV).performClick();
        // The rule picture opens in a dialog whose image view must hold a drawable. The close
        // button must then dismiss that same latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.my_IV)).getDrawable() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_IB).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
