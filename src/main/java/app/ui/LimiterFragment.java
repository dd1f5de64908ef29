/*
 * Shows the limiter settings as five sliders with value labels, plus a switch that mirrors the
 * limiter model's isDefault state. The model comes from the host activity's service in onAttach
 * and is cleared in onDetach. syncSwitch pushes model state into the UI. It detaches the switch
 * listener, sets the switch while changes are ignored, writes values to the views, then reattaches
 * the listener. A user toggle takes the opposite path: onCheckedChanged writes the new state to
 * the model, asks the service to apply effects and re-reads the values. Both paths lock the
 * instance monitor and then stateLock, and each path holds its own extra ReentrantLock.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.refresh.RefreshRunnable;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import app.switching.SwitchRunnable;

import app.core.DispatchAdapter;

import app.equalizer.ActivityHost;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.gseekbarpager.CustomSeekBar;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import observer.EqFrameObserver;

public class LimiterFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    public final Object stateLock = new Object();
    public DispatchAdapter limiterModel;
    public volatile static int scrollY;
    public int activeColor, inactiveColor;

    public final CustomSeekBar[] seekBars = new CustomSeekBar[5];
    public final TextView[] labelViews = new TextView[5];
    public final TextView[] valueViews = new TextView[5];
    public final AtomicBoolean ignoreChanges = new AtomicBoolean(false);

    public ActivityHost host;
    public SwitchCompat bypassSwitch;
    public NestedScrollView scrollView;

    public final EqFrameObserver valueListener = new EqFrameObserver(2, this);
    public final RefreshRunnable refreshTask = new RefreshRunnable(29, this);
    public final ReentrantLock switchLock = new ReentrantLock(), updateLock = new ReentrantLock();

    // Queues work for the given value on the switch's message queue.
    public static void restoreScroll(LimiterFragment fragment, int value) {
        // The switch is used only as a handler to run SwitchRunnable on the UI thread after the
        // current message finishes.
        fragment.bypassSwitch.post(new SwitchRunnable(fragment, value, 8));
    }

    @Override
    public final void onDestroyView() {
        // Drops any refresh still queued by updateValues so it cannot run against views that are
        // being torn down.
        scrollView.removeCallbacks(refreshTask);
        // The observer is bound to the view lifecycle, but removing it here stops it firing into
        // this view during teardown.
        GlycoService.outputGain.removeObserver(valueListener);
        View view = getView();
        if(view instanceof ViewGroup)
            ((ViewGroup) view).removeAllViews();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching the listener while paused means a toggle cannot reach the model until onResume
        // resyncs from it.
        scrollView.removeCallbacks(refreshTask);
        detachSwitchListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the model on every resume, since its state may have changed while this fragment
        // was not in front.
        syncSwitch();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        scrollView = view.findViewById(R.id.limiter_nestedScrollView);
        scrollView.setFocusable(false);
        scrollView.setNestedScrollingEnabled(false);

        seekBars[0] = view.findViewById(R.id.slider_limiter_attack_time);
        seekBars[1] = view.findViewById(R.id.slider_limiter_release_time);
        seekBars[2] = view.findViewById(R.id.slider_limiter_ratio);
        // Progress is threshold times -10, so a max of 200 covers thresholds from 0.0 to -20.0 dB.
        seekBars[3] = view.findViewById(R.id.slider_limiter_threshold); seekBars[3].setMax(200);
        seekBars[4] = view.findViewById(R.id.slider_limiter_post_gain); seekBars[4].setMax(80);

        valueViews[0] = view.findViewById(R.id.tv_limiter_attack_time_data);
        valueViews[1] = view.findViewById(R.id.tv_limiter_release_time_data);
        valueViews[2] = view.findViewById(R.id.tv_limiter_ratio_data);
        valueViews[3] = view.findViewById(R.id.tv_limiter_threshold_data);
        valueViews[4] = view.findViewById(R.id.tv_limiter_post_gain_data);

        labelViews[0] = view.findViewById(R.id.tv_limiter_attack_time);
        labelViews[1] = view.findViewById(R.id.tv_limiter_release_time);
        labelViews[2] = view.findViewById(R.id.tv_limiter_ratio);
        labelViews[3] = view.findViewById(R.id.tv_limiter_threshold);
        labelViews[4] = view.findViewById(R.id.tv_limiter_post_gain);

        bypassSwitch = view.findViewById(R.id.sw_limiter_default);

        // Tied to the view lifecycle owner, so updates stop once the view is destroyed.
        GlycoService.outputGain.observe(getViewLifecycleOwner(), valueListener);
        // Runs before the slider listeners are attached, so the setProgress calls made by
        // updateValues do not trigger those listeners.
        syncSwitch();

        seekBars[0].setOnSeekBarChangeListener(new LimiterSeekBarListener(this, 0));
        seekBars[1].setOnSeekBarChangeListener(new LimiterSeekBarListener(this, 1));
        seekBars[2].setOnSeekBarChangeListener(new LimiterSeekBarListener(this, 2));
        seekBars[3].setOnSeekBarChangeListener(new LimiterSeekBarListener(this, 3));
        seekBars[4].setOnSeekBarChangeListener(new LimiterSeekBarListener(this, 4));
    }

    /**
     * updateLock keeps two syncs from interleaving. The switch is disabled and ignoreChanges is
     * set before setChecked, so onCheckedChanged returns at once even if a listener were still
     * attached. attachSwitchListener later re-enables the switch and clears the flag.
     */
    public final void syncSwitch() {
        updateLock.lock();

        detachSwitchListener();

        synchronized (this) {
            synchronized (stateLock) {
                boolean currentState = limiterModel.isDefault();
                ignoreChanges.set(true);
                bypassSwitch.setEnabled(false);
                bypassSwitch.setChecked(currentState);
                // Skips the toggle animation so a restored state shows at once.
                bypassSwitch.jumpDrawablesToCurrentState();
            }
        }

        updateValues();
        attachSwitchListener();

        updateLock.unlock();
    }

    public final synchronized void detachSwitchListener() {
        synchronized (stateLock) {
            bypassSwitch.setOnCheckedChangeListener(null);
        }
    }

    public final synchronized void attachSwitchListener() {
        synchronized (stateLock) {
            // The listener is set while the switch is disabled, so it sees no change until
            // setEnabled(true).
            bypassSwitch.setEnabled(false);
            bypassSwitch.setOnCheckedChangeListener(this);
            bypassSwitch.setEnabled(true);
            ignoreChanges.set(false);
        }
    }

    /**
     * Converts model values into text and slider progress for indices 0 to 3 only. For example, an
     * attack of 2.5 ms shows "2.5 ms" with progress 25, and a threshold of -12.5 dB shows "-12.5
     * dB" with progress 125. The casts truncate, so a release of 99.7 ms gives progress 99.
     */
    public final synchronized void updateValues() {
        synchronized (stateLock) {
            float attackTimeValue = limiterModel.getAttackTime();
            float releaseTimeValue = limiterModel.getReleaseTime();
            float ratio = limiterModel.getRatio();
            float thresholdValue = limiterModel.getThreshold();

            valueViews[0].setText(String.format(Locale.ENGLISH, "%.1f ms", attackTimeValue));
            valueViews[1].setText(String.format(Locale.ENGLISH, "%.0f ms", releaseTimeValue));
            valueViews[2].setText(String.format(Locale.ENGLISH, "%.0f ", ratio));
            valueViews[3].setText(String.format(Locale.ENGLISH, "%.1f dB", thresholdValue));

            seekBars[0].setProgress((int) (attackTimeValue * 10));
            seekBars[1].setProgress((int) (releaseTimeValue));
            seekBars[2].setProgress((int) (ratio));
            seekBars[3].setProgress((int) (thresholdValue * -10));

            if (scrollView != null) {
                // Posted rather than run inline, so the refresh runs after the current layout
                // pass. The null check covers calls made before onViewCreated has run.
                scrollView.post(refreshTask);
            }
        }
    }

    public final void vibrateOnEnable() {
        if(host != null && ((GlycoMain) host).service.isVibrationEnabled()) {
            // The vibration lasts 10 ms on API 29 and later and 40 ms on older versions.
            long d1 = 40L, d2 = 10L;
            ((GlycoMain) host).vibrate(Build.VERSION.SDK_INT >= 29 ? d2 : d1);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        synchronized (stateLock) {
            // Ignores changes made by syncSwitch, and any that arrive while the switch is
            // disabled.
            if (ignoreChanges.get() || !bypassSwitch.isEnabled()) return;
            switchLock.lock();
            bypassSwitch.setChecked(isChecked);
            bypassSwitch.jumpDrawablesToCurrentState();
            // The scroll position is stored in a static field so it outlives this view.
            scrollY = scrollView.getScrollY();
            if (bypassSwitch.isEnabled()) {
                if (host != null && ((GlycoMain) host).service != null) {
                    // The new state is applied only when both host and service exist. Otherwise
                    // the switch shows the new state but the model is unchanged.
                    limiterModel.L(isChecked);
                    ((GlycoMain) host).service.applyEffects();
                    updateValues();
                    if(isChecked) vibrateOnEnable();
                }
            }
            switchLock.unlock();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a GlycoMain, or these casts throw ClassCastException. Its service
        // must already exist, because limiterModel is read from it here.
        host = (ActivityHost) context;
        GlycoMain h = (GlycoMain) host;
        limiterModel = h.service.limiterController;
        activeColor = ContextCompat.getColor(context, R.color.colorWhite4);
        inactiveColor = ContextCompat.getColor(context, R.color.colorGRAY4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_limiter, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity or model after detaching.
        host = null;
        limiterModel = null;
    }
}
