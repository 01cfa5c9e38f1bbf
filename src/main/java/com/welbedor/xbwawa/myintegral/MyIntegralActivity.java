/*
 * Screen showing the user's score above a two-page pager of point records, with GetFragment as the
 * first page and PayFragment as the second. onCreate builds the views and pager, then registers on
 * the default EventBus, and onDestroy unregisters. The score text is read from UserSaveDate
 * whenever updateUserData runs, which happens on every resume and on each UpdateSucessful event.
 * Selecting a page asks that page's fragment to reload its data.
 */
package com.welbedor.xbwawa.myintegral;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import appUtil.BaseBarLayoutUtil;
import appUtil.UpdateSucessful;

import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.exchange.ExchangeActivity;
import com.welbedor.xbwawa.myintegral.get.GetFragment;
import com.welbedor.xbwawa.myintegral.pay.PayFragment;
import com.welbedor.xbwawa.ui.main.NotsDialog;
import com.welbedor.xbwawa.user.UpdateUser;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIntegralActivity extends AppCompatActivity  implements View.OnClickListener {
    private ViewPager viewPager;
    private IntergralPageState intergralPageState;
    private TabLayout tabLayout;
    //存储Fragment的列表
    private List<MvpFragment> mvpFragments;
    private TextView intergral;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initView();
        // Registration comes after initView, so the score TextView exists before any
        // UpdateSucessful event can reach updateUserData.
        EventBus.getDefault().register(this);
    }
    private void initView() {
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil(toolbar);
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title, getResources().getString(R.string.MyScoure));
        intergral = (TextView) findViewById(R.id.num);
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The toolbar field is filled here from the helper. Its back arrow closes the activity.
        toolbar = baseBarLayoutUtil.getToolbar();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_white_back_h));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mvpFragments = new ArrayList<>();
        mvpFragments.add(new GetFragment());
        mvpFragments.add(new PayFragment());
        intergralPageState = new IntergralPageState(getSupportFragmentManager(), mvpFragments);
        viewPager.setAdapter(intergralPageState);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of two keeps both fragments in memory, so switching tabs does not destroy either
        // page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try{
                    // Any page that is not a GetFragment is cast to PayFragment. A failed cast or
                    // fetch is caught and its message logged, and the page stays as it was.
                    if (mvpFragments.get(position) instanceof GetFragment) {
                        ((GetFragment)mvpFragments.get(position)).getData();
                    } else {
                        ((PayFragment)mvpFragments.get(position)).getData();
                    }
                } catch (Exception e) {
                    Log.i("ypz", e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When the saved jifenguize flag is the string "1", a NotsDialog opens over the screen. A
        // missing value defaults to an empty string and shows nothing.
        if ("1".equals(SPUtils.get("jifenguize",""))){
            NotsDialog dialog = new NotsDialog(this,R.style.dialog,2);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling the subscriber directly with null refreshes the score from saved data at once,
        // since the method never reads its argument. An UpdateUser event is then posted on the
        // default bus.
        updateUserData(null);
        EventBus.getDefault().post(new UpdateUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserData(UpdateSucessful updateSucessful) {
        Log.v("dong", "received update");
        // Runs on the main thread per the Subscribe annotation, so setting the text is allowed
        // even when the event was posted from another thread.
        intergral.setText(UserSaveDate.getSaveDate().getDate("score"));
    }

    @Override
    public void onClick(View v) {
        // Any click routed here opens ExchangeActivity, whichever view was clicked.
        startActivity(new Intent(this, ExchangeActivity.class));
    }
}
