/*
 * Hosts a row of equal-width tab views and a fragment frame inflated from
 * layout_tab_bottom_tab_container_view, serving TabController through TabContainerView.
 * addTabChild appends each tab view and gives it a click handler. That handler asks the registered
 * OnItemClickListener and restyles the row only when the listener returns true. setSelectedItem
 * colors the chosen tab's text and sets its enabled and selected states.
 */
package com.bravirix.beibei.module.home.home_tab.tab_container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.ViewHolder;

public class BottomTabContainerView extends LinearLayout
        implements TabContainerView {
    private LinearLayout tabContainer;
    private FrameLayout fragmentFrame;
    private OnItemClickListener itemClickListener;

    public BottomTabContainerView(Context context) {
        this(context, null);
    }

    public BottomTabContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setContentView(R.layout.layout_tab_bottom_tab_container_view);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view. The
     * layout must contain tab_fragment_container and tab_container, because later calls use both
     * fields directly.
     */
    public void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        fragmentFrame = findViewById(R.id.tab_fragment_container);
        tabContainer = findViewById(R.id.tab_container);
    }

    @Override
    public int getFragmentContainerId() {
        // TabController adds tab fragments into the frame with this id.
        return fragmentFrame.getId();
    }

    @Override
    public void addTabChild(View view) {
        // Width 0 with weight 1 splits the row evenly: five tabs in a 1080 px row get 216 px each.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tabContainer.addView(view, layoutParams);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read with indexOfChild at click time, so it matches the view's
                // current position in the row. Nothing happens without a listener, and nothing
                // happens if the listener returns false.
                if (itemClickListener != null && itemClickListener.onItemClick(tabContainer.indexOfChild(v), v)) {
                    setSelectedItem(tabContainer.indexOfChild(v));
                }
            }
        });
    }

    @Override
    public int getSize() {
        return tabContainer.getChildCount();
    }

    @Override
    public void removeTabContainer() {
        tabContainer.removeAllViews();
    }

    /**
     * The tab at index gets the color_FE5754 text color and is marked selected and disabled. Every
     * other tab gets color_878787 and is enabled. A disabled view delivers no clicks, so tapping
     * the current tab again never reaches the listener. An index out of range, such as -1, leaves
     * no tab selected.
     */
    @Override
    public void setSelectedItem(int index) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);
            // Each tab view is expected to hold a TextView with id tab_text, looked up through
            // ViewHolder.
            TextView textView = ViewHolder.getHolder(view).get(R.id.tab_text);
            if (index == i) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_FE5754));

            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_878787));
            }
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
