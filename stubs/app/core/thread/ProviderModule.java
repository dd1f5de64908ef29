/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import i.ControllerHolder;

public final class ProviderModule implements Provider {
    public ProviderModule(AppModule module, Provider appModuleProvider, Provider contextProvider) {
    }

    @Override
    public ControllerHolder get() {
        return new ControllerHolder(0);
    }
}
