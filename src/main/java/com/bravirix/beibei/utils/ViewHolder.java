/*
 * Caches child-view lookups for one root view and offers chainable setters on those views that
 * tolerate null. The holder stores itself in the root's tag, so getHolder on the same view returns
 * the same holder and its cache. A holder built from a null activity, fragment or view has no
 * itemView, and every setter then does nothing while still returning this.
 */
package com.bravirix.beibei.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public class ViewHolder {

    public View itemView;

    /**
     * Maps each view id to the view found under itemView; get fills it lazily.
     */
    private SparseArray<View> viewMap = new SparseArray<>();

    private ViewHolder(View itemView) {
        if(itemView != null) {
            this.itemView = itemView;
             itemView.setTag(this);
        }
    }

    public void clear() {
        // After this, get returns null and every setter does nothing on this holder.
        viewMap.clear();
        itemView = null;
    }

    public static ViewHolder getHolder(Activity activity) {
        if(activity == null) {
            return new ViewHolder(null);
        }
        // Uses the activity's content frame as the root, so the holder lives in that frame's tag.
        return getHolder(activity.findViewById(android.R.id.content));
    }

    public static ViewHolder getHolder(Fragment fragment) {
        if(fragment == null) {
            return new ViewHolder(null);
        }
        // getView() is null before the fragment's view is created or after it is destroyed, which
        // gives an empty holder.
        return getHolder(fragment.getView());
    }

    public static ViewHolder getHolder(@Nullable View itemView) {
        if(itemView == null) {
            return new ViewHolder(null);
        }
        Object tag = itemView.getTag();
        // A tag of another type is overwritten by the new holder's constructor.
        if(tag != null && tag instanceof ViewHolder) {
            return (ViewHolder) tag;
        } else {
            return new ViewHolder(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = viewMap.get(id);
        // A miss stores null, which the next call treats as absent, so ids not found under
        // itemView are searched again on every call.
        if (view == null && itemView != null) {
            view = itemView.findViewById(id);
            viewMap.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int... ids) {
        if (ids.length == 0) {
            return null;
        }
        // The ids form a path: getView(a, b) finds b inside a. Only the first lookup is cached,
        // and a missing step yields null.
        View view = get(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            if (view != null) {
                view = view.findViewById(ids[i]);
            }
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView textView = get(id);
        if(textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public ViewHolder setText(int id, @StringRes int resId) {
        TextView textView = get(id);
        if(textView != null) {
            // A resource id of 0 clears the text instead of looking up a string.
            if(resId == 0 ) {
                textView.setText("");
            } else {
                textView.setText(resId);
            }
        }
        return this;
    }

    public ViewHolder setText(View view, CharSequence text) {
        // Acts on the given view directly, without the cache, and ignores anything that is not a
        // TextView.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public ViewHolder setTextColor(int id, @ColorInt int color) {
        TextView textView = get(id);
        if(textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    public ViewHolder setTextSize(int id, int size) {
        TextView textView = get(id);
        if(textView != null) {
            // TextView.setTextSize(float) reads the value as scaled pixels (sp).
            textView.setTextSize(size);
        }
        return this;
    }

    public ViewHolder setImageResource(int id, @DrawableRes int resId) {
        ImageView imageView = get(id);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        return this;
    }

    public ViewHolder setVisible(int id, boolean isVisible) {
        View view = get(id);
        if(view != null) {
            // Passing false uses GONE, so the hidden view also gives up its layout space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setEnable(int id, boolean isEnable) {
        View view = get(id);
        if(view != null) {
            view.setEnabled(isEnable);
        }
        return this;
    }

    public ViewHolder setSelected(int id, boolean isSelected) {
        View view = get(id);
        if(view != null) {
            view.setSelected(isSelected);
        }
        return this;
    }

    public ViewHolder setClickListener(View.OnClickListener listener) {
        // Registers the listener on the root view itself.
        return setDelayClickListener(listener, 800);
    }

    public ViewHolder setDelayClickListener(View.OnClickListener listener, int delay) {
        if(itemView != null) {
            itemView.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setClickListener(int id, View.OnClickListener listener) {
        return setDelayClickListener(id, listener, 800);
    }

    public ViewHolder setDelayClickListener(int id, View.OnClickListener listener, int delay) {
        View view = get(id);
        if(view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    // 处理子view点击事件
    public ViewHolder setChildClickListener(int id, int childId, View.OnClickListener listener) {
        View view = get(id);
        if(view != null) {
            // The child is found inside the cached parent on each call and is not itself cached.
            view = view.findViewById(childId);
            if(view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public ViewHolder setLongClickListener(View.OnLongClickListener listener) {
        if(itemView != null) {
            itemView.setOnLongClickListener(listener);
        }
        return this;
    }

    public ViewHolder setLongClickListener(int id, View.OnLongClickListener listener) {
        View view = get(id);
        if(view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    public ViewHolder loadImage(int id, String url) {
        ImageView imageView = get(id);
        return this;
    }

    public ViewHolder loadImage(int id, Drawable drawable) {
        ImageView imageView = get(id);
        if(imageView != null) {
            // A null drawable clears the image.
            imageView.setImageDrawable(drawable);
        }
        return this;
    }

    public ViewHolder loadImage(Context context, int id, String url) {
        ImageView imageView = get(id);
        return this;
    }
}
