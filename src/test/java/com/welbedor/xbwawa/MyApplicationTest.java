/*
 * Checks what MyApplication stores and posts. The first test reads the first-launch defaults,
 * changes each kind of stored value, and calls onCreate again on the same application to show that
 * a second start keeps them. The second test collects VoiceEventMsg posts through its own
 * subscriber while the splash screen goes to the background and back, first with isCloseVoice at
 * "1" and then at "0".
 */
package com.welbedor.xbwawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.ui.SplashPageActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** App start: first-launch game and voice defaults that later starts keep, and the voice events on background / foreground. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final List<VoiceEventMsg> voice = new ArrayList<>();

    @Subscribe
    public void onVoice(VoiceEventMsg msg) {
        voice.add(msg);
    }

    @Test
    public void firstLaunchStoresDefaultsThatLaterStartsKeep() {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        assertTrue(saved.getGameSetting("isGameVideo"));
        assertFalse(saved.getGameSetting("isGameVib"));
        assertEquals(5, saved.getGameInt("musicVolume"));
        assertEquals(5, saved.getGameInt("effectVolume"));
        assertEquals("1", saved.getDate(MyConstants.isCloseVoice));

        // An int, a boolean and a string setting each move off their default, so a rerun of
        // onCreate that rewrote the defaults would show in any of them.
        saved.setGameInt("musicVolume", 0);
        saved.setGameSetting("isGameVib", true);
        saved.setDate(MyConstants.isCloseVoice, "0");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(0, saved.getGameInt("musicVolume"));
        assertTrue(saved.getGameSetting("isGameVib"));
        assertEquals("0", saved.getDate(MyConstants.isCloseVoice));
    }

    @Test
    public void backgroundMutesAndForegroundUnmutesOnlyWithVoiceOn() throws ReflectiveOperationException {
        // utilcode counts the started activities in one object for the whole JVM, where earlier tests' screens
        // are still counted: start from none, as a new app process does
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = lifecycle.getDeclaredField("INSTANCE");
        Field started = lifecycle.getDeclaredField("mForegroundCount");
        instance.setAccessible(true);
        started.setAccessible(true);
        started.setInt(instance.get(null), 0);
        EventBus.getDefault().register(this);
        ActivityController<SplashPageActivity> screen = Robolectric.buildActivity(SplashPageActivity.class).setup();
        // Stopping the only started activity sends the app to the background; with isCloseVoice
        // "1", at least one event is posted and every one of them asks to close voice.
        screen.pause().stop();
        assertFalse(voice.isEmpty());
        assertTrue(voice.stream().allMatch(VoiceEventMsg::isCloseVoiceStatus));
        voice.clear();
        // Back in the foreground with the flag still "1", nothing may be posted.
        screen.restart().resume();
        assertTrue(voice.isEmpty());

        // With the flag at "0", the background events are thrown away and only the return is
        // checked: it must post events, and none of them may close voice.
        UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, "0");
        screen.pause().stop();
        voice.clear();
        screen.restart().resume();
        assertFalse(voice.isEmpty());
        assertTrue(voice.stream().noneMatch(VoiceEventMsg::isCloseVoiceStatus));
        EventBus.getDefault().unregister(this);
    }
}
