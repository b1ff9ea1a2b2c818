/*
 * Stand-in for AppUpdate's UpdateConfiguration (com.azhon.appupdate; not served by any registry):
 * the look and behaviour of the update dialog.
 */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class UpdateConfiguration {

    private Integer dialogButtonColor;
    private Integer dialogProgressBarColor;
    private boolean jumpInstallPage = true;
    private boolean forcedUpgrade;
    private OnButtonClickListener buttonClickListener;

    public UpdateConfiguration setDialogButtonColor(int color) {
        dialogButtonColor = color;
        return this;
    }

    public Integer getDialogButtonColor() {
        return dialogButtonColor;
    }

    public UpdateConfiguration setDialogProgressBarColor(int color) {
        dialogProgressBarColor = color;
        return this;
    }

    public Integer getDialogProgressBarColor() {
        return dialogProgressBarColor;
    }

    /** Whether the installer opens once the apk is downloaded. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    /** A forced upgrade has no cancel button and a dialog that can't be dismissed. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }
}
