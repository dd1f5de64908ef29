/*
 * Configures the base client s3.i_2 for the app set service by returning the service interface
 * name, the start action, a feature list and the number 212800000. j turns the connected IBinder
 * into an AppSetServiceProxy.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetClient extends s3.i_2 {
    @Override
    public final int h() {
        return 212800000;
    }

    @Override
    public final IInterface j(IBinder iBinder) {
        // A null binder gives a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        // A local AppSetServiceProxy is reused when queryLocalInterface returns one; otherwise a
        // new proxy wraps the remote binder.
        return queryLocalInterface instanceof AppSetServiceProxy ? (AppSetServiceProxy) queryLocalInterface : new AppSetServiceProxy(iBinder);
    }

    @Override
    public final p3.d_2[] l() {
        return n3.e_2.b;
    }

    @Override
    public final String q() {
        // Must match the descriptor queried in j.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean s() {
        return true;
    }

    public AppSetClient(Context context, Looper looper, int serviceId, s3.f_2 settings, r3.c_2 connectedListener, r3.h_2 failedListener) {
        super(context, looper, serviceId, settings, connectedListener, failedListener);
    }
}
