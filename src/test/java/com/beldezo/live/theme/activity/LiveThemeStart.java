/*
 * Launches MainActivity under Robolectric and waits until its blurred background is set. It then
 * prints what the start produced: the application class, each started activity, the cached video
 * and image with their sizes, whether the live theme layout shows, the video path, the blurred
 * bitmap's size and whether the activity is finishing. It asserts nothing. It reuses
 * MainActivityTest's wait loop and cache paths.
 */
package com.beldezo.live.theme.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric launches MainActivity as the launcher does, and this prints
 * what a person would see. Run it with: mvn -B test -Dtest=LiveThemeStart
 */
@RunWith(RobolectricTestRunner.class)
public class LiveThemeStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.awaitMain(() -> activity.blurImage.getDrawable() != null);

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        // Each call to getNextStartedActivity removes one intent, so the loop prints them in
        // launch order and stops at null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + (started.getComponent() != null
                    ? started.getComponent().getClassName() : started));
        }
        for (String extension : new String[] {".mp4", ".jpg"}) {
            File file = MainActivityTest.cached(extension);
            System.out.println("Cached: " + file + " (" + file.length() + " bytes)");
        }
        System.out.println("live_theme_rl shows: "
                + (activity.liveThemeLayout.getVisibility() == View.VISIBLE));
        System.out.println("Video view plays: " + shadowOf(activity.videoView).getVideoPath());
        BitmapDrawable blur = (BitmapDrawable) activity.blurImage.getDrawable();
        // blur is still null if awaitMain ran out of time, and then "no" is printed.
        Bitmap bitmap = blur == null ? null : blur.getBitmap();
        System.out.println("Blurred background set: " + (bitmap == null ? "no"
                : "yes, " + bitmap.getWidth() + "x" + bitmap.getHeight()));
        System.out.println("Hand-off to the locker: " + activity.isFinishing());
    }
}
