// Stand-in for the Flutter embedding: FlutterActivity, which builds its engine in onCreate and lets
// the subclass configure it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    /**
     * This method is empty here, whereas Flutter's default registers the generated plugins with
     * the engine.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
