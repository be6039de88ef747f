/*
 * Runs the blur helper on the given bitmap and, when it returns a bitmap, posts a
 * SetBlurImageRunnable to the activity's main-thread handler so the image view is set there.
 */
package com.beldezo.live.theme.activity;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

class BlurRunnable implements Runnable {
    final MainActivity activity;
    final Bitmap bitmap;
    BlurRunnable(MainActivity activity,Bitmap bitmap){
        this.activity=activity;
        this.bitmap=bitmap;
    }

    public void run() {
        Bitmap result = LauncherAnimationHelp.createBlurBitmap(activity.getApplicationContext(), bitmap);
        if (result != null) {
            activity.handler.post(new SetBlurImageRunnable(this,result));
        }
    }

}
