/*
 * Listens for the finish broadcast and, one second after it arrives, finishes LockGpDialogActivity
 * through that activity's handler.
 */
package com.beldezo.live.theme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {
final LockGpDialogActivity activity;
public FinishReceiver(LockGpDialogActivity activity){
    this.activity=activity;
}
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // This literal must equal LockGpDialogActivity.FINISH_ACTION, the only action the filter
        // registers and the one the senders use.
        if("finishAction".equals(action)){
          activity.handler.postDelayed(new FinishReceiverTask(this),1000);
        }
    }

}
