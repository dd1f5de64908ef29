/*
 * Turns the moves of the limiter's five sliders into on-screen text, saved settings and live
 * audio-effect changes. One listener is made per slider, and mode picks which parameter it drives.
 * Each user move scales the progress to a value and shows it in the matching valueViews entry. For
 * the four limiter modes the value is also stored through the service's limiterController and
 * pushed to the running DynamicsProcessing limiter, under both the service's monitor and its
 * stateLock. A touch start highlights the slider's texts and locks the bypass switch, and a touch
 * stop restores the colors, commits the service's changes and unlocks the switch.
 */
package app.ui;

import android.media.audiofx.DynamicsProcessing;
import android.os.Build;
import android.widget.SeekBar;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.Locale;

import app.equalizer.ActivityHost;
import app.equalizer.DynamicsHelper;

public final class LimiterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The owning fragment, whose host, texts, colors, bypassSwitch and limiterModel are read on
     * every event. labelViews and valueViews need at least five entries, because the gain slider
     * uses index 4.
     */
    public final LimiterFragment fragment;
    /**
     * Fixed at construction: 0 attack, 1 release, 2 ratio, 3 threshold, and any other value output
     * gain.
     */
    public final int mode;

    public LimiterSeekBarListener(LimiterFragment limiterFragment, int mode) {
        this.mode = mode;
        this.fragment = limiterFragment;
    }

    /**
     * Progress is in tenths of a millisecond, so progress 55 becomes 5.5f and shows "5.5 ms".
     * Changes made from code arrive with fromUser false and are ignored, so setting the slider
     * programmatically never writes back to the settings or the effect.
     */
    private void applyAttackTime(int progress, boolean fromUser) {
        if (fromUser) {
            float value = progress / 10.0f;
            this.fragment.valueViews[0].setText(String.format(Locale.ENGLISH, "%.1f ms", Float.valueOf(value)));
            ActivityHost activityHost = this.fragment.host;
            if (activityHost != null) {
                GlycoService glycoService = ((GlycoMain) activityHost).service;
                if (glycoService != null) {
                    // Both locks are held around the settings write and the live effect update, so
                    // the two happen as one step for any other code that takes the same locks.
                    synchronized (glycoService) {
                        synchronized (glycoService.stateLock) {
                            // The setting is saved before the effect is touched, so it is kept
                            // even when there is no DynamicsProcessing instance or the live update
                            // throws.
                            glycoService.limiterController.setLimiterAttackTime(glycoService.getApplicationContext(), value);
                            DynamicsProcessing dynamicsProcessing = glycoService.dynamicsProcessing;
                            if (dynamicsProcessing != null) {
                                try {
                                    // The limiter from DynamicsHelper gets only this one field
                                    // changed and is then applied to every channel, so the other
                                    // limiter fields go out with the values read back.
                                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(dynamicsProcessing);
                                    limiter.setAttackTime(value);
                                    glycoService.dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // This runs for every user move, even when host or service is null.
            this.fragment.vibrateOnEnable();
        }
    }

    /**
     * Release time uses the progress directly as milliseconds, so progress 120 shows "120 ms". It
     * then takes the same save-then-apply path as applyAttackTime.
     */
    private void applyReleaseTime(int progress, boolean fromUser) {
        if (fromUser) {
            float value = progress;
            this.fragment.valueViews[1].setText(String.format(Locale.ENGLISH, "%.0f ms", Float.valueOf(value)));
            ActivityHost activityHost = this.fragment.host;
            if (activityHost != null) {
                GlycoService glycoService = ((GlycoMain) activityHost).service;
                if (glycoService != null) {
                    synchronized (glycoService) {
                        synchronized (glycoService.stateLock) {
                            glycoService.limiterController.setLimiterReleaseTime(glycoService.getApplicationContext(), value);
                            DynamicsProcessing dynamicsProcessing = glycoService.dynamicsProcessing;
                            if (dynamicsProcessing != null) {
                                try {
                                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(dynamicsProcessing);
                                    limiter.setReleaseTime(value);
                                    glycoService.dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            this.fragment.vibrateOnEnable();
        }
    }

    /**
     * Ratio is the raw progress, shown with no decimals and no unit, so progress 4 shows "4 ". It
     * takes the same save-then-apply path as the other limiter parameters.
     */
    private void applyRatio(int progress, boolean fromUser) {
        if (fromUser) {
            float value = progress;
            this.fragment.valueViews[2].setText(String.format(Locale.ENGLISH, "%.0f ", Float.valueOf(value)));
            ActivityHost activityHost = this.fragment.host;
            if (activityHost != null) {
                GlycoService glycoService = ((GlycoMain) activityHost).service;
                if (glycoService != null) {
                    synchronized (glycoService) {
                        synchronized (glycoService.stateLock) {
                            glycoService.limiterController.setLimiterRatio(glycoService.getApplicationContext(), value);
                            DynamicsProcessing dynamicsProcessing = glycoService.dynamicsProcessing;
                            if (dynamicsProcessing != null) {
                                try {
                                    DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(dynamicsProcessing);
                                    limiter.setRatio(value);
                                    glycoService.dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            this.fragment.vibrateOnEnable();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each mode's handler is a no-op when fromUser is false.
        switch (this.mode) {
            case 0:
                applyAttackTime(progress, fromUser);
                return;
            case 1:
                applyReleaseTime(progress, fromUser);
                return;
            case 2:
                applyRatio(progress, fromUser);
                return;
            case 3:
                if (fromUser) {
                    // Threshold is the progress negated in tenths of a dB, so progress 60 gives
                    // -6.0f and shows "-6.0 dB". Progress 0 is 0 dB, and moving the slider right
                    // lowers the threshold.
                    float value = (-progress) / 10.0f;
                    this.fragment.valueViews[3].setText(String.format(Locale.ENGLISH, "%.1f dB", Float.valueOf(value)));
                    ActivityHost activityHost = this.fragment.host;
                    if (activityHost != null) {
                        GlycoService glycoService = ((GlycoMain) activityHost).service;
                        if (glycoService != null) {
                            synchronized (glycoService) {
                                synchronized (glycoService.stateLock) {
                                    // As in the other limiter modes, the saved setting is written
                                    // first and the live limiter second, inside both locks.
                                    glycoService.limiterController.setLimiterThreshold(glycoService.getApplicationContext(), value);
                                    DynamicsProcessing dynamicsProcessing = glycoService.dynamicsProcessing;
                                    if (dynamicsProcessing != null) {
                                        try {
                                            DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(dynamicsProcessing);
                                            limiter.setThreshold(value);
                                            glycoService.dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    this.fragment.vibrateOnEnable();
                    return;
                }
                return;
            default:
                if (fromUser) {
                    // Gain maps progress in half-dB steps offset by -20 dB, so progress 0 gives
                    // -20.0, 40 gives 0.0 and 50 gives 5.0.
                    float gain = (progress / 2.0f) - 20.0f;
                    LimiterFragment limiterFragment = this.fragment;
                    limiterFragment.valueViews[4].setText(String.format(Locale.ENGLISH, "%.1f dB", Float.valueOf(gain)));
                    ActivityHost activityHost2 = this.fragment.host;
                    if (activityHost2 != null) {
                        GlycoService glycoService2 = ((GlycoMain) activityHost2).service;
                        if (glycoService2 != null) {
                            // Gain goes only through setOutputGain, without the locks,
                            // limiterController or limiter calls used by the other modes.
                            glycoService2.setOutputGain(gain);
                        }
                    }
                    this.fragment.vibrateOnEnable();
                    ActivityHost activityHost3 = this.fragment.host;
                    // Tick when the slider crosses its midpoint.
                    if (activityHost3 != null && progress == seekBar.getMax() / 2) {
                        GlycoMain glycoMain = (GlycoMain) this.fragment.host;
                        // The pulse lasts 10 ms on API 29 and later, and 40 ms before. The
                        // midpoint uses integer division, so a max of 80 ticks at progress 40,
                        // which the formula above maps to 0.0 dB.
                        glycoMain.vibrate(Build.VERSION.SDK_INT >= 29 ? 10L : 40L);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * For modes 0 to 3 a drag highlights the texts and calls limiterModel.L(true). The bypass
     * switch is disabled for the whole drag and re-enabled only in onStopTrackingTouch.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                // The scroll offset goes into the static LimiterFragment.scrollY before the switch
                // is changed, and is passed to restoreScroll afterwards.
                LimiterFragment.scrollY = this.fragment.scrollView.getScrollY();
                LimiterFragment limiterFragment = this.fragment;
                limiterFragment.labelViews[0].setTextColor(limiterFragment.activeColor);
                LimiterFragment limiterFragment2 = this.fragment;
                limiterFragment2.valueViews[0].setTextColor(limiterFragment2.activeColor);
                this.fragment.limiterModel.L(true);
                // If the switch is off, it is turned on while disabled and then limiterModel.k()
                // is called. If it is already on, it is only disabled, and neither restoreScroll
                // nor k() runs.
                if (!this.fragment.bypassSwitch.isChecked()) {
                    this.fragment.bypassSwitch.setEnabled(false);
                    this.fragment.bypassSwitch.setChecked(true);
                    LimiterFragment.restoreScroll(this.fragment, LimiterFragment.scrollY);
                    this.fragment.limiterModel.k();
                    return;
                }
                this.fragment.bypassSwitch.setEnabled(false);
                return;
            // Same steps as mode 0, at index 1.
            case 1:
                LimiterFragment.scrollY = this.fragment.scrollView.getScrollY();
                LimiterFragment limiterFragment3 = this.fragment;
                limiterFragment3.labelViews[1].setTextColor(limiterFragment3.activeColor);
                LimiterFragment limiterFragment4 = this.fragment;
                limiterFragment4.valueViews[1].setTextColor(limiterFragment4.activeColor);
                this.fragment.limiterModel.L(true);
                if (!this.fragment.bypassSwitch.isChecked()) {
                    this.fragment.bypassSwitch.setEnabled(false);
                    this.fragment.bypassSwitch.setChecked(true);
                    LimiterFragment.restoreScroll(this.fragment, LimiterFragment.scrollY);
                    this.fragment.limiterModel.k();
                    return;
                }
                this.fragment.bypassSwitch.setEnabled(false);
                return;
            // Same steps as mode 0, at index 2.
            case 2:
                LimiterFragment.scrollY = this.fragment.scrollView.getScrollY();
                LimiterFragment limiterFragment5 = this.fragment;
                limiterFragment5.labelViews[2].setTextColor(limiterFragment5.activeColor);
                LimiterFragment limiterFragment6 = this.fragment;
                limiterFragment6.valueViews[2].setTextColor(limiterFragment6.activeColor);
                this.fragment.limiterModel.L(true);
                if (!this.fragment.bypassSwitch.isChecked()) {
                    this.fragment.bypassSwitch.setEnabled(false);
                    this.fragment.bypassSwitch.setChecked(true);
                    LimiterFragment.restoreScroll(this.fragment, LimiterFragment.scrollY);
                    this.fragment.limiterModel.k();
                    return;
                }
                this.fragment.bypassSwitch.setEnabled(false);
                return;
            // Same steps as mode 0, at index 3.
            case 3:
                LimiterFragment.scrollY = this.fragment.scrollView.getScrollY();
                LimiterFragment limiterFragment7 = this.fragment;
                limiterFragment7.labelViews[3].setTextColor(limiterFragment7.activeColor);
                LimiterFragment limiterFragment8 = this.fragment;
                limiterFragment8.valueViews[3].setTextColor(limiterFragment8.activeColor);
                this.fragment.limiterModel.L(true);
                if (!this.fragment.bypassSwitch.isChecked()) {
                    this.fragment.bypassSwitch.setEnabled(false);
                    this.fragment.bypassSwitch.setChecked(true);
                    LimiterFragment.restoreScroll(this.fragment, LimiterFragment.scrollY);
                    this.fragment.limiterModel.k();
                    return;
                }
                this.fragment.bypassSwitch.setEnabled(false);
                return;
            // The gain slider only highlights its two texts. It leaves the scroll position,
            // limiterModel and the bypass switch alone.
            default:
                LimiterFragment limiterFragment9 = this.fragment;
                limiterFragment9.labelViews[4].setTextColor(limiterFragment9.activeColor);
                LimiterFragment limiterFragment10 = this.fragment;
                limiterFragment10.valueViews[4].setTextColor(limiterFragment10.activeColor);
                return;
        }
    }

    /**
     * Ends a drag begun in onStartTrackingTouch. The limiter modes restore the inactive colors and
     * call limiterModel.L(true), and commitChanges runs once per drag rather than on every move.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                this.fragment.labelViews[0].setTextColor(this.fragment.inactiveColor);
                this.fragment.valueViews[0].setTextColor(this.fragment.inactiveColor);
                this.fragment.limiterModel.L(true);
                ActivityHost activityHost = this.fragment.host;
                if (activityHost != null) {
                    GlycoService glycoService = ((GlycoMain) activityHost).service;
                    if (glycoService != null) {
                        // The commit needs both a host and a service. The switch is re-enabled
                        // either way, so it is never left locked after a drag.
                        glycoService.commitChanges();
                    }
                }
                this.fragment.bypassSwitch.setEnabled(true);
                return;
            case 1:
                this.fragment.labelViews[1].setTextColor(this.fragment.inactiveColor);
                this.fragment.valueViews[1].setTextColor(this.fragment.inactiveColor);
                this.fragment.limiterModel.L(true);
                ActivityHost activityHost2 = this.fragment.host;
                if (activityHost2 != null) {
                    GlycoService glycoService2 = ((GlycoMain) activityHost2).service;
                    if (glycoService2 != null) {
                        glycoService2.commitChanges();
                    }
                }
                this.fragment.bypassSwitch.setEnabled(true);
                return;
            case 2:
                this.fragment.labelViews[2].setTextColor(this.fragment.inactiveColor);
                this.fragment.valueViews[2].setTextColor(this.fragment.inactiveColor);
                this.fragment.limiterModel.L(true);
                ActivityHost activityHost3 = this.fragment.host;
                if (activityHost3 != null) {
                    GlycoService glycoService3 = ((GlycoMain) activityHost3).service;
                    if (glycoService3 != null) {
                        glycoService3.commitChanges();
                    }
                }
                this.fragment.bypassSwitch.setEnabled(true);
                return;
            case 3:
                this.fragment.labelViews[3].setTextColor(this.fragment.inactiveColor);
                this.fragment.valueViews[3].setTextColor(this.fragment.inactiveColor);
                this.fragment.limiterModel.L(true);
                ActivityHost activityHost4 = this.fragment.host;
                if (activityHost4 != null) {
                    GlycoService glycoService4 = ((GlycoMain) activityHost4).service;
                    if (glycoService4 != null) {
                        glycoService4.commitChanges();
                    }
                }
                this.fragment.bypassSwitch.setEnabled(true);
                return;
            // The gain slider has no commit or switch step, because its value already went to
            // setOutputGain on each move.
            default:
                this.fragment.labelViews[4].setTextColor(this.fragment.inactiveColor);
                this.fragment.valueViews[4].setTextColor(this.fragment.inactiveColor);
                return;
        }
    }
}
