/*
 * Drives the main screen's setup from LiveData changes and the notification permission result.
 * With kind 2, onChanged takes the bound service and registers GlycoMain as its main listener. Any
 * other kind reads a Boolean and, on true, applies the stored effect state once, then builds the
 * pagers, tabs, options menu, visualizer and on/off switch before unlocking the window. That path
 * calls main.service unchecked, so the service must arrive first. refreshPermissionState handles
 * ad consent, the privacy menu item and the notification permission flow, whose result comes to
 * onActivityResult.
 */
package app.equalizer;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.support.v4.media.b_2;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.SupportMenuInflater;
import app.chip.CheckedChangeRelay;
import app.consent.PrivacyOptionsStatus;
import androidx.core.content.ContextCompat;
import app.core.DispatchAdapter;
import app.core.thread.ConsentInfo;
import app.core.thread.Preconditions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.view.menu.MenuBuilder;
import app.fragments.FirstFragment;
import app.fragments.GlycoController;
import app.fragments.FragmentPagerAdapter;
import app.knobtabs.KnobTabStrategy;
import androidx.core.app.ActivityCompat;
import app.tabconfig.TabLabelStrategy;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui.EqPagerAdapter;
import equalizer.AudioCaptureListener;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MainStateObserver implements ActivityResultCallback, Observer {
    public final int kind;
    public final GlycoMain main;

    public MainStateObserver(GlycoMain main, int kind) {
        this.kind = kind;
        this.main = main;
    }

    /**
     * Three independent steps: ads start only for consent status 1 or 3, the privacy item appears
     * when privacy options are required, and from API 33 the notification permission is used,
     * explained in a dialog or requested.
     */
    public final void refreshPermissionState() {
        GlycoMain main = this.main;

        ConsentInfo consentInfo = (ConsentInfo) main.consentHelper.settings;
        // Stays 0 when no consent is stored, which skips initializeAds.
        int consentStatus = 0;
        if (consentInfo.hasStoredConsent()) {
            consentStatus = consentInfo.storage.preferences.getInt("consent_status", 0);
        }
        if (consentStatus == 1 || consentStatus == 3) {
            main.initializeAds();
        }
        if (((ConsentInfo) main.consentHelper.settings).getPrivacyOptionsStatus() == PrivacyOptionsStatus.REQUIRED) {
            b_2 options = main.optionsMenuHelper;
            // The menu exists only after onChanged has built optionsMenuHelper; before that,
            // nothing is shown here.
            if (options != null) {
                MenuBuilder menu = (MenuBuilder) options.executor;
                if (menu != null) {
                    // The privacy options item sits at a different position in each menu layout
                    int itemIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 5 : 4;
                    // This is the same index onChanged hides when it inflates the menu, so this
                    // call reveals that item.
                    menu.getItem(itemIndex).setVisible(true);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The notification flow and the denied-permission dialog in onActivityResult both take
            // main.lock.
            synchronized (main.lock) {
                if (ContextCompat.checkSelfPermission(main, Manifest.permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED) {
                    GlycoService service = main.service;
                    if (service != null) {
                        service.showNotification();
                    }
                } else {
                    // When the system says a rationale is due, the app's own dialog explains
                    // first; otherwise the system request launches directly. Neither happens in
                    // multi-window mode.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(main, Manifest.permission.POST_NOTIFICATIONS)) {
                        if (!main.isInMultiWindowMode()) {
                            main.showNotificationPermissionDialog();
                        }
                    } else if (!main.isInMultiWindowMode()) {
                        String permission = Manifest.permission.POST_NOTIFICATIONS;
                        main.permissionLauncher.launch(permission);
                    }
                }
            }
        }
    }

    /// Notification permission request result
    @Override
    public final void onActivityResult(Object value) {
        GlycoService service;
        // value is the Boolean grant result. When granted, the notification shows if a service is
        // bound.
        if ((Boolean) value) {
            service = main.service;
            if (service != null) {
                service.showNotification();
            }
        } else {
            synchronized (main.lock) {
                // dialogShowing keeps dialogs from stacking. The close button (action 5), the
                // dismiss listener or the cancel listener resets it.
                if (!Preconditions.dialogShowing) {
                    Preconditions.dialogShowing = true;

                    GlycoMain main = this.main;
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(main);

                    alertDialog.setTitle(R.string.post_notification_permission_title);

                    alertDialog.setMessage(R.string.post_notification_permission_description_denied);

                    alertDialog.setPositiveButton(R.string.dialog_close, new MainDialogClickListener(main, 5));

                    DialogInterface.OnDismissListener dialogDismissListener = new DialogDismissListener(1);
                    alertDialog.setOnDismissListener(dialogDismissListener);

                    DialogInterface.OnCancelListener dialogCancelListener = new DialogCancelListener(1);
                    alertDialog.setOnCancelListener(dialogCancelListener);

                    alertDialog.setCancelable(true);

                    alertDialog.create().show();
                }
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2: {
                // A null binder changes nothing. A binder with a null service still sets
                // main.service to null but leaves mainListener as it was.
                ServiceBinder binder = (ServiceBinder) value;
                if (binder != null) {
                    GlycoService service = binder.service;
                    this.main.service = service;
                    if (service != null) {
                        GlycoService.mainListener = this.main;
                    }
                }
                return;
            }
            default:
                GlycoMain main = this.main;
                GlycoService service;

                // Only true runs the setup; false does nothing.
                if ((Boolean) value) {
                    // Applies the saved enabled state to the effects. initialized is set at the
                    // end of this branch either way, so later true values skip this block.
                    if (!GlycoService.initialized) {
                        service = main.service;
                        boolean isPowerSaved = service.isEnabled();

                        synchronized (service.stateLock) {
                            ActivityHost mainListener = GlycoService.mainListener;
                            if (mainListener != null) {
                                ((GlycoMain) mainListener).updateViews(false);
                            }
                            service.applyEffectState(GlycoService.enabled, isPowerSaved);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            service.reapplyAllEffects();
                        } else {
                            service.reapplyAllEffects();
                        }

                        GlycoService.initialized = true;
                    }

                    // From API 29 the equalizer bars sit in a ViewPager2 with tabs; below that, a
                    // list fragment is added instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // With state saving off, the page comes from GlycoService.seekBarPage
                        // rather than restored instance state. Swiping is off, so pages change
                        // through the tabs.
                        main.seekBarPager.setSaveEnabled(false);
                        main.seekBarPager.setUserInputEnabled(false);

                        // The adapter is created once and reused whenever this branch runs again.
                        if (main.seekBarAdapter == null) {
                            FragmentManager parent = main.getSupportFragmentManager();
                            Lifecycle viewLifecycleOwner = main.getLifecycle();
                            main.seekBarAdapter = new EqPagerAdapter(parent, viewLifecycleOwner);
                        }
                        main.seekBarPager.setAdapter(main.seekBarAdapter);

                        main.seekBarPager.setCurrentItem(GlycoService.seekBarPage, false);
                        // A run again drops the earlier callbacks and tab mediators first, so none
                        // is added twice.
                        main.seekBarPager.unregisterOnPageChangeCallback(main.seekBarPageCallback);
                        main.seekBarPager.registerOnPageChangeCallback(main.seekBarPageCallback);

                        // -1 is ViewPager2's default limit, which leaves offscreen page creation
                        // to the RecyclerView.
                        main.seekBarPager.setOffscreenPageLimit(-1);

                        TabLayout seekBarTabLayout = main.findViewById(R.id.tab_layout);
                        if (main.seekBarTabMediator != null) main.seekBarTabMediator.detach();
                        main.seekBarTabMediator = new TabLayoutMediator(seekBarTabLayout, main.seekBarPager, new TabLabelStrategy(9));
                        main.seekBarTabMediator.attach();
                    } else {
                        main.addSeekBarListFragment();
                    }

                    main.setupPresetSpinner();

                    // As with the seek bar pager, the knob page comes from GlycoService.knobPage
                    // and not from restored state.
                    main.knobPager.setSaveEnabled(false);

                    // Built once. The adapter keeps weak references to a FirstFragment and a
                    // GlycoController, and each fragment's param1 argument tells the two instances
                    // apart.
                    if (main.knobAdapterHolder == null) {
                        FragmentManager parent = main.getSupportFragmentManager();
                        Lifecycle viewLifecycleOwner = main.getLifecycle();
                        var adapter = new FragmentPagerAdapter(parent, viewLifecycleOwner);

                        Fragment fragment;
                        Bundle args;

                        fragment = new FirstFragment();
                        args = new Bundle();
                        args.putString("param1", "FirstFragment, Instance 1");
                        fragment.setArguments(args);
                        adapter.firstFragmentRef = new WeakReference<>(fragment);

                        fragment = new GlycoController();
                        args = new Bundle();
                        args.putString("param1", "SecondFragment, Instance 2");
                        fragment.setArguments(args);
                        adapter.secondFragmentRef = new WeakReference<>(fragment);

                        main.knobAdapterHolder = adapter;
                        main.knobPager.setAdapter(adapter);
                    }

                    // The saved page is restored before the callback is registered again.
                    // Unregistering first keeps the callback from being added twice.
                    main.knobPager.setCurrentItem(GlycoService.knobPage, false);
                    main.knobPager.unregisterOnPageChangeCallback(main.knobPageCallback);
                    main.knobPager.registerOnPageChangeCallback(main.knobPageCallback);

                    TabLayout knobTabLayout = main.findViewById(R.id.tab_knob_layout);
                    // Detaching the old mediator stops it from driving the same tab layout as the
                    // new one.
                    if (main.knobTabMediator != null) main.knobTabMediator.detach();
                    main.knobTabMediator = new TabLayoutMediator(knobTabLayout, main.knobPager, new KnobTabStrategy(main));
                    main.knobTabMediator.attach();

                    // A failed vibrator lookup is only logged and leaves main.vibrator unchanged.
                    try {
                        // From API 31 the default vibrator comes from VibratorManager; older
                        // versions read VIBRATOR_SERVICE directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            VibratorManager vibratorManager = (VibratorManager) main.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                            main.vibrator = vibratorManager.getDefaultVibrator();
                        } else {
                            main.vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    service = main.service;
                    // Options holder that keeps the activity and the service through weak
                    // references; its executor field receives the inflated MenuBuilder.
                    b_2 options = new b_2();
                    options.lock = new Object();
                    options.activityRef = new WeakReference<>(main);
                    options.backgroundExecutor = new WeakReference<>(service);

                    // The menu resource depends on API level. From API 29 item 5 starts hidden,
                    // and below it item 4, which is the index refreshPermissionState reveals. Item
                    // 0's check mark follows the service's vibration setting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Context context = (Context) ((WeakReference) options.activityRef).get();
                        options.executor = new MenuBuilder(context);
                        new SupportMenuInflater((Context) ((WeakReference) options.activityRef).get()).inflate(R.menu.menu_main_dp, (MenuBuilder) options.executor);
                        ((MenuBuilder) options.executor).setGroupDividerEnabled(true);
                        ((MenuBuilder) options.executor).getItem(0).setChecked(((GlycoService) ((WeakReference) options.backgroundExecutor).get()).isVibrationEnabled());
                        ((MenuBuilder) options.executor).getItem(5).setVisible(false);
                        ((MenuBuilder) options.executor).setCallback(new DispatchAdapter(28, options));
                    } else {
                        Context context = (Context) ((WeakReference) options.activityRef).get();
                        options.executor = new MenuBuilder(context);
                        new SupportMenuInflater((Context) ((WeakReference) options.activityRef).get()).inflate(R.menu.menu_main, (MenuBuilder) options.executor);
                        ((MenuBuilder) options.executor).setGroupDividerEnabled(true);
                        ((MenuBuilder) options.executor).getItem(0).setChecked(((GlycoService) ((WeakReference) options.backgroundExecutor).get()).isVibrationEnabled());
                        ((MenuBuilder) options.executor).getItem(4).setVisible(false);
                        ((MenuBuilder) options.executor).setCallback(new DispatchAdapter(8, options));
                    }
                    main.optionsMenuHelper = options;

                    // With RECORD_AUDIO granted, the visualizer starts and playState becomes 1.
                    // Without it, any existing visualizer is detached, released and dropped, and
                    // playState becomes 0.
                    if (ContextCompat.checkSelfPermission(main.getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PERMISSION_GRANTED) {
                        main.playGraphButton.setImageDrawable(null);
                        main.drawerState.playState.setValue(1);

                        main.startVisualizer();

                        service = main.service;
                        if (service != null) {
                            main.updateEnabledState(service.isEnabled());
                        }
                    } else {
                        AudioCaptureListener visualizerHelper = main.visualizerHelper;
                        if (visualizerHelper != null) {
                            visualizerHelper.setEnabled(false);
                            AudioCaptureListener visualizerHelper2 = main.visualizerHelper;
                            Visualizer visualizer = visualizerHelper2.visualizer;
                            if (visualizer != null) {
                                // Clearing the capture listener first stops data delivery before
                                // the Visualizer is released.
                                visualizer.setDataCaptureListener(null, 0, false, false);
                                visualizerHelper2.visualizer.release();
                                visualizerHelper2.visualizer = null;
                            }
                            visualizerHelper2.sink = null;
                            main.visualizerHelper = null;
                        }
                        main.drawerState.playState.setValue(0);
                    }

                    // The switch stays disabled while its value is set and its listener attached,
                    // and is enabled again below. jumpDrawablesToCurrentState skips the toggle
                    // animation for this initial value.
                    main.offOnSwitch.setEnabled(false);

                    boolean isPowerSaved = main.service.isEnabled();
                    main.offOnSwitch.setChecked(isPowerSaved);
                    main.offOnSwitch.jumpDrawablesToCurrentState();

                    main.updateEnabledState(isPowerSaved);

                    main.offOnSwitch.setOnCheckedChangeListener(new CheckedChangeRelay(main, 1));

                    main.offOnSwitch.setEnabled(true);
                    main.offOnSwitch.setClickable(true);

                    // Below API 33 no notification permission is needed, so the notification shows
                    // at once.
                    // From API 33 it shows here too when the permission is granted already.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(main, Manifest.permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED) {
                        service = main.service;
                        if (service != null) {
                            service.showNotification();
                        }
                    }

                    // The content appears and FLAG_NOT_TOUCHABLE is cleared, so touches reach the
                    // window from here on; the orientation lock is released too.
                    main.topContainer.setVisibility(View.VISIBLE);

                    main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    // Set even when the effect block above was skipped, so every later true value
                    // skips that block.
                    GlycoService.initialized = true;
                }
                return;
        }
    }
}
