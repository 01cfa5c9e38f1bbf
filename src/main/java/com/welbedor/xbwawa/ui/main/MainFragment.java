/*
 * Builds the home tab. initView creates the two-column room grid with a header holding the banner
 * and a horizontal menu. initData then asks MainFragmentPresenter to create or log in the account,
 * load the index and load page 1 of the rooms. The presenter answers through the View callbacks:
 * getInDexSuccess fills the header, getInDexListSuccess fills or extends the grid, and showRedBag
 * and addAllDialog follow a login. intPage is shared by refresh, load-more and the list callbacks,
 * which read it to choose between replacing and appending.
 */
package com.welbedor.xbwawa.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.eventmsg.NeedLoginMsg;
import com.welbedor.xbwawa.games.CoinFactoryGameActivity;
import com.welbedor.xbwawa.games.WawaGameActivity;
import com.welbedor.xbwawa.inner_browser.InnerBrowserActivity;
import com.welbedor.xbwawa.main.net_result.UserData;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.adapter.MainFragmentAdapter;
import com.welbedor.xbwawa.ui.main.adapter.MeanAdapter;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginAppDialog;
import com.welbedor.xbwawa.ui.main.dialog.FirstLoginDialog;
import com.welbedor.xbwawa.ui.main.dialog.FirstRechargeDialog;
import com.welbedor.xbwawa.ui.main.dialog.LoadMusicDialog;
import com.welbedor.xbwawa.ui.main.dialog.NewWelfareDialog;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.SelectRedPackageDialog;
import com.welbedor.xbwawa.ui.main.dialog.ShareDialog;
import com.welbedor.xbwawa.ui.main.dialog.SignDialog;
import com.welbedor.xbwawa.ui.main.mvp.contract.MainFragmentContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.MainFragmentPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.WrapContentLinearLayoutManager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Home tab: notice banner and category menu from index/, the room grid from get_mac_room/ (paged),
 * login of the stored account, and the once-only dialogs the login answer asks for.
 */
