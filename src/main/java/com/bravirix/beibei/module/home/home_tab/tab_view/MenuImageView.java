/*
 * Image view for a menu tab that keeps a selected and an unselected image URL. It runs a refresh
 * whenever the URLs are set or the view's selected or pressed state is dispatched.
 */
package com.bravirix.beibei.module.home.home_tab.tab_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravirix.beibei.utils.TextUtil;

/**
 * * The type Menu image view.
 */
public class MenuImageView extends AppCompatImageView {
    public MenuImageView(Context context) {
        super(context);
    }

    public MenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both URLs start null; HomeTabItem sets them only when both are non-empty and otherwise shows
     * a drawable resource.
     */
    private String selectedUrl;
    private String unselectedUrl;

    /**
     * Sets select urls.
     *
     * @param selectedUrl   the selected url
     * @param unselectedUrl the unselected url
     */
    public void setSelectUrls(String selectedUrl, String unselectedUrl) {
        this.selectedUrl = selectedUrl;
        this.unselectedUrl = unselectedUrl;
        refreshMenuDrawableState();
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        // Runs when a selected state is dispatched to this view, so each tab selection change
        // triggers a refresh.
        super.dispatchSetSelected(selected);
        refreshMenuDrawableState();
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        refreshMenuDrawableState();
    }

    private void refreshMenuDrawableState() {
        // Exits early until both URLs are non-empty.
        if (TextUtil.isEmpty(selectedUrl) || TextUtil.isEmpty(unselectedUrl)) {
            return;
        }
    }
}
