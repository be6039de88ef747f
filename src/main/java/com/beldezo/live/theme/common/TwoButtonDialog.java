/*
 * Dialog with a message and up to two buttons. Its texts and click listeners are stored at
 * construction and applied when onCreate inflates the layout. A button whose text is null or empty
 * is hidden, and its listener is never attached. A null or empty message leaves the layout's own
 * text in place.
 */
package com.beldezo.live.theme.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldezo.live.theme.single10.R;

final class TwoButtonDialog extends Dialog {

    final String message;
    final String cancelText;
    final String okText;
    final View.OnClickListener cancelListener;
    final View.OnClickListener okListener;

    /**
     * Arguments pair each text with its listener (cancel text, cancel listener, ok text, ok
     * listener), which differs from the order the fields are declared in.
     */
    TwoButtonDialog(Context context, int theme, String message, String cancelText,
                               View.OnClickListener cancelListener, String okText,
                               View.OnClickListener okListener) {
        super(context, theme);

        this.message = message;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        this.okText = okText;
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the three ids looked up next; otherwise findViewById returns
        // null and the calls below throw.
        setContentView(R.layout.lockgp_activity_main_tow_btn_dialog);
        TextView message = findViewById(R.id.lockgp_dialog_desc);
        TextView cancleBtn = findViewById(R.id.lockgp_dialog_cancle);
        TextView okBtn = findViewById(R.id.lockgp_dialog_ok);

        if (this.message != null && !"".equals(this.message)) {
            message.setText(this.message);
        }

        if (this.cancelText != null && !"".equals(this.cancelText)) {
        	cancleBtn.setText(this.cancelText);
            cancleBtn.setVisibility(View.VISIBLE);
            // The listener is attached exactly as given. Nothing here dismisses the dialog, so the
            // listener itself must call dismiss if a tap should close it.
            cancleBtn.setOnClickListener(this.cancelListener);
        } else {
        	cancleBtn.setVisibility(View.GONE);
        }

        if (this.okText != null && !"".equals(this.okText)) {
        	okBtn.setText(this.okText);
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setOnClickListener(this.okListener);
        } else {
        	okBtn.setVisibility(View.GONE);
        }

    }

}
