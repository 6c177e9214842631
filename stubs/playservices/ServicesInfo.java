// Stand-in for the Play services version code of GoogleApiAvailability: the version of the services on this host (the stand-ins in stubs/).
package playservices;

public final class ServicesInfo {

    public static final int VERSION_CODE = 12451000;

    private ServicesInfo() {
    }
}
