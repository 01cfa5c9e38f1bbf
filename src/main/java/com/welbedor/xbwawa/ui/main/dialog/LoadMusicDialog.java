/*
 * Asks the user whether to fetch music; confirming downloads the tracks listed in the given
 * UserData and then records which mp3 files are on disk, while cancelling only dismisses.
 * loadMusic scans /sdcard/download/music for .mp3 files: with no listing, every URL is queued in
 * DownloadManager; otherwise a URL is queued only when no listed file name matches its part after
 * "music/". Afterwards it rescans the folder, collects each file's path, and saves the list as
 * JSON under "musiclist" unless it is empty.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.main.net_result.UserData;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadMusicDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Supplies the URL list through getMusic_list(); it must be non-null by the time the confirm
     * button is tapped.
     */
    private UserData userData;

    public LoadMusicDialog(Context context, int themeResId, UserData userData) {
        super(context, themeResId);
        this.userData = userData;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loadmusic);
        findViewById(R.id.positiveButton).setOnClickListener(this);
        findViewById(R.id.negativeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                // Runs on the click thread before dismiss; only the file transfers themselves
                // happen later, inside DownloadManager.
                loadMusic();
                dismiss();
                break;
            case R.id.negativeButton:
                dismiss();
                break;
        }
    }

    /**
     * Per-URL match flag: set to 1 when a listed name matches, and put back to 0 after each URL so
     * one match can't stop later downloads.
     */
    private int isload = 0;
    /**
     * Kept across calls; loadMusic appends to it without clearing first.
     */
    private List<String> filePathList = new ArrayList<>();

    private void loadMusic() {
        JSONArray jsonArray = Common.getAllFiles("/sdcard/download/music", ".mp3");
        if (jsonArray == null) {
            // A null listing skips all name checks and queues every URL.
            for (int y = 0; y < userData.getMusic_list().size(); y++) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(userData.getMusic_list().get(y)));
                // The file name is the URL text after "music/"; for example ".../music/a.mp3"
                // becomes "a.mp3". If "music/" is missing, indexOf gives -1 and the substring
                // starts at index 5.
                // Downloads are only allowed into a standard folder: Download/music is the folder
                // read above (shared storage ignores case).
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "music/" + (
                        userData.getMusic_list().get(y)).substring((userData.getMusic_list().get(y)).indexOf("music/") + 6));

                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                //启动下载
                downloadManager.enqueue(request);
            }
        } else {
            for (int y = 0; y < userData.getMusic_list().size(); y++) {
                try {
                    // The folder is scanned again for each URL, so the listing includes files that
                    // appeared since the first scan.
                    JSONArray jsonArraymy = Common.getAllFiles("/sdcard/download/music", ".mp3");
                    for (int o = 0; o < jsonArraymy.length(); o++) {
                        String name = jsonArraymy.getJSONObject(o).optString("name");
                        // Substring match: for a URL ending ".../music/song_a.mp3" the part after
                        // "music/" is "song_a.mp3", and a listed name "a.mp3" is contained in it,
                        // so that URL counts as present and is not queued.
                        if ((userData.getMusic_list().get(y)).substring((userData.getMusic_list().get(y)).indexOf("music/") + 6).contains(name))
                            isload = 1;
                    }


                    if (isload == 0) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(userData.getMusic_list().get(y)));
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "music/" + (
                                userData.getMusic_list().get(y)).substring((userData.getMusic_list().get(y)).indexOf("music/") + 6));

                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        //启动下载
                        downloadManager.enqueue(request);
                    }
                    isload = 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // This lists only files already on disk, since queued downloads finish later; none yet
        // (a null result) lists nothing.
        JSONArray jsonArraym = Common.getAllFiles("/sdcard/download/music", ".mp3");
        for (int y = 0; jsonArraym != null && y < jsonArraym.length(); y++) {
            try {
                String path = jsonArraym.getJSONObject(y).optString("path");
                filePathList.add(path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Gson writes the list as a JSON array of path strings; an empty list gives "[]".
        String json = new Gson().toJson(filePathList);
        Log.e("colinmusic7", json);
        // An empty result leaves any earlier "musiclist" value in place rather than overwriting
        // it.
        if (json != null && !json.equals("[]")) {
            UserSaveDate.getSaveDate().setDate("musiclist", json);
        }
    }
}
