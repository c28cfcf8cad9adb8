// Stand-in for the Flutter embedding's FlutterActivity: an Activity that creates its FlutterEngine in
// onCreate and hands it to configureFlutterEngine, where subclasses register their channels.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import unnamed.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    /** Called once the engine exists; the stand-in has no generated plugins to register. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
