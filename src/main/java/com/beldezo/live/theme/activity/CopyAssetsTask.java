package com.beldezo.live.theme.activity;

/**
 * Runs on a plain thread started in onCreate. The video is copied before the image, so its
 * callback, if any, runs first; it posts its screen work to the main thread.
 */
class CopyAssetsTask implements Runnable {
    final MainActivity activity;
    CopyAssetsTask(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        MainActivity.copyAssetToFile(activity.getApplicationContext(), activity.videoFileName,
                MainActivity.VIDEO_CACHE_DIR, activity.localVideoName, new VideoCopyCallback(this));

        MainActivity.loadAssetBitmap(activity.getApplicationContext(),activity.imageFileName,
                MainActivity.VIDEO_CACHE_DIR,activity.localImageName,new ImageCopyCallback(this));
    }
}
