package preset;

import android.widget.ArrayAdapter;

import app.equalizer.SettingsProvider;
import app.equalizer.SpinnerSelectionListener;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.eqstrategy.CustomSpinner;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.List;

/**
 * The preset spinner with what it works on: the screen, the service, the view model. Below API 29
 * it fills the spinner with the device's presets (standard mode) or the built-in ten-band presets
 * (hq mode), each list ending with "Custom".
 */
public final class PresetSpinnerHelper {
    /**
     * These fields are cast on use. main must be a GlycoMain, service a GlycoService and spinner a
     * CustomSpinner, or the fill throws ClassCastException.
     */
    public Object main;
    public Object service;
    public Object viewModel;
    public Object spinner;

    /** Standard mode: the device presets; selections go to SpinnerSelectionListener mode 2. */
    public final synchronized void setupEqPresets() {
        GlycoService glycoService = (GlycoService) service;
        fill(glycoService.stdPresetNames, glycoService.stdPresetNo, 2);
    }

    /** hq mode: the ten-band presets; selections go to SpinnerSelectionListener mode 1. */
    public final synchronized void setupCustomPresets() {
        GlycoService glycoService = (GlycoService) service;
        fill(glycoService.hqPresetNames, glycoService.hqPresetNo, 1);
    }

    private void fill(List names, int selected, int mode) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>((GlycoMain) main, R.layout.custom_spinner_item);
        // Null names leave the spinner empty rather than failing.
        if (names != null) {
            for (Object name : names) {
                adapter.add((String) name);
            }
        }
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);
        CustomSpinner customSpinner = (CustomSpinner) spinner;
        // Spinner.setDropDownWidth takes pixels, not dp.
        customSpinner.setDropDownWidth(340);
        customSpinner.setAdapter(adapter);
        // The initial selection is set before this fill's listeners are attached. The listener
        // objects are then replaced on every fill, each carrying its mode.
        customSpinner.setSelection(selected, false);
        customSpinner.setSpinnerEventsListener(new SettingsProvider(this, mode));
        customSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, mode));
    }
}
