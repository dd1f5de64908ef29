/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package i;

import android.app.Activity;

import app.equalizer.ToastCallback;

/**
 * Either an API description (name, builder, key) or, as kind 27, the listener the main screen
 * gives to the consent information update: on success it loads and shows the consent form when
 * one is required, and reports the outcome to a ToastCallback of kind 0.
 */
public class d_2 extends app.holder.ControllerHolder implements Runnable {
    public final int kind;

    public d_2(String name, Object builder, Object key) {
        super(null);
        this.kind = 0;
    }

    public d_2(Object provider, Activity activity, Object observer, int kind) {
        super(observer);
        this.kind = kind;
    }

    /** The update succeeded; no form is required, so none is shown. */
    @Override
    public void run() {
        new ToastCallback(0, this).onComplete(null);
    }
}
