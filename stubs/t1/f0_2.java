/* Shim (Room's tracking LiveData): wraps the LiveData that Room makes; e is observe. */
package t1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class f0_2 {
    public final LiveData live;

    public f0_2(LiveData live) {
        this.live = live;
    }

    public void e(LifecycleOwner owner, Observer observer) {
        live.observe(owner, observer);
    }
}
