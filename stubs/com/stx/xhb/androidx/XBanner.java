// Stand-in for XBanner (com.stx.xhb.androidx.XBanner), which no registry here serves: a banner on
// androidx ViewPager. Each page is an ImageView, or a view inflated from the given layout, filled by
// the app's XBannerAdapter; a row of points marks the current page. With more than one item it
// loops and auto-plays every AutoPlayTime ms (5000), unless the layout sets isAutoPlay="false";
// isHandLoop="true" loops without auto-play. Clicks and page changes go to the listeners with the
// item's own position.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items on a ViewPager whose adapter repeats them LOOP_PAGES times and starts halfway
 * when there is more than one item and auto-play or hand loop is on, so the user can page either
 * way. Each pager position is reduced modulo the item count before it reaches the adapter, the
 * listeners and the points. For example, with 3 items the pager holds 30000 pages and starts on
 * page 15000, which is item 0. The auto-play task moves one page without animation and posts
 * itself again. It is posted on attach, on new data and on touch release, and removed on
 * touch-down and detach; startAutoPlay removes it before posting, so at most one is pending.
 */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int LOOP_PAGES = 10000;
    private final ViewPager pager;
    private final LinearLayout points;
    private final List<Object> items = new ArrayList<>();
    private int layoutResId;
    private boolean autoPlay = true;
    private boolean handLoop;
    private int autoPlayTime = 5000;
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            startAutoPlay();
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("isAutoPlay".equals(name)) autoPlay = attrs.getAttributeBooleanValue(i, true);
            if ("isHandLoop".equals(name)) handLoop = attrs.getAttributeBooleanValue(i, false);
            if ("AutoPlayTime".equals(name)) autoPlayTime = attrs.getAttributeIntValue(i, autoPlayTime);
        }
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        points.setPadding(pad, pad, pad, pad);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !items.isEmpty()) pageChangeListener.onPageScrolled(position % items.size(), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                showPoint(position % items.size());
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position % items.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(0, models);
    }

    /** Shows models, one page each, inflating layoutResId for a page (0: an ImageView). */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        items.clear();
        items.addAll(models);
        points.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            points.addView(point, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loops() ? items.size() * LOOP_PAGES : items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pagerPosition) {
                final int position = pagerPosition % items.size();
                final View page = XBanner.this.layoutResId != 0
                        ? LayoutInflater.from(getContext()).inflate(XBanner.this.layoutResId, container, false)
                        : new ImageView(getContext());
                page.setOnClickListener(v -> {
                    if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, items.get(position), page, position);
                });
                if (adapter != null) adapter.loadBanner(XBanner.this, items.get(position), page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (loops()) pager.setCurrentItem(items.size() * (LOOP_PAGES / 2), false);
        showPoint(0);
        startAutoPlay();
    }

    /** Sets the loader that fills each page with its item. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPointsIsVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Moves to the item at position (its own position, not the looping pager's). */
    public void setBannerCurrentItem(int position, boolean smoothScroll) {
        if (items.isEmpty()) return;
        int current = pager.getCurrentItem();
        // pages without the scroll animation, which needs frames that a headless host doesn't draw
        pager.setCurrentItem(loops() ? current - current % items.size() + position : position, false);
    }

    private boolean loops() {
        return items.size() > 1 && (autoPlay || handLoop);
    }

    private void showPoint(int selected) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((GradientDrawable) points.getChildAt(i).getBackground()).setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && loops() && isAttachedToWindow()) postDelayed(autoPlayTask, autoPlayTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) removeCallbacks(autoPlayTask);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) startAutoPlay();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
