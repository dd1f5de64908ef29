/*
 * Runs the main screen: it picks the theme, lays out the knob and slider pagers, the preset
 * spinner, the spectrum view and the ad area, and talks to GlycoService through the view model's
 * binder and connection. onStart starts the service if needed and binds to it, and onStop unbinds
 * and takes apart the visualizer, the spinner helper and the menus, so each start rebuilds them.
 * Captured audio reaches updateSpectrum as bytes and is drawn by EqSurfaceView on request. Presets
 * move through the spinner, and below Android Q they are also applied on the service directly.
 * Static flags recordPermitted, presetChanging and Preconditions.dialogShowing stop repeat taps
 * and repeat dialogs.
 */
package io.github.zennozo.glycox.glycohome;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.EqPagerAdapter;

import c3.g2_2;
import c3.h2_2;
import c3.i2_2;
import c3.q_2;
import c3.u2_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.zs;

import app.core.thread.c0_2;
import app.core.thread.s0_2;
import app.core.thread.Preconditions;
import app.core.thread.y0_2;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayoutMediator;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.btknob.BtKnob;
import io.github.zennozo.glycox.eqstrategy.CustomSpinner;
import io.github.zennozo.glycox.glgraphics.EqSurfaceView;
import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;
import io.github.zennozo.glycox.service.BigContentReceiver;
import io.github.zennozo.glycox.service.NotificationReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentTransaction;

import preset.PresetSpinnerHelper;

import r0.p1_2;

import v2.p_2;

import equalizer.AudioCaptureListener;
import equalizer.SpectrumRenderer;
import equalizer.SpectrumSink;
import android.os.VibrationEffect;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.fragments.FragmentPagerAdapter;
import app.fragments.FirstFragment;

import control.KnobController;

import app.AdsInitListener;
import app.equalizer.BaseAdActivity;
import app.equalizer.DialogDismissListener;
import app.DialogKeyHandler;
import app.equalizer.FragmentAttachListener;
import app.equalizer.MainClickListener;
import app.equalizer.MainDialogClickListener;
import app.equalizer.MainStateObserver;
import app.equalizer.SpinnerSelectionListener;
import app.equalizer.SettingsProvider;
import app.equalizer.PageSelectedCallback;
import app.equalizer.ToastCallback;
import app.equalizer.EqViewModel;

/**
 * Receives spectrum bytes as a SpectrumSink and owns every view and helper of the screen; most
 * fields are public so the listener classes built with this activity can reach them.
 */
public class GlycoMain extends BaseAdActivity implements SpectrumSink {

    /**
     * Adapter of the knob pager; it holds references to the pages it built, which setKnobState
     * reads and releasePagers clears.
     */
    public FragmentPagerAdapter knobAdapterHolder;
    public EqPagerAdapter seekBarAdapter;
    public ViewPager2 knobPager, seekBarPager;
    public TabLayoutMediator knobTabMediator, seekBarTabMediator;
    /**
     * One page callback per pager, with id 0 for the knob pager and 1 for the slider pager; both
     * are final, so releasePagers always has them to unregister.
     */
    public final PageSelectedCallback knobPageCallback = new PageSelectedCallback(this,  /* id= */ 0);
    public final PageSelectedCallback seekBarPageCallback = new PageSelectedCallback(this,  /* id= */ 1);
    public final FragmentAttachListener fragmentAttachListener = new FragmentAttachListener(this);
    /**
     * Gate for the graph button, shared by all instances: a tap closes it, and the permission
     * result, startVisualizer and a regained window focus open it again.
     */
    public static final AtomicBoolean recordPermitted = new AtomicBoolean(true);
    /**
     * True while no preset step is running; the next and previous handlers clear it on entry and
     * set it again on exit, so a tap that arrives mid-step is dropped.
     */
    public static volatile boolean presetChanging = true;
    /**
     * Monitor held by the notification dialog, shutdown and the slider list insertion, so these
     * never run at the same time.
     */
    public final Object lock = new Object();
    /**
     * Set in the constructor because an activity must register for results before it is created.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public EqSurfaceView eqSurfaceView;
    /**
     * Captures audio for the spectrum; null until startVisualizer builds it, and null again after
     * onStop releases it.
     */
    public AudioCaptureListener visualizerHelper;
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /** What the favourites page reads and applies, under the names it uses. */
    public final FavoriteParams settings = new FavoriteParams(this), paramStore = settings, entryHandler = settings;
    public View topContainer;
    public AppCompatImageButton settingButton, playButton, playGraphButton, spinnerUpButton, spinnerDownButton;
    public android.support.v4.media.b_2 optionsMenuHelper;
    public MenuPopupHelper menuPopupHelper;
    public GSeekBarListFragment seekBarListFragment;
    public SettingsProvider consentHelper;
    public SwitchCompat offOnSwitch;
    public PresetSpinnerHelper presetSpinnerHelper;
    public Vibrator vibrator;


    /**
     * Builds the permission launcher with a callback, id 0, that receives the grant result.
     */
    public GlycoMain() {
        // Registers the launcher used for the permission request
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        MainStateObserver resultCallback = new MainStateObserver(this, /* id= */ 0);
        permissionLauncher = registerForActivityResult(contract, resultCallback);
    }

