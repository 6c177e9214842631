/*
 * Maps 1-based int choices to 0-based positions and builds the list of choices 1 to count.
 */
package enums;

/**
 * The rate-us prompt choice, kept as an int: 1 none, 2 the rate dialog, 3 the reminder dialog
 * (0 is no choice).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The position of a choice, e.g. 2 gives 1. */
    public static int ordinal(int choice) {
        if (choice == 0) {
            // throw null raises NullPointerException for choice 0.
            throw null;
        }
        // No upper bound is checked; for example, 3 gives 2.
        return choice - 1;
    }

    /** All count choices in order: 1, 2, ... count. */
    public static int[] values(int count) {
        // A negative count throws NegativeArraySizeException; a count of 0 gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
