/*
 * Restarts playback when the video ends by setting the same cached path on the video view again
 * and starting it.
 */
package com.beldezo.live.theme.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final String videoPath;
    VideoCompletionListener(MainActivity activity,String videoPath){
        this.activity=activity;
        this.videoPath=videoPath;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.setVideoPath(videoPath);
        activity.videoView.start();
    }
}
