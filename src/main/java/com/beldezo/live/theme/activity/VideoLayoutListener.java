/*
 * After each global layout, sizes the video view and the setting view to the video view's height,
 * with a width of height times videoAspectRatio. For example, a height of 1001 gives a width of
 * 563, truncated from 563.06; a height of 0 leaves both widths at 0.
 */
package com.beldezo.live.theme.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;
    VideoLayoutListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        int height= activity.videoView.getHeight();
        int width=0;
        if (height!=0) {
            width=(int)(height* activity.videoAspectRatio);
        }
        activity.videoView.getLayoutParams().width=width;
        ViewGroup.LayoutParams layoutParams= activity.unstallSettingView.getLayoutParams();
        layoutParams.height=height;
        layoutParams.width=width;
    }
}
