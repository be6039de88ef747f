/*
 * Pairs a cached ColorStateList with the Configuration it was inflated under. AppCompatResources
 * compares that configuration on every read and discards the entry when it differs.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * A cached colour state list and the configuration it was inflated for.
 */
final class ColorStateListCacheEntry {
  final ColorStateList value;
  final Configuration configuration;

  ColorStateListCacheEntry(final ColorStateList value, final Configuration configuration) {
    this.value = value;
    this.configuration = configuration;
  }
}
