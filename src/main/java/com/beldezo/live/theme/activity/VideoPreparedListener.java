/*
 * Once the video is prepared, starts it, turns on looping, and posts ShowBroadcastRunnable to
 * close the waiting screen and show the setting view.
 */
package com.beldezo.live.theme.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MainActivity activity;
    VideoPreparedListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
        activity.handler.post(new ShowBroadcastRunnable(this));
    }
}
