// Stand-in for the Flutter engine's binary messenger: handlers kept by channel name, with plain
// Java objects for messages. Index 13 is the status stream's handler, keeping its sink.
package core;

import java.util.HashMap;
import java.util.Map;

import channel.MessageHandler;
import channel.Reply;

public final class MessageHub {

    public final int index;

    public final Map<String, MessageHandler> handlers = new HashMap<>();

    /** The reply that each status event goes to while Dart listens. */
    public Reply sink;

    public MessageHub(int index) {
        this.index = index;
    }

    public void setHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    /** The Dart side sends a message; a channel with no handler is answered with null. */
    public void send(String channel, Object message, Reply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
