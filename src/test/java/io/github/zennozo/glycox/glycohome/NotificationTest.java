/*
 * Tests that press the controls of the service's foreground notification and check the service,
 * the screen and the app exit. The tap helper inflates the notification's RemoteViews into a
 * throwaway FrameLayout and clicks a button there, so the click fires the PendingIntent bound to
 * that button. The notification is fetched again on every tap, so each tap uses the latest posted
 * layout. The launch and exit buttons are reached through the notification's actions array.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.limiter.Equalizer2;

import apphost.AppHost;
import apphost.ExitTrap;

import io.github.zennozo.glycox.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The service's notification: its buttons step presets, switch the engine, launch and exit. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final AppHost host = new AppHost();
    /**
     * Set once the exit action has ended the app, so the teardown does not stop a host that is
     * already gone.
     */
    private boolean exited;

    @After
    public void leave() {
        if (!exited) {
            host.stop();
        }
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager returns the notification posted under this id.
        return Shadows.shadowOf(manager).getNotification(1123581321);
    }

    /** Taps a button of the notification's own layout. */
    private void tap(int id) {
        View views = notification().contentView.apply(host.app, new FrameLayout(host.app));
        views.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buttonsStepThePresetAndSwitchTheEngine() {
        GlycoMain main = host.start();
        GlycoService service = host.service.get();
        tap(R.id.ntf_btnPresetNext);
        // Next moves from preset 0 to 1; two presses of previous go from 1 to 0 and then wrap to
        // the last preset, getPresetCount() - 1.
        assertEquals(1, service.getCurrentPresetIndex());
        tap(R.id.ntf_btnPresetPrevious);
        tap(R.id.ntf_btnPresetPrevious);
        assertEquals(service.getPresetCount() - 1, service.getCurrentPresetIndex());

        // The on/off button must turn the engine off and also uncheck the screen's switch; a
        // second tap turns the engine back on.
        tap(R.id.ntf_image_button_onOff);
        assertFalse(GlycoService.enabled);
        assertFalse(main.offOnSwitch.isChecked());
        tap(R.id.ntf_image_button_onOff);
        assertTrue(GlycoService.enabled);
    }

    @Test
    public void withThePermissionGrantedTheNotificationNamesTheStoredPreset() {
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The preset number is stored before start and the permission granted, so the first
        // notification already shows presetNames[8].
        host.app.getSharedPreferences("pref_dp10_postEq_setting", 0).edit().putInt("dp10_preset_number", 8).commit();
        host.start();
        View views = notification().contentView.apply(host.app, new FrameLayout(host.app));
        assertEquals(Equalizer2.presetNames[8], ((TextView) views.findViewById(R.id.ntf_txt_presetName)).getText().toString());
    }

    @Test
    public void launchOpensTheScreenAndExitEndsTheApp() throws Exception {
        GlycoMain main = host.start();
        // Action 0 launches the main screen; action 1 is the exit used below.
        notification().actions[0].actionIntent.send();
        Intent launched = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(GlycoMain.class.getName(), launched.getComponent().getClassName());

        // PendingIntent.send throws the checked CanceledException, which the lambda cannot throw,
        // so it is rethrown as an AssertionError.
        int status = ExitTrap.run(() -> {
            try {
                notification().actions[1].actionIntent.send();
                ShadowLooper.idleMainLooper();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        });
        // Set before the asserts, so the teardown skips stopping even when an assert fails.
        exited = true;
        assertEquals(0, status);
        assertTrue(main.isFinishing());
    }
}
