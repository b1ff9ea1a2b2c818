/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator; not served by
 * any registry): the mark under the selected title, told of the titles and the pager's movement.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /**
     * MagicIndicator's onPositionDataProvide takes PositionData instead.
     */
    void onTitleViewsProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
