/*
 * Two-button dialog shown over a WawaGameActivity, with texts supplied by the caller. The negative
 * button only dismisses. The positive button dismisses the dialog and finishes the host activity.
 * When type is "1", it first starts a new WawaGameActivity built from gameRoomBean.
 */
package com.welbedor.xbwawa.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.bean.GameRoomBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;

public class DefaultDialog extends Dialog implements View.OnClickListener {

    private TextView mTvContent;
    private Button mBtnPositive;
    private Button mBtnNegative;
    /**
     * content fills the message, leftmsg labels the negative button and rightmsg labels the
     * positive one. type "1" selects the room-switch path.
     */
    private String content,type,leftmsg,rightmsg;
    private Context mcontent;
    private WawaGameActivity activity;
    private GameRoomBean gameRoomBean;

    /**
     * Leaves gameRoomBean null, so this form fits only types other than "1", because getOtherRoom
     * reads the bean's fields.
     */
    public DefaultDialog(Context context, int themeResId, String classfiy, String message,String left,String right) {
	super(context, themeResId);
	this.type = classfiy;
	this.content = message;
	this.mcontent = context;
	this.leftmsg = left;
	this.rightmsg = right;
	// The cast requires the context to be a WawaGameActivity. Any other context throws
	// ClassCastException during construction.
	this.activity = (WawaGameActivity) context;
    }
	public DefaultDialog(Context context, int themeResId, String classfiy, String message,String left,String right,GameRoomBean gameRoomBean) {
		super(context, themeResId);
		this.type = classfiy;
		this.content = message;
		this.mcontent = context;
		this.leftmsg = left;
		this.rightmsg = right;
		this.gameRoomBean = gameRoomBean;
		this.activity = (WawaGameActivity) context;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.dialog_logout);
	mTvContent = (TextView) findViewById(R.id.message);
	mBtnNegative = (Button) findViewById(R.id.negativeButton);
	mBtnPositive = (Button) findViewById(R.id.positiveButton);
	mTvContent.setText(content);
	mBtnPositive.setText(rightmsg);
	mBtnNegative.setText(leftmsg);
	mBtnNegative.setOnClickListener(this);
	mBtnPositive.setOnClickListener(this);
    }
    /**
     * Loops the lottery animation indefinitely. A repeat count of -1 is Animation.INFINITE, and
     * the end listener restarts it as well.
     */
    private void anim(View view){
	Animation animation = AnimationUtils.loadAnimation(mcontent, R.anim.anim_game_lottery);
	animation.setRepeatCount(-1);
	view.startAnimation(animation);
	animation.setAnimationListener(new Animation.AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {

	    }

	    @Override
	    public void onAnimationEnd(Animation animation) {
		view.startAnimation(animation);

	    }

	    @Override
	    public void onAnimationRepeat(Animation animation) {

	    }
	});
    }
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	    case R.id.negativeButton:
		dismiss();
		break;
	    // The next room is started before the current activity finishes. The new screen replaces
	    // this one instead of returning to the caller's back stack entry.
	    case R.id.positiveButton:
			if("1".equals(type)){
				getOtherRoom();
			}
		dismiss();
		activity.finish();
		break;
	}
    }

	/**
	 * Copies every room field into extras under the keys WawaGameActivity reads. good_id, pirce,
	 * boll and lucky are sent as strings, and price is also sent raw as priceValue. The user id
	 * comes from saved user data.
	 */
	private void getOtherRoom(){
		Intent it = new Intent(mcontent, WawaGameActivity.class);
		it.putExtra("mac_add", gameRoomBean.getMac_addr());//MAC
		it.putExtra("mac_id", gameRoomBean.getMac_id());
		it.putExtra("good_id", gameRoomBean.getGood_id() + "");//good_id
		it.putExtra("mac_no", gameRoomBean.getMac_no());
		it.putExtra("name", gameRoomBean.getName());//gamename
		it.putExtra("img", gameRoomBean.getImg());//img
		it.putExtra("url1", gameRoomBean.getRd_url1());
		it.putExtra("url2", gameRoomBean.getRd_url2());
		it.putExtra("state", gameRoomBean.getState());
		it.putExtra("msg", gameRoomBean.getMsg());
		it.putExtra("pirce", String.valueOf(gameRoomBean.getPrice()));
		it.putExtra("classify", gameRoomBean.getClassify());
		it.putExtra("priceValue", gameRoomBean.getPrice());
		it.putExtra("boll", String.valueOf(gameRoomBean.getBall()));
		it.putExtra("lucky", gameRoomBean.getLucky() + "");
		it.putExtra("userId", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
		it.putExtra(MyConstants.demoStatus, gameRoomBean.getDemo());
		it.putExtra(MyConstants.turntable, gameRoomBean.getTurntable());
		mcontent.startActivity(it);
	}
}
