/*
 * Shows the about screen. setView inflates the layout, styles the base toolbar with a title, back
 * icon and colours, and fills a text view with the app name, version name and build number read
 * through NetworkUtil. loadData then asks the presenter for version info, and the presenter calls
 * showVersionInfo back on this activity. The presenter field is tagged with PresenterLifeCycle for
 * the framework's presenter handling.
 */
package com.bravirix.beibei.module.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.about.presenter.AboutPresenter;
import com.bravirix.beibei.module.about.presenter.AboutViewer;
import com.bravirix.beibei.utils.NetworkUtil;

public class AboutActivity extends BaseBarActivity implements AboutViewer {


    @PresenterLifeCycle
    AboutPresenter presenter = new AboutPresenter(this);

    /**
     * Starts the screen from the given activity with a plain explicit intent and no extras.
     */
    public static void newInstance(Activity activity){
        activity.startActivity(new Intent(activity,AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);

        setToolbarVisible(true);
        setTitle(getString(R.string.about_title));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(getResources().getColor(R.color.white));
        setToolbarBackgroundColor(getResources().getColor(R.color.color_FD4C5C));

        TextView aboutDescText = bindView(R.id.app_desc_tv);

        // The text is the app name, then "_V" and the version name, then two spaces, "build" and
        // the version code, e.g. name_V1.2.0  build12.
        aboutDescText.setText(getString(R.string.app_name)+"_V"+ NetworkUtil.checkAppVersionName(this) + "  build" + NetworkUtil.checkAppVersion(this));
    }

    @Override
    protected void loadData() {
        presenter.getAppVersion();
    }

    @Override
    public void showVersionInfo(String response) {

    }
}
