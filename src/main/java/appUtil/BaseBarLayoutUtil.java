/*
 * Sets up an activity's Toolbar as its support action bar, clears the built-in title, and fills
 * separate title and subhead TextViews looked up by id. The initBar overloads chain: the
 * title-only or title-plus-subhead form runs first, then a navigation icon is applied from a
 * resource id or a Drawable, and in the longer forms a BaseBarNavigation callback is stored and
 * wired to the navigation click. The toolbar field must already be filled, by a constructor or
 * initToolbar, before any toolbarSetNavigation call, because those methods dereference it
 * directly. Getters hand back whichever views were found.
 */
package appUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseBarLayoutUtil {
    private Toolbar toolbar;
    private TextView titleView,subheadView;
    /**
     * Stored by setBaseBarNavigation and read only when the navigation button is clicked, so it
     * may be set after toolbarSetNavigation as long as that happens before the first click.
     */
    private BaseBarNavigation baseBarNavigation;
    private Context context;

    public void setBaseBarNavigation(BaseBarNavigation baseBarNavigation) {
        this.baseBarNavigation = baseBarNavigation;
    }

    /**
     * Leaves every view null; initBar or initToolbar must fill toolbar before any navigation
     * method is called.
     */
    public BaseBarLayoutUtil() {}

    public BaseBarLayoutUtil(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public BaseBarLayoutUtil(Toolbar toolbar, TextView titleView, TextView subheadView) {
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subheadView = subheadView;
    }

    public BaseBarLayoutUtil(Toolbar toolbar, TextView titleView) {
        this.toolbar = toolbar;
        this.titleView = titleView;
    }



    /**
     * Minimal setup with the toolbar and title text only; it sets no navigation icon and no click
     * handler.
     */
    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, String titleStr){
        initToolbar(appcompatActivity,toolbarId);
        initTitleView(appcompatActivity,titleViewId,titleStr);
    }

    /**
     * Unlike the other callback overloads, this one captures the baseBarNavigation parameter
     * inside the listener instead of storing it in the field, and it finds no title view.
     */
    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, Drawable id, BaseBarNavigation baseBarNavigation){
        initToolbar(appcompatActivity,toolbarId);
        toolbarSetNavigationIcon(id);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseBarNavigation.navigationToDo();
            }
        });
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, int subheadViewId, String titleStr, String subheadStr){
        initToolbar(appcompatActivity,toolbarId);
        initTitleView(appcompatActivity,titleViewId,titleStr);
        initsubheadView(appcompatActivity,subheadViewId,subheadStr);
    }

    /**
     * The title form runs first so the toolbar exists by the time the icon is applied.
     */
    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, String titleStr, Drawable id){
        initBar(appcompatActivity,toolbarId,titleViewId,titleStr);
        toolbarSetNavigationIcon(id);
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, String titleStr, int id){
        initBar(appcompatActivity,toolbarId,titleViewId,titleStr);
        toolbarSetNavigationIcon(id);
    }

    /**
     * The callback is stored before toolbarSetNavigation installs the listener; the listener reads
     * the field again on every click.
     */
    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, String titleStr, Drawable id, BaseBarNavigation baseBarNavigation){
        initBar(appcompatActivity,toolbarId,titleViewId,titleStr);
        toolbarSetNavigationIcon(id);
        setBaseBarNavigation(baseBarNavigation);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, String titleStr, int id, BaseBarNavigation baseBarNavigation){
        initBar(appcompatActivity,toolbarId,titleViewId,titleStr);
        toolbarSetNavigationIcon(id);
        setBaseBarNavigation(baseBarNavigation);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, int subheadViewId, String titleStr, String subheadStr, Drawable id){
        initBar(appcompatActivity,toolbarId,titleViewId,subheadViewId,titleStr,subheadStr);
        toolbarSetNavigationIcon(id);
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, int subheadViewId, String titleStr, String subheadStr, int id){
        initBar(appcompatActivity,toolbarId,titleViewId,subheadViewId,titleStr,subheadStr);
        toolbarSetNavigationIcon(id);
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, int subheadViewId, String titleStr, String subheadStr, Drawable id, BaseBarNavigation baseBarNavigation){
        initBar(appcompatActivity,toolbarId,titleViewId,subheadViewId,titleStr,subheadStr);
        toolbarSetNavigationIcon(id);
        setBaseBarNavigation(baseBarNavigation);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity appcompatActivity, int toolbarId, int titleViewId, int subheadViewId, String titleStr, String subheadStr, int id, BaseBarNavigation baseBarNavigation){
        initBar(appcompatActivity,toolbarId,titleViewId,subheadViewId,titleStr,subheadStr);
        toolbarSetNavigationIcon(id);
        setBaseBarNavigation(baseBarNavigation);
        toolbarSetNavigation();
    }

    /**
     * Setting the action bar title to an empty string keeps the activity's own title from showing
     * beside the custom title TextView. A wrong id leaves toolbar null, and then this call or a
     * later one throws NullPointerException.
     */
    public void initToolbar(AppCompatActivity appcompatActivity, int toolbarId)throws NullPointerException{
        toolbar =  appcompatActivity.findViewById(toolbarId);
        appcompatActivity.setSupportActionBar(toolbar);
        appcompatActivity.getSupportActionBar().setTitle("");
    }

    /**
     * Null text is replaced with an empty string before setText; an unknown id leaves titleView
     * null and throws NullPointerException.
     */
    public void initTitleView(AppCompatActivity appcompatActivity,int titleViewId,String text)throws NullPointerException{
        titleView = appcompatActivity.findViewById(titleViewId);
        titleView.setText(text == null ? "" : text);
    }

    /**
     * Works the same way as initTitleView, but fills the subhead view.
     */
    public void initsubheadView(AppCompatActivity appcompatActivity,int subheadViewId,String text)throws NullPointerException{
        subheadView = appcompatActivity.findViewById(subheadViewId);
        subheadView.setText(text == null ? "" : text);
    }

    public TextView getSubheadView() {
        return subheadView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Both icon setters need a non-null toolbar; this form takes a drawable resource id.
     */
    public void toolbarSetNavigationIcon(int id){
        toolbar.setNavigationIcon(id);
    }

    public void toolbarSetNavigationIcon(Drawable id){
        toolbar.setNavigationIcon(id);
    }

    /**
     * Logs whether toolbar is null before using it. Each click is forwarded to the stored
     * callback, which throws NullPointerException if no callback was ever set.
     */
    public void toolbarSetNavigation(){
        Log.i("ypz", String.valueOf(toolbar==null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseBarNavigation.navigationToDo();
            }
        });
    }
}
