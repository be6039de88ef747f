/*
 * Stand-in for the support library's drawable manager: one instance that hands drawable loading on
 * to ContextCompat.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class AppCompatDrawableManager {
  private static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();

  public static AppCompatDrawableManager get() {
    return INSTANCE;
  }

  public Drawable getDrawable(Context context, int resId) {
    // Skips the real manager's tinting and vector drawable fallback.
    return ContextCompat.getDrawable(context, resId);
  }
}
