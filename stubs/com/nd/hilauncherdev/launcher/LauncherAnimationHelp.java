/*
 * Stand-in for the launcher library's blur helper, which no registry serves: a small working
 * replacement that box-blurs a bitmap in Java.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Bitmap;

public class LauncherAnimationHelp {
  private static final int RADIUS = 8;
  private static final int WINDOW = 2 * RADIUS + 1;

  /** divide[sum] is the mean of one channel over a window whose channel values add up to sum. */
  private static int[] divide;

  /** Prepares the division table that the blur uses. */
  public static void init() {
    final int[] table = new int[256 * WINDOW];
    for (int i = 0; i < table.length; i++) {
      table[i] = i / WINDOW;
    }
    divide = table;
  }

  /** Returns a new, blurred bitmap of the same size, or null when given null. */
  public static Bitmap createBlurBitmap(Context context, Bitmap source) {
    if (source == null) {
      return null;
    }
    if (divide == null) {
      init();
    }
    final int width = source.getWidth();
    final int height = source.getHeight();
    final int[] pixels = new int[width * height];
    final int[] turned = new int[width * height];
    source.getPixels(pixels, 0, width, 0, 0, width, height);
    // Each pass blurs the rows and turns the picture, so two passes blur both ways.
    blurRowsAndTurn(pixels, turned, width, height);
    blurRowsAndTurn(turned, pixels, height, width);
    final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    result.setPixels(pixels, 0, width, 0, 0, width, height);
    return result;
  }

  /** Blurs each row of in (width by height) and writes it as a column of out; edges repeat. */
  private static void blurRowsAndTurn(int[] in, int[] out, int width, int height) {
    final int last = width - 1;
    for (int y = 0; y < height; y++) {
      final int row = y * width;
      int a = 0;
      int r = 0;
      int g = 0;
      int b = 0;
      for (int i = -RADIUS; i <= RADIUS; i++) {
        final int p = in[row + Math.min(Math.max(i, 0), last)];
        a += p >>> 24;
        r += (p >> 16) & 0xff;
        g += (p >> 8) & 0xff;
        b += p & 0xff;
      }
      for (int x = 0; x < width; x++) {
        out[x * height + y] = (divide[a] << 24) | (divide[r] << 16) | (divide[g] << 8) | divide[b];
        final int added = in[row + Math.min(x + RADIUS + 1, last)];
        final int dropped = in[row + Math.max(x - RADIUS, 0)];
        a += (added >>> 24) - (dropped >>> 24);
        r += ((added >> 16) & 0xff) - ((dropped >> 16) & 0xff);
        g += ((added >> 8) & 0xff) - ((dropped >> 8) & 0xff);
        b += (added & 0xff) - (dropped & 0xff);
      }
    }
  }
}
