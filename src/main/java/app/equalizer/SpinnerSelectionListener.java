/*
 * Reacts to preset spinner selections in one of three modes fixed at construction. Each mode reads
 * the service, view model and main activity from a shared helper and does nothing unless all three
 * are non-null. The view model's playbackChange flag marks a selection that should only be
 * recorded: the listener consumes it by resetting it to false and skips applying bands and
 * vibrating. Otherwise the chosen preset is applied through the service, the band slider fragment
 * is updated when present, and a short vibration is given when the service has vibration enabled.
 */
package app.equalizer;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import presets.PresetApplier;
import preset.PresetSpinnerHelper;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * 0 selects the Dp10 presets, 1 the HQ presets, and any other value the standard presets.
     */
    public final int mode;
    public final PresetSpinnerHelper holder;

    public SpinnerSelectionListener(PresetSpinnerHelper holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Each case returns on its own, so modes never fall through.
        switch (this.mode) {
            case 0:
                PresetSpinnerHelper dp = this.holder;
                GlycoService service = (GlycoService) dp.service;
                if (service != null) {
                    EqViewModel spinnerControl = (EqViewModel) dp.viewModel;
                    if (spinnerControl != null) {
                        GlycoMain main = (GlycoMain) dp.main;
                        if (main != null) {
                            // A flagged selection only records the preset index and clears the
                            // flag, so the next user pick applies normally.
                            if (spinnerControl.playbackChange) {
                                service.selectDp10Preset(position);
                                ((EqViewModel) dp.viewModel).playbackChange = false;
                            } else {
                                service.applyDp10Preset(position);

                                GlycoService sv = (GlycoService) dp.service;
                                if (sv != null) {
                                    // Vibration lasts 10 ms on Android Q and later and 30 ms on
                                    // older releases.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) dp.main).vibrate(10L);
                                        }
                                    } else {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) dp.main).vibrate(30L);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                // Mode 1 keeps mode 0's null checks but also updates the sliders and the
                // notification itself.
                PresetSpinnerHelper hp = this.holder;
                GlycoService service2 = (GlycoService) hp.service;
                if (service2 != null) {
                    EqViewModel spinnerControl = (EqViewModel) hp.viewModel;
                    if (spinnerControl != null) {
                        GlycoMain main = (GlycoMain) hp.main;
                        if (main != null) {
                            boolean playbackChange = spinnerControl.playbackChange;
                            // The HQ preset number is stored before the flag check, so it is saved
                            // even for flagged selections.
                            service2.setHqPresetNo(position);
                            if (playbackChange) {
                                ((EqViewModel) hp.viewModel).playbackChange = false;
                            } else {
                                // Positions below getPresetCount() are built-in presets: with a
                                // count of 14, position 3 loads preset 3's levels, while position
                                // 14 or higher falls through to the custom levels. A negative
                                // position matches neither branch, so no bands change.
                                if ((position >= 0) && (position < ((GlycoService) hp.service).getPresetCount())) {
                                    // The clone gives the slider fragment and the applier their
                                    // own array rather than the one returned by the service.
                                    int[] bds = ((GlycoService) hp.service).getHqPresetLevels(position).clone();
                                    GSeekBarListFragment seekBarListFragment = ((GlycoMain) hp.main).seekBarListFragment;
                                    if (seekBarListFragment != null) {
                                        seekBarListFragment.setFrequencyBands(bds);
                                    }
                                    PresetApplier.applyPreset((GlycoService) hp.service, bds);
                                } else if (position >= ((GlycoService) hp.service).getPresetCount()) {
                                    // Custom levels come from the static hqBandLevels, copied so
                                    // the fragment works on its own array.
                                    int[] bds = GlycoService.hqBandLevels.clone();
                                    GSeekBarListFragment seekBarListFragment = ((GlycoMain) hp.main).seekBarListFragment;
                                    if (seekBarListFragment != null) {
                                        seekBarListFragment.setFrequencyBands(bds);
                                    }
                                    // Custom mode is applied from the service's own state, so bds
                                    // only feeds the sliders.
                                    PresetApplier.applyCustom((GlycoService) hp.service);
                                }

                                GlycoService sv = (GlycoService) hp.service;
                                if (sv != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) hp.main).vibrate(10L);
                                        }
                                    } else {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) hp.main).vibrate(30L);
                                        }
                                    }
                                }
                            }
                            // Runs for flagged and unflagged selections alike, so the notification
                            // shows the name at the chosen position either way.
                            GlycoService sv = (GlycoService) hp.service;
                            sv.updateNotificationPresetName(sv.getPresetName(position));
                        }
                    }
                }
                return;
            default:
                PresetSpinnerHelper sp = this.holder;
                GlycoService service3 = (GlycoService) sp.service;
                if (service3 != null) {
                    EqViewModel spinnerControl = (EqViewModel) sp.viewModel;
                    if (spinnerControl != null) {
                        GlycoMain main = (GlycoMain) sp.main;
                        if (main != null) {
                            boolean playbackChange = spinnerControl.playbackChange;
                            // Stored before the flag check, as in mode 1.
                            service3.setStdPresetNo(position);
                            if (playbackChange) {
                                ((EqViewModel) sp.viewModel).playbackChange = false;
                            } else {
                                if ((position >= 0) && (position < ((GlycoService) sp.service).getPresetCount())) {
                                    // Built-in standard preset: the sliders get mode 0 and the
                                    // copied levels, and no applyBandLevels call is made on this
                                    // path.
                                    int[] bds = ((GlycoService) sp.service).usePresetBands(position).clone();
                                    GSeekBarListFragment seekBarListFragment = ((GlycoMain) sp.main).seekBarListFragment;
                                    if (seekBarListFragment != null) {
                                        seekBarListFragment.updateBandsByMode((GlycoService) sp.service, bds, 0);
                                    }
                                } else if (position >= ((GlycoService) sp.service).getPresetCount()) {
                                    // Beyond the preset count, the static stdBandLevels are shown
                                    // with mode 1 and then applied to the service with
                                    // applyBandLevels.
                                    int[] bds = GlycoService.stdBandLevels.clone();
                                    GSeekBarListFragment seekBarListFragment = ((GlycoMain) sp.main).seekBarListFragment;
                                    if (seekBarListFragment != null) {
                                        seekBarListFragment.updateBandsByMode((GlycoService) sp.service, bds, 1);
                                    }
                                    ((GlycoService) sp.service).applyBandLevels(bds);
                                }

                                GlycoService sv = (GlycoService) sp.service;
                                if (sv != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) sp.main).vibrate(10L);
                                        }
                                    } else {
                                        if (sv.isVibrationEnabled()) {
                                            ((GlycoMain) sp.main).vibrate(30L);
                                        }
                                    }
                                }
                            }
                            GlycoService sv = (GlycoService) sp.service;
                            sv.updateNotificationPresetName(sv.getPresetName(position));
                        }
                    }
                }
                return;
        }
    }

    /**
     * Clearing the selection needs no action.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {

    }
}
