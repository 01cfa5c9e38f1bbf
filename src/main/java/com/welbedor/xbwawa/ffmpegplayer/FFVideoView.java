/*
 * Plays a video through native code onto this view's surface, after first asking for storage
 * permission. The surface is captured once in init and stored in mSurface. playVideo starts a
 * background thread that issues the permission request. On grant, a second thread creates a PNG
 * file in the cache directory and hands the path, mSurface and the caller's callback to
 * playVideo3. On denial, a dialog is shown from the given activity. The isRunning flag is shared
 * between these threads and stopVideoHanlder, and it decides whether playVideo starts anything.
 */
package com.welbedor.xbwawa.ffmpegplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.welbedor.xbwawa.MyApplication;

import java.io.File;
import java.util.List;

public class FFVideoView extends SurfaceView{
  /**
   * Set true by either permission outcome and cleared only by stopVideoHanlder. While it is true,
   * playVideo returns at once, so repeated calls are ignored until playback is stopped.
   */
  private boolean isRunning = false;
  /**
   * Used only to build the denial dialog and to open settings. If it is null, a denial logs and
   * shows nothing.
   */
  private Activity activity;
  /**
   * Built lazily on the first denial and reused after that, so later denials show the same dialog
   * instead of stacking new ones.
   */
  private AlertDialog permissionDialog;


  public interface EnterRoomIF {
    void enterRoom();
  }
  /**
   * Called from the permission rationale hook when it is non-null.
   */
  private EnterRoomIF enterRoomIF;

  public Activity getActivity() {
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public EnterRoomIF getEnterRoomIF() {
    return enterRoomIF;
  }

  public void setEnterRoomIF(EnterRoomIF enterRoomIF) {
    this.enterRoomIF = enterRoomIF;
  }

  public FFVideoView(Context context) {
    super(context);
    init();
  }

  public FFVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Both constructors call this, so the RGBA_8888 format and mSurface are in place before
   * playVideo can pass the surface to native code.
   */
  private void init() {

    //Retrieves a handle to the surface manager for this view
    SurfaceHolder holder = getHolder();

    //this sets the surface format
    holder.setFormat(PixelFormat.RGBA_8888);

    mSurface = holder.getSurface();
  }
  public interface FFVideoViewEvent {
    void eventHandler(final int code);
    void returnimg(final String tempPath);
  }

  public boolean isRunning(){
    return isRunning;
  }
  /**
   * The flag is cleared before the native stop finishes. A new playVideo call can therefore begin
   * while stopVideo is still running on its own thread.
   */
  public void stopVideoHanlder(){
    isRunning = false;
    new Thread(new Runnable() {
      @Override
      public void run() {
        stopVideo();
      }
    }).start();
  }
  /**
   * Runs nothing if a run is already flagged. Otherwise all work happens off the calling thread,
   * and the result arrives through ffVideoViewEvent from native code.
   */
  public void playVideo(final String videoPath, final FFVideoViewEvent ffVideoViewEvent) {
    if (isRunning) {
      return;
    }

    new Thread(new Runnable() {
      @Override
      public void run() {


          PermissionUtils.permission(PermissionConstants.STORAGE)
                  .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                      // When the library asks for a rationale, this only notifies the room
                      // listener.
                      if(enterRoomIF !=null){
                        enterRoomIF.enterRoom();
                      }

                    }
                  })
                  .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                      new Thread(new Runnable() {
                        @Override
                        public void run() {
                          isRunning = true;
                          // Produces a path of the form cacheDir/millis_xb.png. The millisecond
                          // timestamp makes each run's file name distinct.
                          String tempPath =  MyApplication.getContext().getCacheDir().getAbsolutePath()+"/"+System.currentTimeMillis()+"_xb.png";
                          Log.e("FFMPEG player~~", "playVideo tempPath:"+tempPath);
                          File file = new File(tempPath);
                          boolean isFlag = FileUtils.createOrExistsFile(file);
                          // If the file can be neither found nor created, playVideo3 is skipped,
                          // but isRunning stays true.
                          if(isFlag){

                            playVideo3(videoPath, mSurface, ffVideoViewEvent,tempPath);
                          }

                        }
                      }).start();


                    }
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                      Log.e("FFMPEG player~~", "onDenied" );
                      // Denial also marks the view as running, so later playVideo calls return
                      // early until stopVideoHanlder resets the flag.
                      isRunning = true;

                        if(activity !=null){
                          if(permissionDialog == null){
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage("请开启手机读写权限视频才能正常显示");

                            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                activity.startActivity(intent);
                                // The Handler binds to the looper of the click thread. The dialog
                                // is dismissed 600 ms after the settings screen is launched.
                                new Handler().postDelayed(new Runnable() {
                                  public void run() {
                                    dialog.dismiss();
                                  }
                                }, 600);
                              }
                            });

                            permissionDialog = builder.create();


                          }
                          // Guards against calling show on a dialog that is already visible when a
                          // second denial arrives.
                          if(!permissionDialog.isShowing()){
                            permissionDialog.show();
                          }
                        }


                    }
                  }).request();
        }
    }).start();

  }

  Surface mSurface;

  public static native void playVideo3(String videoPath, Surface surface, FFVideoViewEvent callback,String tempPath);

  public static native void stopVideo();
}
