/*
 * Shows a waiting screen that MainActivity opens first. It closes one second after the finish
 * broadcast arrives, through FinishReceiver, or five seconds after creation, through
 * FinishActivityTask, whichever comes first.
 */
package com.beldezo.live.theme.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.beldezo.live.theme.single10.R;

/**
 * @descr 等待锁屏中转Activity
 *
 */
public class LockGpDialogActivity extends Activity{
    /**
     * Created with the activity on the main thread, so the delayed finish tasks posted here run
     * there.
     */
    Handler handler=new Handler();
    private FinishReceiver finishReceiver;
    public static String FINISH_ACTION="finishAction";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(FINISH_ACTION);
            finishReceiver = new FinishReceiver(this);
            registerReceiver(finishReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }

        handler.postDelayed(new FinishActivityTask(this), 5000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            try {
                unregisterReceiver(finishReceiver);
                finishReceiver=null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
