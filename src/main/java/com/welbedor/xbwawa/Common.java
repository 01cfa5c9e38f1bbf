/*
 * Static helpers used across the app. Sound playback uses three shared MediaPlayer slots held in
 * static fields. Image helpers load bitmaps through Glide and show them round or with rounded
 * corners. Date helpers turn epoch-millisecond strings into text or day counts. The rest cover
 * video thumbnails, registering files with the media store, a hardware-codec probe, SHA-1 hex
 * hashing, a blocking image download and a JSON directory listing. The sound, image and
 * video-registration helpers read the static context that MyApplication.onCreate assigns, so they
 * must not run before it.
 */
package com.welbedor.xbwawa;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Common {

    private static int jiasu = 0, toubi = 0, xiuxiu = 0;


    /**
     * Credentials for push channels; the pair below the next comment is what
     * MyApplication.onCreate passes to its push registrar.
     */
    public static String MeiZu_APP_ID = "YOUR_MEIZU_APP_ID";
    public static String MeiZu_APP_KEY = "YOUR_MEIZU_APP_KEY";

    //小米推送参数
    public static String XaoMi_APPID = "YOUR_XIAOMI_APP_ID";
    public static String XaoMi_APPKEY = "YOUR_XIAOMI_APP_KEY";

    // 信鸽推送参数
    public static final String XG_APPID = "YOUR_XG_APP_ID";
    public static final String XG_APPKEY = "YOUR_XG_APP_KEY";

    public static long XG_AccessID = 0L;
    public static String XG_AccessKey = "YOUR_XG_ACCESS_KEY";

    private static SoundPool soundPool;  //SoundPool 管理音频

    //声明mediaPlayer引用
    static MediaPlayer mediaPlayer;
    /**
     * Three independent player slots, selected by playMusic's player argument 1, 2 or 3; each is
     * created on first use and then reused for every later call on that slot, whatever resource id
     * those calls pass.
     */
    static MediaPlayer mediaPlayer2;
    static MediaPlayer mediaPlayer3;

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together with request code 1, which comes back to the
     * activity's permission-result callback; the check below looks only at the write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // The request is asynchronous: this method returns before the user answers, so a caller
        // cannot assume the permission is granted afterwards.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * 点击消息播放声音
     * @param load      Android资源文件，引用id
     * @param action    0为播放，1为停止
     * @param player    标识播放同一个声音
     */
    public static void playMusic(int load, int action, int player) {
        Log.e("musicID",""+load+"---"+action);
        // Playback is skipped entirely while the stored isCloseVoice flag equals "1";
        // MyApplication.onCreate stores "1" when the flag is empty, so sound stays off until
        // another value is saved.
        if (UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")) {
            return;
        }
        try { //支持先播放声音，再停止，然后继续播放，且不重复实例化对象
            // Lazily creates the slot's player, so the load id matters only on the first call for
            // each slot. MediaPlayer.create returns null when it fails, and the later start call
            // then throws into the catch below.
            if (1 == player && mediaPlayer == null) {
                //根据资源id创建播放器
                mediaPlayer = MediaPlayer.create(MyApplication.mContext, load);
            } else if (2 == player && mediaPlayer2 == null) {
                mediaPlayer2 = MediaPlayer.create(MyApplication.mContext, load);
            } else if (3 == player && mediaPlayer3 == null) {
                mediaPlayer3 = MediaPlayer.create(MyApplication.mContext, load);
            }
            // Action 0 starts and action 1 stops and re-prepares; any other action, or a slot
            // number other than 1 to 3, does nothing.
            if (1 == player) {
                if (action == 0) {
                    mediaPlayer.start(); //开始播放
                } else if (1 == action) {
                    mediaPlayer.stop();

                    mediaPlayer.prepare(); //在调用stop后如果需要再次通过start进行播放,需要重新调用prepare()函数
                }
            } else if (2 == player) {
                if (action == 0) {
                    mediaPlayer2.start(); //开始播放
                } else if (1 == action) {
                    mediaPlayer2.stop();

                    mediaPlayer2.prepare(); //在调用stop后如果需要再次通过start进行播放,需要重新调用prepare()函数
                }
            } else if (3 == player) {
                if (action == 0) {
                    mediaPlayer3.start(); //开始播放
                } else if (1 == action) {
                    mediaPlayer3.stop();

                    mediaPlayer3.prepare(); //在调用stop后如果需要再次通过start进行播放,需要重新调用prepare()函数
                }
            }

        } catch (Exception e) {
            // Any failure, such as an IOException from prepare or an IllegalStateException from
            // start in the wrong player state, is only logged and the call returns normally.
            e.printStackTrace();
        }
    }


    /**
     * 炸屏动画
     *
     * @param view
     * @param context
     */
    public static void parTicleSmasher(final View view, Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        final ParticleSmasher smasher = new ParticleSmasher((Activity) context);
        // The smash runs for 1500 ms and starts after a 300 ms delay; the style and the two
        // multiples are passed to the particle library unchanged.
        smasher.with(view)
                .setStyle(1)
                .setDuration(1500)
                .setStartDelay(300)
                .setHorizontalMultiple(3)
                .setVerticalMultiple(4)
                .addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                    @Override
                    public void onAnimatorStart() {
                        super.onAnimatorStart();
                    }

                    @Override
                    public void onAnimatorEnd() {
                        super.onAnimatorEnd();
                        // Restoring the view when the animation ends makes the smash purely
                        // visual, so the view is still present and usable afterwards.
                        smasher.reShowView(view);
                    }
                })
                .start();
    }


    /**
     * Loads the URL as a bitmap, cropped to fill the view, and shows it as a circle; the same
     * resource serves as placeholder and error image.
     */
    public static void glideimage(final ImageView view, final String picurl) {
        Glide.with(MyApplication.mContext) //上下文
                .asBitmap()
                .load(picurl)  //URL
                .centerCrop() //图片剧中显示
                .error(R.mipmap.loding_img) //图片加载出错时显示的图片
                .placeholder(R.mipmap.loding_img) //占位符,在加载的时候显示的图片
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces Glide's default display, so every
                        // delivered bitmap is wrapped before it reaches the view; setCircular sets
                        // the corner radius to half the shorter side.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(MyApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        circularBitmapDrawable.setAntiAlias(true);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });


    }

    /**
     * Same flow as glideimage, but decodes at 800x800 pixels and rounds the corners with an
     * 8-pixel radius instead of drawing a circle.
     */
    public static void glide(final ImageView view, final String picurl) {
        Glide.with(MyApplication.mContext) //上下文
                .asBitmap()
                .load(picurl)  //URL
                .error(R.mipmap.lodingimage) //图片加载出错时显示的图片
                .placeholder(R.mipmap.lodingimage) //占位符,在加载的时候显示的图片
                .centerCrop() // 图片剧中显示
                .override(800, 800)// 指定加载尺寸为800x800
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(MyApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8f);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Rounded-corner loader like glide, without the 800x800 size request.
     */
    public static void glide1(final ImageView view, final String picurl) {
        Glide.with(MyApplication.mContext) //上下文
                .asBitmap()
                .load(picurl)  //URL
                .error(R.mipmap.lodingimage) //图片加载出错时显示的图片
                .placeholder(R.mipmap.lodingimage) //占位符,在加载的时候显示的图片
                .centerCrop() // 图片剧中显示
                .fitCenter()// 等比缩放居中显示
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(MyApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8f);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Rounded-corner loader like glide1, with its own placeholder and error image.
     */
    public static void glideVedioUrl(final ImageView view, final String picurl) {
        Glide.with(MyApplication.mContext) //上下文
                .asBitmap()
                .load(picurl)  //URL
                .error(R.mipmap.loding_video_game) //图片加载出错时显示的图片
                .placeholder(R.mipmap.loding_video_game) //占位符,在加载的时候显示的图片
                .centerCrop()//图片剧中显示
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(MyApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8f);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Formats an epoch-millisecond string in the device time zone, with two spaces between date
     * and time; "86400000" gives "1970-01-02  00:00:00" in UTC. A null or non-numeric input is
     * logged and formats as time 0.
     */
    public static  String dateFormat(String times){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        long lcc_time = 0;
        try {
            lcc_time = Long. valueOf(times);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String sd = sdr.format(new Date(lcc_time));
        return sd;
    }

    /**
     * Same parsing and fallback as dateFormat, date only: "86400000" gives "1970-01-02" in UTC.
     */
    public static  String dateFormat1(String times){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = 0;
        try {
            lcc_time = Long. valueOf(times);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String sd = sdr.format(new Date(lcc_time));
        return sd;
    }

    /**
     * Hours and minutes on a 24-hour clock; the date is dropped, so times on different days can
     * give the same text.
     */
    public static  String dateFormat2(String times){
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        long lcc_time = 0;
        try {
            lcc_time = Long. valueOf(times);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String sd = sdr.format(new Date(lcc_time));
        return sd;
    }
    /**
     * Month and day only, with no year.
     */
    public static  String dateFormat3(String times){
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        long lcc_time = 0;
        try {
            lcc_time = Long. valueOf(times);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String sd = sdr.format(new Date(lcc_time));
        return sd;
    }

    /**
     * Today's date in the device time zone, in the same pattern as dateFormat1.
     */
    public static String getTime1() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    /**
     * Calendar days from the given epoch-millisecond time to today, in the device time zone.
     */
    public static Integer getTime2(String times) {
        SimpleDateFormat sdr1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdr = new SimpleDateFormat("yyyyMMdd");
        long lcc_time = 0;
        try {
            lcc_time = Long.valueOf(times);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The two formatted dates are only logged; the returned value comes from the arithmetic
        // below.
        Log.e("测试数据", sdr.format(Calendar.getInstance().getTime()) + "----------" + sdr1.format(new Date(lcc_time)));
        long now = Calendar.getInstance().getTimeInMillis();
        TimeZone zone = TimeZone.getDefault();
        // Adding each instant's zone offset before integer division by 86,400,000 ms turns it into
        // a local day number, so the result counts local midnights crossed rather than 24-hour
        // spans. Example in UTC+8: a time at 23:00 yesterday and now at 01:00 give 1, though only
        // 2 hours passed. A time later than now gives a negative count.
        return (int) ((now + zone.getOffset(now)) / 86400000L - (lcc_time + zone.getOffset(lcc_time)) / 86400000L);
    }

    public static int qdday = 0;
    public static String qdword = "";

    /**
     * Unix time in whole seconds, not the milliseconds the dateFormat helpers expect:
     * 1700000000123 ms becomes "1700000000".
     */
    public static String currentTimeMillis() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //处理视频
    public static String saveBitmap2file(String uri, String biao) {
        String test = "";
        Bitmap bitmap;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        if (uri == null) {
            return "";
        }
        try {
            retr.setDataSource(uri);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // If setDataSource failed, no frame is available and the result is "".
        bitmap = retr.getFrameAtTime();
        if (bitmap == null) {
            return "";
        }
        // FileOutputStream truncates an existing file of the same name, so a repeated biao
        // overwrites the earlier frame.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + biao + ".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The path is set only after the stream has been flushed and closed without error, so
            // an IOException leaves the result "".
            test = Environment.getExternalStorageDirectory() + "/" + biao + ".png";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return test;
    }

    private static File file;

    private static File initFile(String bim) {
        String path = "" + Environment.getExternalStorageDirectory();
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        file = new File(f, bim);
        return file;
    }

    /**
     * Pixel values from the context's display metrics, not density-independent units.
     */
    public static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Finds this process's name by matching its pid in the running-process list; returns "" when
     * the pid is not listed.
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    /**
     * 判断一个手机的编解码设备是否支持硬解码。
     * 如果/system/etc/media_codecs.xml这个xml文件中，配置了以OMX.开头且不以OMX.google.开头的编解码设备，
     * 那么就可以认为这个设备支持硬解码
     *
     * @return true 硬件支持， false 不支持硬件
     */
    public static boolean isSupportMediaCodecHardDecoder() {
        boolean result = false;
        File mediaCodecFile = new File("/system/etc/media_codecs.xml");
        FileInputStream is = null;
        try {
            is = new FileInputStream(mediaCodecFile);
        } catch (Exception e) {
            result = false;
        }
        // If the file could not be opened, is stays null, parsing is skipped and the method
        // returns false.
        if (is != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(is, "UTF-8");
                int eventType = parser.getEventType();
                // Walks every event to the end of the document; any single matching MediaCodec tag
                // is enough to set result to true.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("MediaCodec".equals(tagName)) {
                                // The codec name is read from the tag's first attribute by
                                // position, not by attribute name.
                                String compName = parser.getAttributeValue(0);
                                if (compName.startsWith("OMX.") && !compName.startsWith("OMX.google.")) { //找到非google的硬件编解码器
                                    result = true;
                                }
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
                // 解析出错时返回已得到的结果
            }
        }
        return result;
    }

    /**
     * 对指定字符串进行 SHA-1 哈希
     * 返回40位十六进制字符串
     */
    public static String shaEncrypt(String data) {
        // 用于哈希的字节
        byte[] strTemp = data.getBytes();
        // 使用平台默认的字符编码
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA-1");
            mdTemp.update(strTemp);
            // Example: "abc" gives "a9993e364706816aba3e25717850c26c9cd0d89d". A null data throws
            // NullPointerException from getBytes before the try is reached.
            return bytes2Hex(mdTemp.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    //byte 转16进制 字符串
    public static String bytes2Hex(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so -1 gives "ff" rather than
            // "ffffffff"; the zero pad keeps two digits per byte, so 10 gives "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                ret += "0";
            }
            ret += hex;
        }
        return ret;
    }

    /**
     * Network I/O runs on a new thread while the caller blocks in join until it finishes, so the
     * call takes as long as the whole download.
     */
    public static Bitmap returnBitMap(final String url) {
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL picurl = null;
                try {
                    picurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (picurl != null) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) picurl.openConnection();
                        connection.setDoInput(true);
                        connection.connect();

                        InputStream inputStream = connection.getInputStream();
                        // decodeStream returns null for data that is not a decodable image, so a
                        // null result covers both network and decode failure.
                        result[0] = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        thread.start();
        // Waits for the download thread, so the result belongs to this call, or is null.
        try {
            thread.join();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method returns without waiting further,
            // so the result may be null even if the download later succeeds.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * 更新相册视频
     *
     * @param videoPath
     */
    public static void updateVideo(String videoPath) {
        // Registers an existing file with the media store under the current time; the file itself
        // is not read or changed here.
        File file = new File(videoPath);
        ContentResolver localContentResolver = MyApplication.getContext().getContentResolver();
        ContentValues localContentValues = getVideoContentValues(
                MyApplication.getContext(), file, System.currentTimeMillis());
        localContentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
    }

    /**
     * 视频配置参数
     */
    public static ContentValues getVideoContentValues(Context paramContext,
                                                       File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        // The MIME type is always video/3gp, whatever the file's real format.
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        // One timestamp fills all three date columns.
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        // File.length returns 0 for a missing file, so a nonexistent path is still inserted, with
        // size 0.
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());

        return localContentValues;
    }

    /**
     * 读取文件夹里的所有
     *
     * @param path
     * @param substr
     * @return
     */
    public static JSONArray getAllFiles(String path, String substr) {
        // Lists files directly under path whose names end with substr as JSON objects holding name
        // and path; returns null when the path does not exist or cannot be listed. Entries come in
        // listFiles order, which is not sorted.
        File file = new File(path);
        JSONArray jsTopicList = null;
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        jsTopicList = new JSONArray();
        for (File value : files) {
            JSONObject topic = null;
            if (value.isFile()) {
                if (value.getName().endsWith(substr)) {
                    value.getName();
                    String abFileName = value.getAbsolutePath();
                    // The name is cut at its last dot: "song.mp3" with substr ".mp3" gives "song",
                    // and "a.b.mp3" gives "a.b".
                    int end = value.getName().lastIndexOf('.');
                    String prefixFileName = value.getName().substring(0, end);
                    try {
                        topic = new JSONObject();
                        topic.put("name", prefixFileName);
                        topic.put("path", abFileName);
                        jsTopicList.put(topic);
                    } catch (Exception e) {
                    }
                }
            } else if (value.isDirectory()) {
                getAllFiles(value.getAbsolutePath(), substr);
            }
        }
        return jsTopicList;
    }
}
