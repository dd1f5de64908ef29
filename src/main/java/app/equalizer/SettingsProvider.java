/*
 * Holds one settings object tagged with a kind. The Context constructor fixes kind at 3 and
 * fetches a ConsentInfo from the app component; the other constructor wraps a PresetSpinnerHelper
 * with a kind chosen by the caller.
 */
package app.equalizer;

import android.content.Context;

import app.core.thread.AppComponent;
import app.core.thread.ConsentInfo;
import events.ServiceFactory;
import preset.PresetSpinnerHelper;

public final class SettingsProvider implements ServiceFactory {
    public static SettingsProvider instance;
    public final int kind;
    public final Object settings;

    public SettingsProvider(final Context context) {
        this.kind = 3;
        this.settings = (ConsentInfo) AppComponent.getInstance(context).controllerProvider.get();
    }

    public SettingsProvider(final PresetSpinnerHelper settings, final int kind) {
        this.kind = kind;
        this.settings = settings;
    }
}
