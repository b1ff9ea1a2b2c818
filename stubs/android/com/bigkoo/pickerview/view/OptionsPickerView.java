/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview; not served by any
 * registry): a panel at the bottom of the Activity with up to three linked wheels (the second
 * lists the entries under the first wheel's item, the third those under the first two), a cancel
 * and a confirm button; confirm reports the three selected indexes.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final FrameLayout rootView;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColorWheel);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        int padding = (int) (16 * density);

        TextView cancelButton = new TextView(context);
        cancelButton.setText(options.textContentCancel);
        cancelButton.setTextColor(options.textColorCancel);
        cancelButton.setTextSize(16);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(padding, 0, padding, 0);
        cancelButton.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(cancelButton, cancelParams);

        TextView titleView = new TextView(context);
        titleView.setText(options.textContentTitle);
        titleView.setTextColor(options.textColorTitle);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, titleParams);

        TextView submitButton = new TextView(context);
        submitButton.setText(options.textContentConfirm);
        submitButton.setTextColor(options.textColorConfirm);
        submitButton.setTextSize(16);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setPadding(padding, 0, padding, 0);
        submitButton.setOnClickListener(v -> submit());
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(submitButton, submitParams);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel1 = newWheel(wheels);
        wheel2 = newWheel(wheels);
        wheel3 = newWheel(wheels);
        wheel1.setOnItemSelectedListener(this::onOption1Selected);
        wheel2.setOnItemSelectedListener(this::onOption2Selected);
    }

    private WheelView newWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        // The picker relies on this stub's WheelView, whose setCurrentItem calls the listener.
        // That call runs onOption1Selected, which fills wheel2 and, through onOption2Selected,
        // wheel3. The library's WheelView does not report setCurrentItem, so the library's picker
        // fills its linked wheels by other means. An empty list makes setCurrentItem return
        // without reporting, which is why the call below is made by hand.
        wheel1.setCurrentItem(0);
        if (options1Items == null || options1Items.isEmpty()) {
            onOption1Selected(0);
        }
    }

    private void onOption1Selected(int index1) {
        if (options2Items == null) {
            return;
        }
        List<T> items = index1 < options2Items.size() ? options2Items.get(index1) : Collections.emptyList();
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        wheel2.setCurrentItem(0);
        if (items.isEmpty()) {
            onOption2Selected(0);
        }
    }

    private void onOption2Selected(int index2) {
        if (options3Items == null) {
            return;
        }
        int index1 = wheel1.getCurrentItem();
        List<List<T>> lists = index1 < options3Items.size() ? options3Items.get(index1) : null;
        List<T> items = lists != null && index2 < lists.size() ? lists.get(index2) : Collections.emptyList();
        wheel3.setAdapter(new ArrayWheelAdapter<>(items));
        wheel3.setCurrentItem(0);
    }

    private void submit() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), null);
        }
        dismiss();
    }

    /** Shows the picker over the bottom of the Activity it was built for. */
    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        // The panel appears and disappears at once, with no animation, whereas the library slides
        // its picker in from the bottom and out again.
        ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
