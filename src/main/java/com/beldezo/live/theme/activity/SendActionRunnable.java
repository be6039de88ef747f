/*
 * Broadcasts the finish action that closes LockGpDialogActivity; VideoCopyCallback posts it once
 * the cached video file is found.
 */
package com.beldezo.live.theme.activity;

import android.content.Intent;

class SendActionRunnable implements Runnable{
    final VideoCopyCallback callback;
    SendActionRunnable(VideoCopyCallback callback){
        this.callback=callback;
    }
    @Override
    public void run() {
        Intent intent=new Intent();
        intent.setAction(LockGpDialogActivity.FINISH_ACTION);
        callback.task.activity.sendBroadcast(intent);
    }
}
