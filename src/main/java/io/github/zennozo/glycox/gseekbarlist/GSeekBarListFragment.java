/*
 * Shows the equalizer bands as a horizontal RecyclerView of BandItem rows and sends user changes
 * back to the service held by the host activity. On attach it takes the host and the shared
 * EqViewModel. When the view is created it builds the list, sized so that a fixed number of bands
 * share the width, and observes the view model's serviceBinder with updateTask. The update methods
 * rebuild the synchronized bands list under lock, then copy it into the static BandAdapter.items
 * and notify the adapter. setBandLevel writes one band level to the service and triggers a
 * vibration.
 */
package io.github.zennozo.glycox.gseekbarlist;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.equalizer.ActivityHost;
import app.equalizer.EqViewModel;

import bandlist.BandAdapter;
import equalizerview.BandItem;
import bandlist.BandListener;

import androidx.fragment.app.Fragment;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import observers.UpdateTask;

import presets.PresetApplier;

import tasks.RefreshTask;

/**
 * handle seekbars and their updates
 */
public class GSeekBarListFragment extends Fragment implements BandListener {
    /**
     * Set in onAttach and cleared in onDetach; the code casts it to GlycoMain, so the host must be
     * that activity.
     */
    public ActivityHost host;
    /**
     * Obtained through ViewModelProvider on requireActivity(), so it is the instance shared with
     * the activity and its other fragments.
     */
    public EqViewModel viewModel;
    public RecyclerView recyclerView;
    public BandAdapter adapter;
    /**
     * Guards each rebuild of bands. The methods are also synchronized on the fragment, so both
     * monitors are held.
     */
    public final Object lock = new Object();
    /**
     * Holds the band rows. The adapter shows a copy in BandAdapter.items, which each update method
     * refreshes after rebuilding this list.
     */
    public final List bands = Collections.synchronizedList(new ArrayList());;
    /**
     * Registered on serviceBinder in onViewCreated and removed in onDestroyView.
     */
    public final UpdateTask updateTask = new UpdateTask(6, this);
    /**
     * Any pending callbacks for it on recyclerView are removed in onDestroyView.
     */
    public final RefreshTask refreshTask = new RefreshTask(28, this);;

