package checks;

/** Index checks for list views, throwing the exceptions List callers expect. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** index must be in [0, size). */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
    }

    /** start and end must satisfy 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    "start (" + start + ") and end (" + end + ") must satisfy 0 <= start <= end <= " + size);
        }
    }
}
