/*
 * Binder that hands bound clients the GlycoService held in its mutable field.
 */
package app.equalizer;

import android.os.Binder;

import io.github.zennozo.glycox.glycohome.GlycoService;

public final class ServiceBinder extends Binder {
    public GlycoService service;
}
