/*
 * Wires a MediaRecorder to a virtual display. start configures an H.264 MP4 recorder, prepares it,
 * mirrors the projection onto the recorder's input surface and starts encoding; quit releases all
 * of it. The projection is passed in and quit stops it, so this object owns it.
 */
package com.welbedor.xbwawa.screenrecorder;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import com.welbedor.xbwawa.util.LogTool;

import java.io.IOException;

/**
 * Records the screen seen through a MediaProjection into an MP4 file at dstPath.
 */
public class ScreenRecorder {
    private final int width;
    private final int height;
    private final int bitRate;
    private final int dpi;
    private final MediaProjection mediaProjection;
    private final String dstPath;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    public ScreenRecorder(int width, int height, int bitRate, int dpi, MediaProjection mediaProjection, String dstPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.dpi = dpi;
        this.mediaProjection = mediaProjection;
        this.dstPath = dstPath;
    }

    public void start() {
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and its
        // settings, then prepare.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncodingBitRate(bitRate);
        // The frame rate is fixed at 30 whatever the constructor values are.
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setOutputFile(dstPath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            LogTool.ex(e);
            // A failed prepare releases everything, including the projection, and returns without
            // recording.
            quit();
            return;
        }
        // Created only after prepare, because getSurface is valid only then; the display's frames
        // feed the encoder directly.
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
    }

    /**
     * Stops recording, finishing the file, and releases the projection.
     */
    public void quit() {
        // Each resource is set to null after release, so a second quit only stops the projection
        // again.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start, with no frame written, throws
                LogTool.ex(e);
            }
            // release runs even when stop threw.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        mediaProjection.stop();
    }
}
