/*
 * Returns color state lists and drawables for a context, and keeps themed color selectors working
 * below API 23. Below that level, getColorStateList checks a per-context cache, then inflates the
 * XML with AppCompatColorStateListInflater under the context's theme, then falls back to
 * ContextCompat. Only inflated lists are cached, each stored with the configuration current at
 * that moment. The cache maps each Context to a SparseArray keyed by resource id, and one lock
 * guards every access. A TypedValue kept per thread is reused to tell plain color integers apart
 * from XML.
 */
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources {
  private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();
  /**
   * Entries go away once their Context is no longer reachable elsewhere.
   */
  private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>
      COLOR_STATE_CACHES = new WeakHashMap<>(0);
  private static final Object COLOR_STATE_CACHE_LOCK = new Object();

  /**
   * From API 23 the framework resolves themed lists itself. Below that, the order is cache, then
   * this inflater, then ContextCompat.
   */
  public static ColorStateList getColorStateList(Context context, int resId) {
    ColorStateList cachedColorState;
    // From API 23 every call goes to the framework, and the cache here is never read or written.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      cachedColorState = context.getColorStateList(resId);
    } else {
      cachedColorState = getCachedColorStateList(context, resId);

      if (cachedColorState == null) {
        // A null result here means the resource is a color integer, or its XML failed to parse.
        cachedColorState = inflateColorStateList(context, resId);
        if (cachedColorState != null) {
          // Only lists inflated here are cached; the ContextCompat result is returned uncached.
          addColorStateListToCache(context, resId, cachedColorState);
        } else {
          cachedColorState = ContextCompat.getColorStateList(context, resId);
        }
      }
    }

    return cachedColorState;
  }

  public static Drawable getDrawable(Context context, int resId) {
    return AppCompatDrawableManager.get().getDrawable(context, resId);
  }

  private static ColorStateList inflateColorStateList(Context context, int resId) {
    ColorStateList stateList = null;
    if (!isColorInt(context, resId)) {
      final Resources r = context.getResources();
      // The parser is closed in finally, whether inflation succeeds or throws.
      final XmlResourceParser parser = r.getXml(resId);

      try {
        stateList = AppCompatColorStateListInflater.createFromXml(r, parser, context.getTheme());
      } catch (Exception e) {
        // A parse failure returns null, so the caller falls back to ContextCompat.
        Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework",
            e);
      } finally {
        parser.close();
      }
    }
    return stateList;
  }

  private static ColorStateList getCachedColorStateList(Context context, int resId) {
    // The cache is weakly keyed by Context, and every read and write holds COLOR_STATE_CACHE_LOCK.
    synchronized (COLOR_STATE_CACHE_LOCK) {
      SparseArray<ColorStateListCacheEntry> cacheEntries = COLOR_STATE_CACHES.get(context);
      if (cacheEntries != null && cacheEntries.size() > 0) {
        ColorStateListCacheEntry entry = cacheEntries.get(resId);
        if (entry != null) {
          // An entry is valid only for the configuration it was stored with; otherwise it is
          // removed and the list is inflated again.
          if (entry.configuration.equals(context.getResources().getConfiguration())) {
            return entry.value;
          }

          // The stale entry is dropped before returning null, so the list inflated next replaces
          // it.
          cacheEntries.remove(resId);
        }
      }

      return null;
    }
  }

  private static void addColorStateListToCache(Context context, int resId,
      ColorStateList stateList) {
    synchronized (COLOR_STATE_CACHE_LOCK) {
      SparseArray<ColorStateListCacheEntry> entries = COLOR_STATE_CACHES.get(context);
      if (entries == null) {
        entries = new SparseArray<>();
        COLOR_STATE_CACHES.put(context, entries);
      }

      entries.append(resId,
          new ColorStateListCacheEntry(stateList, context.getResources().getConfiguration()));
    }
  }

  private static boolean isColorInt(Context context, int resId) {
    final Resources r = context.getResources();
    final TypedValue value = getTypedValue();
    // Passing true resolves references to their final value, so a reference to a color literal
    // also counts as a color integer.
    r.getValue(resId, value, true);
    // Color integer literals are not XML, so no inflation is tried for them.
    return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
  }

  /**
   * Each thread reuses one TypedValue instead of allocating one per lookup.
   */
  private static TypedValue getTypedValue() {
    TypedValue typedValue = TYPED_VALUE.get();
    if (typedValue == null) {
      typedValue = new TypedValue();
      TYPED_VALUE.set(typedValue);
    }

    return typedValue;
  }
}
