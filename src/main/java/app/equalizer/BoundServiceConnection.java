/*
 * Connects the view model to a bound service: on connect it publishes the binder and marks presets
 * available, and on disconnect it clears the binder and marks them unavailable.
 */
package app.equalizer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BoundServiceConnection implements ServiceConnection {
    public final EqViewModel owner;

    public BoundServiceConnection(EqViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Throws ClassCastException if the service hands back any other binder type.
        ServiceBinder binder = (ServiceBinder) service;
        this.owner.serviceBinder.setValue(binder);
        this.owner.getPresetState().setValue(Boolean.TRUE);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.serviceBinder.setValue(null);
        this.owner.getPresetState().setValue(Boolean.FALSE);
    }
}
