// Stand-in for the Flutter event channel and, made with (channel, handler), its handler of Dart's
// listen and cancel calls: listen keeps the reply as the handler's sink, cancel drops it.
package events;

import java.util.List;

import core.MessageHub;

import channel.MessageHandler;
import channel.Reply;

public final class StreamChannel implements MessageHandler {

    public final MessageHub messenger;
    public final String name;
    public final MessageHub handler;

    public StreamChannel(MessageHub messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        this.handler = null;
    }

    public StreamChannel(StreamChannel channel, MessageHub handler) {
        this.messenger = channel.messenger;
        this.name = channel.name;
        this.handler = handler;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        if ("listen".equals(((List) message).get(0))) {
            handler.sink = reply;
        } else {
            handler.sink = null;
            reply.reply(null);
        }
    }
}
