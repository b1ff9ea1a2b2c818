/*
 * Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator; not served by
 * any registry): a tab title told when its page is selected, left or entered.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Unlike MagicIndicator, no leftToRight argument.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still on this page) to 1 (gone to the next). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** enterPercent runs from 0 (not yet here) to 1 (arrived). */
    void onEnter(int index, int totalCount, float enterPercent);
}
