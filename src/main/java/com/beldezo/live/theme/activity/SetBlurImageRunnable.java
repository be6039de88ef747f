/*
 * Sets the blurred bitmap on the activity's blur image view; BlurRunnable posts it to the
 * main-thread handler because views are changed there.
 */
package com.beldezo.live.theme.activity;

import android.graphics.Bitmap;

class SetBlurImageRunnable implements Runnable{
    final BlurRunnable blurRunnable;
    final Bitmap bitmap;
    SetBlurImageRunnable(BlurRunnable blurRunnable,Bitmap bitmap){
        this.blurRunnable=blurRunnable;
        this.bitmap=bitmap;
    }

    public void run() {
        blurRunnable.activity.blurImage.setImageBitmap(bitmap);
    }
}
