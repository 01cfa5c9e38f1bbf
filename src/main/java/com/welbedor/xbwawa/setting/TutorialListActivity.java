/*
 * Tutorial list in which four image views each open a rule dialog. All four dialogs use the
 * custom_bottom_to_center_rule_dialog layout, differ only in their picture, and are built on first
 * tap and then reused. initView sets up the toolbar with this class as the BaseBarNavigation,
 * initEvent wires the four taps, and navigationToDo finishes the activity.
 */
package com.welbedor.xbwawa.setting;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;

public class TutorialListActivity extends BaseActivity implements BaseBarNavigation {
    /**
     * Each field stays null until its first tap and then keeps its dialog for the activity's
     * lifetime, so the picture is set only once.
     */
    private AlertDialog showEzjRuleDialog;
    private AlertDialog showWWJRuleDialog;
    private AlertDialog showTbjRuleDialog;
    private AlertDialog showLLKRuleDialog;
    
    @Override
    protected void initView() {
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, getResources().getString(R.string.jiaocheng)
                , getResources().getDrawable(R.drawable.icon_white_back_h), this);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initEvent() {
        // Each id must exist in activity_tutorial_list, or findViewById returns null and setting
        // the listener throws.
        findViewById(R.id.ezj_IV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEzjRuleDialogView();
            }
        });
        findViewById(R.id.wwj_IV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWWJRuleDialogView();
            }
        });
        findViewById(R.id.tbj_IV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTBJRuleDialogView();
            }
        });
        findViewById(R.id.llk_IV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLLKRuleDialogView();
            }
        });
    }
    
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_tutorial_list;
    }
    
    @Override
    public void navigationToDo() {
        finish();
    }
    
    /**
     * Creates the dialog on its first call. On every call after that it shows the dialog at the
     * bottom unless it is already visible, and makes both the container and the close button
     * dismiss it.
     */
    private void showLLKRuleDialogView() {
        if (showLLKRuleDialog == null) {
            // The layout is inflated with a null parent, so its root's XML layout params are not
            // applied; setView supplies the container.
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
            // The dialog is built on the activity context because a dialog window needs the
            // activity's window token, while the application context is enough for inflating.
            showLLKRuleDialog = new AlertDialog.Builder(TutorialListActivity.this, R.style.dialog_bottom_to_center)
                    .setView(inflate).create();
            ImageView viewById = inflate.findViewById(R.id.my_IV);
            // If the layout has no my_IV, the dialog is still created and shown, only without the
            // picture.
            if (viewById != null) {
                viewById.setImageDrawable(getApplicationContext().getDrawable(R.drawable.llk_start_button_mianban));
                viewById.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        // Returning early avoids a second show while the dialog is already visible.
        if (showLLKRuleDialog.isShowing()) {
            return;
        }
        // Gravity is set on each show, before show is called.
        showLLKRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        showLLKRuleDialog.show();
        // The listeners are attached on every show. setOnClickListener replaces the old listener,
        // so repeated opens do not stack handlers.
        showLLKRuleDialog.findViewById(R.id.big_container_CL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the container closes the dialog, the same as the close button.
                showLLKRuleDialog.dismiss();
            }
        });
        showLLKRuleDialog.findViewById(R.id.close_IB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLLKRuleDialog.dismiss();
            }
        });
        
    }
    
    /**
     * Same flow as showLLKRuleDialogView: created once with the tuibiji_youxiguize picture, shown
     * at the bottom unless already visible, and closed by the container or the close button.
     */
    private void showTBJRuleDialogView() {
        if (showTbjRuleDialog == null) {
            
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
            showTbjRuleDialog = new AlertDialog.Builder(TutorialListActivity.this, R.style.dialog_bottom_to_center)
                    .setView(inflate).create();
            ImageView viewById = inflate.findViewById(R.id.my_IV);
            if (viewById != null) {
                viewById.setImageDrawable(getApplicationContext().getDrawable(R.drawable.tuibiji_youxiguize));
                viewById.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (showTbjRuleDialog.isShowing()) {
            return;
        }
        showTbjRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        showTbjRuleDialog.show();
        showTbjRuleDialog.findViewById(R.id.big_container_CL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTbjRuleDialog.dismiss();
            }
        });
        showTbjRuleDialog.findViewById(R.id.close_IB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTbjRuleDialog.dismiss();
            }
        });
        
    }
    
    /**
     * Same flow as showLLKRuleDialogView, with its own field and the nwc_wawajixiaohongdian
     * picture.
     */
    private void showWWJRuleDialogView() {
        if (showWWJRuleDialog == null) {
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
            showWWJRuleDialog = new AlertDialog.Builder(TutorialListActivity.this, R.style.dialog_bottom_to_center)
                    .setView(inflate).create();
            ImageView viewById = inflate.findViewById(R.id.my_IV);
            if (viewById != null) {
                viewById.setImageDrawable(getApplicationContext().getDrawable(R.drawable.nwc_wawajixiaohongdian));
                viewById.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (showWWJRuleDialog.isShowing()) {
            return;
        }
        showWWJRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        showWWJRuleDialog.show();
        showWWJRuleDialog.findViewById(R.id.big_container_CL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWWJRuleDialog.dismiss();
            }
        });
        showWWJRuleDialog.findViewById(R.id.close_IB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWWJRuleDialog.dismiss();
            }
        });
    }
    
    
    /**
     * Same flow as showLLKRuleDialogView, with its own field and the nwl_ezhuaji picture; after
     * the first call only the show and the listener steps run again.
     */
    private void showEzjRuleDialogView() {
        if (showEzjRuleDialog == null) {
            
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_bottom_to_center_rule_dialog, null);
            showEzjRuleDialog = new AlertDialog.Builder(TutorialListActivity.this, R.style.dialog_bottom_to_center)
                    .setView(inflate).create();
            ImageView viewById = inflate.findViewById(R.id.my_IV);
            if (viewById != null) {
                viewById.setImageDrawable(getApplicationContext().getDrawable(R.drawable.nwl_ezhuaji));
                viewById.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (showEzjRuleDialog.isShowing()) {
            return;
        }
        showEzjRuleDialog.getWindow().setGravity(Gravity.BOTTOM);
        showEzjRuleDialog.show();
        showEzjRuleDialog.findViewById(R.id.big_container_CL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEzjRuleDialog.dismiss();
            }
        });
        showEzjRuleDialog.findViewById(R.id.close_IB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEzjRuleDialog.dismiss();
            }
        });
        
    }
}
