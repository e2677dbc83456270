package com.belmedex.sdh_client_desktop;

import core.MessageHub;

/** What the Dart side does in tests: sends a message and keeps the reply. */
final class DartSide {

    static Object call(MessageHub messenger, String channel, Object message) {
        Object[] reply = new Object[1];
        messenger.send(channel, message, value -> reply[0] = value);
        return reply[0];
    }
}
