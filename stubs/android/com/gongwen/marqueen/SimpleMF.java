/*
 * Stand-in for MarqueeView's SimpleMF (com.gongwen.marqueen; not served by any registry): turns
 * each data item into one single-line TextView for a SimpleMarqueeView.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {

    private final Context mContext;
    private final List<TextView> mViews = new ArrayList<>();
    private SimpleMarqueeView<E> mMarqueeView;

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> data) {
        mViews.clear();
        if (data != null) {
            for (E item : data) {
                TextView textView = new TextView(mContext);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(String.valueOf(item));
                mViews.add(textView);
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.reload();
        }
    }

    List<TextView> getViews() {
        return mViews;
    }

    void attach(SimpleMarqueeView<E> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
