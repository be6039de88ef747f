/*
 * Receives the cached theme image once loadAssetBitmap has it: marks the image ready, retries the
 * locker launch, then starts blurring a newly decoded copy of the cached file as the background.
 */
package com.beldezo.live.theme.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class ImageCopyCallback implements AssetCopyCallback {
    final CopyAssetsTask task;
    ImageCopyCallback(CopyAssetsTask task){
        this.task=task;
    }
    @Override
    public void onCopySuccess() {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        task.activity.imageReady=true;
        // The video is copied first, so this call is the one that can launch, provided the video
        // copy succeeded.
        task.activity.tryLaunchLocker();
        Bitmap wallpaperBitmap= BitmapFactory.decodeFile
                (MainActivity.VIDEO_CACHE_DIR+"/"+task.activity.localImageName);
        task.activity.showBlurBackground(wallpaperBitmap);
    }
}
