// Stand-in for the Flutter message reply.
package channel;

public interface Reply {
    void reply(Object value);
}