public class MainFragment extends BaseFragmnet implements MainFragmentContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MZBannerView.BannerPageClickListener,
        FirstLoginDialog.onDismissCallbackClickListener, FirstLoginAppDialog.onDismissCallbackClickListener,
        FirstRechargeDialog.onDismissCallbackClickListener, NewWelfareDialog.onDismissCallbackClickListener,
        ShareDialog.onDismissCallbackClickListener, SignDialog.onDismissCallbackClickListener,
        NotsDialog.onDismissCallbackClickListener {

    /**
     * The room list type sent to get_mac_room/ for the home grid.
     */
    private static final String ROOM_TYPE = "1";

    private MainFragmentPresenter mPresenter;
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerView;
    private MainFragmentAdapter mAdapter;
    private MeanAdapter meanAdapter;
    private MZBannerView mzBannerView;
    private ImageView mIvRedBag;
    /**
     * Kept from the last setBanner so that a banner click can map its page position to a notice.
     */
    private List<MainFragmentBean.NoticeBean> notices;
    /**
     * An optional listener; showRedBag checks it for null before calling.
     */
    private callAccount mCallAccount;
    /**
     * Counts finished logins; HomeActivity loads its floating buttons on the first (0).
     */
    private int loginTimes = 0;
    /**
     * 1-based; page 1 replaces the grid, later pages are appended.
     */
    private int intPage = 1;
    /**
     * Dialogs still to show after a login; each one's dismiss shows the next.
     */
    private List<Dialog> dialogList = new ArrayList<>();

    /**
     * Receives the stored account and loginTimes as it was before showRedBag increments it, so the
     * first call gets 0 and the second gets 1.
     */
    public interface callAccount {
        void onCallBack(String account, int loginTimes);
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    public void setmCallAccount(callAccount callAccount) {
        mCallAccount = callAccount;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.app_name));
        mPresenter = new MainFragmentPresenter(this);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mIvRedBag = view.findViewById(R.id.iv_redbag);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Created with null data, which BaseQuickAdapter treats as an empty list until
        // getInDexListSuccess supplies rows.
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with a null root, so the XML root's layout params are not applied here; the
        // banner and menu list are looked up inside it before it becomes the header.
        View headView = getLayoutInflater().inflate(R.layout.headview_main, null);
        mzBannerView = headView.findViewById(R.id.banner);
        RecyclerView headRecyclerView = headView.findViewById(R.id.headview_recyclerview);
        // The menu scrolls horizontally inside the header, above the two-column grid.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        headRecyclerView.setLayoutManager(layoutManager);
        meanAdapter = new MeanAdapter(null);
        headRecyclerView.setAdapter(meanAdapter);
        mAdapter.addHeaderView(headView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        // The listener sits on the header's own list, so position indexes meanAdapter's items, not
        // the room grid.
        headRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MeanContentActivity.class);
                intent.putExtra("name", meanAdapter.getItem(position).getName());
                // class_id goes as a String extra, the same form openRoom uses for class tiles, so
                // MeanContentActivity gets one type from both entry points.
                intent.putExtra("classid", String.valueOf(meanAdapter.getItem(position).getClass_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String account = UserSaveDate.getSaveDate().getDate("account");
        // A social sign-in may have stored only the WeChat ids; the account is created first and
        // then logged in by the presenter.
        if ("".equals(account)) {
            mPresenter.createUser();
        } else {
            mPresenter.getUserDate(account);
        }
        // Sent right after the login request without waiting for it, using the account value read
        // above.
        mPresenter.getInDex(account);
        // intPage is still 1 here, so the answer replaces the grid.
        mPresenter.getInDexList(account, String.valueOf(intPage), ROOM_TYPE);
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mzBannerView.setBannerPageClickListener(this);
        mIvRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog on every tap. It gets no dismiss listener, so it never advances
                // dialogList.
                new SelectRedPackageDialog(mContext, R.style.dialog).show();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRoom(mAdapter.getItem(position));
            }
        });
        // Only the details button reacts; any other child view id falls through without effect.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_tv_babydetails) {
                    FreeBean item = mAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), BabyDetailsActivity.class);
                    intent.putExtra("goodid", String.valueOf(item.getGood_id()));
                    intent.putExtra("price", String.valueOf(item.getPrice()));
                    intent.putExtra("ball", String.valueOf(item.getBall()));
                    // The title is babyDetails only when classify is below 3 and game_type is not
                    // 1. For example, classify 2 with game_type 0 gives babyDetails, while
                    // classify 150 or game_type 1 gives gameShows.
                    intent.putExtra("name", getResources().getString(3 > item.getClassify() && 1 != item.getGame_type() ? R.string.babyDetails : R.string.gameShows));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Maintenance rooms only toast; a class tile opens its category; classify 150 is the coin
     * pusher, classify 160 and game_type 1 are H5 games, game_type 0 is a claw room.
     */
    private void openRoom(FreeBean item) {
        // A negative state stops here before any other check, so even a class tile under
        // maintenance only shows the toast.
        if (item.getState() < 0) {
            Toast.makeText(getActivity(), getString(R.string.machine_maintenance_in_progres_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // Any positive class_id wins over classify and game_type, and the category screen opens
        // instead of a game.
        if (item.getClass_id() > 0) {
            intent = new Intent(getActivity(), MeanContentActivity.class);
            intent.putExtra("name", item.getName());
            intent.putExtra("classid", "" + item.getClass_id());
            startActivity(intent);
            return;
        }
        // Checked before the game_type 0 test, so an item with classify 160 opens the web game
        // even when its game_type is 0.
        if (item.getClassify() == 160 || item.getGame_type() == 1) {
            intent = new Intent(getActivity(), CattleGameWebActivity.class);
            intent.putExtra("macid", String.valueOf(item.getMac_id()));
            intent.putExtra("image", item.getImg());
            intent.putExtra("title", item.getName());
            startActivity(intent);
            return;
        }
        // Items that reach this point and have a game_type other than 0, for example 2, open
        // nothing.
        if (item.getGame_type() != 0) {
            return;
        }
        // Only classify 150 selects the coin game; every other classify that gets this far opens
        // the claw room.
        intent = new Intent(getActivity(), item.getClassify() == 150 ? CoinFactoryGameActivity.class : WawaGameActivity.class);
        intent.putExtra("mac_add", item.getMac_addr());
        intent.putExtra("mac_id", item.getMac_id());
        intent.putExtra("good_id", "" + item.getGood_id());
        intent.putExtra("mac_no", item.getMac_no());
        intent.putExtra("name", item.getName());
        intent.putExtra("img", item.getImg());
        intent.putExtra("url1", item.getRd_url1());
        intent.putExtra("url2", item.getRd_url2());
        intent.putExtra("state", item.getState());
        // The price goes twice, as a String under pirce and in its own type under priceValue. Keys
        // are spelled as written (pirce, boll, mac_add), and renaming one changes which extra the
        // game screen finds.
        intent.putExtra("pirce", String.valueOf(item.getPrice()));
        intent.putExtra("priceValue", item.getPrice());
        intent.putExtra("classify", item.getClassify());
        intent.putExtra("boll", String.valueOf(item.getBall()));
        intent.putExtra("lucky", String.valueOf(item.getLucky()));
        // Read from storage when the tile is clicked, not taken from the room item.
        intent.putExtra("userId", UserSaveDate.getSaveDate().getDate(MyConstants.userid));
        intent.putExtra(MyConstants.demoStatus, item.getDemo());
        intent.putExtra(MyConstants.turntable, item.getTurntable());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Reset before the requests so getInDexListSuccess treats the answer as page 1 and
        // replaces the grid.
        intPage = 1;
        String account = UserSaveDate.getSaveDate().getDate("account");
        mPresenter.getInDex(account);
        mPresenter.getInDexList(account, String.valueOf(intPage), ROOM_TYPE);
        // The spinner is hidden at once, not when the answers arrive.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the answer arrives with intPage above 1 and is
        // appended. onGetInDexListFail leaves the value as it is and ends paging.
        intPage++;
        mPresenter.getInDexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), ROOM_TYPE);
    }

    @Override
    public void getInDexSuccess(List<MainFragmentBean.NoticeBean> notices, List<MainFragmentBean.MacListBean> recommendationDoll_bottom_Beans, List<MainFragmentBean.NavArrBean> top_three_beans) {
        setBanner(notices);
        meanAdapter.setNewData(top_three_beans);
    }

    @Override
    public void setBanner(List<MainFragmentBean.NoticeBean> notices) {
        // A null list leaves the previous banner pages and the stored notices in place.
        if (notices == null) {
            return;
        }
        this.notices = notices;
        mzBannerView.setPages(notices, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Started here as well as in onResume, because the pages may arrive after the fragment has
        // already resumed.
        mzBannerView.start();
    }

    @Override
    public void onPageClick(View view, int position) {
        // position indexes the notices stored by the last setBanner.
        MainFragmentBean.NoticeBean notice = notices.get(position);
        // A notice without a target URL is not clickable.
        if (TextUtils.isEmpty(notice.getTargetUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), InnerBrowserActivity.class);
        intent.putExtra("url", notice.getTargetUrl());
        intent.putExtra("title", notice.getTitle());
        startActivity(intent);
    }

    @Override
    public void getInDexListSuccess(List<FreeBean> freeBeanList) {
        // Page 1 replaces the grid even with null, which BaseQuickAdapter turns into an empty
        // list. Later pages are appended only when they are non-null.
        if (intPage == 1) {
            mAdapter.setNewData(freeBeanList);
        } else if (freeBeanList != null) {
            mAdapter.addData(freeBeanList);
        }
        // A null or empty page ends paging. For example, page 3 returning 0 rooms shows the end
        // footer, and onLoadMoreRequested is not called again.
        if (freeBeanList == null || freeBeanList.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetInDexListFail() {
        // The empty view appears only for a failed first page; in either case paging stops.
        if (intPage == 1) {
            mAdapter.setEmptyView(emptyView());
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    /**
     * Called after every successful login (also when the red bag is off), so it also tells
     * HomeActivity the account.
     */
    @Override
    public void showRedBag(int redCount) {
        // The red bag appears only for a positive count; 0 or a negative value hides it.
        mIvRedBag.setVisibility(redCount > 0 ? View.VISIBLE : View.GONE);
        if (mCallAccount != null) {
            // The account is read from storage at this moment rather than passed in by the
            // presenter.
            mCallAccount.onCallBack(UserSaveDate.getSaveDate().getDate("account"), loginTimes);
        }
        loginTimes++;
    }

    /**
     * Parameters in the order the presenter passes them (the contract's names do not describe
     * them). Queues the dialogs this login calls for and shows the first.
     */
    @Override
    public void addAllDialog(int first_pay, String first_login, String first_login_msg, int qd_state, String qd_word, int qd_day,
                             int show_notice, String has_shared, String share_word, String has_invitor, String invitor_state,
                             String share_coins, int invitor_cnt, int invitor_all_cnt, int ad_times, int ad_all_times,
                             String first_time_login, String first_time_login_word, int new_gift_wawa, UserData userData) {
        // The queue order is the order of display: first app login, first login, new gift, notice,
        // sign-in, first recharge, share, then music. The string flags are compared as
        // "1".equals(...), so a null flag counts as not set.
        if ("1".equals(first_time_login)) {
            FirstLoginAppDialog dialog = new FirstLoginAppDialog(mContext, R.style.dialog, first_time_login_word);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        if ("1".equals(first_login)) {
            FirstLoginDialog dialog = new FirstLoginDialog(mContext, R.style.dialog, first_login_msg);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        if (new_gift_wawa == 1) {
            NewWelfareDialog dialog = new NewWelfareDialog(mContext, R.style.dialog);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        // Only show_notice 1 queues the notice dialog, which is created with the fixed mode 1.
        if (show_notice == 1) {
            NotsDialog dialog = new NotsDialog(mContext, R.style.dialog, 1);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        // qd_state 0 queues the sign-in dialog with its text and day count; any other value skips
        // it.
        if (qd_state == 0) {
            SignDialog dialog = new SignDialog(mContext, R.style.dialog, qd_word, qd_day);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        // first_pay and new_gift_wawa use int flags, and only the value 1 queues their dialog.
        if (first_pay == 1) {
            FirstRechargeDialog dialog = new FirstRechargeDialog(mContext, R.style.dialog);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        // The test is inverted: the share dialog is queued unless has_shared is "1", so a null
        // value also queues it.
        if (!"1".equals(has_shared)) {
            ShareDialog dialog = new ShareDialog(mContext, R.style.dialog, share_word, has_invitor, invitor_state, share_coins,
                    invitor_cnt, invitor_all_cnt, ad_times, ad_all_times);
            dialog.setOnDismissCallbackClickListener(this);
            dialogList.add(dialog);
        }
        // Appended after every other dialog, so it is shown last.
        loadmusic(userData);
        // Shows only the head of the queue; the rest follow one by one through onDismissCall. If a
        // second login arrives before the queue drains, its dialogs are appended to the entries
        // still waiting.
        showAllDialog();
    }

    /**
     * Queued last: it has no dismiss callback to show a further dialog.
     */
    @Override
    public void loadmusic(UserData userData) {
        // userData is dereferenced, so it must be non-null; a null or empty music list queues
        // nothing.
        if (userData.getMusic_list() != null && userData.getMusic_list().size() > 0) {
            dialogList.add(new LoadMusicDialog(mContext, R.style.dialog, userData));
        }
    }

    @Override
    public void showAllDialog() {
        if (dialogList.size() > 0) {
            // remove(0) takes the head, so each dialog is shown once; an empty queue does nothing.
            dialogList.remove(0).show();
        }
    }

    @Override
    public void onDismissCall() {
        // Every queued dialog except LoadMusicDialog registered this fragment, so each dismissal
        // shows exactly the next one.
        showAllDialog();
    }

    @Override
    public void openDialogShare() {
        // Not queued: shown at once, independent of dialogList.
        new OpenShareDialog(mContext, R.style.dialog_bottom_to_center_fullscreen).show();
    }

    // The presenter calls below are not requested by the home page.
    @Override
    public void JushInit() {
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
    }

    @Override
    public void get_configs_version_Success(ResponseBody response) {
    }

    @Override
    public void get_phoneAndEmail_Success(String phone, String email, String line, String facebook, String qq, String weixin) {
    }

    @Override
    public void getAllVirtualMachines(Response<ResponseBody> responseBodyResponse) {
    }

    /**
     * Posted when the server rejects the stored credentials (the presenter has already cleared
     * them): back to the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedLoginMsg msg) {
        // NEW_TASK together with CLEAR_TASK discards the current task, so Back cannot return to
        // the home screen.
        startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so NeedLoginMsg is received even while
        // the fragment is stopped; ThreadMode.MAIN delivers it on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must be paired with the register call in onCreate; otherwise EventBus keeps the
        // destroyed fragment as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay follows the fragment's visibility; onPause stops it and onResume starts
        // it again.
        mzBannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mzBannerView.pause();
    }

    /**
     * A static class, so it holds no reference to the fragment; MZBannerView gets a new holder
     * from the creator passed in setBanner.
     */
    static public class BannerViewHolder implements MZViewHolder<MainFragmentBean.NoticeBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with a null root; the banner attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, MainFragmentBean.NoticeBean data) {
            // Binding only loads the notice image. Clicks are handled for the whole banner in
            // onPageClick.
            Common.glide1(mImageView, data.getImg_url());
        }
    }
}
