/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package c3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.AdsInitListener;

/** The settings manager: initialises once and tells the listeners. */
public final class i2_2 {
    private static final i2_2 INSTANCE = new i2_2();
    public final Object a = new Object();
    public final List b = new ArrayList();
    /** Initialisation is running. */
    public boolean c;
    /** Initialisation is done. */
    public boolean d;
    public final Object e = new Object();
    public final Settings f = new Settings();
    public final v2.p_2 g = new v2.p_2();

    public static i2_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    /** Tells the listeners that initialisation is complete. */
    public void b() {
        synchronized (a) {
            for (Object listener : b) {
                ((AdsInitListener) listener).onInitializationComplete();
            }
            b.clear();
        }
    }

    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        b();
    }

    public static final class Settings {
        public void q2(Object listener) throws RemoteException {
        }

        public void y0(Object adapter) throws RemoteException {
        }

        public void g2(Object configuration) throws RemoteException {
        }
    }
}
