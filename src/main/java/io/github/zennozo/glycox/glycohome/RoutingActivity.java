package io.github.zennozo.glycox.glycohome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

/**
 * Forwards launches, including the audio effect control panel action, to the main screen.
 */
public class RoutingActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        final int api = Build.VERSION.SDK_INT;
        // The splash screen is installed before super.onCreate(), and the callback is set only
        // after it; from API 31 (Android 12) the platform splash screen is used.
        final SplashScreen delegate = SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        delegate.setKeepOnScreenCondition(() -> false);
        // lock orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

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
