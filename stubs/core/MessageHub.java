// Stand-in for the Flutter engine's binary messenger: handlers kept by channel name, with plain
// Java objects for messages. Index 13 is the status stream's handler, keeping its sink.
package core;

import java.util.HashMap;
import java.util.Map;

public final class MessageHub {

    public final int index;

    public final Map<String, F0.b_2> handlers = new HashMap<>();

    /** The reply that each status event goes to while Dart listens. */
    public B.c_2 sink;

    public MessageHub(int index) {
        this.index = index;
    }

    public void setHandler(String channel, F0.b_2 handler) {
        handlers.put(channel, handler);
    }

    /** The Dart side sends a message; a channel with no handler is answered with null. */
    public void send(String channel, Object message, B.c_2 reply) {
        F0.b_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.c(null);
        } else {
            handler.a(message, reply);
        }
    }
}
