/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package i;

import android.content.Context;

import app.core.thread.Provider;
import app.core.thread.y0_2;

/** Kind 24 gives the consent information of the app; the other kinds hold nothing. */
public class ControllerHolder implements Provider {
    public final int kind;
    private final Object context;

    public ControllerHolder(int kind) {
        this.kind = kind;
        this.context = null;
    }

    public ControllerHolder(Object context, Object factory, Object config, int kind, int flags) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object get() {
        if (kind == 24) {
            return new y0_2((Context) ((Provider) context).get());
        }
        return null;
    }
}
