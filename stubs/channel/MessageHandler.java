// Stand-in for the Flutter message handler.
package channel;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
