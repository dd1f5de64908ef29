/*
 * Handles the close event carried in the notification-event extra. When the static target is set,
 * it removes the service's foreground notification, disables GlycoMain's visualizer if a listener
 * is set, and resets the effects. It then stops the service, or asks the main activity to exit
 * when a listener is set and the activity is active. The default and mode 0 branches run the same
 * steps, and any other event, or a missing extra, is ignored.
 */
package io.github.zennozo.glycox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.equalizer.ActivityHost;
import android.app.Service;


import app.equalizer.BigContentToggle;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.glycohome.MyApplication;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * This static target is separate from BigContentReceiver's. The close event is ignored while
     * it is null.
     */
    public static BigContentToggle target;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The event is read from an extra, so the intent's action plays no part here.
        String event = intent.getStringExtra("io.github.sampledev.glycox.notificationEvent");
        if (event != null) {
            switch (event) {
                case "io.github.sampledev.glycox.closeApp":
                    if (target != null) {
                        BigContentToggle mode = (BigContentToggle) target;
                        switch (mode.mode) {
                            default:
                                if (event.equals("io.github.sampledev.glycox.closeApp")) {
                                    // Android N and later take the STOP_FOREGROUND_REMOVE flag;
                                    // older versions take the boolean. Both remove the
                                    // notification.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        mode.service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                                    } else {
                                        mode.service.stopForeground(true);
                                    }
                                    if (GlycoService.mainListener != null) ((GlycoMain) GlycoService.mainListener).setVisualizerEnabled(false);
                                    // The effects are reset before the service stops or the
                                    // activity exits.
                                    mode.service.resetEffects();

                                    // The service stops itself when no listener is registered or
                                    // the activity is inactive. Otherwise GlycoMain's exitApp
                                    // handles the shutdown.
                                    if (GlycoService.mainListener == null || !MyApplication.mainActivityActive) {
                                        mode.service.stopSelf();
                                    } else if (GlycoService.mainListener != null) ((GlycoMain) GlycoService.mainListener).exitApp();
                                }
                                break;

                            // Mode 0 repeats the default branch step for step.
                            case 0:
                                if (event.equals("io.github.sampledev.glycox.closeApp")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        mode.service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                                    } else {
                                        mode.service.stopForeground(true);
                                    }
                                    if (GlycoService.mainListener != null) ((GlycoMain) GlycoService.mainListener).setVisualizerEnabled(false);
                                    mode.service.resetEffects();

                                    if (GlycoService.mainListener == null || !MyApplication.mainActivityActive) {
                                        mode.service.stopSelf();
                                    } else if (GlycoService.mainListener != null) ((GlycoMain) GlycoService.mainListener).exitApp();
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }
}
