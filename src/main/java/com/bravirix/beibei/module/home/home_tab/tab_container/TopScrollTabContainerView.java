/*
 * Tab strip variant inflated from layout_tab_top_scroll_tab_container_view. Tabs keep a
 * wrap-content width, but each add recomputes a minimum width and horizontal padding for every
 * tab. Clicks go to the registered OnItemClickListener and restyle the strip only when it returns
 * true. setSelectedItem toggles only the enabled and selected states and sets no text colors.
 */
package com.bravirix.beibei.module.home.home_tab.tab_container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.DensityUtil;

public class TopScrollTabContainerView
        extends LinearLayout
        implements TabContainerView {
    private LinearLayout tabContainer;
    private FrameLayout fragmentFrame;
    private OnItemClickListener itemClickListener;
    /**
     * The most tabs the screen width is shared among when setting minimum widths.
     */
    private static final int SCROLL_SIZE = 4;

    public TopScrollTabContainerView(Context context) {
        this(context, null);
    }

    public TopScrollTabContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopScrollTabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setContentView(R.layout.layout_tab_top_scroll_tab_container_view);
    }

    /**
     * The inflated layout must contain tab_fragment_container and tab_container, because other
     * methods use both fields directly.
     */
    public void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        fragmentFrame = findViewById(R.id.tab_fragment_container);
        tabContainer = findViewById(R.id.tab_container);
    }

    @Override
    public int getFragmentContainerId() {
        return fragmentFrame.getId();
    }

    @Override
    public void addTabChild(View view) {
        // Wrap-content width, unlike the bottom strip's equal weights, lets long labels make their
        // tab wider than the minimum.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.addView(view, layoutParams);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && itemClickListener.onItemClick(tabContainer.indexOfChild(v), v)) {
                    setSelectedItem(tabContainer.indexOfChild(v));
                }
            }
        });
        // Runs after the add so the new child is counted and every tab's minimum width uses the
        // new total.
        adjustItemSize();
    }

    /**
     * Minimum width is the screen width divided by the smaller of SCROLL_SIZE and the tab count.
     * On a 1080 px screen, 2 tabs get at least 540 px each, and 4 or more tabs get at least 270
     * px, so from the fifth tab on the combined minimum passes the screen width. Padding from
     * DensityUtil.dip2px with 20 replaces any horizontal padding the tab view had and clears its
     * top and bottom padding.
     */
    private void adjustItemSize() {
        int padding = DensityUtil.dip2px(getContext(), 20);
        int dWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < getSize(); i++) {
            tabContainer.getChildAt(i).setMinimumWidth(dWidth / Math.min(SCROLL_SIZE, getSize()));
            tabContainer.getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public int getSize() {
        return tabContainer.getChildCount();
    }

    @Override
    public void removeTabContainer() {
        tabContainer.removeAllViews();
    }

    @Override
    public void setSelectedItem(int index) {
        // The tab at index is disabled and selected, and the rest are enabled and unselected. A
        // disabled view gets no click callbacks, so tapping the current tab again is ignored.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);
            if (view != null) {
                view.setEnabled(index != i);
                view.setSelected(index == i);
            }
        }
    }

    @Override
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
