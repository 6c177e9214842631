// Stand-in for Realtime Database DatabaseReference: a query over a whole node.
package a6;

public final class d_2 extends B6.G_2 {

    public d_2(c5.l repo, f6.e_2 path) {
        super(repo, path, new k6.g_2());
    }
}
