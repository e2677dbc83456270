// Stand-in for the Flutter engine's Dart executor: it holds the messenger.
package dart;

import core.MessageHub;

public final class DartBridge {

    public final MessageHub messenger = new MessageHub(0);
}
