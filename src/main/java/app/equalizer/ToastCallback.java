/*
 * Completion callback whose constructor mode picks the action: mode 0 asks the holder's observer
 * to refresh permission state, and any other mode shows a short toast on the activity target.
 */
package app.equalizer;

import android.widget.Toast;

import com.google.android.gms.internal.ads.io0;

import app.callback.ResultCallback;
import app.holder.ControllerHolder;
import io.github.zennozo.glycox.glycohome.GlycoMain;

public final class ToastCallback implements ResultCallback {

    public final int mode;
    /**
     * A ControllerHolder in mode 0 and a GlycoMain in other modes; a mismatch fails at the cast.
     */
    public final Object target;

    public ToastCallback(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(io0 task) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ControllerHolder holder = (ControllerHolder) obj;
                ((MainStateObserver) holder.observer).refreshPermissionState();
                return;
            default:
                if (task != null) {
                    Toast.makeText((GlycoMain) obj, (String) task.l, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
