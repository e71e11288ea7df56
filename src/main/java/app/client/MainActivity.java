/*
 * Sets up the activity's root view and registers one handler on each of four method channels, each
 * wrapping the object that does that channel's work. The text-to-speech engine and the image save
 * state are kept in fields so they outlive onCreate. The image state also receives the outcome of
 * the storage permission request through onRequestPermissionsResult, which relies on onCreate
 * having set it first.
 */
package app.client;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import dart.DartMessenger;
import unnamed.ImageSaveState;
import unnamed.MultiChannelHandler;
import unnamed.PipController;
import unnamed.TtsEngine;
import unnamed.ViewIds;

/**
 * The app's start: hosts the Flutter UI, whose view and messaging are stand-ins here, and answers
 * its four method channels.
 */
public class MainActivity extends Activity {
    public TtsEngine ttsEngine;
    public final DartMessenger messenger = new DartMessenger();
    public ImageSaveState imageSaveState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain ViewGroup stands in for the Flutter view, which renders the Dart side's UI.
        FrameLayout flutterView = new FrameLayout(this);
        flutterView.setId(ViewIds.FLUTTER_VIEW);
        setContentView(flutterView);
        // The engine gets the same channel name it is registered under below, so it can send its
        // own events back on that channel.
        this.ttsEngine = new TtsEngine(this, this.messenger, "app.client/tts");
        this.imageSaveState = new ImageSaveState(this);
        // The display and pip channels each get their own PipController; only this one is given a
        // Handler on the main looper.
        this.messenger.setMethodCallHandler("app.client/display", new MultiChannelHandler(25, new PipController(this, new Handler(Looper.getMainLooper()))));
        this.messenger.setMethodCallHandler("app.client/tts", new MultiChannelHandler(26, this.ttsEngine));
        this.messenger.setMethodCallHandler("app.client/image", new MultiChannelHandler(27, this.imageSaveState));
        this.messenger.setMethodCallHandler("app.client/pip", new MultiChannelHandler(0, new PipController(this, null)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 7301 is the request code of the image channel's storage permission.
        if (requestCode == 7301) {
            // An empty grantResults, as when the request is interrupted, counts as refused.
            this.imageSaveState.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
