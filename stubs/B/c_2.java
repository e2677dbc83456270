// Stand-in for the Flutter message reply.
package B;

public interface c_2 {
    void c(Object value);
}
