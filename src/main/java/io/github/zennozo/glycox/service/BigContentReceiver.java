/*
 * Handles notification action broadcasts for the static BigContentToggle target: stepping presets
 * back or forward, toggling on and off, and stepping the virtualizer and bass boost levels in
 * steps of ten. Nothing happens when the action or the target is null. While the main activity is
 * active, preset steps go through GlycoMain. Otherwise the service applies them directly: Android
 * Q and later use the Dp10 presets, and older versions use the HQ or standard preset lists,
 * wrapping at both ends and updating the notification's preset name. Level steps persist the new
 * value with commit and update GlycoMain's knob when a listener is set. In mode 1, only the Dp10
 * preset path runs and the level actions do nothing.
 */
package io.github.zennozo.glycox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


import app.equalizer.BigContentToggle;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.glycohome.MyApplication;

import presets.PresetApplier;

public class BigContentReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared with whatever sets it. Every action reads mode and service from it.
     */
    public static BigContentToggle target;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && (target != null)) {
            switch (intent.getAction()) {
                case "io.github.sampledev.glycox.presetPrevious": {
                    BigContentToggle mode = (BigContentToggle) target;
                    // The default branch covers every mode value except 1.
                    switch (mode.mode) {
                        default:
                            // While the main activity is active, the step is handed to GlycoMain
                            // instead of the service.
                            if (MyApplication.mainActivityActive) {
                                ((GlycoMain) GlycoService.mainListener).selectPreviousPreset();
                            } else {
                                // Haptic feedback comes before the preset changes.
                                GlycoService.vibrateFeedback(mode.service);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    int dp10PresetTemp = mode.service.getDp10Count(), dp10PresetCurr = mode.service.getDp10CurrentPreset();
                                    // Wraps from the first preset to the last. For example, with
                                    // count 5, current 0 applies 4, and current 3 applies 2.
                                    if (dp10PresetCurr == 0) {
                                        mode.service.applyDp10Preset(dp10PresetTemp - 1);
                                    } else {
                                        mode.service.applyDp10Preset(dp10PresetCurr - 1);
                                    }
                                } else {
                                    // Each of the four branches below assigns a name, which is
                                    // then pushed to the notification.
                                    String presetNameFinal = null;

                                    if (GlycoService.hqMode) {
                                        // The last index includes the custom slot. Wrapping to it
                                        // applies the custom preset instead of stored HQ levels.
                                        int lastPreset = mode.service.getPresetCountWithCustom() - 1;
                                        int currentPreset = mode.service.hqPresetNo;

                                        if (currentPreset != 0) {
                                            int newPreset = currentPreset - 1;
                                            mode.service.setHqPresetNo(newPreset);
                                            // Cloned, so applyLevels receives a copy rather than
                                            // the array returned by the service.
                                            int[] defPre = mode.service.getHqPresetLevels(newPreset).clone();

                                            PresetApplier.applyLevels(mode.service, defPre);

                                            presetNameFinal = mode.service.getPresetName(newPreset);
                                        } else {
                                            // Wraps from index 0 to the custom slot. For example,
                                            // with 6 entries including the custom one, this
                                            // becomes index 5.
                                            mode.service.setHqPresetNo(lastPreset);

                                            PresetApplier.applyCustomPreset(mode.service);

                                            presetNameFinal = mode.service.getPresetName(lastPreset);
                                        }
                                    } else {
                                        int lastPreset = mode.service.getPresetCountWithCustom() - 1;
                                        int currentPreset = mode.service.stdPresetNo;

                                        // In standard mode, stored presets are applied by index
                                        // through usePresetBands.
                                        if (currentPreset != 0) {
                                            int newPreset = currentPreset - 1;
                                            mode.service.setStdPresetNo(newPreset);
                                            mode.service.usePresetBands(newPreset);

                                            presetNameFinal = mode.service.getPresetName(newPreset);
                                        } else {
                                            // On wrap, the custom slot takes a copy of
                                            // GlycoService.stdBandLevels.
                                            mode.service.setStdPresetNo(lastPreset);
                                            int[] defPre = GlycoService.stdBandLevels.clone();
                                            mode.service.applyBandLevels(defPre);

                                            presetNameFinal = mode.service.getPresetName(lastPreset);
                                        }
                                    }

                                    mode.service.updateNotificationPresetName(presetNameFinal);
                                }
                            }
                            break;

                        // Same as the default branch on Android Q and later. Below Q, this path
                        // only vibrates and changes nothing.
                        case 1:
                            if (MyApplication.mainActivityActive) {
                                ((GlycoMain) GlycoService.mainListener).selectPreviousPreset();
                            } else {
                                GlycoService.vibrateFeedback(mode.service);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    int dp10PresetTemp = mode.service.getDp10Count(), dp10PresetCurr = mode.service.getDp10CurrentPreset();
                                    if (dp10PresetCurr == 0) {
                                        mode.service.applyDp10Preset(dp10PresetTemp - 1);
                                    } else {
                                        mode.service.applyDp10Preset(dp10PresetCurr - 1);
                                    }
                                }
                            }
                            break;
                    }
                    break;
                }

                case "io.github.sampledev.glycox.presetNext": {
                    BigContentToggle mode = (BigContentToggle) target;
                    switch (mode.mode) {
                        default:
                            if (MyApplication.mainActivityActive) {
                                // Unlike the previous-preset action, this step checks the listener
                                // for null before the cast.
                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).selectNextPreset();
                            } else {
                                GlycoService.vibrateFeedback(mode.service);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    int dp10PresetTemp = mode.service.getDp10Count(), dp10PresetCurr = mode.service.getDp10CurrentPreset();
                                    // Wraps from the last preset to the first. For example, with
                                    // count 5, current 4 applies 0, and current 2 applies 3.
                                    if (dp10PresetCurr == (dp10PresetTemp - 1)) {
                                        mode.service.applyDp10Preset(0);
                                    } else {
                                        mode.service.applyDp10Preset(dp10PresetCurr + 1);
                                    }
                                } else {
                                    String presetNameFinal = null;

                                    if (GlycoService.hqMode) {
                                        int lastPreset = mode.service.getPresetCountWithCustom() - 1;
                                        int currentPreset = mode.service.hqPresetNo;

                                        // Steps forward unless already on the last index, which
                                        // wraps to 0. Landing on the last index applies the custom
                                        // preset.
                                        if (currentPreset != lastPreset) {
                                            int newPreset = currentPreset + 1;
                                            mode.service.setHqPresetNo(newPreset);

                                            if (newPreset == lastPreset) {
                                                PresetApplier.applyCustomPreset(mode.service);
                                            } else {
                                                int[] defPre = mode.service.getHqPresetLevels(newPreset).clone();
                                                PresetApplier.applyLevels(mode.service, defPre);
                                            }

                                            presetNameFinal = mode.service.getPresetName(newPreset);
                                        } else {
                                            mode.service.setHqPresetNo(0);
                                            int[] defPre = mode.service.getHqPresetLevels(0).clone();
                                            PresetApplier.applyLevels(mode.service, defPre);

                                            presetNameFinal = mode.service.getPresetName(0);
                                        }
                                    } else {
                                        int lastPreset = mode.service.getPresetCountWithCustom() - 1;
                                        int currentPreset = mode.service.stdPresetNo;

                                        // In standard mode, landing on the last index applies a
                                        // copy of stdBandLevels, and any other index uses
                                        // usePresetBands.
                                        if (currentPreset != lastPreset) {
                                            int newPreset = currentPreset + 1;
                                            mode.service.setStdPresetNo(newPreset);

                                            if (newPreset == lastPreset) {
                                                int[] defPre = GlycoService.stdBandLevels.clone();
                                                mode.service.applyBandLevels(defPre);
                                            } else {
                                                mode.service.usePresetBands(newPreset);
                                            }

                                            presetNameFinal = mode.service.getPresetName(newPreset);
                                        } else {
                                            // Wraps from the custom slot back to preset 0.
                                            mode.service.setStdPresetNo(0);
                                            mode.service.usePresetBands(0);

                                            presetNameFinal = mode.service.getPresetName(0);
                                        }
                                    }

                                    mode.service.updateNotificationPresetName(presetNameFinal);
                                }
                            }
                            break;

                        // Below Q this path only vibrates, matching mode 1 of the previous-preset
                        // action.
                        case 1:
                            if (MyApplication.mainActivityActive) {
                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).selectNextPreset();
                            } else {
                                GlycoService.vibrateFeedback(mode.service);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    int dp10PresetTemp = mode.service.getDp10Count(), dp10PresetCurr = mode.service.getDp10CurrentPreset();
                                    if (dp10PresetCurr == (dp10PresetTemp - 1)) {
                                        mode.service.applyDp10Preset(0);
                                    } else {
                                        mode.service.applyDp10Preset(dp10PresetCurr + 1);
                                    }
                                }
                            }
                            break;
                    }
                    break;
                }

                case "io.github.sampledev.glycox.onOffSwitch": {
                    BigContentToggle mode = (BigContentToggle) target;
                    // The toggle logic is left to BigContentToggle.
                    mode.toggleBigContentReceiver();
                    break;
                }

                case "io.github.sampledev.glycox.close":
                    target.getClass();
                    break;

                case "io.github.sampledev.glycox.3dAdd": {
                    BigContentToggle mode = (BigContentToggle) target;
                    switch (mode.mode) {
                        default:
                            // Divides by ten to get a whole step, so a level that is not a
                            // multiple of ten is first rounded down. For example, 257 gives step
                            // 25 and a new level of 260. The check stops at step 100, so the
                            // highest level reached is 1000.
                            int virtualizerStep = mode.service.virtualizerLevel / 10;
                            if (virtualizerStep < 100) {
                                GlycoService.vibrateFeedback(mode.service);

                                int newLevel = (virtualizerStep + 1) * 10;
                                mode.service.setVirtualizerLevel(newLevel);

                                // GlycoMain's knob and the notification both get the step
                                // (newLevel / 10), not the raw level.
                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).setKnobState(newLevel / 10);

                                mode.service.updateNotificationEffects(newLevel / 10);

                                // commit writes the preference synchronously on the receiver
                                // thread.
                                mode.service.prefs.edit().putInt("VirtualizerState", newLevel).commit();
                            }
                            break;

                        // Mode 1 ignores virtualizer steps.
                        case 1:
                            break;
                    }
                    break;
                }

                case "io.github.sampledev.glycox.3dSub": {
                    BigContentToggle mode = (BigContentToggle) target;
                    switch (mode.mode) {
                        default:
                            int virtualizerStep = mode.service.virtualizerLevel / 10;
                            // The level never goes below 0. For example, 10 steps down to 0, and
                            // at 0 nothing happens.
                            if (virtualizerStep > 0) {
                                GlycoService.vibrateFeedback(mode.service);

                                int newLevel = (virtualizerStep - 1) * 10;
                                mode.service.setVirtualizerLevel(newLevel);

                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).setKnobState(newLevel / 10);

                                mode.service.updateNotificationEffects(newLevel / 10);

                                mode.service.prefs.edit().putInt("VirtualizerState", newLevel).commit();
                            }
                            break;

                        case 1:
                            break;
                    }
                    break;
                }

                case "io.github.sampledev.glycox.bassAdd": {
                    BigContentToggle mode = (BigContentToggle) target;
                    switch (mode.mode) {
                        default:
                            // Bass follows the same step scheme as the virtualizer. For example,
                            // 90 becomes 100, with a ceiling of 1000.
                            int bassStep = mode.service.bassBoostLevel / 10;
                            if (bassStep < 100) {
                                GlycoService.vibrateFeedback(mode.service);

                                int newLevel = (bassStep + 1) * 10;
                                // Bass is applied through applyBassBoost, and the virtualizer
                                // through setVirtualizerLevel.
                                mode.service.applyBassBoost(newLevel);

                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).setSeekBarKnobState(newLevel / 10);

                                mode.service.updateNotificationBass(newLevel / 10);

                                // Stored under BassBoostState, separate from VirtualizerState.
                                mode.service.prefs.edit().putInt("BassBoostState", newLevel).commit();
                            }
                            break;

                        case 1:
                            break;
                    }
                    break;
                }

                case "io.github.sampledev.glycox.bassSub": {
                    BigContentToggle mode = (BigContentToggle) target;
                    switch (mode.mode) {
                        default:
                            int bassStep = mode.service.bassBoostLevel / 10;
                            // A bass level of 0 is left unchanged and gives no vibration.
                            if (bassStep > 0) {
                                GlycoService.vibrateFeedback(mode.service);

                                int newLevel = (bassStep - 1) * 10;
                                mode.service.applyBassBoost(newLevel);

                                if (GlycoService.mainListener != null)
                                    ((GlycoMain) GlycoService.mainListener).setSeekBarKnobState(newLevel / 10);

                                mode.service.updateNotificationBass(newLevel / 10);

                                mode.service.prefs.edit().putInt("BassBoostState", newLevel).commit();
                            }
                            break;

                        case 1:
                            break;
                    }
                    break;
                }
            }
        }
    }
}
