/*
 * Converts the stored news-detail text size between its int code, its name and its size in sp. The
 * codes 1 to 3 are shared by all three methods.
 */
package app.util;

/**
 * The news-detail text size, stored by name: 1 SMALL, 2 MEDIUM, 3 LARGE (0 is no size).
 */
public final class TextSizes {
    private TextSizes() {
    }

    /** The position of a size in SMALL, MEDIUM, LARGE. */
    public static int ordinal(int size) {
        if (size == 0) {
            throw null;
        }
        // Codes start at 1, so LARGE (3) sits at position 2.
        return size - 1;
    }

    /** The size stored under a name, e.g. "MEDIUM" gives 2. */
    public static int fromName(String name) {
        // Matching is exact and case-sensitive, and a null name throws from the string switch.
        switch (name) {
            case "SMALL":
                return 1;
            case "MEDIUM":
                return 2;
            case "LARGE":
                return 3;
            default:
                throw new IllegalArgumentException("No text size named " + name);
        }
    }

    /** The text size in sp for a size; MEDIUM is the 18 sp used when none is stored. */
    public static int toSp(int size) {
        // Code 2 (MEDIUM) gives 18 sp, and any code outside 1 to 3 throws.
        switch (size) {
            case 1:
                return 16;
            case 2:
                return 18;
            case 3:
                return 21;
            default:
                throw null;
        }
    }
}
