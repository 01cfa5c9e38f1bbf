/*
 * Android Service that joins the default EventBus when started and leaves it when destroyed. It
 * receives PlayMusic events on a background thread and starts or stops a MediaPlayer. Binding
 * returns a GameBinder, which hands clients the service instance directly.
 */
package appUtil;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameServer extends Service {
    private MediaPlayer mediaPlayer;

    /**
     * Local binder: clients in the same process cast the IBinder to GameBinder and call
     * gameServer().
     */
    public class GameBinder extends Binder {
        public GameServer gameServer() {
            return GameServer.this;
        }
    }

    /**
     * Registers with the EventBus on a start command if not already registered;
     * onDestroy unregisters it.
     */
    @Override
    public void onStart(Intent intent, int startId){
        super.onStart(intent, startId);
        // The service can receive several start commands, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ypz", "game.............");

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a service that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is created for each bind call, but each one returns the same service
        // instance.
        return new GameBinder();
    }

    /**
     * ASYNC mode runs this on an EventBus worker thread, not on the poster's thread. Play type 0
     * starts playback, 1 stops it, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void playMusic(PlayMusic playMusic) {
        Log.i("ypz", "play");
        switch (playMusic.getPlayType()) {
            case 0:
                mediaPlayer.start();
                Log.i("ypz", "ispaly" + mediaPlayer.isPlaying());
                break;
            case 1:
                mediaPlayer.stop();
                break;
        }
    }
}
