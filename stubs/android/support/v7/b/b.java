/*
 * Stand-in for the support library's R.attr: the app's own attr alpha.
 */
package android.support.v7.b;

import com.beldezo.live.theme.single10.R;

public final class b {
  public static final int alpha = R.attr.alpha;
}
