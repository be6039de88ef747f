/*
 * Reports a finished asset copy, or hands over the bitmap decoded from it.
 */
package com.beldezo.live.theme.activity;

import android.graphics.Bitmap;

public interface AssetCopyCallback {
    void onCopySuccess();
    void onBitmapReady(Bitmap bitmap);
}
