/*
 * Adds view helpers to AppCompatActivity. bindView finds a view by id and casts it, and the other
 * overloads build on it to set enabled state, a click listener, visibility or text, skipping the
 * change when the id is not found.
 */
package com.bravirix.beibei.framework.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractSupportActivity extends AppCompatActivity {

    public <T extends View> T bindView(int id) {
        // The cast is unchecked, so a wrong target type fails where the result is assigned.
        return (T) findViewById(id);
    }

    public <T extends View> T bindEnable(int id, boolean enable) {
        View t = bindView(id);
        if (t != null) {
            t.setEnabled(enable);
        }
        return (T) t;
    }

    public <T extends View> T bindView(int id, View.OnClickListener listener) {
        T t = bindView(id);
        if (t != null) {
            t.setOnClickListener(listener);
        }
        return t;
    }

    public <T extends View> T bindView(int id, boolean isVisibility) {
        T t = bindView(id);
        if (t != null) {
            // False gives GONE rather than INVISIBLE, so the view also gives up its layout space.
            t.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
        return t;
    }

    public <T extends View> T bindText(int id, CharSequence text) {
        T v = bindView(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text == null ? "" : text);
        }
        return v;
    }
}
