/*
 * Finishes the receiver's LockGpDialogActivity; FinishReceiver posts it 1000 ms after a finish
 * broadcast arrives.
 */
package com.beldezo.live.theme.activity;

 class FinishReceiverTask implements Runnable{
    final FinishReceiver receiver;
    FinishReceiverTask(FinishReceiver receiver){
        this.receiver=receiver;
    }
    @Override
    public void run() {
        receiver.activity.finish();
    }
}
