// Stand-in for the Flutter embedding's activity: it makes the delegate and an engine for this
// activity, then lets the subclass configure the engine.
package embedding;

import android.app.Activity;
import android.os.Bundle;

import engine.Engine;

public class HostActivity extends Activity {

    public ActivityDelegate delegate;

    public Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new ActivityDelegate();
        engine = new Engine(this);
        configureEngine(engine);
    }

    public void configureEngine(Engine engine) {
    }
}
