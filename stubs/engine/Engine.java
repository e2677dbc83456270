// Stand-in for the Flutter engine: the activity it runs for and its Dart side.
package engine;

import dart.DartBridge;

import embedding.HostActivity;

public final class Engine {

    public final HostActivity activity;

    public final DartBridge dartBridge = new DartBridge();

    public Engine(HostActivity activity) {
        this.activity = activity;
    }
}
