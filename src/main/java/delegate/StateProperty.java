package delegate;

import com.belmedex.sdh_client_desktop.MainActivity;

import core.MessageHub;

import reflect.PropertyHandle;

/**
 * Holds MainActivity's state and sends each write to the status stream while Dart listens.
 */
public final class StateProperty {

    public final MainActivity activity;

    public Object value;

    public StateProperty(MainActivity activity) {
        this.activity = activity;
    }

    public final void setValue(Object thisRef, PropertyHandle property, Object value) {
        this.value = value;
        MessageHub hub = activity.streamHandler;
        if (hub != null && hub.sink != null) {
            hub.sink.reply(value);
        }
    }
}
