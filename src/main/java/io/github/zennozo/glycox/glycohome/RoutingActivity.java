package io.github.zennozo.glycox.glycohome;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.bridge.BridgeActivity;

import startup.Android12Delegate;
import startup.Delegate;
import startup.DelegateCallback;

/**
 * Forwards launches, including the audio effect control panel action, to the main screen.
 */
public class RoutingActivity extends BridgeActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        final int api = Build.VERSION.SDK_INT;
        // API 31 (Android 12) and above get Android12Delegate.
        final Delegate delegate = (api >= 31) ? new Android12Delegate(this) : new Delegate(this);
        // install() runs before super.onCreate(), and the callback is set only after it.
        delegate.install();
        super.onCreate(bundle);
        delegate.setCallback(new DelegateCallback(10));
        // lock orientation
        setRequestedOrientation(14);

        final Intent intent = getIntent();
        final String action = getIntent().getAction();

        if (action != null && action.equals("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL")) {
            intent.getIntExtra("android.media.extra.AUDIO_SESSION", DEFAULT_FLAG);
            intent.getStringExtra("android.media.extra.PACKAGE_NAME");
        }
        // Every launch, whatever its action, is forwarded to GlycoMain, and this activity then
        // finishes with RESULT_OK.
        startActivity(new Intent(getApplicationContext(), GlycoMain.class));
        setResult(Activity.RESULT_OK);
        finish();
    }

}
