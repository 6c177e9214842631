// Stand-in for Realtime Database ValueEventListener: receives the value read at a query, or the error.
package a6;

public interface l {
    /** onDataChange */
    void l(a_2 snapshot);

    /** onCancelled */
    void h(b_2 error);
}
