/*
 * Lets the user write text, attach cropped images and publish them as an article. The image grid
 * starts with one add-button entry (status 2), and each picked image is inserted ahead of it. A
 * picked image goes through the system content picker, then UCrop into the cache directory, and is
 * added with status 1. publishHandler checks the stored account and the text, collects files from
 * entries that have a path, and sends them through the presenter. post_create_articleSuccess shows
 * a dialog that closes the screen when the user confirms.
 */
package com.welbedor.xbwawa.ui.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.comment.adapter.ImgAdapter;
import com.welbedor.xbwawa.ui.comment.mvp.ArticleOrCommentPresenter;
import com.welbedor.xbwawa.ui.comment.mvp.contract.CommentContract;
import com.welbedor.xbwawa.ui.comment.mvp.model.ImgModel;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;
import com.welbedor.xbwawa.util.MyRecyclerViewSpacesItemDecoration;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCommentActivity extends BaseActivity implements CommentContract.View {

    private TextView tv_click;
    private EditText contentET;
    private RecyclerView imgsRV;
    /**
     * Shared with ImgAdapter, which draws it as the grid. The add-button entry is placed first,
     * and cropped images are inserted before it, so it stays last.
     */
    private List<ImgModel> imgModels = new ArrayList<>();
    private ImgAdapter imgAdapter;

    private Uri mImageUri;
    private Uri mSmallUri;

    private ArticleOrCommentPresenter commentPresenter;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected void initView() {

        TextView titleTV = (TextView)findViewById(R.id.tv_Toolbar);
        titleTV.setText(getString(R.string.pinglun_hint));
        contentET = (EditText)findViewById(R.id.contentET);
        imgsRV = (RecyclerView)findViewById(R.id.imgsRV);
        ViewGroup.LayoutParams layoutParams = imgsRV.getLayoutParams();
        // The grid area is made as tall as the screen is wide, which gives a square area for the
        // three-column grid.
        layoutParams.height = ScreenUtils.getAppScreenWidth();
        imgsRV.setLayoutParams(layoutParams);
        tv_click = (TextView)findViewById(R.id.tv_click);
        tv_click.setText(getString(R.string.publish_hint));

    }

    @Override
    protected void initData() {
        ImgModel imgModel = new ImgModel();
        // Added before any image, so the insertion index used in onActivityResult keeps this entry
        // at the end.
        imgModel.setImgStatus(2);//添加按钮
        imgModels.add(imgModel);
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 3);
        imgsRV.setLayoutManager(manager);
        imgAdapter = new ImgAdapter(R.layout.img_item, imgModels);
        HashMap<String, Integer> decorationHM = new HashMap<>();
        decorationHM.put("top_decoration", 10);
        decorationHM.put("bottom_decoration", 10);
        decorationHM.put("left_decoration", 10);
        decorationHM.put("right_decoration", 10);
        imgsRV.addItemDecoration(new MyRecyclerViewSpacesItemDecoration(decorationHM));
        imgAdapter.setContext(getBaseContext());
        // Item width is a third of the screen width after subtracting 40dp. For example, a 1080px
        // screen at density 3 has 40dp = 120px, so each item is (1080 - 120) / 3 = 320px wide.
        int defaultItemSize = (ScreenUtils.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, getResources().getDisplayMetrics())) / 3;
        imgAdapter.setItemWidth(defaultItemSize);
        imgsRV.setAdapter(imgAdapter);
        imgAdapter.setOpenAlbumIF(new ImgAdapter.OpenAlbumIF() {
            @Override
            public void getAlbum() {
                // The size check counts the add button. Five images plus the button (size 6) still
                // open the picker for a sixth image; six images plus the button (size 7) show the
                // toast instead.
                if (imgModels.size() <= 6) {
                    selectPic();
                } else {
                    ToastUtils.showShort("最多上传6张图片");
                }
            }

            @Override
            public void removeAlbumBy(int position) {
                // Removes the entry at the adapter's position from the shared list and redraws the
                // whole grid.
                imgModels.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        commentPresenter = new ArticleOrCommentPresenter(this);
    }

    @Override
    protected void initEvent() {
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("wcm", "publishHandler~~");
                publishHandler();
            }
        });

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(PublishCommentActivity.this);
                finish();
            }
        });

        findViewById(R.id.containCL).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(PublishCommentActivity.this);
                contentET.clearFocus();
                // Returning false leaves the touch unconsumed, so the views still receive it after
                // the keyboard is hidden.
                return false;
            }
        });
    }

    //发布动态
    private void publishHandler() {
        KeyboardUtils.hideSoftInput(this);
        String userID = UserSaveDate.getSaveDate().getDate("account");
        // A missing or blank stored account clears the saved user data, opens the login screen and
        // ends this one without publishing.
        if (userID == null || userID.trim().length() <= 0) {
            ToastUtils.showShort("สถานะออฟไลน์กรุณาเข้าสู่ระบบอีกครั้ง");
            UserSaveDate.clear(getBaseContext());
            Log.e("wcm", "startActivity LoginActivity.class 2");
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        // Text that is empty or only whitespace stops publishing with a toast; the text that is
        // sent is not trimmed.
        if (contentET.getText().toString() == null || contentET.getText().toString().trim().length() == 0) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        List<File> files = new ArrayList<>();
        if (imgAdapter.getData() != null && imgAdapter.getData().size() > 0) {
            for (int i = 0; i < imgAdapter.getData().size(); i++) {
                ImgModel imgModel = imgAdapter.getData().get(i);
                // Only entries with a non-blank path become files; cropped images get their path
                // in onActivityResult.
                if (imgModel != null && imgModel.getImgPath() != null && imgModel.getImgPath().trim().length() > 0) {
                    files.add(FileUtils.getFileByPath(imgModel.getImgPath()));
                }
            }
        }
        ToastUtils.showShort("กำลังส่งข้อมูลรอสักครู่");
        // The reply comes back in post_create_articleSuccess or post_create_articleFail.
        commentPresenter.post_create_article(userID, contentET.getText().toString(), files);
    }


    private void selectPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Request code 100 is what onActivityResult matches to send the picked image on to
        // cropping.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled in two stages: code 100 passes the picked URI to UCrop, and
        // UCrop.REQUEST_CROP adds the cropped file to the grid.
        switch (requestCode){
            case 100:
                if (resultCode == RESULT_OK){
                    //得到图片的全路径
                    Uri uri = data.getData();
                    startCrop(uri);

                }else{
                    Log.i("MainActivtiy","operation error");
                }
                break;
        }

        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                ImgModel imgModel = new ImgModel();
                imgModel.setImgPath(resultUri.getPath());
                imgModel.setImgStatus(1);
                // Inserts at size - 1, or at 0 when that is not positive. For [image, button]
                // (size 2) the new image goes to index 1; for [button] alone (size 1) it goes to
                // index 0, which also places it before the button.
                imgModels.add(imgModels.size() - 1 > 0 ? imgModels.size() - 1 : 0, imgModel);
                imgAdapter.notifyDataSetChanged();


            }
        }

    }

    //配置UCrop
    private void startCrop(Uri uri) {
        // The crop target file in the cache directory is named after the current time in
        // milliseconds, with .png when the source path contains ".png" and .jpg otherwise.
        Long time = new Date().getTime();
        String destinationFileName = time + ".jpg";
        if (uri.getPath().contains(".png")) {
            destinationFileName = time + ".png";
        }
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop.start(this);
    }


    @Override
    public void post_create_articleSuccess(ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            int errCode = jsonObject.getInt("errcode");
            // errcode 0 shows a confirmation dialog whose button finishes the activity. Any other
            // code shows errmsg as a long toast and keeps the draft, and read or parse errors are
            // only printed.
            if (errCode == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.publish_success_hint);
                builder.setPositiveButton(R.string.confirm_hint, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();
            } else {
                ToastUtils.showLong(jsonObject.getString("errmsg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void post_create_articleFail() {
        ToastUtils.showShort("服务器忙");
    }

    @Override
    public void get_get_article_listSuccess(ResponseBody responseBody) {

    }

    @Override
    public void get_get_article_listFail() {

    }

    @Override
    public void get_article_bySuccess(ResponseBody responseBody) {

    }

    @Override
    public void get_click_article_likeSuccess(ResponseBody responseBody) {

    }

    @Override
    public void get_add_comment_for_article_ONSuccess(ResponseBody responseBody) {

    }

    @Override
    public void fail() {

    }
}
