package android.support.v7.c.a;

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

public final class b {
  private static final ThreadLocal a_2 = new ThreadLocal();
  private static final WeakHashMap b = new WeakHashMap(0);
  private static final Object c = new Object();

  /**
   * From API 23 the framework resolves themed lists itself. Below that, the order is cache, then
   * this inflater, then ContextCompat.
   */
  public static ColorStateList a(Context context, int resId) {
    ColorStateList cachedColorState;
    if (Build.VERSION.SDK_INT >= 23) {
      cachedColorState = context.getColorStateList(resId);
    } else {
      cachedColorState = d(context, resId);

      if (cachedColorState == null) {
        cachedColorState = c(context, resId);
        if (cachedColorState != null) {
          // Only lists inflated here are cached; the ContextCompat result is returned uncached.
          a(context, resId, cachedColorState);
        } else {
          cachedColorState = ContextCompat.getColorStateList(context, resId);
        }
      }
    }

    return cachedColorState;
  }

  public static Drawable b(Context context, int resId) {
    return AppCompatDrawableManager.get().getDrawable(context, resId);
  }

  private static ColorStateList c(Context context, int resId) {
    ColorStateList stateList = null;
    if (!e(context, resId)) {
      final Resources r = context.getResources();
      final XmlResourceParser parser = r.getXml(resId);

      try {
        stateList = a.a(r, parser, context.getTheme());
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

  private static ColorStateList d(Context context, int resId) {
    // The cache is weakly keyed by Context, and every read and write holds lock c.
    synchronized (c) {
      SparseArray cacheEntries = (SparseArray) b.get(context);
      if (cacheEntries != null && cacheEntries.size() > 0) {
        c entry = (c) cacheEntries.get(resId);
        if (entry != null) {
          // An entry is valid only for the configuration it was stored with; otherwise it is
          // removed and the list is inflated again.
          if (entry.b.equals(context.getResources().getConfiguration())) {
            return entry.a;
          }

          cacheEntries.remove(resId);
        }
      }

      return null;
    }
  }

  private static void a(Context context, int resId, ColorStateList stateList) {
    synchronized (c) {
      SparseArray entries = (SparseArray) b.get(context);
      if (entries == null) {
        entries = new SparseArray();
        b.put(context, entries);
      }

      entries.append(resId, new c(stateList, context.getResources().getConfiguration()));
    }
  }

  private static boolean e(Context context, int resId) {
    final Resources r = context.getResources();
    final TypedValue value = a();
    r.getValue(resId, value, true);
    // TypedValue types 28–31 are color integer literals, not XML, so no inflation is tried for
    // them.
    return value.type >= 28 && value.type <= 31;
  }

  /**
   * Each thread reuses one TypedValue instead of allocating one per lookup.
   */
  private static TypedValue a() {
    TypedValue typedValue = (TypedValue) a_2.get();
    if (typedValue == null) {
      typedValue = new TypedValue();
      a_2.set(typedValue);
    }

    return typedValue;
  }
}
