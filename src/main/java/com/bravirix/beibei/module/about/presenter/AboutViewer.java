/*
 * Callback the about presenter uses to hand version text to its screen.
 */
package com.bravirix.beibei.module.about.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface AboutViewer extends Viewer{

    public void showVersionInfo(String response);

}
