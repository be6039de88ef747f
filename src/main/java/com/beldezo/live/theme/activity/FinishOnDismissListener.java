/*
 * Finishes MainActivity whenever the exit dialog is dismissed, so closing that dialog by either
 * button or any other way ends the screen.
 */
package com.beldezo.live.theme.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements  DialogInterface.OnDismissListener{
    final MainActivity activity;
    FinishOnDismissListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