    /**
     * Passes a state to the knob of the first knob page's bottomHolderLegacy controller, and does
     * nothing if the adapter, its first page, the controller or its knob is missing, as after
     * releasePagers.
     */
    public final void setKnobState(int state){
        FragmentPagerAdapter holder = knobAdapterHolder;
        if(holder == null || holder.firstFragmentRef.get() == null) return;

        FirstFragment fragment = (FirstFragment) holder.firstFragmentRef.get();

        KnobController page = fragment.bottomHolderLegacy;
        if(page == null) return;

        // Each case of variant makes the same call on the knob.
        switch (page.variant) {
            case 0 -> {
                if (page.knob != null)
                    page.knob.setState(state);
            }
            default -> {
                if (page.knob != null)
                    page.knob.setState(state);
            }
        }
    }

    /**
     * Same as setKnobState, but for the controller in topHolderLegacy.
     */
    public final void setSeekBarKnobState(int state){
        FragmentPagerAdapter holder = knobAdapterHolder;
        if(holder == null || holder.firstFragmentRef.get() == null) return;

        FirstFragment fragment = (FirstFragment) holder.firstFragmentRef.get();

        KnobController page = fragment.topHolderLegacy;
        if(page == null) return;

        switch (page.variant) {
            case 0 -> {
                if (page.knob != null)
                    page.knob.setState(state);
            }
            default -> {
                if (page.knob != null)
                    page.knob.setState(state);
            }
        }
    }

    /**
     * Null-safe, so it can run before startVisualizer has built the capture helper or after onStop
     * has dropped it.
     */
    public final void setVisualizerEnabled(boolean enabled){
        if(visualizerHelper != null){
            visualizerHelper.setEnabled(enabled);
        }
    }

