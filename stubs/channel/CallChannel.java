// Stand-in for the Flutter method channel.
package channel;

import core.MessageHub;

public final class CallChannel {

    public final MessageHub messenger;
    public final String name;

    public CallChannel(MessageHub messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Registers the handler raw, unlike Flutter's MethodChannel, which decodes each call through
     * its codec first.
     */
    public void setCallHandler(MessageHandler handler) {
        messenger.setHandler(name, handler);
    }
}
