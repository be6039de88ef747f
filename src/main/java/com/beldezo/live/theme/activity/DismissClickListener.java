/*
 * Closes the exit dialog and finishes the activity; dismissing also fires FinishOnDismissListener,
 * which calls finish as well.
 */
package com.beldezo.live.theme.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final MainActivity activity;
    DismissClickListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipDialog.dismiss();
        activity.finish();
    }
}
