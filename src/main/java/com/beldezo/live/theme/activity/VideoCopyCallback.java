/*
 * Reacts to the finished video copy. On the copy thread it marks the video ready, retries the
 * locker launch and posts itself; on the main thread it then shows the theme layout, records the
 * cached path and, if the file exists, queues the finish broadcast and starts playback.
 */
package com.beldezo.live.theme.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

class VideoCopyCallback implements AssetCopyCallback, Runnable {
    final CopyAssetsTask task;
    VideoCopyCallback(CopyAssetsTask task){
        this.task=task;
    }
    @Override
    public void onCopySuccess() {
        task.activity.videoReady=true;
        // imageReady is still unset here because the image is copied afterwards, so this call
        // cannot launch.
        task.activity.tryLaunchLocker();
        // Called on the copy thread: the screen work below runs on the main thread.
        task.activity.handler.post(this);
    }

    @Override
    public void run() {
        task.activity.liveThemeLayout.setVisibility(View.VISIBLE);
        task.activity.videoPath=MainActivity.VIDEO_CACHE_DIR+"/"+task.activity.localVideoName;
        if (new File(task.activity.videoPath).exists()){
            // Posted rather than sent directly, so the broadcast goes out after playVideo has been
            // called.
            task.activity.handler.post(new SendActionRunnable(this));
            task.activity.playVideo(task.activity.videoPath);
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }
}
