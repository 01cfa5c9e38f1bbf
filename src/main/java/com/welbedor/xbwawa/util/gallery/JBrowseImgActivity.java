/*
 * Shows picture URLs as full-screen pages on a black pager, starting at the given index, and
 * closes on a tap on any picture. start packs the URLs, the index and the thumbnails' screen
 * rectangles into the intent. onCreate reads them back and builds one ImageView per page with
 * Glide, attaching the opening animation only to the starting page. The opened flag makes that
 * animation play once, even if the page loads again after swiping away and back.
 */
package com.welbedor.xbwawa.util.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbedor.xbwawa.util.gallery.beans.JPhotosInfos;
import com.welbedor.xbwawa.util.gallery.third.widget.GFViewPager;
import com.welbedor.xbwawa.util.gallery.util.JBitmapUtils;
import com.welbedor.xbwawa.util.gallery.util.JWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the given picture URLs, opened at one position. The opened picture grows
 * out of its thumbnail's screen bounds; a tap closes the screen.
 */
public class JBrowseImgActivity extends Activity {

    public static void start(Context context, ArrayList<String> urls, int position, List<Rect> thumbBounds) {
        Intent intent = new Intent(context, JBrowseImgActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        // Copied into an ArrayList because the extra needs one; Rect is Parcelable, so each
        // thumbnail rectangle travels whole.
        intent.putParcelableArrayListExtra("bounds", new ArrayList<>(thumbBounds));
        context.startActivity(intent);
    }

    private ArrayList<String> urls;
    private ArrayList<Rect> bounds;
    private int position;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        bounds = getIntent().getParcelableArrayListExtra("bounds");
        // Defaults to the first page when no position extra was put.
        position = getIntent().getIntExtra("position", 0);
        GFViewPager pager = new GFViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                final ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(iv).load(urls.get(pos)).listener(pos == position ? openAnimation(iv) : null).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, since the pager has no pages to select before one is attached;
        // the index must lie within urls.
        pager.setCurrentItem(position);
    }

    /**
     * Once the opened picture is loaded, it starts at its thumbnail's size and place and moves to
     * its fitted full-screen size.
     */
    private RequestListener<Drawable> openAnimation(final ImageView iv) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // No rectangle for this position, as when fewer bounds than URLs were passed,
                // means no animation.
                Rect thumb = bounds != null && position < bounds.size() ? bounds.get(position) : null;
                // A drawable with no intrinsic width gives nothing to scale from, so it is shown
                // without animation; returning false lets Glide set the picture itself.
                if (opened || thumb == null || resource.getIntrinsicWidth() <= 0) {
                    return false;
                }
                opened = true;
                JPhotosInfos info = new JPhotosInfos(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                // shownWidth is the picture width divided by the scale JBitmapUtils gives for this
                // screen, and the start scale shrinks it to the thumbnail's width. Example: a
                // 200px thumbnail and a shownWidth of 1000 give 0.2.
                float shownWidth = info.getWidth() / JBitmapUtils.getCurrentPicOriginalScale(JBrowseImgActivity.this, info);
                float startScale = thumb.width() / shownWidth;
                iv.setScaleX(startScale);
                iv.setScaleY(startScale);
                // Scaling is around the view's center, which sits at the window's center when the
                // page fills the window, so the shift is the thumbnail center minus the window
                // center. Example: a centerX of 150 in a 1080px window gives -390.
                iv.setTranslationX(thumb.centerX() - JWindowUtil.getWindowWidth(JBrowseImgActivity.this) / 2f);
                iv.setTranslationY(thumb.centerY() - JWindowUtil.getWindowHeight(JBrowseImgActivity.this) / 2f);
                // Returns to normal scale and position over 300 ms; the false return again lets
                // Glide draw the picture into the view.
                iv.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
                return false;
            }
        };
    }
}
