// Stand-in for Firestore ListenerRegistration: stops a listen.
package z6;

public interface c_2 {
    void remove();
}
