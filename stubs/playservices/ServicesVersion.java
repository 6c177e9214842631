// Stand-in for the Play services version code of GooglePlayServicesUtilLight: the least services version the app is built for.
package playservices;

public final class ServicesVersion {

    public static final int MIN_VERSION = 12451000;

    private ServicesVersion() {
    }
}
