/*
 * Stores an element at an index of an int or int[] array. When the index is past the end, it first
 * makes a larger copy of the array. Callers must keep the returned array, because it may not be
 * the one they passed in.
 */
package android.support.v7.content.res;

/**
 * Puts an element at an index of an array, growing the array first when it is full.
 */
final class GrowingArrayUtils {
  static int[][] append(int[][] array, final int index, final int[] element) {
    if (index >= array.length) {
      final int[][] grown = new int[growSize(index)][];
      System.arraycopy(array, 0, grown, 0, index);
      array = grown;
    }
    array[index] = element;
    return array;
  }

  static int[] append(int[] array, final int index, final int element) {
    if (index >= array.length) {
      final int[] grown = new int[growSize(index)];
      System.arraycopy(array, 0, grown, 0, index);
      array = grown;
    }
    array[index] = element;
    return array;
  }

  /** The new length for a full array of the given size. */
  private static int growSize(final int size) {
    // Example: a full array of length 20, appended at index 20, grows to 40. Sizes of 4 or less
    // jump straight to 8.
    return size <= 4 ? 8 : size * 2;
  }
}
