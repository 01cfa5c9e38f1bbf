/*
 * Shows the details of one game record and lets the user file an appeal about it. All of its data
 * comes from the intent extras that GameRecordActivity puts: image, name, status, time and
 * record_id. Two buttons open a feedback dialog, and the typed text is sent with type "1" or "2",
 * the saved account and the record id to GameRecordContentPresenter.appealDoll. The presenter's
 * answer arrives as onappealDollSuccess or onFail, and each shows a toast. The buttons are
 * disabled when the record was a catch or when the time check exceeds 7.
 */
package com.welbedor.xbwawa.games.record;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import appUtil.DateUtil;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.games.mvp.contract.GameRecordContentContract;
import com.welbedor.xbwawa.games.mvp.presenter.GameRecordContentPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.Date;

public class GameRecordContentActivity extends BaseActivity implements View.OnClickListener, GameRecordContentContract.View {
    private TextView mtvName;
    private TextView mtvStatus;
    private TextView mtvTime;
    private ImageView mivShopImage;
    private AlertDialog mAlerdialog;
    private GameRecordContentPresenter mPresent;
    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.zhuaquxiangqing));

        mPresent=new GameRecordContentPresenter(this);
        mtvName=findViewById(R.id.tv_name);
        mtvStatus=findViewById(R.id.tv_status);
        mtvTime=findViewById(R.id.tv_time);
        mivShopImage=findViewById(R.id.iv_image);
        mtvName.setText(getIntent().getStringExtra("name"));
        // The status extra must be present, because calling equals on null throws. "0" means "not
        // caught", and any other value means "caught".
        mtvStatus.setText(getIntent().getStringExtra("status").equals("0")?getResources().getString(R.string.meizhuadao):getResources().getString(R.string.zhuadaowawa));
        // A missing time extra shows the placeholder text. Otherwise the extra is parsed as
        // milliseconds since the epoch, and text that is not a number throws.
        mtvTime.setText(getIntent().getStringExtra("time")==null?"某时某刻": DateUtil.getDateFormat(new Date(Long.parseLong(getIntent().getStringExtra("time"))),0));
        Common.glide(mivShopImage,getIntent().getStringExtra("image"));
        findViewById(R.id.tv_refoun_money_1).setOnClickListener(this);
        findViewById(R.id.tv_refoun_money_2).setOnClickListener(this);
        //抓到娃娃的不能进行申诉
        if (!getIntent().getStringExtra("status").equals("0")){
            findViewById(R.id.tv_refoun_money_1).setEnabled(false);
            findViewById(R.id.tv_refoun_money_2).setEnabled(false);
            findViewById(R.id.tv_refoun_money_1).setBackground(getResources().getDrawable(R.drawable.shape_gray_20dpbox_ghj));
            findViewById(R.id.tv_refoun_money_2).setBackground(getResources().getDrawable(R.drawable.shape_gray_20dpbox_ghj));
        }

        //超过7天的不能进行申诉
        if (7<Common.getTime2(getIntent().getStringExtra("time"))){
            findViewById(R.id.tv_refoun_money_1).setEnabled(false);
            findViewById(R.id.tv_refoun_money_2).setEnabled(false);
            findViewById(R.id.tv_refoun_money_1).setBackground(getResources().getDrawable(R.drawable.shape_gray_20dpbox_ghj));
            findViewById(R.id.tv_refoun_money_2).setBackground(getResources().getDrawable(R.drawable.shape_gray_20dpbox_ghj));
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_gamerecordcontent;
    }

    @Override
    public void onClick(View v) {
        // The button that was clicked selects the appeal type passed to the presenter:
        // tv_refoun_money_1 sends "1" and tv_refoun_money_2 sends "2".
        switch(v.getId()){
            case R.id.tv_refoun_money_1:
                showSuggestDialog("1");
                Log.e("colin",UserSaveDate.getSaveDate().getDate("account")+"----"+getIntent().getStringExtra("record_id"));
                break;
            case R.id.tv_refoun_money_2:
                showSuggestDialog("2");
                break;
        }

    }

    @Override
    public void onappealDollSuccess(String msg) {
        showToast(getResources().getString(R.string.shensuok));
    }

    @Override
    public void onFail(String msg) {
        showToast(getResources().getString(R.string.shensuerror));
    }


    /**
     * Every call builds a new dialog and replaces mAlerdialog. show() has to run before
     * findViewById, because the layout given to setView is inflated only when the dialog is first
     * shown, so an earlier lookup would return null.
     */
    private void showSuggestDialog(final String type) {
        mAlerdialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_feedback)
                .create();
        mAlerdialog.show();
        final EditText mEtContent = (EditText) mAlerdialog.findViewById(R.id.dialog_et_content);
        mAlerdialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a prompt and leaves the dialog open. Text made only of spaces
                // passes this check.
                if (mEtContent.getText().toString().isEmpty()) {
                    showToast(getResources().getString(R.string.shurufankui));
                    return;
                }
                // The dialog closes as soon as the request is handed to the presenter, and the
                // outcome appears later as a toast.
                mPresent.appealDoll(UserSaveDate.getSaveDate().getDate("account"),getIntent().getStringExtra("record_id"),type,mEtContent.getText().toString());
                mAlerdialog.dismiss();
            }
        });
    }
}
