/*
 * Runs as a foreground service that owns the app's audio effects on audio session 0 and keeps them
 * in step with saved settings and an ongoing notification. Below API 29 it drives a platform
 * Equalizer alongside bass boost, virtualizer, loudness enhancer and reverb. From API 29 a
 * DynamicsProcessing chain replaces the Equalizer, built from three model controllers: one for
 * post-EQ presets, one for multiband compressor bands and one for the limiter. Most setters first
 * record the value in a field, preference or model, then push it to the live effect if one exists,
 * under stateLock. applyEffectState turns effects on by recreating them and calling
 * reapplyAllEffects, or off by releasing them. Settings are read by loadPreferences in onCreate
 * and written by savePreferences.
 */
package io.github.zennozo.glycox.glycohome;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import app.bridge.TaggedDelegate;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.service.BigContentReceiver;
import io.github.zennozo.glycox.service.NotificationReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import app.core.DispatchAdapter;
import android.content.pm.ServiceInfo;

import dynamics.ProcessingHelper;

import app.limiter.Equalizer2;
import app.limiter.LimiterSettings;
import app.limiter.MultibandCompressor;

import bands.BandController;

import app.equalizer.DynamicsHelper;
import app.equalizer.BigContentToggle;
import app.equalizer.EqualizerPresets;
import app.equalizer.ServiceBinder;
import app.equalizer.ActivityHost;

import presets.PresetApplier;

import i6.NoteEntry;

import android.os.VibrationEffect;

/**
 * Static fields are shared with the screens and notification receivers, so they outlive one bound
 * client; instance fields hold the live effect objects, which are null whenever an effect is
 * released or failed to build.
 */
public class GlycoService extends Service {
    /**
     * Most methods lock `this` through synchronized and then this monitor; both are reentrant, so
     * the many nested calls between methods on one thread never block themselves.
     */
    public final Object stateLock;
    /**
     * The two values operationMode takes in this class: 32 shows as "Standard" and 37 as "Deep" in
     * the notification, and rebuildDynamicsProcessing picks the matching builder settings from
     * them.
     */
    public static final int[] operationModes;
    /**
     * Limiter post gain as LiveData for observers; starts at 0.0, and getOutputGain falls back to
     * 0 if the value is ever null.
     */
    public static final MutableLiveData outputGain;
    /**
     * Input gain for the DynamicsProcessing chain; rebuildDynamicsProcessing applies it to all
     * channels when it creates the effect.
     */
    public static final MutableLiveData inputGain;
    /**
     * Read from "key_dp_mode" in onCreate on API 29+, defaulting to 32; any value other than 32 or
     * 37 builds with the standard settings and shows an empty mode name.
     */
    public static int operationMode;
    /**
     * Band count reported by the device Equalizer in initEqualizer; it sizes stdBandLevels and the
     * arrays built by readBandLevels and usePresetBands, and stays 0 on API 29+.
     */
    public static short bandCount;
    /**
     * Ten percentage levels used when the device reports nine bands or fewer; each starts at 50
     * and is persisted as "hqband0" to "hqband9".
     */
    public static volatile int[] hqBandLevels;
    /**
     * Per-band percentages for devices with ten or more bands; 0 maps to minBandLevel and 100 to
     * maxBandLevel in setStdBandLevel and applyBandLevels.
     */
    public static volatile int[] stdBandLevels;
    /**
     * Cleared by resetEffects before it saves and releases everything.
     */
    public static boolean initialized;
    /**
     * Number of presets the device Equalizer offers, read once in initEqualizer.
     */
    public static short presetCount;
    /**
     * The screen host, cast to GlycoMain to disable and re-enable its switch while effects change;
     * onUnbind clears it, and every use here checks for null first except the selectPreset call
     * guarded by MyApplication.mainActivityActive.
     */
    public static ActivityHost mainListener;
    /**
     * Persisted under "key_visualizer_graph_mode", default 0.
     */
    public static int visualizerMode;
    public static volatile boolean ready;
    public static boolean hqMode;
    public static volatile boolean enabled;
    public static volatile boolean serviceRunning;
    /**
     * Band level range in millibels from Equalizer.getBandLevelRange; percent values are scaled
     * linearly between these two.
     */
    public static int minBandLevel;
    public static int maxBandLevel;
    /**
     * Set in onCreate by comparing the lower-cased device name; when true, enableLegacyEffects
     * creates each effect once instead of the create-release-create sequence.
     */
    public static boolean isSamsungScv46;
    /** The pages the compressor-band, knob and EQ pagers were on, restored when they are built again. */
    public static int mbcPage;
    public static int knobPage;
    public static int seekBarPage;
    /** Whether the screen releases the effects when it stops; nothing sets it. */
    public static boolean releaseOnStop;
    /** The screen's run and UI modes; onDestroy clears the UI mode unless the run mode is 1. */
    public static int runMode;
    public static int uiMode;

    /**
     * Obtained in onCreate and set to null by resetEffects, after which vibrateFor does nothing.
     */
    public Vibrator vibrator;
    /**
     * Wraps the MultibandCompressor model, which holds per-band compressor values and pre-EQ
     * gains; only created on API 29+, so API 29+ paths assume it is non-null.
     */
    public BandController bandController;
    /**
     * Handed out by onBind; its service field points back here and is cleared in onDestroy so a
     * stale binder cannot reach a destroyed service.
     */
    public ServiceBinder binder;
    /**
     * LoudnessEnhancer target in millibels, 0 to 1500; kept in memory only, and reapplyAllEffects
     * pushes it to a newly created enhancer.
     */
    public int loudnessGain;
    /**
     * Reference-counted wake lock; onStartCommand acquires it only when not held, so one release
     * in releaseWakeLock balances it.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Wraps the Equalizer2 model with the post-EQ presets and custom band levels; only created on
     * API 29+.
     */
    public TaggedDelegate dp10Controller;
    /**
     * Selected preset index in hq mode; a value equal to the preset count means the custom levels
     * in hqBandLevels.
     */
    public int hqPresetNo;
    /**
     * The API 29+ effect chain built by rebuildDynamicsProcessing; every setter checks it for
     * null, so values set while it is released still reach the models and are used at the next
     * rebuild.
     */
    public DynamicsProcessing dynamicsProcessing;
    public LoudnessEnhancer loudnessEnhancer;
    public DispatchAdapter limiterController;
    /**
     * Device centre frequencies; only filled when the device has ten or more bands.
     */
    public int[] centerFreqs;
    /**
     * The "pref_glycox_setting" file, opened in onCreate before anything reads or writes settings.
     */
    public SharedPreferences prefs;
    public Equalizer equalizer;
    /**
     * Built-in preset table used in hq mode, where the device's own presets do not fit the
     * ten-level layout.
     */
    public EqualizerPresets hqPresets;
    /**
     * Selected preset index in standard mode; a value equal to the device preset count means the
     * custom levels in stdBandLevels.
     */
    public int stdPresetNo;
    /**
     * Virtualizer strength from 0 to 1000; the notification shows a tenth of it as a percentage,
     * so 250 reads "25%".
     */
    public int virtualizerLevel;
    /**
     * Device preset names followed by a trailing "Custom", so its size is presetCount + 1.
     */
    public ArrayList stdPresetNames;
    public Virtualizer virtualizer;
    public NotificationManagerCompat notificationManager;
    public boolean vibrationEnabled;
    /**
     * Custom notification layout; the update methods edit its text and repost the same builder
     * under one fixed id, replacing the shown notification.
     */
    public RemoteViews notificationViews;
    public EnvironmentalReverb environmentalReverb;
    public BassBoost bassBoost;
    public ArrayList hqPresetNames;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * On API 29+ this holds the band controller's preset list and hqPresetList the 10-band
     * controller's, despite their names.
     */
    public final MutableLiveData stdPresetList;
    public final MutableLiveData hqPresetList;
    /**
     * Bass boost strength from 0 to 1000; the notification shows a tenth of it, so 1000 reads
     * "100%".
     */
    public int bassBoostLevel;
    /**
     * Serialises the enable and disable sequences; unlike the monitors it is released in a finally
     * block, before the closing pause.
     */
    public final ReentrantLock updateLock;

    static {
        new MutableLiveData(null);
        seekBarPage = 0;
        new AtomicBoolean(false);
        new AtomicInteger(0);
        new AtomicBoolean(false);
        // Loads the "native-lib" library once when the class is first used; if it cannot load,
        // class initialisation fails and the service cannot start.
        System.loadLibrary("native-lib");
        operationModes = new int[]{32, 37};
        inputGain = new MutableLiveData(Float.valueOf(0.0F));
        outputGain = new MutableLiveData(Float.valueOf(0.0F));
    }

    /**
     * Only the LiveData lists and locks are set here; everything that needs a Context, such as
     * preferences, effects and the notification, waits for onCreate.
     */
    public GlycoService() {
        this.stdPresetList = new MutableLiveData();
        this.hqPresetList = new MutableLiveData();
        new Handler(Looper.getMainLooper());
        new Handler(Looper.getMainLooper());
        new Handler(Looper.getMainLooper());
        new Handler(Looper.getMainLooper());
        this.loudnessGain = 0;
        this.stateLock = new Object();
        this.updateLock = new ReentrantLock();
    }

    /**
     * Static helper for screens: a 15 ms tick on API 29+ and 40 ms below, only when haptics are
     * on; vibrateFor checks the flag again and needs a vibrator.
     */
    public static void vibrateFeedback(GlycoService glycoService) {
        synchronized (glycoService.stateLock) {
            if (glycoService.vibrationEnabled) {
                if (Build.VERSION.SDK_INT >= 29) {
                    glycoService.vibrateFor(15L);
                } else {
                    glycoService.vibrateFor(40L);
                }
            }
        }
    }

    /**
     * Upper-cases the first letter after each run of whitespace and leaves all other characters
     * alone; a non-letter does not use up the pending capital, so "my 2nd phone" becomes "My 2Nd
     * Phone". Null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] charArray = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : charArray) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * If the model already starts with the manufacturer (case-sensitive), only the model is
     * capitalised; otherwise the capitalised manufacturer is joined to the raw model with a space,
     * so "acme" and "x1" give "Acme x1", while "acme" and "acme x1" give "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    public final synchronized String getLimitNameById() {
        synchronized (stateLock) {
            return limiterController.getName();
        }
    }

    /**
     * Stored under "VibrationState", the same key loadPreferences and savePreferences use, so the
     * choice survives a restart.
     */
    public final void setHapticEnabled(boolean value) {
        synchronized (stateLock) {
            vibrationEnabled = value;
            prefs.edit().putBoolean("VibrationState", vibrationEnabled).apply();
        }
    }

