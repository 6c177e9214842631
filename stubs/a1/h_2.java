// Stand-in for ExoPlayer DefaultHlsDataSourceFactory (R8 name a1.h_2): reads HLS playlists and segments through a data source factory.
package a1;


import com.google.android.exoplayer2.upstream.DataSourceFactory;
public final class h_2 {

    /** The data source factory. */
    public final DataSourceFactory a;

    public h_2(DataSourceFactory dataSourceFactory) {
        this.a = dataSourceFactory;
    }
}
