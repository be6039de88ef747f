/*
 * Finishes LockGpDialogActivity; onCreate posts it after 5000 ms so the waiting screen closes even
 * without a broadcast.
 */
package com.beldezo.live.theme.activity;

class FinishActivityTask implements Runnable {
    final LockGpDialogActivity activity;

    FinishActivityTask(LockGpDialogActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
