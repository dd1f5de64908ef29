/*
 * Tests of the service's lifetime: a start that reads stored settings and goes to the foreground
 * holding a wake lock, and an exit from the notification that saves state, stops the service and
 * releases the engine. The second test also creates a fresh service to check that a saved
 * visualizer mode is read back on create.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import apphost.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The service's life: a foreground start with stored settings, the save and the release. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLifeTest {
    private final AppHost host = new AppHost();

    private SharedPreferences prefs() {
        return host.app.getSharedPreferences("pref_glycox_setting", Context.MODE_PRIVATE);
    }

    @Test
    public void startsInTheForegroundWithTheStoredSettingsAndAWakeLock() {
        // The settings are written before start so the service reads them when it is created.
        prefs().edit().putInt("key_dp_mode", 37).putBoolean("VibrationState", true).commit();
        host.start();
        GlycoService service = host.service.get();
        assertEquals(37, GlycoService.operationMode);
        assertTrue(service.isVibrationEnabled());
        Notification foreground = Shadows.shadowOf(service).getLastForegroundNotification();
        // The foreground notification uses channel "channel1", and that channel must have been
        // created with the manager.
        assertEquals("channel1", foreground.getChannelId());
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("channel1"));
        assertTrue(service.wakeLock.isHeld());
        host.stop();
    }

    @Test
    public void exitFromTheNotificationSavesAndStopsTheService() throws Exception {
        host.start();
        GlycoService service = host.service.get();
        // The screen is paused and stopped first, so the exit action reaches only the service.
        host.main.pause().stop();
        // The static mode is set by hand; the exit must write it to key_visualizer_graph_mode.
        GlycoService.visualizerMode = 1;
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(1123581321);
        notification.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefs().getInt("key_visualizer_graph_mode", 0));
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        // The exit releases the engine by clearing dynamicsProcessing before the service is
        // destroyed.
        assertNull(service.dynamicsProcessing);

        host.service.destroy();
        // Destroying the service clears serviceRunning and drops the wake lock.
        assertFalse(GlycoService.serviceRunning);
        assertNull(service.wakeLock);

        GlycoService.visualizerMode = 0;
        // The static mode is reset to 0 and a new service is created; reading back 1 shows that
        // creation restores the saved mode.
        Robolectric.buildService(GlycoService.class).create().destroy();
        assertEquals(1, GlycoService.visualizerMode);
    }
}
