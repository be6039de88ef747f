/*
 * Stand-in for the support library's R.styleable: a colour state list item's attributes, in
 * ascending id order, and their indices.
 */
package android.support.v7.b;

import com.beldezo.live.theme.single10.R;

public final class k {
  public static final int[] ColorStateListItem = {
      android.R.attr.color, android.R.attr.alpha, R.attr.alpha};
  public static final int ColorStateListItem_android_color = 0;
  public static final int ColorStateListItem_android_alpha = 1;
  public static final int ColorStateListItem_alpha = 2;
}
