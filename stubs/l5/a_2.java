// Stand-in for Play in-app update AppUpdateInfo: whether an update is available.
package l5;

public final class a_2 {

    /** 1 none, 2 available, 3 an update started by the app is under way. */
    public final int updateAvailability;

    a_2(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }
}
