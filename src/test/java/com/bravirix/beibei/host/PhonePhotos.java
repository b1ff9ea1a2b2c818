/*
 * A test activity stands in for the phone's camera and gallery apps. install registers it with
 * Robolectric's package manager for the chooser and image-capture actions, so the resolveActivity
 * call in Host.start picks it for the app's implicit intents. Once started, onCreate writes one
 * JPEG, sets the result and finishes at once, and Host.route then delivers that result to the
 * activity that asked.
 */
package com.bravirix.beibei.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The phone's camera and gallery apps: a picture is taken (written to the address the app gives) or
 * picked (handed back as a file), a plain red 80x60 photo. install() puts them on the phone and lets
 * the app have the camera and storage permissions it asks for, as the user would.
 */
public class PhonePhotos extends Activity {

    public static void install() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName c = new ComponentName(app, PhonePhotos.class);
        // The component must be known to the package manager before intent filters can be attached
        // to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        for (String action : new String[]{Intent.ACTION_CHOOSER, MediaStore.ACTION_IMAGE_CAPTURE}) {
            IntentFilter filter = new IntentFilter(action);
            // An implicit intent resolves only against filters that carry the default category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Granting these permissions lets the app's runtime permission checks pass with no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFFFD4C5C);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A capture with an output address gets the picture written there and RESULT_OK with
            // no data. Anything else, such as a chooser or a capture with no output, takes the
            // gallery path.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction()) && output != null) {
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK);
            } else {
                // The nanoTime in the name gives each pick its own file, so a later pick does not
                // overwrite an earlier one.
                File file = new File(getCacheDir(), "gallery-" + System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Finishing inside onCreate is what Host.route looks for: it destroys this activity and
        // calls the caller's onActivityResult with the result set above.
        finish();
    }
}
