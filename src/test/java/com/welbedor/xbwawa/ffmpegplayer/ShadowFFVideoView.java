/*
 * Replaces FFVideoView's static playVideo3: the path goes into the static playing for tests to
 * read, and the callback gets 0 before playVideo3 returns. playing keeps its value across tests
 * until the next call overwrites it.
 */
package com.welbedor.xbwawa.ffmpegplayer;

import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the native player library (native-lib) under Robolectric: draws nothing and reports
 * playback started (event 0) for the stream it is given.
 */
@Implements(FFVideoView.class)
public class ShadowFFVideoView extends ShadowSurfaceView {
    /** The stream played last. */
    public static String playing;

    @Implementation
    protected static void playVideo3(String videoPath, Surface surface, FFVideoView.FFVideoViewEvent callback, String tempPath) {
        playing = videoPath;
        callback.eventHandler(0);
    }
}
