/*
 * Builds a TwoButtonDialog with the custom dialog theme, shows it at once and returns the instance
 * so callers can dismiss it later.
 */
package com.beldezo.live.theme.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.beldezo.live.theme.single10.R;

public class DialogHelper {

    public static Dialog showTwoButtonDialog(Context context, String message,
                                             String cancelBtnTxt, String okBtnTxt,
                                             View.OnClickListener cancelListener,
                                             View.OnClickListener okListener) {
        TwoButtonDialog twoBtnDialog = new TwoButtonDialog(context, R.style.Theme_CustomDialog, message,
        		cancelBtnTxt, cancelListener, okBtnTxt, okListener);

        twoBtnDialog.show();
        // Called after show(), so touches outside the window will not close it; the back key may
        // still cancel it because setCancelable is left at its default.
        twoBtnDialog.setCanceledOnTouchOutside(false);
        return twoBtnDialog;
    }

}
