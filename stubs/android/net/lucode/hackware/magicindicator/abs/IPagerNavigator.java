/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator; not served
 * by any registry): what a MagicIndicator shows and tells of the pager's movement.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
