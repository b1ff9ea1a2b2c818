package com.bravirix.beibei.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Loads an image URL or a local file path into the view. Nothing is loaded for a missing
     * context or view, or for an Activity that is finishing or destroyed (Glide refuses those).
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The url may also be null; what is then shown is left to Glide.
        Glide.with(context).load(url).into(imageView);
    }
}
