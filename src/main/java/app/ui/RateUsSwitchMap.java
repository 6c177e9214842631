/*
 * Builds once, when the class loads, the table BaseActivity uses to turn an EnumOrdinals index
 * into a switch label. Its length comes from EnumOrdinals.values(3), and unset entries stay 0.
 */
package app.ui;

import enums.EnumOrdinals;

// Maps rate-us prompt ordinals to switch case labels.
public abstract class RateUsSwitchMap {
    public static final int[] switchMap;

    static {
		int[] map = new int[EnumOrdinals.values(3).length];
        switchMap = map;
        try {
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
