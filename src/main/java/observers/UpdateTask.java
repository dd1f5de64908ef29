package observers;

import androidx.lifecycle.Observer;

import app.equalizer.ServiceBinder;

import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;

/**
 * Kind 6: once the service is bound, the band list shows its bands: the post-EQ bands from API
 * 29, the ten hq positions or the device's bands below.
 */
public final class UpdateTask implements Observer {
    public final int kind;
    public final GSeekBarListFragment fragment;

    public UpdateTask(int kind, GSeekBarListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ServiceBinder binder = (ServiceBinder) value;
        GlycoService service = binder == null ? null : binder.service;
        // Nothing to show until a bound service is present.
        if (service == null) {
            return;
        }
        // From API 29 the levels come from the service's post-EQ custom gains; below, hqMode picks
        // the set.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            fragment.updateBandsFromService(service, service.getDp10CustomGains());
        } else if (GlycoService.hqMode) {
            // clone gives the fragment its own array, so its edits do not reach the service's
            // static levels.
            fragment.setFrequencyBands(GlycoService.hqBandLevels.clone());
        } else {
            fragment.updateBandsByMode(service, GlycoService.stdBandLevels.clone(), 1);
        }
    }
}