    public final synchronized String getBandPresetName() {
        synchronized (stateLock) {
            return bandController.getPreName();
        }
    }

    /**
     * Records the level, then pushes it to the live virtualizer; the value is not clamped here, so
     * callers pass 0 to 1000.
     */
    public final void setVirtualizerLevel(int strength) {
        synchronized (stateLock) {
            virtualizerLevel = strength;
            applyVirtualizerStrength((short) strength);
        }
    }

    public final synchronized String getSelectedPresetName() {
        synchronized (stateLock) {
            return bandController == null ? null : bandController.getCurPreName();
        }
    }

    /**
     * The short cast keeps only the low 16 bits, so values stay meaningful only within the 0 to
     * 1000 range used elsewhere.
     */
    public final void applyVirtualizerStrength(short strength) {
        synchronized (stateLock) {
            virtualizerLevel = strength;
            Virtualizer virtualizer = this.virtualizer;

            // Strength is only set when the virtualizer reports it supports strength; otherwise
            // just the stored level changes.
            if (virtualizer != null && virtualizer.getStrengthSupported()) {
                try {
                    // The three listed exceptions keep the effect in place; any other
                    // RuntimeException drops the reference, so later calls skip it until
                    // createVirtualizer builds a new one.
                    this.virtualizer.setStrength(strength);
                } catch (UnsupportedOperationException | IllegalArgumentException | IllegalStateException e) {
                } catch (RuntimeException e) {
                    this.virtualizer = null;
                }
            }
        }
    }

    /**
     * Returns 0 when the LiveData value is null.
     */
    public final synchronized float getOutputGain() {
        synchronized (stateLock) {
            if ((Float) outputGain.getValue() != null) {
                return (Float) outputGain.getValue();
            }
        }

        return 0.0F;
    }

