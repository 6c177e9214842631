/*
 * Linear search of an int array within an index range.
 */
package arrays;

/** Searches over a range of an int array. */
public final class IntArrays {
    private IntArrays() {
    }

    /** The first index in [start, end) holding target, or -1. */
    public static int indexOf(int[] array, int target, int start, int end) {
        // The range is not checked against the array length: an end past it throws
        // ArrayIndexOutOfBoundsException, and start >= end returns -1 at once.
        for (int i = start; i < end; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }
}
