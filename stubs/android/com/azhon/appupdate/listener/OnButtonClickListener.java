/*
 * Stand-in for AppUpdate's OnButtonClickListener (com.azhon.appupdate; not served by any
 * registry): told which button of the update dialog was pressed:
 * 0 the update button, 1 the cancel button.
 */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
