/*
 * Posted when the video is prepared: broadcasts the finish action so the waiting screen closes,
 * and reveals the setting view that onCreate hid.
 */
package com.beldezo.live.theme.activity;

import android.content.Intent;
import android.view.View;

class ShowBroadcastRunnable implements Runnable {
    final VideoPreparedListener listener;
    ShowBroadcastRunnable(VideoPreparedListener listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        Intent intent=new Intent();
        intent.setAction(LockGpDialogActivity.FINISH_ACTION);
        listener.activity.sendBroadcast(intent);
        listener.activity.unstallSettingView.setVisibility(View.VISIBLE);
    }
}