    public GSeekBarListFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // From API 29 the seekbar_pager_fragment_first layout is used, otherwise
        // seekbar_list_fragment. A non-null container is emptied first.
        if (viewGroup == null) {
            if (Build.VERSION.SDK_INT >= 29) {
                return inflater.inflate(R.layout.seekbar_pager_fragment_first, viewGroup, false);
            }
        } else {
            viewGroup.removeAllViews();
            if (Build.VERSION.SDK_INT >= 29) {
                return inflater.inflate(R.layout.seekbar_pager_fragment_first, viewGroup, false);
            }
        }
        return inflater.inflate(R.layout.seekbar_list_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.seekbar_recyclerView);
        // From API 29, or in hq mode, the width is shared by 10 slots, otherwise by
        // GlycoService.bandCount. For example, a 1000 px list with 10 slots gives 100 px per band.
        int width = Build.VERSION.SDK_INT >= 29 ? (short) 10 : ((GlycoService.hqMode) ? (short) 10 : GlycoService.bandCount);
        view.getContext();
        final LinearLayoutPagerManager layoutManager = new LinearLayoutPagerManager(view.getContext(), width);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new BandAdapter();
        // get band data
        List items = BandAdapter.items;
        items.clear();
        items.addAll(bands);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Observing with getViewLifecycleOwner ties updateTask to the view's lifetime;
        // onDestroyView also removes it explicitly.
        viewModel.serviceBinder.observe(getViewLifecycleOwner(), updateTask);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // Observation stops first, before the adapter is nulled. The update methods skip the
        // adapter when it is null.
        viewModel.serviceBinder.removeObserver(updateTask);
        // set all data null
        adapter.listener = null;
        // BandAdapter.cached is static, so it must be cleared here and not only dropped with the
        // adapter instance.
        BandAdapter.cached = null;
        adapter = null;
        recyclerView.removeCallbacks(refreshTask);
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        // remove all views
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After detach, vibrate and vibrateIfEnabled do nothing because they check host.
        host = null;
        viewModel = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ActivityHost.
        host = (ActivityHost) context;
        viewModel = (EqViewModel) new ViewModelProvider((ViewModelStoreOwner) requireActivity())
                .get(EqViewModel.class);
    }

    /**
     * update the bands with frequencies taken from the service
     *
     * @param service    GlycoService
     * @param bandLevels the levels of the bands
     */
    public final synchronized void updateBandsFromService(GlycoService service, int[] bandLevels) {
        // Levels go through levelToDb and the text has no unit. For example, on API 29 a level of
        // 20 shows "5", and a frequency of 1000.0 becomes 1000000, shown as "1k".
        synchronized (lock) {
            // clear
            bands.clear();
            // The band frequencies must hold at least bandLevels.length entries. They are
            // multiplied by 1000 and truncated, e.g. 31.5 becomes 31500 and is shown as 31.5.
            final int numBands = bandLevels.length;
            final float[] dp10CustomGains = service.getFrequencies().clone();
            for (int i = 0; i < numBands; i++) {
                final String displayFreq = formatFrequency((int) (dp10CustomGains[i] * 1000));
                final String displayLevel = String.valueOf(levelToDb(bandLevels[i]));
                final BandItem bandItem = new BandItem(bandLevels[i], displayLevel, displayFreq);
                bands.add(bandItem);
            }
            // When no view exists yet, only bands is rebuilt, and onViewCreated copies it into the
            // adapter later.
            if (adapter != null) {
                List items = BandAdapter.items;
                items.clear();
                items.addAll(bands);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Uses fixed labels from 31 to 16k, so bandLevels may hold at most 10 entries; a longer array
     * throws ArrayIndexOutOfBoundsException. Levels are shown as given, with no dB conversion.
     */
    public final synchronized void setFrequencyBands(int[] bandLevels) {
        synchronized (lock) {
            String[] displayFrequencies = {
                    "31", "62", "125", "250", "500", "1k", "2k", "4k", "8k", "16k"
            };
            bands.clear();
            for (int i = 0; i < bandLevels.length; i++) {
                String displayFreq = displayFrequencies[i];
                String displayLevel = String.valueOf(bandLevels[i]);
                BandItem bandItem = new BandItem(bandLevels[i], displayLevel, displayFreq);
                bands.add(bandItem);
            }
            if (adapter != null) {
                List items = BandAdapter.items;
                items.clear();
                items.addAll(bands);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * update the bands with the center frequencies of the service
     *
     * @param service    GlycoService
     * @param bandLevels the levels of the bands
     * @param mode       If 1, the levels are shown as given. If 0, they are first scaled to 0..100
     */
    public final synchronized void updateBandsByMode(GlycoService service, int[] bandLevels, int mode) {
        // Any mode other than 0 or 1 leaves bands and the adapter unchanged. Labels come from
        // service.centerFreqs, which must be at least as long as bandLevels.
        synchronized (lock) {
            if (mode == 1) {
                bands.clear();
                for (int i = 0; i < bandLevels.length; i++) {
                    final String displayFreq = formatFrequency(service.centerFreqs[i]);
                    // (char) 100 is 'd', so the text reads like "5dB".
                    final String displayLevel = ((String.valueOf(levelToDb(bandLevels[i])) + ((char) 100)) + 'B');
                    final int level = bandLevels[i];
                    final BandItem bandItem = new BandItem(level, displayLevel, displayFreq);
                    bands.add(bandItem);
                }
                if (adapter != null) {
                    List items = BandAdapter.items;
                    items.clear();
                    items.addAll(bands);
                    adapter.notifyDataSetChanged();
                }
            } else if (mode == 0) {
                bands.clear();
                for (int i = 0; i < bandLevels.length; i++) {
                    // Maps a raw level linearly into 0..100, with integer division truncating. For
                    // example, with min -1500 and max 1500, a level of 0 gives 1500*100/3000 = 50,
                    // and levelToDb(50) below API 29 gives 0.
                    final int level = ((bandLevels[i] - GlycoService.minBandLevel) * 100) / (GlycoService.maxBandLevel - GlycoService.minBandLevel);
                    final String displayFreq = formatFrequency(service.centerFreqs[i]);
                    final String displayLevel = ((String.valueOf(levelToDb(level)) + ((char) 100)) + 'B');
                    final BandItem bandItem = new BandItem(level, displayLevel, displayFreq);
                    bands.add(bandItem);
                }

                if (adapter != null) {
                    List items = BandAdapter.items;
                    items.clear();
                    items.addAll(bands);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * the frequency should be displayed correctly
     *
     * @param freqHz center frequency
     * @return display frequency
     */
    public final synchronized String formatFrequency(int freqHz) {
        // Input is in thousandths of a unit. Below 1000 it gives an empty label, below 1000000 it
        // is divided by 1000, and otherwise it is divided by 1000000 with a k suffix. For example,
        // 125000 gives "125", 31500 gives "31.5" and 16000000 gives "16k". Below API 29 the
        // suffixes are "Hz" and "kHz".
        if (Build.VERSION.SDK_INT >= 29) {
            if (freqHz < 1000) {
                return "";
            } else if (freqHz < 1000000) {
                // Comparing the integer and float quotients detects a fractional part, so whole
                // values print without ".0".
                if ((freqHz / 1000) == (freqHz / 1000.0f)) {
                    return "" + (freqHz / 1000);
                } else {
                    return "" + (freqHz / 1000.0f);
                }
            } else {
                if ((freqHz / 1000000) == (freqHz / 1000000.0f)) {
                    return ((freqHz / 1000000) + "k");
                } else {
                    return ((freqHz / 1000000.0f) + "k");
                }
            }
        } else {
            if (freqHz < 1000) {
                return "";
            } else if (freqHz < 1000000) {
                if ((freqHz / 1000) == (freqHz / 1000.0f)) {
                    return (freqHz / 1000)  + "Hz";
                } else {
                    return (freqHz / 1000.0f) + "Hz";
                }
            } else {
                if ((freqHz / 1000000) == (freqHz / 1000000.0f)) {
                    return ((freqHz / 1000000) + "kHz");
                } else {
                    return ((freqHz / 1000000.0f) + "kHz");
                }
            }
        }
    }

    /**
     * Resyncs the preset spinner in GlycoMain, then vibrates if the service has vibration enabled.
     */
    public final synchronized void applyChanges() {
        // sync preset spinner
        ((GlycoMain) host).syncPresetSpinner();
        vibrateIfEnabled();
    }

    /**
     * update the display level of a single band based on the actual level of a single band.
     *
     * @param bandIndex Frequency band index
     * @param level     Frequency band level
     */
    public final synchronized void setBandLevel(int bandIndex, int level) {
        // Updates the stored row in place without notifying the adapter; an index outside bands
        // throws. On API 29, level 15 is 0 dB and always vibrates, ignoring the setting, while
        // other levels vibrate only if enabled. Below API 29, hq mode stores the raw level in
        // GlycoService.hqBandLevels and reapplies through PresetApplier. Otherwise the standard
        // band level is set on the service.
        synchronized (lock) {
            final BandItem bandItem = (BandItem) bands.get(bandIndex);
            bandItem.level = level;
            if (Build.VERSION.SDK_INT >= 29) {
                // get db level
                final int db = levelToDb(level);
                if (db == 0) {
                    vibrate();
                }
                bandItem.levelText = "" + db;
                ((GlycoMain) host).service.setPostEqBandGain(bandIndex, level);
                if (db != 0) {
                    vibrateIfEnabled();
                }
            } else {
                // below API 29
                if (GlycoService.hqMode) {
                    bandItem.levelText = String.valueOf(level);
                    // Update hq band levels
                    GlycoService.hqBandLevels[bandIndex] = level;
                    PresetApplier.apply(((GlycoMain) host).service);
                } else {
                    // get db level
                    bandItem.levelText = levelToDb(level) + "dB";
                    // update effect eq
                    ((GlycoMain) host).service.setStdBandLevel(bandIndex, level);
                }
                vibrateIfEnabled();
            }
        }
    }

    /**
     * calculate db level of this level
     *
     * @param level level in band
     * @return final db level
     */
    public final synchronized int levelToDb(int level) {
        // From API 29 the level is shifted so that 15 is 0; for example, 20 gives 5. Below that,
        // level is a 0..100 share of min..max, divided by 100: with min -1500 and max 1500, level
        // 75 gives (-1500 + 3000*75/100)/100 = 7.
        if (Build.VERSION.SDK_INT >= 29) {
            return (level - 15);
        } else {
            return (GlycoService.minBandLevel + (GlycoService.maxBandLevel - GlycoService.minBandLevel) * level / 100) / 100;
        }
    }

    /**
     * The pulse length is 10 from API 29 and 40 below it.
     */
    public final synchronized void vibrateIfEnabled() {
        if (host != null) {
            if (((GlycoMain) host).service.isVibrationEnabled()) {
                if (Build.VERSION.SDK_INT >= 29) {
                    ((GlycoMain) host).vibrate(10L);
                } else {
                    ((GlycoMain) host).vibrate(40L);
                }
            }
        }
    }

    /**
     * Uses the same lengths as vibrateIfEnabled but ignores the service's vibration setting;
     * setBandLevel calls it when a band reaches 0 dB.
     */
    public final synchronized void vibrate() {
        if (host != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                ((GlycoMain) host).vibrate(10L);
            } else {
                ((GlycoMain) host).vibrate(40L);
            }
        }
    }
}
