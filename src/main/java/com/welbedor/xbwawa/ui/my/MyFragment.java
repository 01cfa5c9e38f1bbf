/*
 * Builds the "my" tab from the base fragment's lifecycle hooks. initView binds the views and
 * creates the presenter, initData fills the name and avatar from stored values, and initEvent
 * wires each row to its activity. Server data arrives through getUserInfoSuccess after the
 * presenter's getUserinfo. That call is made on resume, when the tab is shown again, and on each
 * UserInfoEventMsg from the event bus. The stored name and avatar are reloaded at the same points
 * and after the nickname screen returns OK, so a changed name shows at once.
 */
package com.welbedor.xbwawa.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressActivity;
import com.welbedor.xbwawa.eventmsg.UserInfoEventMsg;
import com.welbedor.xbwawa.games.record.GameRecordActivity;
import com.welbedor.xbwawa.invite.scanneiInviter.ScannerInviterActivity;
import com.welbedor.xbwawa.message.MessageActivity;
import com.welbedor.xbwawa.myintegral.MyIntegralActivity;
import com.welbedor.xbwawa.setting.SettingActivity;
import com.welbedor.xbwawa.trophy.TrophyActivity;
import com.welbedor.xbwawa.ui.comment.ArticleActivity;
import com.welbedor.xbwawa.ui.im.activity.ConversationListActivity;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.ui.mydoll.BigDollsActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.MyOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "My" tab: the profile (stored avatar and name, id, coins and score from get_user_info) and one
 * row per "my" screen.
 */
public class MyFragment extends BaseFragmnet implements MyFragmentContract.View {
    /**
     * Request code matched in onActivityResult to refresh after the nickname screen returns.
     */
    private static final int REQUEST_NICKNAME = 1;

    /**
     * Created in initView; getUserinfo is called on it from onResume, onHiddenChanged and onEvent.
     */
    private MyFragmentPresenter myFragmentPresenter;
    private ImageView mIvAvatar;
    private TextView mTvName, mTvUserid, mTvCoins, mTvScore;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.my_title));
        myFragmentPresenter = new MyFragmentPresenter(this);
        // view is the inflated layout from the base class, so every id looked up here must exist
        // in fragment_my.
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvName = view.findViewById(R.id.tv_name);
        mTvUserid = view.findViewById(R.id.tv_userid);
        mTvCoins = view.findViewById(R.id.tv_coins);
        mTvScore = view.findViewById(R.id.tv_score);
    }

    @Override
    protected void initData() {
        showStored();
    }

    @Override
    protected void initEvent() {
        openOnClick(R.id.ll_setting, SettingActivity.class);
        openOnClick(R.id.ll_message, MessageActivity.class);
        openOnClick(R.id.ll_order, MyOrderActivity.class);
        openOnClick(R.id.ll_address, CheckAddressActivity.class);
        openOnClick(R.id.ll_record, GameRecordActivity.class);
        openOnClick(R.id.ll_invite_code, ScannerInviterActivity.class);
        openOnClick(R.id.ll_contact, ContactServicesActivity.class);
        openOnClick(R.id.ll_gift_shop, ExchangeShopActivity.class);
        openOnClick(R.id.ll_card_bag, MycardbagActivity.class);
        openOnClick(R.id.ll_score_record, MyIntegralActivity.class);
        openOnClick(R.id.ll_trophy, TrophyActivity.class);
        openOnClick(R.id.ll_show, ArticleActivity.class);
        openOnClick(R.id.ll_chats, ConversationListActivity.class);
        openOnClick(R.id.ll_big_dolls, BigDollsActivity.class);
        // Uses startActivityForResult instead of openOnClick so that the result can trigger
        // showStored.
        view.findViewById(R.id.ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), ChangeNickNameActivity.class), REQUEST_NICKNAME);
            }
        });
    }

    /**
     * Sets one click listener on rowId that opens the given activity with no extras; findViewById
     * returns null if the row is missing from the layout.
     */
    private void openOnClick(int rowId, final Class<? extends Activity> activity) {
        view.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, not when the listener is set.
                startActivity(new Intent(getActivity(), activity));
            }
        });
    }

    /**
     * Reads the avatar URL and name from UserSaveDate; these are local values, not the server
     * reply.
     */
    private void showStored() {
        Common.glideimage(mIvAvatar, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // A null bean leaves the previous texts in place.
        if (bean != null) {
            mTvUserid.setText("ID:" + bean.getUserid());
            // Shows true_coins, not coins; concatenating with the empty string turns the int into
            // text, so setText does not read it as a resource id.
            mTvCoins.setText("" + bean.getTrue_coins());
            mTvScore.setText("" + bean.getScore());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the nickname request reloads; a cancel leaves the name as it was.
        if (requestCode == REQUEST_NICKNAME && resultCode == Activity.RESULT_OK) {
            showStored();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and onHiddenChanged refresh, since showing a hidden fragment does not call
        // onResume.
        showStored();
        myFragmentPresenter.getUserinfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible; hiding it does nothing.
        if (!hidden) {
            showStored();
            myFragmentPresenter.getUserinfo();
        }
    }

    /**
     * Posted by HomeActivity after each resume and by SignDialog after signing in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEventMsg msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so the resulting view updates happen
        // there.
        myFragmentPresenter.getUserinfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events also reach the fragment
        // while it is hidden or stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
