package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * A cached colour state list and the configuration it was inflated for.
 */
final class c {
  final ColorStateList a;
  final Configuration b;

  c(final ColorStateList a, final Configuration b) {
    this.a = a;
    this.b = b;
  }
}
