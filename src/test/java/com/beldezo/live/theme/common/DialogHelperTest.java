/*
 * Checks DialogHelper.showTwoButtonDialog. The returned dialog is already showing and cannot be
 * cancelled by touching outside it. The message is set, the button given empty text is hidden, and
 * the other button shows its text.
 */
package com.beldezo.live.theme.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.beldezo.live.theme.single10.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void showsAtOnceAndHidesTheButtonWithoutText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The empty third argument hides the cancel button, and the fourth, "Stay", labels the ok
        // button; both click listeners are null.
        Dialog dialog = DialogHelper.showTwoButtonDialog(activity, "Leave?", "", "Stay", null, null);

        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals("Leave?", ((TextView) dialog.findViewById(R.id.lockgp_dialog_desc)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.lockgp_dialog_cancle).getVisibility());
        TextView ok = (TextView) dialog.findViewById(R.id.lockgp_dialog_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals("Stay", ok.getText().toString());
    }
}
