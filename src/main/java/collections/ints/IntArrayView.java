/*
 * Exposes a slice of an int array as a List of Integer without copying. Reads box values, set
 * writes into the shared array, and subList returns a narrower view over the same array. Equality
 * and hashing follow the List rules.
 */
package collections.ints;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

import arrays.IntArrays;

/** Fixed-size {@link List} over a range of an {@code int[]}, compared by value. */
public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
  public final int[] array;
  public final int start;
  /**
   * start is inclusive and end is exclusive. The constructor does not check that they fit the
   * array.
   */
  public final int end;

  public IntArrayView(int[] array, int start, int end) {
    this.array = array;
    this.start = start;
    this.end = end;
  }

  public boolean contains(Object o) {
    return o instanceof Integer && IntArrays.indexOf(array, (Integer) o, start, end) != -1;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IntArrayView)) {
      // Any other object falls back to AbstractList's element-by-element comparison.
      return super.equals(o);
    }
    IntArrayView other = (IntArrayView) o;
    int size = size();
    if (other.size() != size) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      if (array[start + i] != other.array[other.start + i]) {
        return false;
      }
    }
    return true;
  }

  public Integer get(int index) {
    Preconditions.checkElementIndex(index, size());
    return array[start + index];
  }

  public int hashCode() {
    int hash = 1;
    for (int i = start; i < end; i++) {
      // Uses the same formula as List.hashCode, so a view of {1, 2} hashes to 31 * (31 + 1) + 2 =
      // 994, the same as any List of those Integers.
      hash = 31 * hash + Integer.hashCode(array[i]);
    }
    return hash;
  }

  public int indexOf(Object o) {
    if (o instanceof Integer) {
      int i = IntArrays.indexOf(array, (Integer) o, start, end);
      if (i >= 0) {
        // The search returns an array position, so start is subtracted to give a list index.
        return i - start;
      }
    }
    return -1;
  }

  public boolean isEmpty() {
    return start == end;
  }

  public int lastIndexOf(Object o) {
    if (o instanceof Integer) {
      int i = (Integer) o;
      int j;
      // Scans backward from the last element and stops at the first match or just before start.
      for (j = end - 1; j >= start && array[j] != i; j--) {}
      if (j >= start) {
        return j - start;
      }
    }
    return -1;
  }

  public Integer set(int index, Integer val) {
    Preconditions.checkElementIndex(index, size());
    int i = start + index;
    int oldValue = array[i];
    // Unboxing a null val throws NullPointerException before the array is changed.
    array[i] = val;
    return oldValue;
  }

  public int size() {
    return end - start;
  }

  public List<Integer> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    if (fromIndex == toIndex) {
      // An empty range returns the shared empty list rather than a view.
      return Collections.emptyList();
    }
    return new IntArrayView(array, start + fromIndex, start + toIndex);
  }

  public String toString() {
    if (isEmpty()) {
      return "[]";
    }
    StringBuilder sb = new StringBuilder(size() * 5);
    sb.append('[').append(array[start]);
    for (int i = start + 1; i < end; i++) {
      sb.append(", ").append(array[i]);
    }
    return sb.append(']').toString();
  }
}
