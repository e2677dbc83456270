// Stand-in for the Flutter message handler.
package F0;

public interface b_2 {
    void a(Object message, B.c_2 reply);
}
