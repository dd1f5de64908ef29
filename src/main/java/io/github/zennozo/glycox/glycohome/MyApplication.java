/*
 * Sets up process-wide state when the app starts. On Android 8.0 (API 26) and later it registers a
 * low-importance notification channel named by the running_sound_service string. It then loads two
 * UI colors and two seekbar thumb drawables into static fields of Preconditions for other code to
 * read. It also requests garbage collection whenever the system reports low memory or asks the app
 * to trim memory.
 */
package io.github.zennozo.glycox.glycohome;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Build;

import app.core.thread.Preconditions;

import androidx.core.content.ContextCompat;

import io.github.zennozo.glycox.R;

import androidx.core.content.res.ResourcesCompat;

public class MyApplication extends Application {
    public static boolean mainActivityActive;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Create NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final CharSequence name = getString(R.string.running_sound_service);
            String id = Integer.toString(2);
            String id2 = "channel1";
            // The channel id is "channel1", so a notification posted to this channel must use the
            // same id; the description set below is the text "2".
            final NotificationChannel notificationChannel = new NotificationChannel(id2, name, NotificationManager.IMPORTANCE_LOW);
            final String description = id;
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService can return null, and in that case no channel is created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        int color1, accentColor;
        // Resources.getColor with a theme exists only from API 23 (M), so older versions go
        // through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color1 = getResources().getColor(R.color.colorWhite4, getTheme());
            accentColor = getResources().getColor(R.color.colorGRAY4, getTheme());
        } else {
            color1 = ContextCompat.getColor(getApplicationContext(), R.color.colorWhite4);
            accentColor = ContextCompat.getColor(getApplicationContext(), R.color.colorGRAY4);
        }
        // Init ui colors
        Preconditions.activeColor = color1;
        // With the line above, colorWhite4 is stored as the active color and colorGRAY4 as the
        // normal color.
        Preconditions.normalColor = accentColor;
        // Init seekbar thumb drawables
        Resources resources = getResources();
        // Both drawables are loaded with a null theme and kept in static fields.
        Preconditions.activeThumb = ResourcesCompat.getDrawable(resources, R.drawable.custom_thumb_dp_normal, null);
        Preconditions.thumbPressed = ResourcesCompat.getDrawable(getResources(), R.drawable.custom_thumb_dp_pressed, null);
    }


    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // System.gc only requests a collection, and the runtime may ignore it.
        System.gc();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // This runs for every trim level, so a collection is requested even for the mildest
        // levels.
        System.gc();
    }

}
