/*
 * Bottom sheet that offers sharing to LINE or Facebook. With no screenshot set, it shares the URL
 * given in the constructor or through updataShareUrl directly. With a screenshot set through
 * setScreenBitmap, it saves that image as a JPEG in the app cache and uploads it with
 * uploadShareImg. Only after the server replies with code 0 does it build a web page link that
 * carries the image's public address as Base64 JSON, and share that link. setCurrent_time must be
 * called before a screenshot share, because that value names the local file, the upload parameter
 * and the server folder. On the Facebook path, the server copy is deleted again when the share is
 * cancelled or fails.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.AssistUtils;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Direct share link used when no screenshot is set; it stays empty unless the constructor or
     * updataShareUrl supplies one.
     */
    private String mShareUrl = "";
    /**
     * Created lazily on the first Facebook share and then reused. Facebook SDK callbacks
     * registered with it fire only when the host activity passes its activity results to it.
     */
    CallbackManager callbackManager;
    com.facebook.share.widget.ShareDialog shareDialog;
    /**
     * Key that ties one screenshot to its local file, its upload and its server path. For example,
     * "1700" for user "42" gives the cache file 42/1700.jpg.
     */
    private String current_time;
    private Bitmap screenBitmap;

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public Bitmap getScreenBitmap() {
        return screenBitmap;
    }

    public void setScreenBitmap(Bitmap screenBitmap) {
        this.screenBitmap = screenBitmap;
    }

    public OpenShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public OpenShareDialog(Context context, int themeResId, String path) {
        super(context, themeResId);
        this.mContext = context;
        this.mShareUrl = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity, combined with a window width equal to the display width after
        // setContentView, stretches the dialog along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_openshare);
        WindowManager.LayoutParams lp;
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        findViewById(R.id.dialog_ll_line).setOnClickListener(this);
        findViewById(R.id.dialog_ll_facebook).setOnClickListener(this);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
    }

    String data = "";

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, data, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };


    /**
     * The LINE and Facebook methods dismiss the dialog themselves on their normal paths. Their
     * uploads finish later, after the dialog is gone, and their callbacks rely only on the stored
     * context.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_ll_facebook:
                openFacebookShare();
                dismiss();
                break;
            case R.id.dialog_ll_line:
                openLineShare();
                break;
        }
    }

    /**
     * With a screenshot it takes the upload path; without one it sends mShareUrl as the LINE
     * message text.
     */
    private void openLineShare() {
        if (screenBitmap != null) {
            final String userid = UserSaveDate.getSaveDate().getDate(MyConstants.userid);
            // With no stored user id, no file is written, nothing is uploaded, and the dialog
            // closes.
            if (userid == null) {
                ToastUtil.show(getOwnerActivity(), "get userId failed");
                dismiss();
                return;
            }
            // With userid "42" and current_time "1700" this gives <cache>/42/1700.jpg. The upload
            // callback later rebuilds the public address from the same two values, so both must
            // stay unchanged until it runs.
            String localPath = PathUtils.getInternalAppCachePath() + "/" + userid + "/" + current_time + ".jpg";
            ImageUtils.save(screenBitmap, localPath, Bitmap.CompressFormat.JPEG);
            try {
                uploadShareImg("upload_share_img", localPath, new AfterUploadIF() {
                    @Override
                    public void onSuccess() {
                        // The public address is composed locally rather than read from the upload
                        // reply. For the example above it is <share base>42/1700/1700.jpg.
                        String shareImgUrl = MyApplication.getContext().getString(R.string.shareImgBasePath);
                        String shareUrl = shareImgUrl + userid + "/" + current_time + "/" + current_time + ".jpg";
                        Log.e("sharelog", "shareUrl:" + shareUrl);

                        // The address is wrapped as {"imgPath": ...} and Base64-encoded with
                        // NO_WRAP, so the encoded value has no line breaks inside the query
                        // string.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("imgPath", shareUrl);
                        String jsonStr = jsonObject.toString();
                        byte[] jsonData = jsonStr.getBytes();
                        String encodedStr = Base64.encodeToString(jsonData, Base64.NO_WRAP);
                        Log.e("sharelog", "encodedStr:" + encodedStr);

                        String url = MyApplication.getContext().getString(R.string.H5BasePath);
                        // The LINE link uses the hash route "#/catchDollSuccessSharePage", while
                        // the Facebook path uses the ".html" page.
                        String h5Url = url + "#/catchDollSuccessSharePage?data=" + encodedStr;
                        Log.e("sharelog", "h5SharePath:" + h5Url);

                        Intent sendIntent = new Intent("android.intent.action.VIEW");
                        String message = h5Url;
                        sendIntent.setData(Uri.parse("line://msg/text/" + Uri.encode(message)));
                        try {
                            mContext.startActivity(sendIntent);
                        } catch (Exception e) {
                            Toast.makeText(mContext,"Please install line",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(R.string.upload_shareImg_fail_hint);
                    }
                });

            } catch (IOException e) {
                // An IOException from starting the upload returns before the final dismiss, so the
                // dialog stays open after the toast.
                e.printStackTrace();
                ToastUtils.showShort(MyApplication.getContext().getString(R.string.upload_shareImg_fail_hint));
                return;
            }

        } else {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String message = mShareUrl;
            sendIntent.setData(Uri.parse("line://msg/text/" + Uri.encode(message)));
            try {
                mContext.startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(mContext,"Please install line",Toast.LENGTH_SHORT).show();
            }
        }
        // Runs right after the upload is started, not when it ends, so the dialog closes while the
        // upload is still pending.
        dismiss();
    }

    /**
     * The host context must be an Activity, because the Facebook share dialog is built from a cast
     * of mContext.
     */
    private void openFacebookShare() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        if (shareDialog == null) {
            shareDialog = new com.facebook.share.widget.ShareDialog((Activity) mContext);
        }
        if (screenBitmap != null) {
            final String userid = UserSaveDate.getSaveDate().getDate(MyConstants.userid);
            if (userid == null) {
                ToastUtil.show(getOwnerActivity(), "get userId failed");
                dismiss();
                return;
            }
            String localPath = PathUtils.getInternalAppCachePath() + "/" + userid + "/" + current_time + ".jpg";

            // Registered before the upload so that a cancelled or failed share can remove the
            // uploaded image; a successful share keeps it.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.e("sharelog", "share onSuccess");
                }

                @Override
                public void onCancel() {
                    Log.e("sharelog", "share onCancel");
                    // Asks the server to delete <current_time>.jpg in the <current_time> folder of
                    // the current user, using the value current_time holds when the callback
                    // fires.
                    deleteShareImg("delete_share_img", current_time, current_time + ".jpg");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("sharelog", "share onError");
                    deleteShareImg("delete_share_img", current_time, current_time + ".jpg");
                }
            });

            // The JPEG is written to the cache before uploadShareImg reads it from the same path.
            ImageUtils.save(screenBitmap, localPath, Bitmap.CompressFormat.JPEG);
            try {
                uploadShareImg("upload_share_img", localPath, new AfterUploadIF() {
                    @Override
                    public void onSuccess() {
                        String shareImgUrl = MyApplication.getContext().getString(R.string.shareImgBasePath);
                        String shareUrl = shareImgUrl + userid + "/" + current_time + "/" + current_time + ".jpg";
                        Log.e("sharelog", "shareUrl:" + shareUrl);

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("imgPath", shareUrl);
                        String jsonStr = jsonObject.toString();
                        byte[] jsonData = jsonStr.getBytes();
                        String encodedStr = Base64.encodeToString(jsonData, Base64.NO_WRAP);
                        Log.e("sharelog", "encodedStr:" + encodedStr);

                        String url = MyApplication.getContext().getString(R.string.H5BasePath);
                        // Unlike the LINE path, this link points at the ".html" page rather than
                        // the hash route.
                        String h5Url = url + "/catchDollSuccessSharePage.html?data=" + encodedStr;
                        Log.e("sharelog", "h5SharePath:" + h5Url);

                        // If the SDK cannot present a link share, nothing is shown, and the
                        // uploaded image stays on the server because no callback runs.
                        if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(h5Url)).build();
                            shareDialog.show(linkContent);
                        }
                    }

                    // For a nonzero reply code, uploadShareImg has already shown the server's
                    // message. A network error ends with only the log line.
                    @Override
                    public void onFailed() {

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort(MyApplication.getContext().getString(R.string.upload_shareImg_fail_hint));
                return;
            }
        } else {
            // Without a screenshot, the plain link is shared, and cancel or error only log because
            // nothing was uploaded.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.e("sharelog", "share onSuccess");
                }

                @Override
                public void onCancel() {
                    Log.e("sharelog", "share onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("sharelog", "share onError");
                }
            });
            if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(mShareUrl)).build();
                shareDialog.show(linkContent);
            }
        }
        dismiss();
    }

    private void ShareOkGetCoins() {
        HttpUtils.doGet(MyApi.PREFIX + "share_callback?account=" + UserSaveDate.getSaveDate().getDate("account") + "&type=2", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Log.e("devlog", responseData + "*---");
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    data = jsonObject.optString("data");
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the user id, the folder key and the file name to the given endpoint. The reply is only
     * logged, so a failed delete leaves the image on the server without telling the user.
     */
    private void deleteShareImg(String endpointUrl, String current_time, String filename) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
        params.put("current_time", current_time);
        params.put("file_name", filename);

        AssistUtils.getInstance().deleteShareImg(endpointUrl, params, "ASSIST_KEY_PLACEHOLDER")
                .setHttpListener(new AssistUtils.HttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("sharelog", "delete onSuccess:" + result);
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.e("sharelog", "delete failed:" + errorMsg);
                    }
                });
    }

    /**
     * Builds a multipart request with the file under the form field "file", plus the user id and
     * the current_time field as extra parameters. The reply is parsed as JSON: code 0 calls
     * cb.onSuccess, any other code calls cb.onFailed and shows the "msg" field, and a transport
     * error calls cb.onFailed. A null reply string calls neither, so the caller's flow simply
     * stops there. cb may be null.
     */
    public void uploadShareImg(String endpointUrl, String localPath, AfterUploadIF cb) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
        params.put("current_time", current_time);

        File file = FileUtils.getFileByPath(localPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        AssistUtils.getInstance().upLoadImage(endpointUrl, params, fileBodyPart, "ASSIST_KEY_PLACEHOLDER")
                .setHttpListener(new AssistUtils.HttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("sharelog", "upload onSuccess:" + result);
                        if (result != null) {
                            JsonObject obj = new Gson().fromJson(result, JsonObject.class);
                            int code = obj.get("code").getAsInt();
                            if (code == 0) {
                                if (cb != null)
                                    cb.onSuccess();
                            } else {
                                if (cb != null)
                                    cb.onFailed();
                                ToastUtils.showShort(obj.get("msg").getAsString());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.e("sharelog", "upload error:" + errorMsg);
                        if (cb != null)
                            cb.onFailed();

                    }
                });
    }

    /**
     * Outcome of uploadShareImg, called from its network listener; at most one of the two methods
     * runs per upload.
     */
    public interface AfterUploadIF {
        void onSuccess();

        void onFailed();
    }

    /**
     * Replaces the direct share link used when no screenshot is set; the new value takes effect on
     * the next tap.
     */
    public void updataShareUrl(String url) {
        this.mShareUrl = url;
    }


}