    /**
     * Here the virtualizer percentage arrives ready-made, while bass boost is derived from the
     * stored 0 to 1000 level, so bassBoostLevel 750 with an argument of 30 shows "75%" and "30%".
     */
    public final void updateNotificationEffects(int virtualizerPercent) {
        // Nothing is posted unless the notification permission is granted and
        // areNotificationsAllowed agrees; the views are then left as they were.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        if (areNotificationsAllowed()) {
            String zeroCo = String.format(Locale.US, "%d%%", Integer.valueOf(bassBoostLevel / 10));
            String vCo = String.format(Locale.US, "%d%%", Integer.valueOf(virtualizerPercent));
            notificationViews.setTextViewText(R.id.ntf_txt_bass_boost, zeroCo);
            notificationViews.setTextViewText(R.id.ntf_txt_virtualizer, vCo);

            // Below API 29 the collapsed text repeats both values, because that layout has no room
            // for the mode line the API 29+ path shows.
            if (Build.VERSION.SDK_INT < 29) {
                notificationBuilder.setContentText("Bass Boost: " + zeroCo + ", 3D Effect: " + vCo);
            }

            notificationManager.notify(1123581321, notificationBuilder.build());
        }
    }

    public final synchronized MutableLiveData getInputGainData() {
        synchronized (stateLock) {
            return inputGain;
        }
    }

    /**
     * Pushes the stored levels onto freshly created effects after a toggle; below API 29 the EQ
     * preset or custom levels are reapplied too, because on API 29+ rebuildDynamicsProcessing
     * already put the EQ gains into the new config.
     */
    public final void reapplyAllEffects() {
        applyBassBoost(bassBoostLevel);
        setVirtualizerLevel(virtualizerLevel);
        if (Build.VERSION.SDK_INT < 29) {
            // hqPresetNo or stdPresetNo, whichever matches the current mode, is chosen so the
            // custom index still selects the saved custom levels.
            applyPreset(hqMode ? hqPresetNo : stdPresetNo);
        }
        setLoudnessGain(loudnessGain);
    }

    public final synchronized boolean isItemEnabled(int index) {
        synchronized (stateLock) {
            return bandController.isAvailable(index);
        }
    }

    /**
     * API 29+ refreshes only the preset name and mode line; below, the full layout with bass, 3D
     * and preset name is rewritten, and the on/off button is then refreshed on both.
     */
    public final synchronized void showNotification() {
        if (Build.VERSION.SDK_INT >= 29) {
            updatePresetNotification();
        } else {
            updateLegacyNotification();
        }

        updateNotificationOnOff();
    }

    public final MutableLiveData getStdPresetList() {
        synchronized (stateLock) {
            return stdPresetList;
        }
    }

    /**
     * Mirror of updateNotificationEffects: bass arrives as a percentage and the virtualizer is
     * derived from its stored level, so 40 with virtualizerLevel 500 shows "40%" and "50%".
     */
    public final void updateNotificationBass(int bassLevel) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        if (areNotificationsAllowed()) {
            String zeroCo = String.format(Locale.US, "%d%%", Integer.valueOf(bassLevel));
            String vCo = String.format(Locale.US, "%d%%", Integer.valueOf(virtualizerLevel / 10));
            notificationViews.setTextViewText(R.id.ntf_txt_bass_boost, zeroCo);
            notificationViews.setTextViewText(R.id.ntf_txt_virtualizer, vCo);

            if (Build.VERSION.SDK_INT < 29) {
                notificationBuilder.setContentText("Bass Boost: " + zeroCo + ", 3D Effect: " + vCo);
            }

            notificationManager.notify(1123581321, notificationBuilder.build());
        }
    }

    /**
     * On the legacy path this is the number of built-in presets, excluding the trailing "Custom"
     * entry. The hq table's count replaces the device count when hqMode is set. From API 29 it
     * counts the 10-band presets, Custom included.
     */
    public final short getPresetCount() {
        // From API 29 the presets are the 10-band controller's, as in getPresetName.
        if (Build.VERSION.SDK_INT >= 29) {
            return (short) getDp10Count();
        }
        // In hq mode the built-in table's count applies instead of the device's.
        if (hqMode) {
            return hqPresets.presetCount;
        }

        return presetCount;
    }

    /**
     * bandController exists only on API 29+, so the null check makes this a no-op below.
     */
    public final void setBassPresetIndex(int index) {
        synchronized (stateLock) {
            BandController controller = bandController;
            if (controller != null) {
                controller.setPreIndex(index);
            }
        }
    }

    public final MutableLiveData getHqPresetList() {
        synchronized (stateLock) {
            return hqPresetList;
        }
    }

    /**
     * Covers both API levels; API 29+ writes the mode line and the legacy path writes bass and 3D
     * text, both along with bass, 3D and preset name in the layout.
     */
    public final void updateLegacyNotification() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        if (areNotificationsAllowed()) {
            if (Build.VERSION.SDK_INT >= 29) {
                String zeroCo = String.format(Locale.US, "%d%%", Integer.valueOf(bassBoostLevel / 10));
                String vCo = String.format(Locale.US, "%d%%", Integer.valueOf(virtualizerLevel / 10));
                notificationViews.setTextViewText(R.id.ntf_txt_bass_boost, zeroCo);
                notificationViews.setTextViewText(R.id.ntf_txt_virtualizer, vCo);
                notificationViews.setTextViewText(R.id.ntf_txt_presetName, getPresetName(getCurrentPresetIndex()));
                int mode = operationMode;
                // Maps 32 to "Standard" and 37 to "Deep"; any other mode leaves "Operation Mode: "
                // with nothing after it.
                notificationBuilder.setContentText("Operation Mode: ".concat(mode == 32 ? "Standard" : mode == 37 ? "Deep" : ""));
            } else {
                String zeroCo = String.format(Locale.US, "%d%%", Integer.valueOf(bassBoostLevel / 10));
                String vCo = String.format(Locale.US, "%d%%", Integer.valueOf(virtualizerLevel / 10));
                notificationViews.setTextViewText(R.id.ntf_txt_bass_boost, zeroCo);
                notificationViews.setTextViewText(R.id.ntf_txt_virtualizer, vCo);
                notificationViews.setTextViewText(R.id.ntf_txt_presetName, getPresetName(getCurrentPresetIndex()));

                notificationBuilder.setContentText("Bass Boost: " + zeroCo + ", 3D Effect: " + vCo);
            }

            notificationManager.notify(1123581321, notificationBuilder.build());
        }
    }

    /**
     * Returns "---" while the needed controller or name list is not built yet; otherwise the index
     * must be valid for the list, which on the legacy path has getPresetCount() + 1 entries
     * including "Custom".
     */
    public final String getPresetName(int index) {
        if (Build.VERSION.SDK_INT >= 29) {
            TaggedDelegate controller = dp10Controller;
            if (controller != null) {
                return controller.getPreName(index);
            }
            return "---";
        }
        ArrayList presetNames;
        if (hqMode) {
            presetNames = hqPresetNames;

            if (presetNames == null) {
                return "---";
            }
        } else {
            presetNames = stdPresetNames;

            if (presetNames == null) {
                return "---";
            }
        }

        return (String) presetNames.get(index);
    }

    /**
     * Only does anything on API 29+; below it returns without touching the notification.
     */
    public final void updatePresetNotification() {
        if (Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }

            if (areNotificationsAllowed()) {
                notificationViews.setTextViewText(R.id.ntf_txt_presetName, getPresetName(getCurrentPresetIndex()));
                int mode = operationMode;
                notificationBuilder.setContentText("Operation Mode: ".concat(mode == 32 ? "Standard" : mode == 37 ? "Deep" : ""));
                notificationManager.notify(1123581321, notificationBuilder.build());
            }
        }
    }

    /**
     * API 29+ reads the preset from the 10-band model, so dp10Controller must already exist;
     * below, the index for the current mode is returned.
     */
    public final int getCurrentPresetIndex() {
        if (Build.VERSION.SDK_INT >= 29) {
            return ((Equalizer2) dp10Controller.target).getPresetNumber();
        }

        if (hqMode) {
            return hqPresetNo;
        } else {
            return stdPresetNo;
        }
    }

    /**
     * Indexes below the preset count select a built-in preset; an index at or above it selects the
     * saved custom levels, and a negative index changes nothing. With 5 device presets, 5 applies
     * stdBandLevels and 2 applies device preset 2.
     */
    public final synchronized void applyPreset(int presetNo) {
        synchronized (stateLock) {
            if (hqMode) {
                if (presetNo >= 0 && presetNo < getPresetCount()) {
                    PresetApplier.applyBands(this, getHqPresetLevels(presetNo));
                } else if (presetNo >= getPresetCount()) {
                    // Passes a clone so the applier cannot alter the saved custom levels.
                    PresetApplier.applyBands(this, hqBandLevels.clone());
                }
            } else {
                if (presetNo >= 0 && presetNo < getPresetCount()) {
                    usePresetBands(presetNo);
                    return;
                }

                if (presetNo >= getPresetCount()) {
                    applyBandLevels(stdBandLevels);
                    return;
                }
            }
        }
    }

    /**
     * Reads the live Equalizer's levels in millibels, not percentages; null when there is no
     * equalizer or any read throws.
     */
    public final int[] readBandLevels() {
        synchronized (stateLock) {
            if (equalizer == null) {
                return null;
            }

            try {
                int[] levels = new int[bandCount];

                for (short band = 0; band < bandCount; band++) {
                    levels[band] = equalizer.getBandLevel(band);
                }

                return levels;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return null;
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /**
     * The gain goes into outputGain first, so a later rebuildDynamicsProcessing uses it even when
     * no effect is live now.
     */
    public final synchronized void setLimiterPostGain(float gain) {
        synchronized (stateLock) {
            setOutputGain(gain);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    // The limiter is edited as a copy and written back to every channel; any
                    // exception is printed and dropped, so the stored gain stays even if the live
                    // effect rejects it.
                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(processing);
                    limiter.setPostGain(gain);
                    dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds one slot to getPresetCount; below API 29 that slot is the "Custom" entry
     * initPresetNames appends.
     */
    public final short getPresetCountWithCustom() {
        return (short) (getPresetCount() + 1);
    }

    /**
     * Copies attack, release, ratio and threshold from the limiter model into the live limiter;
     * post gain is left alone, since setLimiterPostGain handles it.
     */
    public final synchronized void applyEffects() {
        synchronized (stateLock) {
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(processing);
                    limiter.setAttackTime(limiterController.getAttackTime());
                    limiter.setReleaseTime(limiterController.getReleaseTime());
                    limiter.setRatio(limiterController.getRatio());
                    limiter.setThreshold(limiterController.getThreshold());
                    dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean isDp10Available() {
        synchronized (stateLock) {
            return dp10Controller.isAvailable();
        }
    }

    /**
     * Each setBand... method follows this shape: the model is updated first with the application
     * Context, so the value is kept without a live effect, then the live MBC is fetched, that band
     * is changed, and it is written back to all channels. Failures are printed and ignored.
     */
    public final synchronized void setBandAttack(int band, float attackMs) {
        synchronized (stateLock) {
            bandController.setAttack(getApplicationContext(), band, attackMs);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    // band must be a valid MBC band index; an invalid one throws inside the try
                    // and is only printed.
                    mbc.getBand(band).setAttackTime(attackMs);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The empty block returns only once no other thread holds stateLock, so a caller can wait out
     * an update in progress.
     */
    public final void sync() {
        synchronized (stateLock) {
        }
    }

    /**
     * Same pattern as setBandAttack, for the expander ratio.
     */
    public final synchronized void setBandExpanderRatio(int band, float ratio) {
        synchronized (stateLock) {
            bandController.setExpRatio(getApplicationContext(), band, ratio);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setExpanderRatio(ratio);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean isEnabled() {
        synchronized (stateLock) {
            return enabled;
        }
    }

    /**
     * Same pattern as setBandAttack, for the knee width.
     */
    public final synchronized void setBandKneeWidth(int band, float kneeWidth) {
        synchronized (stateLock) {
            bandController.setKneeWidth(getApplicationContext(), band, kneeWidth);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setKneeWidth(kneeWidth);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean isVibrationEnabled() {
        synchronized (stateLock) {
            return vibrationEnabled;
        }
    }

    /**
     * Same pattern as setBandAttack, for the noise gate threshold.
     */
    public final synchronized void setBandNoiseGate(int band, float val) {
        synchronized (stateLock) {
            bandController.setNoiseGateValue(getApplicationContext(), band, val);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setNoiseGateThreshold(val);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each band defaults to 50, the middle of the range; stdBandLevels must already be sized by
     * initEqualizer, so this only runs after it.
     */
    public final synchronized void loadStdBands() {
        synchronized (stateLock) {
            for (int i = 0; i < bandCount; i++) {
                stdBandLevels[i] = prefs.getInt("stdband" + i, 50);
            }
        }
    }

    /**
     * Same pattern as setBandAttack, for the band post gain.
     */
    public final synchronized void setBandPostGain(int band, float val) {
        synchronized (stateLock) {
            bandController.setPostGain(getApplicationContext(), band, val);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setPostGain(val);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs prefs set and, on API 29+, the three controllers built, or below API 29 initEqualizer
     * already run so hqMode and the level arrays are known. Defaults are on, bass 0 and
     * virtualizer 250.
     */
    public final void loadPreferences() {
        enabled = prefs.getBoolean("switchState", true);
        bassBoostLevel = prefs.getInt("BassBoostState", 0);

        // Stored values are clamped to 0 to 1000, so 1200 loads as 1000 and -5 as 0.
        if (bassBoostLevel < 0) {
            bassBoostLevel = 0;
        } else if (bassBoostLevel > 1000) {
            bassBoostLevel = 1000;
        }

        virtualizerLevel = prefs.getInt("VirtualizerState", 250);
        if (virtualizerLevel < 0) {
            virtualizerLevel = 0;
        } else if (virtualizerLevel > 1000) {
            virtualizerLevel = 1000;
        }

        vibrationEnabled = prefs.getBoolean("VibrationState", false);
        // On API 29+ each model reads its own saved state; the legacy preset number and band
        // levels are not read there.
        if (Build.VERSION.SDK_INT >= 29) {
            ((Equalizer2) dp10Controller.target).load(getApplicationContext());
            ((MultibandCompressor) bandController.model).load(getApplicationContext());
            ((LimiterSettings) limiterController.target).load(getApplicationContext());
        } else if (hqMode) {
            // hqBandLevels is filled while holding both monitors, the same pair the synchronized
            // setters take.
            hqPresetNo = prefs.getInt("HqPresetNo", 0);
            synchronized (this) {
                synchronized (stateLock) {
                    for (int i = 0; i < hqBandLevels.length; i++) {
                        hqBandLevels[i] = prefs.getInt("hqband" + i, 50);
                    }
                }
            }
        } else {
            stdPresetNo = prefs.getInt("StdPresetNo", 0);
            loadStdBands();
        }

        visualizerMode = prefs.getInt("key_visualizer_graph_mode", 0);
    }

    /**
     * Same pattern as setBandAttack, for the band pre gain.
     */
    public final synchronized void setBandPreGain(int band, float val) {
        synchronized (stateLock) {
            bandController.setPreGain(getApplicationContext(), band, val);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setPreGain(val);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the service uninitialised, saves every setting, then releases all effects without the
     * usual pauses. When music is playing, or the audio service cannot be read, the music stream
     * is muted around the release so the change is not heard; API 29+ also waits 100 ms after
     * muting.
     */
    public final synchronized void resetEffects() {
        synchronized (stateLock) {
            AudioManager audioManager;
            if (Build.VERSION.SDK_INT >= 29) {
                initialized = false;
                savePreferences();

                try {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                    audioManager = null;
                }

                if (audioManager == null || audioManager.isMusicActive()) {
                    setMuted(true);

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    releaseEffectsQuick();
                    setMuted(false);
                } else {
                    releaseEffectsQuick();
                }
            } else {
                initialized = false;
                savePreferences();

                try {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                    audioManager = null;
                }

                if (audioManager == null || audioManager.isMusicActive()) {
                    setMuted(true);
                    // Below API 29 the loudness target is dropped to 0 first, and that 0 also
                    // replaces the remembered loudnessGain.
                    setLoudnessGain(0);
                    releaseEffectsQuick();
                    setMuted(false);
                } else {
                    setLoudnessGain(0);
                    releaseEffectsQuick();
                }
            }

            // Clearing the vibrator silences further haptics; the wake lock is released last, once
            // the effects are gone.
            vibrator = null;
            releaseWakeLock();
        }
    }

    /**
     * Same pattern as setBandAttack, for the compression ratio.
     */
    public final synchronized void setBandRatio(int band, float ratio) {
        synchronized (stateLock) {
            bandController.setRatio(getApplicationContext(), band, ratio);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setRatio(ratio);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Slider value 15 is 0 dB
    public final synchronized float toGainDb(int value) {
        synchronized (stateLock) {
            // Slider 27 gives 12.0 and slider 3 gives -12.0.
            return value - 15;
        }
    }

    /**
     * Same pattern as setBandAttack, for the release time.
     */
    public final synchronized void setBandReleaseTime(int band, float releaseMs) {
        synchronized (stateLock) {
            bandController.setReleaseTime(getApplicationContext(), band, releaseMs);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setReleaseTime(releaseMs);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Disable, wait 60 ms, release, wait 60 ms, then drop the reference; an IllegalStateException
     * at any step also drops it, and an interrupted sleep is only printed before the sequence goes
     * on.
     */
    public final void releaseBassBoost() {
        synchronized (stateLock) {
            if (bassBoost == null) {
                return;
            }

            try {
                bassBoost.setEnabled(false);

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                bassBoost.release();

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                bassBoost = null;
            } catch (IllegalStateException e) {
                bassBoost = null;
            }
        }
    }

    /**
     * Flags the band in the model, then rewrites that band's whole MBC entry and pre-EQ gain from
     * the compressor model, so a band switched back on gets its saved values.
     */
    public final synchronized void refreshBand(int band, boolean bandEnabled) {
        synchronized (stateLock) {
            bandController.enableBand(band, bandEnabled);
            if (dynamicsProcessing != null) {
                try {
                    float[] freqs = ((Equalizer2) dp10Controller.target).getCurrentCenterFreqs().clone();
                    MultibandCompressor compressor = (MultibandCompressor) bandController.model;
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(dynamicsProcessing);
                    DynamicsProcessing.MbcBand mbcBand = mbc.getBand(band);
                    mbcBand.setAttackTime(compressor.getAttackTime(band));
                    mbcBand.setReleaseTime(compressor.getReleaseTime(band));
                    mbcBand.setRatio(compressor.getRatio(band));
                    mbcBand.setThreshold(compressor.getThreshold(band));
                    mbcBand.setKneeWidth(compressor.getKneeWidth(band));
                    mbcBand.setNoiseGateThreshold(compressor.getNoiseGateThreshold(band));
                    mbcBand.setExpanderRatio(compressor.getExpanderRatio(band));
                    mbcBand.setPreGain(compressor.getPreGain(band));
                    mbcBand.setPostGain(compressor.getPostGain(band));
                    if (Build.VERSION.SDK_INT == 28) {
                        // The cutoff is 1.42 times the band's centre frequency on every API level,
                        // so a 1000 Hz centre gives 1420 Hz.
                        mbcBand.setCutoffFrequency(freqs[band] * 1.42F);
                    } else {
                        mbcBand.setCutoffFrequency(freqs[band] * 1.42F);
                    }

                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                    DynamicsProcessing.EqBand eqBand = DynamicsHelper.getPreEqBand(dynamicsProcessing, band);
                    // The model stores the pre-EQ gain as a float in slider units; it is cut to
                    // int before toGainDb, so 20.7 becomes 20 and then 5 dB.
                    eqBand.setGain(toGainDb((int) compressor.getEqGain(band)));
                    dynamicsProcessing.setPreEqBandAllChannelsTo(band, eqBand);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The same disable, pause, release, pause sequence as the other release methods; any exception
     * is printed.
     */
    public final synchronized void releaseDynamicsProcessing() {
        synchronized (stateLock) {
            try {
                DynamicsProcessing processing = dynamicsProcessing;
                if (processing != null) {
                    DynamicsHelper.disable(processing);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    dynamicsProcessing.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    dynamicsProcessing = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void setBandThreshold(int band, float threshold) {
        synchronized (stateLock) {
            bandController.setThreshold(getApplicationContext(), band, threshold);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(processing);
                    mbc.getBand(band).setThreshold(threshold);
                    dynamicsProcessing.setMbcAllChannelsTo(mbc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases in a fixed order: reverb, loudness, virtualizer, bass boost, then the
     * DynamicsProcessing chain on API 29+ or the Equalizer below. With all five present the pauses
     * add up to about 600 ms, all while holding both monitors.
     */
    public final synchronized void releaseAllEffects() {
        synchronized (stateLock) {
            if (environmentalReverb != null) {
                try {
                    environmentalReverb.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    environmentalReverb.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    environmentalReverb = null;
                } catch (IllegalStateException e) {
                    environmentalReverb = null;
                }
            }

            if (loudnessEnhancer != null) {
                try {
                    loudnessEnhancer.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    loudnessEnhancer.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    loudnessEnhancer = null;
                } catch (IllegalStateException e) {
                    loudnessEnhancer = null;
                }
            }

            if (virtualizer != null) {
                try {
                    virtualizer.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    virtualizer.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    virtualizer = null;
                } catch (IllegalStateException e) {
                    virtualizer = null;
                }
            }

            if (bassBoost != null) {
                try {
                    bassBoost.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    bassBoost.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    bassBoost = null;
                } catch (IllegalStateException e) {
                    bassBoost = null;
                }
            }

            if (Build.VERSION.SDK_INT >= 29) {
                releaseDynamicsProcessing();
            } else if (equalizer != null) {
                try {
                    equalizer.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    equalizer.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    equalizer = null;
                } catch (IllegalStateException e) {
                    equalizer = null;
                }
            }
        }
    }

    /**
     * Shows the localised on or off label and background on the notification button, chosen from
     * enabled, then reposts the notification.
     */
    public final void updateNotificationOnOff() {
        synchronized (stateLock) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                return;
            }

            if (!areNotificationsAllowed()) {
                return;
            }

            String onOffString;
            if (enabled) {
                onOffString = String.format(Locale.US, "%s", this.getString(R.string.ntf_on));
                notificationViews.setTextViewText(R.id.ntf_image_button_onOff, onOffString);
                notificationViews.setInt(R.id.ntf_image_button_onOff, "setBackgroundResource", R.drawable.ntf_button_on);
            } else {
                onOffString = String.format(Locale.US, "%s", this.getString(R.string.ntf_off));
                notificationViews.setTextViewText(R.id.ntf_image_button_onOff, onOffString);
                notificationViews.setInt(R.id.ntf_image_button_onOff, "setBackgroundResource", R.drawable.ntf_button_off);
            }

            notificationManager.notify(1123581321, notificationBuilder.build());
        }
    }

    /**
     * The same release order as releaseAllEffects without the 60 ms pauses; on API 29+ the chain
     * still goes through releaseDynamicsProcessing, which keeps its own 120 ms of pauses.
     */
    public final synchronized void releaseEffectsQuick() {
        synchronized (stateLock) {
            if (this.environmentalReverb != null) {
                try {
                    this.environmentalReverb.setEnabled(false);
                    this.environmentalReverb.release();
                    this.environmentalReverb = null;
                } catch (IllegalStateException e) {
                    this.environmentalReverb = null;
                }
            }

            if (this.loudnessEnhancer != null) {
                try {
                    this.loudnessEnhancer.setEnabled(false);
                    this.loudnessEnhancer.release();
                    this.loudnessEnhancer = null;
                } catch (IllegalStateException e) {
                    this.loudnessEnhancer = null;
                }
            }

            if (this.virtualizer != null) {
                try {
                    this.virtualizer.setEnabled(false);
                    this.virtualizer.release();
                    this.virtualizer = null;
                } catch (IllegalStateException e) {
                    this.virtualizer = null;
                }
            }

            if (this.bassBoost != null) {
                try {
                    this.bassBoost.setEnabled(false);
                    this.bassBoost.release();
                    this.bassBoost = null;
                } catch (IllegalStateException e) {
                    this.bassBoost = null;
                }
            }

            if (Build.VERSION.SDK_INT >= 29) {
                this.releaseDynamicsProcessing();
            } else if (this.equalizer != null) {
                try {
                    this.equalizer.setEnabled(false);
                    this.equalizer.release();
                    this.equalizer = null;
                } catch (IllegalStateException e) {
                    this.equalizer = null;
                }
            }
        }
    }

    /**
     * Changes only the live post-EQ band; the 10-band model keeps its own levels, so a later
     * rebuild or applyDp10Preset restores those. Slider 20 gives 5 dB.
     */
    public final synchronized void setPostEqBandGain(int band, int level) {
        synchronized (this.stateLock) {
            float gain = this.toGainDb(level);
            DynamicsProcessing processing = this.dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.EqBand eqBand = ProcessingHelper.getPostEqBand(processing, band);
                    eqBand.setGain(gain);
                    this.dynamicsProcessing.setPostEqBandAllChannelsTo(band, eqBand);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same pause-and-release sequence as the other release methods, for the Equalizer only.
     */
    public final void releaseEqualizer() {
        synchronized (this.stateLock) {
            if (!(this.equalizer == null)) {
                try {
                    this.equalizer.setEnabled(false);

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    this.equalizer.release();

                    try {
                        Thread.sleep(60L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    this.equalizer = null;
                } catch (IllegalStateException e) {
                    this.equalizer = null;
                }
            }
        }
    }

    public final synchronized void setDp10CustomLevels(int[] levels) {
        synchronized (this.stateLock) {
            this.dp10Controller.setCustomLevels(this.getApplicationContext(), levels);
        }
    }

    public final void releaseLoudnessEnhancer() {
        synchronized (this.stateLock) {
            if (this.loudnessEnhancer == null) {
                return;
            }

            try {
                this.loudnessEnhancer.setEnabled(false);

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.loudnessEnhancer.release();

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.loudnessEnhancer = null;
            } catch (IllegalStateException e) {
                this.loudnessEnhancer = null;
            }
        }
    }

    /**
     * Live-only pre-EQ change, like setPostEqBandGain; the compressor model's EQ gain is set
     * separately through setBandEqGain.
     */
    public final synchronized void setPreEqBandGain(int band, int level) {
        synchronized (stateLock) {
            float gain = toGainDb(level);
            DynamicsProcessing processing = dynamicsProcessing;
            if (processing != null) {
                try {
                    DynamicsProcessing.EqBand eqBand = DynamicsHelper.getPreEqBand(processing, band);
                    eqBand.setGain(gain);
                    dynamicsProcessing.setPreEqBandAllChannelsTo(band, eqBand);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On API 26+ notifications count as allowed only if the app switch is on and no channel at all
     * has importance 0; below 26 only the app-wide switch is checked.
     */
    public final boolean areNotificationsAllowed() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            List<NotificationChannel> channels;
            if (sdkInt >= 26) {
                channels = notificationManager.getNotificationChannels();
            } else {
                channels = Collections.emptyList();
            }
            // A channel with importance NONE has been blocked by the user
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == 0) {
                    return false;
                }
            }
            return true;
        }
        return notificationManager.areNotificationsEnabled();
    }

    public final void releaseEnvironmentalReverb() {
        synchronized (stateLock) {
            if (environmentalReverb == null) {
                return;
            }

            try {
                environmentalReverb.setEnabled(false);

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                environmentalReverb.release();

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                environmentalReverb = null;
            } catch (IllegalStateException e) {
                environmentalReverb = null;
            }
        }
    }

    /**
     * Stores the pre-EQ gain in the model only; the live effect picks it up through refreshBand,
     * loadPresetProfile or the next rebuild.
     */
    public final synchronized void setBandEqGain(int band, float gain) {
        synchronized (stateLock) {
            bandController.setEqGain(getApplicationContext(), band, gain);
        }
    }

    public final void releaseVirtualizer() {
        synchronized (stateLock) {
            if (virtualizer == null) {
                return;
            }

            try {
                virtualizer.setEnabled(false);

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                virtualizer.release();

                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                virtualizer = null;
            } catch (IllegalStateException e) {
                virtualizer = null;
            }
        }
    }

    /**
     * Used by applyDp10Preset to show the chosen preset's name without rebuilding the rest of the
     * notification.
     */
    public final void updateNotificationPresetName(String presetName) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        if (areNotificationsAllowed()) {
            notificationViews.setTextViewText(R.id.ntf_txt_presetName, presetName);
            notificationManager.notify(1123581321, notificationBuilder.build());
        }
    }

    /**
     * Builds a short-lived Equalizer only to learn the level range, band count and preset count,
     * then releases it. More than nine bands keeps the device bands in standard mode; nine or
     * fewer switches to hq mode with ten fixed levels. A 5-band device therefore ends up with
     * hqMode true and hqBandLevels of length 10.
     */
    public final void initEqualizer() {
        synchronized (stateLock) {
            if (equalizer == null) {
                try {
                    equalizer = new Equalizer(Integer.MAX_VALUE, 0);
                    minBandLevel = equalizer.getBandLevelRange()[0];
                    maxBandLevel = equalizer.getBandLevelRange()[1];
                    bandCount = equalizer.getNumberOfBands();
                    presetCount = equalizer.getNumberOfPresets();
                    if (bandCount > 9) {
                        hqMode = false;
                        stdBandLevels = new int[bandCount];
                        Arrays.fill(stdBandLevels, 50);
                        centerFreqs = new int[bandCount];
                        for (int i = 0; i < centerFreqs.length; i++) {
                            centerFreqs[i] = equalizer.getCenterFreq((short) i);
                        }
                    } else {
                        hqMode = true;
                        hqBandLevels = new int[10];
                        Arrays.fill(hqBandLevels, 50);
                        hqPresets = new EqualizerPresets();
                    }
                    // Runs before the release, because in standard mode getPresetNameAt reads
                    // names from this still-open equalizer.
                    initPresetNames();
                    equalizer.release();
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    equalizer = null;
                } catch (RuntimeException e) {
                }
            }
        }
    }

    /**
     * Only releases a lock that is held; the reference is dropped afterwards, so a later
     * onStartCommand finds no lock to acquire.
     */
    public final synchronized void releaseWakeLock() {
        synchronized (stateLock) {
            PowerManager.WakeLock lock = wakeLock;
            if (lock != null && lock.isHeld()) {
                try {
                    wakeLock.release();
                    wakeLock = null;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Saves the percentage, then maps it into the device range: with -1500 and 1500 millibels, 75%
     * gives -1500 + 3000 * 75 / 100 = 750 and 50% gives 0.
     */
    public final void setStdBandLevel(int band, int percent) {
        synchronized (stateLock) {
            stdBandLevels[band] = percent;
            int min = minBandLevel;
            setEqualizerBandLevel(band, min + (maxBandLevel - min) * percent / 100);
        }
    }

    public final void selectBandPreset(int index) {
        synchronized (stateLock) {
            BandController controller = bandController;
            if (controller != null) {
                controller.selectPreset(index);
            }
        }
    }

    /**
     * Clamps to 0 to 1000 and persists under "BassBoostState" without touching the live effect, so
     * 1500 is saved as 1000 and -3 as 0.
     */
    public final void saveLevel(int value) {
        synchronized (stateLock) {
            if (value <= 0) {
                bassBoostLevel = 0;
            } else {
                bassBoostLevel = Math.min(value, 1000);
            }
            prefs.edit().putInt("BassBoostState", bassBoostLevel).apply();
        }
    }

    /**
     * Applies percentage levels with the same mapping as setStdBandLevel, without storing them in
     * stdBandLevels; the returned copy holds the percentages, not millibels.
     */
    public final int[] applyBandLevels(int[] levels) {
        int[] copy;
        synchronized (stateLock) {
            copy = levels.clone();
            for (int i = 0; i < levels.length; i++) {
                int min = minBandLevel;
                setEqualizerBandLevel(i, min + (maxBandLevel - min) * copy[i] / 100);
            }
        }
        return copy;
    }

    /**
     * Unlike setEqualizerBandLevel and setLoudnessEnabled, the enabled state is applied even to an
     * existing bass boost; if construction fails the field stays null and nothing else happens.
     */
    public final synchronized void setBassBoostEnabled(boolean on) {
        synchronized (stateLock) {
            if (bassBoost == null) {
                try {
                    bassBoost = new BassBoost(Integer.MAX_VALUE, 0);
                } catch (RuntimeException e) {
                    bassBoost = null;
                }
            }
            if (bassBoost != null) {
                try {
                    bassBoost.setEnabled(on);
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    /**
     * Writes exactly ten keys, matching the ten-entry hqBandLevels array built in initEqualizer.
     */
    public final synchronized void saveHqBands() {
        synchronized (stateLock) {
            SharedPreferences.Editor editor = prefs.edit();
            for (int i = 0; i < 10; i++) {
                editor.putInt("hqband" + i, hqBandLevels[i]);
            }
            editor.apply();
        }
    }

    /**
     * Selects the preset in the model, rebuilds its band items, publishes the new preset list,
     * then pushes each band's level to the live post-EQ and shows the preset name in the
     * notification.
     */
    public final synchronized void applyDp10Preset(int presetIndex) {
        synchronized (stateLock) {
            selectDp10Preset(presetIndex);
            ((Equalizer2) dp10Controller.target).rebuildBandItems();
            hqPresetList.setValue(getDp10PresetList());
            dp10Controller.init();
            int count = Equalizer2.bandCount;
            int[] levels = ((Equalizer2) dp10Controller.target).getBandLevels().clone();
            if (dynamicsProcessing != null) {
                for (int i = 0; i < count; i++) {
                    try {
                        DynamicsProcessing.EqBand eqBand = ProcessingHelper.getPostEqBand(dynamicsProcessing, i);
                        // Band levels are in slider units, so 15 becomes 0 dB; a band that fails
                        // is printed and skipped while the rest are still set.
                        eqBand.setGain(toGainDb(levels[i]));
                        dynamicsProcessing.setPostEqBandAllChannelsTo(i, eqBand);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            updateNotificationPresetName(getDp10PresetName(presetIndex));
        }
    }

    /**
     * Builds a complete config from the models, then creates a new effect with it, so every stored
     * value takes effect at once. Pre-EQ gains come from the compressor model, post-EQ from the
     * 10-band levels, MBC bands from the compressor and the limiter from the limiter model plus
     * outputGain; the new effect replaces the dynamicsProcessing reference.
     */
    public final synchronized void rebuildDynamicsProcessing(boolean on) {
        synchronized (stateLock) {
            dp10Controller.init();
            int count = Equalizer2.bandCount;
            float[] freqs = ((Equalizer2) dp10Controller.target).getCurrentCenterFreqs().clone();
            int[] levels = ((Equalizer2) dp10Controller.target).getBandLevels().clone();
            MultibandCompressor compressor = (MultibandCompressor) bandController.model;
            DynamicsHelper.prepareConfig();
            DynamicsProcessing.Config.Builder builder = DynamicsHelper.newConfigBuilder();
            // API 28 always uses its own builder settings; later levels choose by operationMode,
            // with 37 for deep and everything else standard.
            if (Build.VERSION.SDK_INT == 28) {
                ProcessingHelper.applyPieSettings(builder);
            } else {
                int mode = operationMode;
                if (mode == 32) {
                    ProcessingHelper.applyStandardMode(builder);
                } else if (mode == 37) {
                    ProcessingHelper.applyDeepMode(builder);
                } else {
                    ProcessingHelper.applyStandardMode(builder);
                }
            }
            DynamicsProcessing.Config config = builder.build();
            DynamicsProcessing.Eq preEq = ProcessingHelper.getChannel(config).getPreEq();
            for (int i = 0; i < count; i++) {
                DynamicsProcessing.EqBand eqBand = preEq.getBand(i);
                eqBand.setGain(toGainDb((int) compressor.getEqGain(i)));
                if (Build.VERSION.SDK_INT == 28) {
                    eqBand.setCutoffFrequency(freqs[i] * 1.42F);
                } else {
                    eqBand.setCutoffFrequency(freqs[i] * 1.42F);
                }
                config.setPreEqBandAllChannelsTo(i, eqBand);
            }
            DynamicsProcessing.Eq postEq = ProcessingHelper.getChannel(config).getPostEq();
            for (int i = 0; i < count; i++) {
                DynamicsProcessing.EqBand eqBand = postEq.getBand(i);
                eqBand.setGain(toGainDb(levels[i]));
                if (Build.VERSION.SDK_INT == 28) {
                    eqBand.setCutoffFrequency(freqs[i] * 1.42F);
                } else {
                    eqBand.setCutoffFrequency(freqs[i] * 1.42F);
                }
                config.setPostEqBandAllChannelsTo(i, eqBand);
            }
            DynamicsProcessing.Mbc mbc = ProcessingHelper.getChannel(config).getMbc();
            for (int i = 0; i < count; i++) {
                DynamicsProcessing.MbcBand mbcBand = mbc.getBand(i);
                mbcBand.setAttackTime(compressor.getAttackTime(i));
                mbcBand.setReleaseTime(compressor.getReleaseTime(i));
                mbcBand.setRatio(compressor.getRatio(i));
                mbcBand.setThreshold(compressor.getThreshold(i));
                mbcBand.setKneeWidth(compressor.getKneeWidth(i));
                mbcBand.setNoiseGateThreshold(compressor.getNoiseGateThreshold(i));
                mbcBand.setExpanderRatio(compressor.getExpanderRatio(i));
                mbcBand.setPreGain(compressor.getPreGain(i));
                mbcBand.setPostGain(compressor.getPostGain(i));
                if (Build.VERSION.SDK_INT == 28) {
                    mbcBand.setCutoffFrequency(freqs[i] * 1.42F);
                } else {
                    mbcBand.setCutoffFrequency(freqs[i] * 1.42F);
                }
                // With on false, the MBC bands and limiter are built disabled and the whole effect
                // is created disabled as well.
                mbcBand.setEnabled(on);
                config.setMbcBandAllChannelsTo(i, mbcBand);
            }
            DynamicsProcessing.Limiter limiter = ProcessingHelper.getChannel(config).getLimiter();
            limiter.setAttackTime(limiterController.getAttackTime());
            limiter.setReleaseTime(limiterController.getReleaseTime());
            limiter.setRatio(limiterController.getRatio());
            limiter.setThreshold(limiterController.getThreshold());
            limiter.setPostGain(getOutputGain());
            DynamicsHelper.configureLimiter(limiter);
            limiter.setEnabled(on);
            config.setLimiterAllChannelsTo(limiter);
            try {
                // A failure here leaves dynamicsProcessing at whatever it held before, and the
                // models keep their values for the next attempt.
                DynamicsHelper.prepareCreate();
                dynamicsProcessing = DynamicsHelper.create(config);
                dynamicsProcessing.setInputGainAllChannelsTo(getInputGain());
                DynamicsHelper.setEnabled(dynamicsProcessing, on);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void commitChanges() {
        synchronized (stateLock) {
            limiterController.save(getApplicationContext());
        }
    }

    /**
     * Imports a saved profile into all three models and, when a live effect exists, pushes the
     * MBC, pre-EQ, post-EQ preset and limiter values into it; the screen's switch is disabled for
     * the duration and re-enabled even if pushing fails.
     */
    public final synchronized void loadPresetProfile(NoteEntry profile) {
        synchronized (stateLock) {
            ActivityHost listener = mainListener;
            if (listener != null) {
                ((GlycoMain) listener).setSwitchEnabled(false);
            }
            ((MultibandCompressor) bandController.model).importSettings(profile.jsonMbcSetting);
            ((MultibandCompressor) bandController.model).importLevels(profile.jsonMbcSwitchFlags);
            ((LimiterSettings) limiterController.target).importSettings(profile.jsonLimiterSetting);
            ((LimiterSettings) limiterController.target).importValues(profile.jsonLimiterSwitchFrag);
            ((Equalizer2) dp10Controller.target).importLevels(profile.jsonCustomBandLevels);
            // The preset is selected from the profile before the live push, so applyDp10Preset
            // below works on the imported custom levels.
            dp10Controller.selectPreset(profile.dpPresetNo);
            int presetNo = profile.dpPresetNo;
            if (MyApplication.mainActivityActive) {
                ((GlycoMain) mainListener).selectPreset(presetNo);
            }
            if (dynamicsProcessing != null) {
                try {
                    dp10Controller.init();
                    int count = Equalizer2.bandCount;
                    float[] freqs = ((Equalizer2) dp10Controller.target).getCurrentCenterFreqs().clone();
                    MultibandCompressor compressor = (MultibandCompressor) bandController.model;
                    DynamicsProcessing.Mbc mbc = ProcessingHelper.getMbc(dynamicsProcessing);
                    for (int i = 0; i < count; i++) {
                        DynamicsProcessing.MbcBand mbcBand = mbc.getBand(i);
                        mbcBand.setAttackTime(compressor.getAttackTime(i));
                        mbcBand.setReleaseTime(compressor.getReleaseTime(i));
                        mbcBand.setRatio(compressor.getRatio(i));
                        mbcBand.setThreshold(compressor.getThreshold(i));
                        mbcBand.setKneeWidth(compressor.getKneeWidth(i));
                        mbcBand.setNoiseGateThreshold(compressor.getNoiseGateThreshold(i));
                        mbcBand.setExpanderRatio(compressor.getExpanderRatio(i));
                        mbcBand.setPreGain(compressor.getPreGain(i));
                        mbcBand.setPostGain(compressor.getPostGain(i));
                        if (Build.VERSION.SDK_INT == 28) {
                            mbcBand.setCutoffFrequency(freqs[i] * 1.42F);
                        } else {
                            mbcBand.setCutoffFrequency(freqs[i] * 1.42F);
                        }
                        // Each MBC band takes the service's enabled flag rather than the
                        // profile's, so importing never turns on a chain that is switched off.
                        mbcBand.setEnabled(enabled);
                        dynamicsProcessing.setMbcAllChannelsTo(mbc);
                        DynamicsProcessing.EqBand eqBand = DynamicsHelper.getPreEqBand(dynamicsProcessing, i);
                        eqBand.setGain(toGainDb((int) compressor.getEqGain(i)));
                        dynamicsProcessing.setPreEqBandAllChannelsTo(i, eqBand);
                    }
                    // Post-EQ goes through applyDp10Preset, which also refreshes the preset list
                    // and the notification name.
                    applyDp10Preset(presetNo);
                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(dynamicsProcessing);
                    limiter.setAttackTime(limiterController.getAttackTime());
                    limiter.setReleaseTime(limiterController.getReleaseTime());
                    limiter.setRatio(limiterController.getRatio());
                    limiter.setThreshold(limiterController.getThreshold());
                    dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((MultibandCompressor) bandController.model).buildBandRows();
            stdPresetList.setValue(getBandPresetList());
            ActivityHost currentListener = mainListener;
            if (currentListener != null) {
                ((GlycoMain) currentListener).setSwitchEnabled(true);
            }
        }
    }

    /**
     * Only a newly created equalizer gets the requested state; an existing one is left as it is.
     */
    public final synchronized void setEqualizerEnabled(boolean on) {
        synchronized (stateLock) {
            if (equalizer == null) {
                try {
                    equalizer = new Equalizer(Integer.MAX_VALUE, 0);
                    equalizer.setEnabled(on);
                } catch (RuntimeException e) {
                    equalizer = null;
                }
            }
        }
    }

    public final synchronized void saveBandSettings() {
        synchronized (stateLock) {
            bandController.save(getApplicationContext());
        }
    }

    /**
     * Applies a device preset and returns its band levels in millibels; with no equalizer, or if
     * the preset fails, it returns an array of zeros with length bandCount.
     */
    public final int[] usePresetBands(int presetNo) {
        synchronized (stateLock) {
            Equalizer eq = equalizer;
            if (eq != null) {
                try {
                    eq.usePreset((short) presetNo);
                    int[] levels = new int[bandCount];
                    for (short band = 0; band < bandCount; band++) {
                        levels[band] = equalizer.getBandLevel(band);
                    }
                    return levels;
                } catch (RuntimeException e) {
                }
            }
        }
        return new int[bandCount];
    }

    /**
     * As with the equalizer, the state is set only when the enhancer is created here.
     */
    public final synchronized void setLoudnessEnabled(boolean on) {
        synchronized (stateLock) {
            if (loudnessEnhancer == null) {
                try {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                    loudnessEnhancer.setEnabled(on);
                } catch (RuntimeException e) {
                    loudnessEnhancer = null;
                }
            }
        }
    }

    /**
     * Keys run "stdband0" upward, the names loadStdBands reads back.
     */
    public final synchronized void saveStdBands() {
        synchronized (stateLock) {
            SharedPreferences.Editor editor = prefs.edit();
            for (int i = 0; i < bandCount; i++) {
                editor.putInt("stdband" + i, stdBandLevels[i]);
            }
            editor.apply();
        }
    }

    /**
     * API 26+ uses a one-shot effect at default amplitude and older levels the plain duration
     * call; any failure is ignored, so haptics can never interrupt a toggle.
     */
    public final void vibrateFor(long durationMs) {
        synchronized (stateLock) {
            if (isVibrationEnabled()) {
                Vibrator currentVibrator = vibrator;
                if (currentVibrator != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= 26) {
                            currentVibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            currentVibrator.vibrate(durationMs);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Fills the name list for the current mode with every preset name, then appends "Custom", so
     * with 5 presets "Custom" sits at index 5, the index applyPreset treats as custom levels.
     */
    public final void initPresetNames() {
        ArrayList names;
        if (hqMode) {
            hqPresetNames = new ArrayList<>();
            short count = getPresetCount();
            for (short i = 0; i < count; i++) {
                hqPresetNames.add(getPresetNameAt(i));
            }
            names = hqPresetNames;
        } else {
            stdPresetNames = new ArrayList<>();
            short count = getPresetCount();
            for (short i = 0; i < count; i++) {
                stdPresetNames.add(getPresetNameAt(i));
            }
            names = stdPresetNames;
        }
        names.add("Custom");
    }

    /**
     * API 29+ writes the 10-band preset number and custom levels to a separate
     * "pref_dp10_postEq_setting" file and saves the other two models, while the legacy path writes
     * the current mode's band levels and preset number. Both then write the shared switch, bass,
     * virtualizer, haptic and visualizer keys.
     */
    public final void savePreferences() {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("switchState", enabled);

        if (Build.VERSION.SDK_INT >= 29) {
            Context applicationContext = getApplicationContext();
            Equalizer2 eqModel = (Equalizer2) dp10Controller.target;
            synchronized (eqModel) {
                synchronized (eqModel.lock) {
                    SharedPreferences.Editor eqEditor = applicationContext.getSharedPreferences("pref_dp10_postEq_setting", 0).edit();
                    Gson gson = new Gson();
                    eqEditor.putInt("dp10_preset_number", Equalizer2.presetNumber);
                    // The model is synced before its custom row is read, and the row at index 28,
                    // the same number the 10-band controller is built with in onCreate, is cloned
                    // and stored as JSON.
                    eqModel.sync();
                    eqEditor.putString("dp10_custom_band_level", gson.toJson(Equalizer2.presetLevels[28].clone()));
                    eqEditor.apply();
                }
            }
            bandController.save(getApplicationContext());
            limiterController.save(getApplicationContext());
        } else {
            String key;
            int presetNo;
            if (hqMode) {
                saveHqBands();
                key = "HqPresetNo";
                presetNo = hqPresetNo;
            } else {
                saveStdBands();
                key = "StdPresetNo";
                presetNo = stdPresetNo;
            }

            e.putInt(key, presetNo);
        }

        e.putInt("BassBoostState", bassBoostLevel);
        e.putInt("VirtualizerState", virtualizerLevel);
        e.putBoolean("VibrationState", vibrationEnabled);
        e.putInt("key_visualizer_graph_mode", visualizerMode);
        e.apply();
    }

    /**
     * The reverb is always created disabled and nothing here enables it; the toggles only create
     * and release it.
     */
    public final synchronized void createEnvironmentalReverb() {
        synchronized (stateLock) {
            if (environmentalReverb == null) {
                try {
                    environmentalReverb = new EnvironmentalReverb(Integer.MAX_VALUE, 0);
                    environmentalReverb.setEnabled(false);
                } catch (RuntimeException e) {
                    environmentalReverb = null;
                }
            }
        }
    }

    /**
     * Clamps to 0 to 1000 and persists under "VirtualizerState" without touching the live effect.
     */
    public final void saveAltLevel(int value) {
        synchronized (stateLock) {
            if (value <= 0) {
                virtualizerLevel = 0;
            } else {
                virtualizerLevel = Math.min(value, 1000);
            }
            prefs.edit().putInt("VirtualizerState", virtualizerLevel).apply();
        }
    }

    /**
     * If setEnabled throws one of the three listed exceptions the new virtualizer is kept; any
     * other RuntimeException drops it.
     */
    public final synchronized void createVirtualizer(boolean on) {
        synchronized (stateLock) {
            if (virtualizer == null) {
                try {
                    virtualizer = new Virtualizer(Integer.MAX_VALUE, 0);
                    virtualizer.setEnabled(on);
                } catch (UnsupportedOperationException | IllegalArgumentException | IllegalStateException e) {
                    return;
                } catch (RuntimeException e) {
                    virtualizer = null;
                    return;
                }
            }
        }
    }

    /**
     * Picks the sequence for the running API level; each sequence also persists the switch state
     * and refreshes the notification button.
     */
    public final synchronized void applyEffectState(boolean on, boolean muteWhilePlaying) {
        synchronized (stateLock) {
            if (Build.VERSION.SDK_INT >= 29) {
                enableEffects29(on, muteWhilePlaying);
            } else {
                enableLegacyEffects(on, muteWhilePlaying);
            }
        }
    }

    /**
     * hq mode reads the built-in table and returns "" for indexes outside it; standard mode asks
     * the device equalizer, which must be open, as it is during initEqualizer; otherwise "".
     */
    public final String getPresetNameAt(short presetNo) {
        if (hqMode) {
            if (hqPresets != null) {
                if (presetNo >= 0 && presetNo < hqPresets.presetCount) {
                    return hqPresets.presetNames[presetNo];
                }
                return "";
            }
        } else if (equalizer != null) {
            return equalizer.getPresetName(presetNo);
        }
        return "";
    }

    /**
     * updateLock keeps two toggles from overlapping. It is unlocked in finally, so an exception
     * thrown here does not leave it held.
     */
    public final synchronized void enableLegacyEffects(boolean on, boolean muteDuringChange) {
        updateLock.lock();
        try {
            // The new switch state is saved before any effect work, so it persists even if
            // creating an effect fails later.
            setSwitchEnabled(on);
            if (on) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt <= 28) {
                    vibrateFor(50L);
                }
                if (sdkInt >= 29) {
                    vibrateFor(20L);
                }
                if (muteDuringChange) {
                    setMuted(true);
                }
                // Everything is released before being rebuilt, so the create calls below always
                // start from null fields.
                releaseAllEffects();

                // When the device-name flag is set, each effect is created once; otherwise each is
                // created, released and created again before its stored level is reapplied.
                if (isSamsungScv46) {
                    setLoudnessEnabled(on);
                    createVirtualizer(on);
                    setBassBoostEnabled(on);
                    if (sdkInt < 29) {
                        setEqualizerEnabled(on);
                    } else {
                        rebuildDynamicsProcessing(on);
                    }
                } else {
                    createEnvironmentalReverb();
                    releaseEnvironmentalReverb();
                    createEnvironmentalReverb();
                    setLoudnessEnabled(on);
                    releaseLoudnessEnhancer();
                    setLoudnessEnabled(on);
                    createVirtualizer(on);
                    releaseVirtualizer();
                    createVirtualizer(on);
                    setBassBoostEnabled(on);
                    releaseBassBoost();
                    setBassBoostEnabled(on);
                    if (sdkInt < 29) {
                        setEqualizerEnabled(on);
                        releaseEqualizer();
                        setEqualizerEnabled(on);
                    } else {
                        rebuildDynamicsProcessing(on);
                        releaseDynamicsProcessing();
                        rebuildDynamicsProcessing(on);
                    }
                }

                // Stored levels are pushed only after all effects exist, and the stream is unmuted
                // last so the change happens while muted.
                reapplyAllEffects();
                if (muteDuringChange) {
                    setMuted(false);
                }
            } else {
                if (muteDuringChange) {
                    setMuted(true);
                }
                releaseAllEffects();
                if (muteDuringChange) {
                    setMuted(false);
                }
            }

            updateNotificationOnOff();
        } finally {
            updateLock.unlock();
        }

        // The pause happens after updateLock is released but while `this` is still held; only then
        // is the screen's switch enabled again.
        try {
            Thread.sleep(50L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ActivityHost listener = mainListener;
        if (listener != null) {
            ((GlycoMain) listener).setSwitchEnabled(true);
        }
    }

    public final List getBandPresetList() {
        synchronized (stateLock) {
            return bandController.getPresetList();
        }
    }

    /**
     * The API 29+ sequence builds only reverb, virtualizer and the DynamicsProcessing chain; bass
     * boost and loudness enhancer are not created, so their setters find null effects and only
     * store values.
     */
    public final synchronized void enableEffects29(boolean on, boolean muteDuringChange) {
        updateLock.lock();
        try {
            setSwitchEnabled(on);

            if (on) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt <= 28) {
                    vibrateFor(50L);
                }

                if (sdkInt >= 29) {
                    vibrateFor(20L);
                }

                if (muteDuringChange) {
                    setMuted(true);
                }

                if (sdkInt >= 29) {
                    createEnvironmentalReverb();
                    releaseEnvironmentalReverb();
                    createEnvironmentalReverb();
                }

                createVirtualizer(on);
                releaseVirtualizer();
                createVirtualizer(on);
                // The chain is built, released and built again, the same create-release-create
                // pattern the other effects get.
                if (sdkInt >= 29) {
                    rebuildDynamicsProcessing(on);
                    releaseDynamicsProcessing();
                    rebuildDynamicsProcessing(on);
                } else {
                    setEqualizerEnabled(on);
                    releaseEqualizer();
                    setEqualizerEnabled(on);
                }

                reapplyAllEffects();
                if (muteDuringChange) {
                    setMuted(false);
                }
            } else {
                if (muteDuringChange) {
                    setMuted(true);
                }

                releaseAllEffects();
                if (muteDuringChange) {
                    setMuted(false);
                }
            }

            updateNotificationOnOff();
        } finally {
            updateLock.unlock();
        }

        try {
            Thread.sleep(50L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ActivityHost listener = mainListener;
        if (listener != null) {
            ((GlycoMain) listener).setSwitchEnabled(true);
        }
    }

    public final List getDp10PresetList() {
        synchronized (stateLock) {
            return dp10Controller.getPresetList();
        }
    }

    /**
     * Both values are narrowed to short, and any failure from the live equalizer is ignored.
     */
    public final void setEqualizerBandLevel(int bandIndex, int level) {
        synchronized (stateLock) {
            Equalizer eq = equalizer;
            if (eq != null) {
                short band = (short) bandIndex;
                short lvl = (short) level;
                try {
                    eq.setBandLevel(band, lvl);
                } catch (RuntimeException e) {
                }
            }
        }
    }

    /**
     * Setup order matters: preferences and the vibrator come before the models, and the models
     * before loadPreferences, which reads into them. Below API 29, initEqualizer must run first so
     * loadPreferences knows the mode and array sizes. The notification is built last and the
     * service goes to the foreground with it.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(1, "wake:io.githab.devsample.glycox.glycohome.GlycoService");
            wakeLock.setReferenceCounted(true);
        }

        ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.service = this;
        binder = serviceBinder;
        prefs = getSharedPreferences("pref_glycox_setting", 0);
        getDeviceName();
        // Compared against the lower-cased name in the default locale; the result only steers
        // enableLegacyEffects.
        isSamsungScv46 = getDeviceName().toLowerCase().equals("samsung scv46");
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                vibrator = ((VibratorManager) getSystemService("vibrator_manager")).getDefaultVibrator();
            } else {
                vibrator = (Vibrator) getSystemService("vibrator");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int sdkInt;
        synchronized (stateLock) {
            sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                // The mode is read before the controllers are built, so the first rebuild already
                // uses it.
                operationMode = prefs.getInt("key_dp_mode", 32);
                dp10Controller = new TaggedDelegate(28, new Equalizer2());
                bandController = new BandController(2, new MultibandCompressor());
                limiterController = new DispatchAdapter(22, new LimiterSettings());
                dp10Controller.init();
                loadPreferences();
                // Both lists are published right after loading, so screens observing them see the
                // saved presets without waiting for a change.
                stdPresetList.setValue(getBandPresetList());
                hqPresetList.setValue(getDp10PresetList());
            } else {
                initEqualizer();
                loadPreferences();
            }
        }

        int flagCloseFu = 67108864;
        if (sdkInt >= 29) {
            notificationManager = NotificationManagerCompat.from(this);
            Intent activityIntent = new Intent(getApplicationContext(), GlycoMain.class);
            Intent closeIntent = new Intent(this, NotificationReceiver.class);
            closeIntent.putExtra("io.github.sampledev.glycox.notificationEvent", "io.github.sampledev.glycox.closeApp");
            PendingIntent closePI = PendingIntent.getBroadcast(this, 0, closeIntent, 67108864);
            PendingIntent launchPI = PendingIntent.getActivity(this, 0, activityIntent, 67108864);

            // The notification receivers reach this service through these static targets, which
            // onDestroy clears again.
            NotificationReceiver.target = new BigContentToggle(this, 0);
            notificationViews = new RemoteViews(getPackageName(), R.layout.dp_custom_notification);
            Intent prevIntent = new Intent("io.github.sampledev.glycox.presetPrevious");
            Intent nextIntent = new Intent("io.github.sampledev.glycox.presetNext");
            Intent onOffIntent = new Intent("io.github.sampledev.glycox.onOffSwitch");
            prevIntent.setClass(this, BigContentReceiver.class);
            nextIntent.setClass(this, BigContentReceiver.class);
            onOffIntent.setClass(this, BigContentReceiver.class);
            // All broadcasts use request code 0 but differ by action, so each button gets its own
            // PendingIntent instead of replacing another.
            notificationViews.setOnClickPendingIntent(R.id.ntf_btnPresetPrevious, PendingIntent.getBroadcast(this, 0, prevIntent, 67108864));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btnPresetNext, PendingIntent.getBroadcast(this, 0, nextIntent, 67108864));
            notificationViews.setOnClickPendingIntent(R.id.ntf_image_button_onOff, PendingIntent.getBroadcast(this, 0, onOffIntent, 67108864));

            BigContentReceiver.target = new BigContentToggle(this, 1);

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel1");
            notificationBuilder.setSmallIcon(R.drawable.ic_graphic_eq);
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setCustomContentView(notificationViews);
            notificationBuilder.setContentText("GlycoX is running...");
            notificationBuilder.setChannelId("channel1");
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            notificationBuilder.setShowWhen(true);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorBLACK));
            notificationBuilder.addAction(R.drawable.ic_launch, getString(R.string.launch), launchPI);
            notificationBuilder.addAction(R.drawable.ic_close, getString(R.string.exit), closePI);

            // From API 33 the media playback foreground type is passed explicitly; both branches
            // use the same notification id as the later updates.
            if (sdkInt < 33) {
                startForeground(1123581321, notificationBuilder.build());
            } else {
                startForeground(1123581321, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }
        } else {
            notificationManager = NotificationManagerCompat.from(this);
            Intent activityIntent = new Intent(getApplicationContext(), GlycoMain.class);
            Intent closeIntent = new Intent(this, NotificationReceiver.class);
            closeIntent.putExtra("io.github.sampledev.glycox.notificationEvent", "io.github.sampledev.glycox.closeApp");
            PendingIntent closePI;
            PendingIntent launchPI;
            if (sdkInt >= 23) {
                closePI = PendingIntent.getBroadcast(this, 0, closeIntent, 67108864);
                launchPI = PendingIntent.getActivity(this, 0, activityIntent, 67108864);
            } else {
                closePI = PendingIntent.getBroadcast(this, 0, closeIntent, 134217728);
                launchPI = PendingIntent.getActivity(this, 0, activityIntent, 134217728);
            }

            // The legacy layout also carries bass and 3D up and down buttons, each sent to
            // BigContentReceiver with its own action.
            NotificationReceiver.target = new BigContentToggle(this, 2);
            notificationViews = new RemoteViews(getPackageName(), R.layout.custom_notification);

            Intent prevIntent = new Intent("io.github.sampledev.glycox.presetPrevious");
            Intent nextIntent = new Intent("io.github.sampledev.glycox.presetNext");
            Intent bassSubIntent = new Intent("io.github.sampledev.glycox.bassSub");
            Intent bassAddIntent = new Intent("io.github.sampledev.glycox.bassAdd");
            Intent threeDSubIntent = new Intent("io.github.sampledev.glycox.3dSub");
            Intent threeDAddIntent = new Intent("io.github.sampledev.glycox.3dAdd");
            Intent onOffIntent = new Intent("io.github.sampledev.glycox.onOffSwitch");

            prevIntent.setClass(this, BigContentReceiver.class);
            nextIntent.setClass(this, BigContentReceiver.class);
            bassSubIntent.setClass(this, BigContentReceiver.class);
            bassAddIntent.setClass(this, BigContentReceiver.class);
            threeDSubIntent.setClass(this, BigContentReceiver.class);
            threeDAddIntent.setClass(this, BigContentReceiver.class);
            onOffIntent.setClass(this, BigContentReceiver.class);

            // Below API 23 the button intents use a different PendingIntent flag, matching the
            // launch and close intents above.
            if (sdkInt < 23) {
                flagCloseFu = 134217728;
            }

            notificationViews.setOnClickPendingIntent(R.id.ntf_btnPresetPrevious, PendingIntent.getBroadcast(this, 0, prevIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btnPresetNext, PendingIntent.getBroadcast(this, 0, nextIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btnBassDown, PendingIntent.getBroadcast(this, 0, bassSubIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btnBassUp, PendingIntent.getBroadcast(this, 0, bassAddIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btn3DDown, PendingIntent.getBroadcast(this, 0, threeDSubIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_btn3DUp, PendingIntent.getBroadcast(this, 0, threeDAddIntent, flagCloseFu));
            notificationViews.setOnClickPendingIntent(R.id.ntf_image_button_onOff, PendingIntent.getBroadcast(this, 0, onOffIntent, flagCloseFu));

            BigContentReceiver.target = new BigContentToggle(this, 3);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel1");
            notificationBuilder.setSmallIcon(R.drawable.ic_graphic_eq);
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setCustomContentView(notificationViews);
            notificationBuilder.setContentText("GlycoX is running...");
            notificationBuilder.setChannelId("channel1");
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            notificationBuilder.setShowWhen(true);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorBLACK));
            notificationBuilder.addAction(R.drawable.ic_launch, getString(R.string.launch), launchPI);
            notificationBuilder.addAction(R.drawable.ic_close, getString(R.string.exit), closePI);

            if (sdkInt < 33) {
                startForeground(1123581321, notificationBuilder.build());
            } else {
                startForeground(1123581321, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }
        }

        PackageManager pm = getPackageManager();
        ComponentName cn = new ComponentName(this, BigContentReceiver.class);

        getApplicationContext().getPackageManager().getComponentEnabledSetting(cn);
        // Switches the button receiver component on without killing the app, so notification taps
        // reach it.
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Releases the effects with their pauses, detaches both receivers, removes all notifications,
     * unlinks the binder and releases the wake lock, so nothing keeps pointing at this instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceRunning = false;
        releaseAllEffects();
        NotificationReceiver.target = null;
        BigContentReceiver.target = null;

        if (!(notificationManager == null)) {
            notificationManager.cancelAll();
            notificationManager = null;
        }

        if (!(binder == null)) {
            binder.service = null;
            binder = null;
        }

        releaseWakeLock();
    }

    public final synchronized int[] getDp10CustomGains() {
        synchronized (stateLock) {
            return ((Equalizer2) dp10Controller.target).getBandLevels();
        }
    }

    /**
     * Records the level and pushes it to the live bass boost; the value is not clamped here.
     */
    public final void applyBassBoost(int strength) {
        synchronized (stateLock) {
            bassBoostLevel = strength;
            applyBassBoostStrength((short) strength);
        }
    }

    public final synchronized float[] getFrequencies() {
        synchronized (stateLock) {
            return ((Equalizer2) dp10Controller.target).getCurrentCenterFreqs();
        }
    }

    /**
     * Unlike the virtualizer, the three listed exceptions also drop the effect after printing, so
     * later calls skip it until setBassBoostEnabled creates a new one.
     */
    public final void applyBassBoostStrength(short strength) {
        synchronized (stateLock) {
            bassBoostLevel = strength;
            BassBoost boost = this.bassBoost;
            if (boost != null && boost.getStrengthSupported()) {
                try {
                    this.bassBoost.setStrength(strength);
                } catch (UnsupportedOperationException | IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                    this.bassBoost = null;
                } catch (RuntimeException e) {
                    this.bassBoost = null;
                }
            }
        }
    }

    public final synchronized void syncDp10CustomLevels() {
        synchronized (stateLock) {
            ((Equalizer2) dp10Controller.target).sync();
        }
    }

    public final synchronized void selectDp10Preset(int presetIndex) {
        synchronized (stateLock) {
            dp10Controller.selectPreset(presetIndex);
        }
    }

    /**
     * getPresetCount uses this value as the preset count on API 29+.
     */
    public final synchronized int getDp10Count() {
        synchronized (stateLock) {
            return ((Equalizer2) dp10Controller.target).getSdkLevel();
        }
    }

    public final synchronized void setInputGain(float val) {
        synchronized (stateLock) {
            inputGain.setValue(val);
        }
    }

    public final synchronized String getDp10PresetName(int index) {
        synchronized (stateLock) {
            return dp10Controller.getPreName(index);
        }
    }

    /**
     * Persists the index under "HqPresetNo" without applying it; applyPreset does that.
     */
    public final void setHqPresetNo(int presetIndex) {
        hqPresetNo = presetIndex;
        prefs.edit().putInt("HqPresetNo", hqPresetNo).apply();
    }

    public final synchronized int getDp10CurrentPreset() {
        synchronized (stateLock) {
            return ((Equalizer2) dp10Controller.target).getPresetNumber();
        }
    }

    public final synchronized void setOutputGain(float result) {
        synchronized (stateLock) {
            outputGain.setValue(result);
        }
    }

    /**
     * A negative value is ignored entirely and anything above 1500 is stored as 1500. Above 1000
     * the gain sent to the enhancer is rounded down to whole hundreds, so 1234 is stored as 1234
     * but sent as 1200, and 800 is sent as is. The target is set only when it differs.
     */
    public final void setLoudnessGain(int milliBel) {
        synchronized (stateLock) {
            if (milliBel < 0) {
                return;
            }

            if (milliBel > 1500) {
                loudnessGain = 1500;
            } else {
                loudnessGain = milliBel;
            }

            LoudnessEnhancer enhancer = loudnessEnhancer;
            if (enhancer != null) {
                try {
                    if (milliBel > 1000) {
                        milliBel = milliBel / 100 * 100;
                        if (milliBel != enhancer.getTargetGain()) {
                            loudnessEnhancer.setTargetGain(milliBel);
                        }
                    } else if (milliBel != enhancer.getTargetGain()) {
                        loudnessEnhancer.setTargetGain(milliBel);
                    }
                    // After each call with a live enhancer there is a 20 ms pause, even when the
                    // gain did not change.
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (RuntimeException e) {
                    // A failure drops the enhancer reference, so later calls only update
                    // loudnessGain.
                    loudnessEnhancer = null;
                }
            }
        }
    }

    /**
     * Returns 0 when the LiveData value is null.
     */
    public final synchronized float getInputGain() {
        synchronized (stateLock) {
            if ((Float) inputGain.getValue() != null) {
                return (Float) inputGain.getValue();
            }
        }

        return 0.0F;
    }

    /**
     * Turns a compressor band on in the model only; the live MBC band is updated by refreshBand.
     */
    public final void enableBandPreset(int index) {
        synchronized (stateLock) {
            BandController controller = bandController;
            if (controller != null) {
                controller.enableBand(index, true);
            }
        }
    }

    /**
     * Any index outside the table falls back to row 0, so -1 or presetCount both return the first
     * preset's levels.
     */
    public final int[] getHqPresetLevels(int presetNo) {
        int[][] levels = hqPresets.presetBands;
        return (presetNo >= 0 && presetNo < hqPresets.presetCount) ? levels[presetNo] : levels[0];
    }

    /**
     * Persists the index under "StdPresetNo" without applying it.
     */
    public final void setStdPresetNo(int presetIndex) {
        stdPresetNo = presetIndex;
        prefs.edit().putInt("StdPresetNo", stdPresetNo).apply();
    }

    public final synchronized String getDp10Label() {
        synchronized (stateLock) {
            return dp10Controller.getLabel();
        }
    }

    /**
     * API 23+ mutes or unmutes the music stream with no flags, so no volume UI appears; older
     * levels use the stream mute call.
     */
    public final void setMuted(boolean muted) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            int direction = muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE;
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
        }
    }

    public final synchronized String getLimiterProfileName() {
        synchronized (stateLock) {
            return limiterController.getProfileName();
        }
    }

    /**
     * Both the shared flag and "switchState" change together, so a restart comes back in the same
     * state.
     */
    public final void setSwitchEnabled(boolean value) {
        synchronized (stateLock) {
            enabled = value;
            prefs.edit().putBoolean("switchState", value).apply();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // After onDestroy this is null.
        return binder;
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * START_STICKY lets the system restart the service after it is killed, in which case the
     * intent may be null; it is not read here. The wake lock is taken without a timeout and held
     * until releaseWakeLock, and acquire failures are ignored.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        serviceRunning = true;
        try {
            PowerManager.WakeLock lock = wakeLock;
            if (lock != null && !lock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (RuntimeException e) {
        }
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // The screen is forgotten as soon as it unbinds, so the toggles stop calling back into it.
        mainListener = null;
        return super.onUnbind(intent);
    }
}
