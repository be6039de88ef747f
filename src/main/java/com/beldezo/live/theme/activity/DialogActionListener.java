/*
 * Handles the exit dialog's action button. It dismisses the dialog, then opens the installed
 * locker or the store page, chosen by the button text that showExitDialog set, and finishes the
 * activity in every case.
 */
package com.beldezo.live.theme.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.beldezo.live.theme.single10.R;

class DialogActionListener implements View.OnClickListener{
    final MainActivity activity;
    DialogActionListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.tipDialog.dismiss();
        try {
            if (activity.dialogButtonText.equals(activity.getString(R.string.activity_dialog_tip_tolocker))) {
                // The locker check is repeated because the locker may have changed since the text
                // was chosen; if it now fails, nothing is started.
                if (activity.isPackagePresent(activity.getApplicationContext(),activity.lockerPackage)
                        &&activity.isInstalledWithVersion(activity.getApplicationContext(),activity.lockerPackage,18050)) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    ComponentName cn = new ComponentName(activity.lockerPackage,"com.flkeyguard.lockgp.activity.LockGpMainActivity");
                    intent.setComponent(cn);
                    intent.putExtra("CURRENT_TAB_INT",2000);

                    activity.startActivity(intent);
                }
            }else {
                activity.openStorePage();
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        // Also runs after a caught launch or store failure.
        activity.finish();
    }
}