    /**
     * Builds a fresh spinner helper only when the service is bound; with no service the old
     * helper, or null, stays in place.
     */
    public final void setupPresetSpinner() {
        if (service != null) {
            EqViewModel viewModel = drawerState;
            PresetSpinnerHelper spinnerHelper = new PresetSpinnerHelper();
            spinnerHelper.main = this;
            spinnerHelper.service = service;
            spinnerHelper.viewModel = viewModel;

            spinnerHelper.spinner = (CustomSpinner) findViewById(R.id.spinner_preset);

            // On Android Q and above the spinner is filled here from the service's preset names
            // and set to the service's current index without animation; below Q the helper fills
            // it from either its EQ or its custom list, chosen by hqMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                synchronized (spinnerHelper) {
                    int selectedIndex = ((GlycoService) spinnerHelper.service).getCurrentPresetIndex();
                    GlycoMain activity = (GlycoMain) spinnerHelper.main;
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.custom_spinner_item);
                    // One item per preset; with a preset count of 0 the spinner is left empty, and
                    // setSelection then gets the service's index as it stands.
                    for (int i = 0; i < ((GlycoService) spinnerHelper.service).getPresetCount(); i++) {
                        adapter.add(((GlycoService) spinnerHelper.service).getPresetName(i));
                    }
                    adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);
                    ((CustomSpinner) spinnerHelper.spinner).setDropDownWidth(340);
                    ((CustomSpinner) spinnerHelper.spinner).setAdapter(adapter);
                    ((CustomSpinner) spinnerHelper.spinner).setSelection(selectedIndex, false);
                    ((CustomSpinner) spinnerHelper.spinner).setSpinnerEventsListener(new SettingsProvider(spinnerHelper, 0));
                    ((CustomSpinner) spinnerHelper.spinner).setOnItemSelectedListener(new SpinnerSelectionListener(spinnerHelper, 0));
                }
            } else {
                if (!GlycoService.hqMode) {
                    spinnerHelper.setupEqPresets();
                } else {
                    spinnerHelper.setupCustomPresets();
                }
            }
            presetSpinnerHelper = spinnerHelper;
        }
    }

    /**
     * Asks, through a dialog, before the notification permission step; the positive button uses
     * click id 4 and the negative id 3.
     */
    public final void showNotificationPermissionDialog() {
        synchronized (lock) {
            // The flag is set under lock, so the notification permission dialog is shown at most
            // once for as long as that flag stays set.
            if (!Preconditions.dialogShowing) {
                Preconditions.dialogShowing = true;
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
                dialog.setTitle(R.string.post_notification_permission_title);
                dialog.setMessage(R.string.post_notification_permission_description);
                dialog.setPositiveButton(R.string.dialog_next, new MainDialogClickListener(this, /* id= */ 4));
                dialog.setNegativeButton(R.string.dialog_cancel, new MainDialogClickListener(this, /* id= */ 3));
                dialog.setOnKeyListener(new DialogKeyHandler(0));
                dialog.setOnDismissListener(new DialogDismissListener(0));
                dialog.setCancelable(true);
                dialog.create().show();
            }
        }
    }

    /**
     * Moves the spinner one step forward and wraps from the last item to the first; for example,
     * with 5 presets and item 4 selected it goes to 0.
     */
    public final void selectNextPreset() {
        if (presetChanging) {
            // For fast touch (debounce)
            presetChanging = false;

            PresetSpinnerHelper helper = presetSpinnerHelper;
            if (helper != null) {
                synchronized (helper) {
                    // On Q and above only the spinner moves and the count comes from
                    // getPresetCount; below Q the count includes the custom presets and the new
                    // index is also applied on the service straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        final int presetCount = ((GlycoService) helper.service).getPresetCount();
                        final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                        if (currentItem == presetCount - 1) {
                            ((CustomSpinner) helper.spinner).setSelection(0, false);
                        } else {
                            ((CustomSpinner) helper.spinner).setSelection(currentItem + 1, false);
                        }
                    } else {
                        if (!GlycoService.hqMode) {
                            final int presetCount = ((GlycoService) helper.service).getPresetCountWithCustom();
                            final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                            if (currentItem != presetCount - 1) {
                                ((CustomSpinner) helper.spinner).setSelection(currentItem + 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(currentItem + 1);
                            } else {
                                ((CustomSpinner) helper.spinner).setSelection(0, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(0);
                            }
                        } else {
                            final int presetCount = ((GlycoService) helper.service).getPresetCountWithCustom();
                            final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                            if (currentItem != presetCount - 1) {
                                ((CustomSpinner) helper.spinner).setSelection(currentItem + 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(currentItem + 1);
                            } else {
                                ((CustomSpinner) helper.spinner).setSelection(0, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(0);
                            }
                        }
                    }
                }
            }
            // Reopened even when no helper exists, so a later tap still works.
            presetChanging = true;
        }
    }

    /**
     * Mirror of selectNextPreset; it wraps from the first item to the last, so with 5 presets and
     * item 0 selected it goes to 4.
     */
    public final void selectPreviousPreset() {
        if (presetChanging) {
            // For fast touch (debounce)
            presetChanging = false;

            PresetSpinnerHelper helper = presetSpinnerHelper;
            if (helper != null) {
                synchronized (helper) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        final int presetCount = ((GlycoService) helper.service).getPresetCount();
                        final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                        if (currentItem == 0) {
                            ((CustomSpinner) helper.spinner).setSelection(presetCount - 1, false);
                        } else {
                            ((CustomSpinner) helper.spinner).setSelection(currentItem - 1, false);
                        }
                    } else {
                        if (!GlycoService.hqMode) {
                            final int presetCount = ((GlycoService) helper.service).getPresetCountWithCustom();
                            final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                            if (currentItem != 0) {
                                ((CustomSpinner) helper.spinner).setSelection(currentItem - 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(currentItem - 1);
                            } else {
                                ((CustomSpinner) helper.spinner).setSelection(presetCount - 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(presetCount - 1);
                            }
                        } else {
                            final int presetCount = ((GlycoService) helper.service).getPresetCountWithCustom();
                            final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                            if (currentItem != 0) {
                                ((CustomSpinner) helper.spinner).setSelection(currentItem - 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(currentItem - 1);
                            } else {
                                ((CustomSpinner) helper.spinner).setSelection(presetCount - 1, false);
                                GlycoService presetService = (GlycoService) helper.service;
                                presetService.applyPreset(presetCount - 1);
                            }
                        }
                    }
                }
            }
            presetChanging = true;
        }
    }

    /**
     * Moves the spinner to a given index on Q and above only, and sets the view model's
     * playbackChange flag before the move; an index equal to the current one, or a missing helper,
     * does nothing.
     */
    public final void selectPreset(int index) {
        PresetSpinnerHelper helper = presetSpinnerHelper;
        if (helper != null) {
            synchronized (helper) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();
                    if (index != currentItem) {
                        ((EqViewModel) helper.viewModel).playbackChange = true;
                        ((CustomSpinner) helper.spinner).setSelection(index, false);
                    }
                }
            }
        }
    }

    /**
     * Brings the spinner in line with the service; it locks the helper, so it expects
     * presetSpinnerHelper to be set.
     */
    public final void syncPresetSpinner() {
        PresetSpinnerHelper helper = presetSpinnerHelper;
        synchronized (helper) {
            GlycoService presetService = (GlycoService) helper.service;
            if (presetService != null && helper.viewModel != null && helper.spinner != null) {
                // On Q and above the custom levels are synced first, then the spinner is forced to
                // item 28, and that preset is applied only when 28 was not already selected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    presetService.syncDp10CustomLevels();
                    final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                    if (currentItem != 28) {
                        ((EqViewModel) helper.viewModel).playbackChange = true;
                        ((CustomSpinner) helper.spinner).setSelection(28, false);
                        GlycoService currentService = (GlycoService) helper.service;
                        currentService.applyDp10Preset(28);
                    }
                } else {
                    // Below Q the spinner follows the service's current index, narrowed to short;
                    // nothing is applied here, and playbackChange is set only when the position
                    // really changes.
                    if (!GlycoService.hqMode) {
                        final short currentPreset = (short) presetService.getCurrentPresetIndex();
                        final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();

                        if (currentItem != currentPreset) {
                            ((EqViewModel) helper.viewModel).playbackChange = true;
                            ((CustomSpinner) helper.spinner).setSelection(currentPreset, false);
                        }
                    } else {
                        final short currentPreset = (short) presetService.getCurrentPresetIndex();
                        final int currentItem = ((CustomSpinner) helper.spinner).getSelectedItemPosition();
                        if (currentItem != currentPreset) {
                            ((EqViewModel) helper.viewModel).playbackChange = true;
                            ((CustomSpinner) helper.spinner).setSelection(currentPreset, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike updateViews, this also sets clickable and needs offOnSwitch to be non-null.
     */
    public final void setSwitchEnabled(boolean enabled) {
        offOnSwitch.setEnabled(enabled);
        offOnSwitch.setClickable(enabled);
    }

    /** Lets the main switch be used, or holds it while the effects are set up. */
    public final void updateViews(boolean enabled) {
        if (offOnSwitch != null) {
            offOnSwitch.setEnabled(enabled);
        }
    }

    /** The visualizer captures while the effects are on. */
    public final void updateEnabledState(boolean enabled) {
        setVisualizerEnabled(enabled);
    }

    /**
     * Only the knob pager is affected; the slider pager keeps its swipe setting.
     */
    public final void setSwipeEnabled(boolean enabled) {
        knobPager.setUserInputEnabled(enabled);
    }

    /**
     * Sets playState to 1; the first call builds the capture helper and turns it on to match the
     * service, and later calls toggle the visualizer mode instead.
     */
    public final void startVisualizer() {
        drawerState.playState.setValue(1);
        if (visualizerHelper == null) {
            visualizerHelper = new AudioCaptureListener(this);
            if (service != null) {
                setVisualizerEnabled(service.isEnabled());
            }
        } else {
            // Toggles the visualizer mode between 0 and 1
            if (service != null && service.isEnabled()) {
                if (GlycoService.visualizerMode == 0) {
                    GlycoService.visualizerMode = 1;
                } else if (GlycoService.visualizerMode == 1) {
                    GlycoService.visualizerMode = 0;
                }
            }
        }
        recordPermitted.set(true);
    }

    /**
     * Tears down in order: pagers, the service's listener, the binding, the service itself, the
     * task, and finally the process; nothing after System.exit runs.
     */
    public final void exitApp() {
        releasePagers();
        if (service != null) {
            GlycoService.mainListener = null;
        }
        if (drawerState.serviceBinder != null) {
            unbindService(drawerState.serviceConnection);
        }
        if (GlycoService.serviceRunning) {
            stopService(new Intent(getApplicationContext(), GlycoService.class));
        }
        finishAndRemoveTask();
        System.exit(0);
    }

    /**
     * Detaches each tab mediator before its adapter is removed, and unregisters the page callbacks
     * so that no callback reaches this activity once the pagers are gone.
     */
    public final void releasePagers() {
        if (knobTabMediator != null) {
            knobTabMediator.detach();
            knobTabMediator = null;
        }
        // Both checks are needed because the callback is always set, while the pager is null after
        // onDestroy.
        if (knobPageCallback != null && knobPager != null) {
            // Clean adapter and holder
            if (knobAdapterHolder != null) {
                if (knobAdapterHolder.firstFragmentRef != null) {
                    knobAdapterHolder.firstFragmentRef.clear();
                    knobAdapterHolder.firstFragmentRef = null;
                }
                if (knobAdapterHolder.secondFragmentRef != null) {
                    knobAdapterHolder.secondFragmentRef.clear();
                    knobAdapterHolder.secondFragmentRef = null;
                }
            }
            knobAdapterHolder = null;

            knobPager.unregisterOnPageChangeCallback(knobPageCallback);
            knobPager.setAdapter(null);
        }
        if (seekBarTabMediator != null) {
            seekBarTabMediator.detach();
            seekBarTabMediator = null;
        }
        if (seekBarPageCallback != null && seekBarPager != null) {
            seekBarAdapter = null;
            seekBarPager.unregisterOnPageChangeCallback(seekBarPageCallback);
            seekBarPager.setAdapter(null);
        }
    }

    /**
     * Does nothing when there is no vibrator, as after onStop, and drops any exception the
     * platform throws.
     */
    public final void vibrate(long milliseconds) {
        if(vibrator != null) {
            try {
                // From Android O, a one-shot effect at default amplitude; below O, the older call
                // that takes only a duration.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                }else{
                    vibrator.vibrate(milliseconds);
                }
            }catch(Exception e){}
        }
    }

    /**
     * Swaps in a copy of the capture so that later writes to the caller's array do not change what
     * is drawn; the swap happens under the view's monitor.
     */
    public final void updateSpectrum(byte[] bytes) {
        EqSurfaceView view = eqSurfaceView;
        if (view != null) {
            synchronized (view) {
                SpectrumRenderer data = view.renderer;
                // A capture whose length differs from the renderer's buffer is dropped; for
                // example, 1024 bytes against a 512-byte buffer draws no frame.
                if (data != null && data.captureBytes.length == bytes.length) {
                    data.captureBytes = (byte[]) bytes.clone();
                    // The view draws only when asked, so each capture asks for a frame.
                    view.requestRender();
                }
            }
        }
    }

    /**
     * Under the activity lock, turns off capture, clears both notification receivers' targets,
     * cancels all notifications and resets the service's effects before exitApp ends the process.
     */
    public final void shutdown() {
        synchronized (lock) {
            setVisualizerEnabled(false);

            if (service != null) {
                NotificationReceiver.target = null;
                BigContentReceiver.target = null;
                if (service.notificationManager != null) {
                    service.notificationManager.cancelAll();
                    service.notificationManager = null; }
                service.resetEffects();
            }
            exitApp();
        }
    }

    /**
     * Runs once per activity instance; a second call returns at once because adsStarted is already
     * true.
     */
    public final void initializeAds() {
        // Ensure it's called only once
        boolean wasAlreadyStarted = adsStarted.getAndSet(true);
        if (wasAlreadyStarted) return;
        Context context = getApplicationContext();
        AdsInitListener listener = new AdsInitListener();
        i2_2 settingManager = i2_2.c();
        boolean startInitialization = false;
        // Under the monitor of field a, exactly one branch runs: if c is set, the listener is
        // added to b; if neither c nor d is set, c is set, the listener is added and this call
        // starts the work; otherwise b() is called.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(listener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(listener);
                startInitialization = true;
            } else {
                settingManager.b();
            }
        }
        // The start work runs under the monitor of field e, and a RemoteException from either step
        // is logged instead of thrown.
        if (startInitialization) {
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (settingManager.e) {
                try {
                    settingManager.a(context);
                    settingManager.f.q2(new h2_2(settingManager));
                    settingManager.f.y0(new am());
                    p_2 requestConfiguration = settingManager.g;
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            settingManager.f.g2(new u2_2(requestConfiguration));
                        } catch (RemoteException e) {
                            zs.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    zs.h("MobileAdsSettingManager initialization failed", e);
                }
                if_.a(context);
                boolean startedInBackground = false;
                // The first flag check leads to a run on one executor, as its log message says; if
                // that does not run, the second check picks the other executor, and if that fails
                // too the work runs on this thread.
                if ((Boolean) hg.a.l()) {
                    df flag = if_.w9;
                    if ((Boolean) q_2.d.c.a(flag)) {
                        zs.b("Initializing on bg thread");
                        us.a.execute(new g2_2(settingManager, context, 0));
                        startedInBackground = true;
                    }
                }
                if (!startedInBackground) {
                    if ((Boolean) hg.b.l() && (Boolean) q_2.d.c.a(if_.w9)) {
                        us.b.execute(new g2_2(settingManager, context, 1));
                    } else {
                        zs.b("Initializing on calling thread");
                        settingManager.e(context);
                    }
                }
            }
        }
        // Ends by posting adRunnable to the ad container, whichever branch ran above.
        MobileAds.a();
        MobileAds.b();
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(adRunnable);
    }

    /**
     * Each outcome is reported through a ToastCallback (id 1) posted on the handler from c0_2,
     * with a variant number that marks the path taken: 0 when there is no state, 2 when the state
     * is NOT_REQUIRED, and 3 when a form is expected but none exists.
     */
    public final void showPrivacyOptions() {
        ToastCallback safeCallback = new ToastCallback(1, this);
        e4.o_2 safeManager = (e4.o_2) e4.c_2.a(this).e.h();

        c0_2.a();
        y0_2 state = (y0_2) e4.c_2.a(this).h.h();
        if (state == null) {
            c0_2.a.post(new e4.n_2(safeCallback, 0));
        } else {
            Object formState = state.c.c.get();
            j5.d_2 notRequired = j5.d_2.NOT_REQUIRED;
            // With a stored form, or a NOT_REQUIRED state, a result is posted; otherwise variant 1
            // is posted and a new request may start.
            if (formState != null || state.a() == notRequired) {
                Handler handler;
                e4.n_2 task;
                if (state.a() == notRequired) {
                    handler = c0_2.a;
                    task = new e4.n_2(safeCallback, 2);
                } else {
                    // When a form manager exists it gets this activity and the callback, a task
                    // goes to the manager's executor, and the method returns without posting.
                    e4.j_2 consentFormManager = (e4.j_2) safeManager.d.get();
                    if (consentFormManager != null) {
                        consentFormManager.a(this, safeCallback);
                        d.j_2 showTask = new d.j_2(23, safeManager);
                        safeManager.b.execute(showTask);
                        return;
                    }
                    handler = c0_2.a;
                    task = new e4.n_2(safeCallback, 3);
                }
                handler.post(task);
            } else {
                c0_2.a.post(new e4.n_2(safeCallback, 1));
                // A new request runs on the executor only when state.c() is true and the flag read
                // under state.e is false; any other case falls through to the warning log.
                if (state.c()) {
                    boolean retryInProgress;
                    synchronized (state.e) {
                        retryInProgress = state.g;
                    }
                    if (!retryInProgress) {
                        state.b(true);
                        j5.e_2 requestParameters = state.h;
                        o.m_2 listener = new o.m_2(18, state);
                        s2.f_2 failureListener = new s2.f_2(28, state);
                        i6.f_2 callManager = state.b;
                        ((Executor) callManager.d).execute(new p1_2(callManager, this, requestParameters, listener, failureListener, 3, 0));
                        return;
                    }
                }

                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + state.c() + ", retryRequestIsInProgress=" + state.d());
            }
        }
    }

    /**
     * Order matters: the view model is fetched first because it holds the theme number, and
     * setTheme must come before super.onCreate and setContentView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EqViewModel viewModel = (EqViewModel) new ViewModelProvider(this).get(EqViewModel.class);
        drawerState = viewModel;
        int theme = drawerState.themeNumber;
        int themeResId;
        // Numbers 0 to 13 and 15 each pick a colour style; 14 and any other value fall to orange.
        switch (theme) {
            case 0: themeResId = R.style.red; break;
            case 1: themeResId = R.style.pink; break;
            case 2: themeResId = R.style.purple; break;
            case 3: themeResId = R.style.deep_purple; break;
            case 4: themeResId = R.style.indigo; break;
            case 5: themeResId = R.style.blue; break;
            case 6: themeResId = R.style.light_blue; break;
            case 7: themeResId = R.style.cyan; break;
            case 8: themeResId = R.style.teal; break;
            case 9: themeResId = R.style.green; break;
            case 10: themeResId = R.style.light_green; break;
            case 11: themeResId = R.style.lime; break;
            case 12: themeResId = R.style.yellow; break;
            case 13: themeResId = R.style.amber; break;
            case 15: themeResId = R.style.brown; break;
            default: themeResId = R.style.orange; break;
        }
        setTheme(themeResId);

        WebView.setWebContentsDebuggingEnabled(false);

        // Only the bundle stored in onSaveInstanceState under the ad app id key is passed up, so
        // super.onCreate never sees the rest of the saved state.
        Bundle adRequestBundle = null;
        if (savedInstanceState != null) {
            adRequestBundle = savedInstanceState.getBundle(getString(R.string.admob_app_id));
        }
        super.onCreate(adRequestBundle);

        // Android Q and above get a layout of their own.
        int layoutId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? R.layout.activity_dp_glyco_main
                : R.layout.activity_glyco_main;
        setContentView(layoutId);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        adContainer = findViewById(R.id.ad_view_container);

        // The ad container is sized to the height of the ad before any ad is loaded.
        int h = getAdSize().a(getApplicationContext());
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.height = h;
        adContainer.setLayoutParams(params);

        topContainer = findViewById(R.id.top_container);
        knobPager = findViewById(R.id.knob_pager);
        seekBarPager = findViewById(R.id.gseekbar_pager);
        offOnSwitch = findViewById(R.id.OffOn_switch);
        eqSurfaceView = findViewById(R.id.surface_view);
        settingButton = findViewById(R.id.setting_button);
        playButton = findViewById(R.id.play_button);
        playGraphButton = findViewById(R.id.play_graph_button);
        spinnerUpButton = findViewById(R.id.spinner_up);
        spinnerDownButton = findViewById(R.id.spinner_down);

        // Each button gets a click listener built with this activity and its own id.
        settingButton.setOnClickListener(new MainClickListener(this, /* id= */ 1));
        playButton.setOnClickListener(new MainClickListener(this, /* id= */ 2));
        playGraphButton.setOnClickListener(new MainClickListener(this, /* id= */ 3));
        spinnerUpButton.setOnClickListener(new MainClickListener(this, /* id= */ 4));
        spinnerDownButton.setOnClickListener(new MainClickListener(this, /* id= */ 0));

        Context context = getApplicationContext();
        // Builds the SettingsProvider once per process and reuses it afterwards.
        if (SettingsProvider.instance == null) {
            SettingsProvider.instance = new SettingsProvider(context);
        }
        SettingsProvider provider = SettingsProvider.instance;
        consentHelper = provider;

        // Requests a consent information update
        MainStateObserver consentCallback = new MainStateObserver(this, /* id= */ 1);
        j5.e_2 params2 = new j5.e_2();
        params2.a = false;
        params2.b = null;
        params2.c = null;
        y0_2 provider2 = (y0_2) provider.settings;
        i.d_2 completeCallback = new i.d_2(provider, this, consentCallback, 27);
        s0_2 failCallback = new s0_2(consentCallback);

        // Field f of the provider's settings is set under the monitor of d, and params2 is stored
        // as h, before the request is sent to the executor held in source.d.
        synchronized (provider2.d) {
            provider2.f = true;
        }
        provider2.h = params2;
        i6.f_2 source = provider2.b;

        ((Executor) source.d).execute(
                new p1_2(source, this, params2, completeCallback, failCallback, 3, 0)
        );

        // A stored consent status is read only when consentProvider.c() is true; otherwise the
        // status stays 0.
        int status = 0;
        y0_2 consentProvider = (y0_2) consentHelper.settings;
        if (consentProvider.c()) {
            status = consentProvider.a.b.getInt("consent_status", 0);
        }

        // Equal to status being 1 or 3; for example, a stored 3 starts ads here, while 0 or 2
        // leaves initializeAds to be called elsewhere.
        if (!(status != 1 && status != 3)) {
            initializeAds();
        }

        FragmentManager fm = getSupportFragmentManager();
        fm.addFragmentOnAttachListener(fragmentAttachListener);

        // Observers with ids 2 and 3 follow the service binder and the preset state for as long as
        // this activity's lifecycle allows.
        drawerState.serviceBinder.observe(this, new MainStateObserver(this, /* id= */ 2));

        drawerState.getPresetState().observe(this, new MainStateObserver(this, /* id= */ 3));

        // From here on, the window takes no touch input while this flag is set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The flag is set in both onResume and onStart, and cleared in onStop.
        super.onResume();
        MyApplication.mainActivityActive = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        MyApplication.mainActivityActive = true;

        if (eqSurfaceView != null) {
            eqSurfaceView.onResume();
        }
        // The service is started when it is not running, as a foreground service on Android O and
        // above; binding then follows on every start and is undone in onStop.
        if (!GlycoService.serviceRunning) {
            Intent intent = new Intent(getApplicationContext(), GlycoService.class);
            Context context = getApplicationContext();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }
        Intent serviceIntent = new Intent(getApplicationContext(), GlycoService.class);
        bindService(serviceIntent, drawerState.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Undoes what onStart and the screen set up, so the next onStart rebuilds the visualizer, the
     * pagers and the spinner helper.
     */
    @Override
    public final void onStop() {
        super.onStop();
        MyApplication.mainActivityActive = false;

        AudioCaptureListener captureHelper = visualizerHelper;
        if (captureHelper != null) {
            captureHelper.setEnabled(false);
            Visualizer visualizer = captureHelper.visualizer;
            // The capture listener is removed before the Visualizer is released, so no capture
            // arrives after release.
            if (visualizer != null) {
                visualizer.setDataCaptureListener(null, 0, false, false);
                captureHelper.visualizer.release();
                captureHelper.visualizer = null;
            }
            captureHelper.sink = null;
            visualizerHelper = null;
        }
        if (eqSurfaceView != null) {
            eqSurfaceView.onPause();
        }
        // The effects are released only when releaseOnStop says so; otherwise they keep running
        // with the screen hidden.
        if (service != null && GlycoService.releaseOnStop) {
            service.releaseAllEffects();
        }
        if (offOnSwitch != null) {
            offOnSwitch.setOnCheckedChangeListener(null);
        }

        releasePagers();
        if (service != null) {
            GlycoService.mainListener = null;
        }
        if (drawerState.serviceBinder != null) {
            unbindService(drawerState.serviceConnection);
        }

        // The spinner's listeners and every back reference are cleared under the helper's monitor,
        // the same one the preset methods hold.
        PresetSpinnerHelper helper = presetSpinnerHelper;
        if (helper != null) {
            synchronized (helper) {
                if (helper.spinner != null) {
                    ((CustomSpinner) helper.spinner).setSpinnerEventsListener(null);
                    ((CustomSpinner) helper.spinner).setOnItemSelectedListener(null);
                    helper.spinner = null;
                }
                helper.main = null;
                helper.service = null;
                helper.viewModel = null;
            }
            presetSpinnerHelper = null;
        }

        MenuPopupHelper helper2 = menuPopupHelper;
        if (helper2 != null) {
            if (helper2.isShowing()) {
                helper2.dismiss();
            }
            menuPopupHelper = null;
        }

        android.support.v4.media.b_2 helper3 = optionsMenuHelper;
        if (helper3 != null) {
            helper3.clearReferences();
            optionsMenuHelper = null;
        }

        if (vibrator != null) {
            vibrator = null;
        }
    }

    /**
     * After this, the buttons, pagers, switch, service and view model are null, so no handler that
     * uses them may run again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // uiMode is reset to 0 unless runMode is 1.
        if (GlycoService.runMode != 1) {
            GlycoService.uiMode = 0;
        }

        settingButton.setOnClickListener(null);
        playButton.setOnClickListener(null);
        playGraphButton.setOnClickListener(null);
        settingButton.setImageDrawable(null);
        playButton.setImageDrawable(null);
        playGraphButton.setImageDrawable(null);
        settingButton = null;
        playButton = null;
        playGraphButton = null;

        spinnerUpButton.setOnClickListener(null);
        spinnerDownButton.setOnClickListener(null);

        spinnerUpButton.setImageDrawable(null);
        spinnerDownButton.setImageDrawable(null);
        spinnerUpButton = null;
        spinnerDownButton = null;

        getSupportFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);

        EqViewModel viewModel = drawerState;
        // activityActive is created on demand so that the false value can always be posted.
        if (viewModel.activityActive == null) {
            viewModel.activityActive = new androidx.lifecycle.MutableLiveData();
        }
        viewModel.activityActive.setValue(Boolean.FALSE);

        MenuPopupHelper popupHelper = menuPopupHelper;
        if (popupHelper != null) {
            if (popupHelper.isShowing()) {
                popupHelper.dismiss();
            }
            menuPopupHelper = null;
        }

        android.support.v4.media.b_2 menuHelper = optionsMenuHelper;
        if (menuHelper != null) {
            menuHelper.clearReferences();
            optionsMenuHelper = null;
        }

        knobAdapterHolder = null;
        seekBarAdapter = null;
        knobPager = null;
        seekBarPager = null;
        offOnSwitch = null;
        seekBarListFragment = null;

        service = null;
        drawerState = null;
    }

    /**
     * Adds the slider list only when the layout has its container, and only when no fragment with
     * that tag exists yet, so repeat calls do not stack copies.
     */
    public final void addSeekBarListFragment() {
        synchronized (lock) {
            if (findViewById(R.id.frame_seekbarList_container) != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                String tag = "gSeekBarListFragmentTag";
                GSeekBarListFragment existing = (GSeekBarListFragment) fm.findFragmentByTag(tag);
                if (existing == null) {
                    Fragment gbf = new GSeekBarListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", "GSeekBarFragment, Not DP");
                    gbf.setArguments(bundle);
                    transaction.replace(R.id.frame_seekbarList_container, gbf, "gSeekBarListFragmentTag");
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Ignores taps while recordPermitted is false; the tap closes the gate before any permission
     * step.
     */
    public void onClickPlayGraphButton(View view) {
        if (recordPermitted.get()) {
            recordPermitted.set(false);
            // 0 is PERMISSION_GRANTED; with the permission held, the button image is cleared and
            // capture starts.
            if(ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0){
                playGraphButton.setImageDrawable(null);
                startVisualizer();
            }else{
                String permission = "android.permission.RECORD_AUDIO";
                int isVersionAccessible = 0;
                if (Build.VERSION.SDK_INT < 33
                        && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    isVersionAccessible = -1;
                }
                // The permission here is RECORD_AUDIO, so isVersionAccessible stays 0 and the
                // rationale check always runs.
                if (isVersionAccessible == 0) {
                    boolean y;
                    if (Build.VERSION.SDK_INT >= 32) {
                        y = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    } else if (Build.VERSION.SDK_INT == 31) {
                        y = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    } else {
                        y = Build.VERSION.SDK_INT >= 23 && ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    }

                    // When a rationale should be shown, a dialog explains it and the request is
                    // left to its buttons; recordPermitted stays false until the window gets focus
                    // back.
                    if (y) {
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
                        dialog.setTitle(R.string.microphone_permission_title);
                        dialog.setMessage(R.string.microphone_access_required);
                        dialog.setPositiveButton(R.string.dialog_ok, new MainDialogClickListener(this, /* id= */ 2));
                        dialog.setNegativeButton(R.string.dialog_cancel, new MainDialogClickListener(this, /* id= */ 1));
                        dialog.setCancelable(true);
                        dialog.create().show();
                        return;
                    }
                }
                // Request code 235 is the one onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 235);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grants) {
        if (requestCode == 235) {
            // Only a single granted result starts capture; an empty or denied result shows the
            // denied dialog.
            if (grants.length == 1 && grants[0] == PackageManager.PERMISSION_GRANTED) {
                playGraphButton.setImageDrawable(null);
                startVisualizer();
            }else{
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
                dialog.setTitle(R.string.microphone_permission_title);
                dialog.setMessage(R.string.microphone_permission_denied);
                dialog.setPositiveButton(R.string.dialog_ok, new MainDialogClickListener(this, /* id= */ 0));
                dialog.setCancelable(true);
                dialog.create().show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grants);
        }
        // The gate reopens on every result, whichever branch ran.
        recordPermitted.set(true);
    }

    /**
     * Shows the options menu as a popup anchored to the tapped view, with capture paused and
     * rotation locked while it is open.
     */
    @SuppressLint("RestrictedApi")
    public void onMenuButtonClick(View view) {
        setVisualizerEnabled(false);

        ContextThemeWrapper newContext = new ContextThemeWrapper(this, R.style.CustomMenuStyle);
        // Without the options menu helper nothing is shown, but capture stays off.
        if (optionsMenuHelper != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            MenuPopupHelper currentPopup = menuPopupHelper;
            // A tap while the popup is open unlocks rotation and returns, leaving that popup as it
            // is.
            if (currentPopup != null && currentPopup.isShowing()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return;
            }
            MenuPopupHelper newHelper = new MenuPopupHelper(newContext,
                    (MenuBuilder) optionsMenuHelper.executor, view, false, R.attr.popupMenuStyle);
            menuPopupHelper = newHelper;
            // Reaches the popup too once it exists.
            newHelper.setForceShowIcon(true);
            MenuPopupHelper shownHelper = menuPopupHelper;
            if (!shownHelper.isShowing()) {
                if (view == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                shownHelper.show();
            }
        }
    }

    /**
     * Opens the music app chosen through the selector intent in a task of its own; when no app
     * matches, the error is only printed.
     */
    public void onPlayerButtonClick(View view) {
        Intent internalPlayerIntent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);

        internalPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(internalPlayerIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an empty bundle under the ad app id key, which is all that onCreate passes up on
     * restore.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle extras = new Bundle();
        outState.putBundle(getString(R.string.admob_app_id), extras);
    }

    /**
     * Hides the top container so that the old layout is not seen while the activity is recreated.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        topContainer.setVisibility(View.INVISIBLE);
        recreate();
    }

    /**
     * Regaining focus, as when a dialog or popup closes, unlocks rotation, reopens the graph
     * button and resumes capture, unless a dialog flag is set or the service is off.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            recordPermitted.set(true);
            if (!Preconditions.dialogShowing && service != null && service.isEnabled()) {
                setVisualizerEnabled(true);
            }
        }
    }

}
