/*
 * Handles a user toggling a band's switch: the bound service refreshes that band, the view model
 * switches its mode to the band, every row rebinds, and the device vibrates if the switch turned
 * on and vibration is enabled.
 */
package app.equalizer;

import android.os.Build;
import android.widget.CompoundButton;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.gseekbarpager.comp.MbcItemFragment;

public final class MbcCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MbcItemFragment fragment;

    public MbcCheckListener(MbcItemFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made in code, such as setChecked during binding, so only
        // touches reach the service.
        if (!buttonView.isPressed()) return;
        var mbcViewModel = this.fragment.viewModel;
        var mbcBandIndex = this.fragment.itemPosition;
        // Reading the binder happens under the view model's lock; with no binder yet, the service
        // call is skipped, but the mode and the list still update.
        synchronized (mbcViewModel.lock) {
            var binder = (ServiceBinder) mbcViewModel.serviceBinder.getValue();
            if (binder != null) {
                binder.service.refreshBand(mbcBandIndex, isChecked);
            }
        }
        this.fragment.viewModel.setMode(this.fragment.itemPosition);
        this.fragment.adapter.notifyDataSetChanged();
        if (isChecked && this.fragment.listener != null) {
            var binder = (ServiceBinder) this.fragment.viewModel.serviceBinder.getValue();
            // Vibration lasts 10 ms on Android Q and later and 40 ms before it.
            if (binder != null && binder.service.isVibrationEnabled()) {
                ((GlycoMain) this.fragment.listener).vibrate((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 10L : 40L);
            }
        }
    }
}
