// Stand-in for ExoPlayer DefaultHlsDataSourceFactory (R8 name a1.h_2): reads HLS playlists and segments through a data source factory.
package a1;

public final class h_2 {

    /** The data source factory. */
    public final v3.l a;

    public h_2(v3.l dataSourceFactory) {
        this.a = dataSourceFactory;
    }
}
