// Stand-in for Play in-app update AppUpdateOptions: how an update flow runs (immediate).
package l5;

public final class k_2 {
    public k_2() {
    }
}
