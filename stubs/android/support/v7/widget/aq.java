/*
 * Stand-in for the support library's drawable manager: one instance that hands drawable loading on
 * to ContextCompat.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class aq {
  private static final aq INSTANCE = new aq();

  public static aq a() {
    return INSTANCE;
  }

  public Drawable a(Context context, int resId) {
    return ContextCompat.getDrawable(context, resId);
  }
}
