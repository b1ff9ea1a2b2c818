/*
 * Callback that receives either a stored image path or a failure message from PhotoPicker.
 */
package com.bravirix.beibei.widget.picker;

public interface TakeListener {
    void onTakeSuccess(String path);

    void onTakeFailure(String errorMsg);
}
