/*
 * Builds an API client over the "AppSet.API" descriptor and starts a request only when the
 * availability check returns 0. Otherwise it hands back a task that has already failed with status
 * code 17.
 */
package appset;

import android.content.Context;

import androidx.lifecycle.o0_2;

import com.google.android.gms.common.api.Status;

import i4.m_2;

import r3.j_2;

public final class AppSetApiClient extends q3.f_2 implements n3.a_2 {
    public static final i.d_2 API;
    public final Context context;
    public final p3.f_2 availability;

    static {
        o0_2 clientKey = new o0_2(25);
        u3.b_2 clientBuilder = new u3.b_2(1);
        API = new i.d_2("AppSet.API", clientBuilder, clientKey);
    }

    public AppSetApiClient(Context context, p3.f_2 availability) {
        super(context, API, q3.b_2.a, q3.e_2.b);
        this.context = context;
        this.availability = availability;
    }

    @Override // n3.a_2
    public final m_2 a() {
        // Any non-zero check result skips the remote call entirely.
        if (this.availability.c(this.context, 212800000) == 0) {
            j_2 builder = new j_2();
            builder.b = new p3.d_2[]{n3.e_2.a};
            builder.e = new s2.f_2(24, this);
            builder.c = false;
            builder.d = 27601;
            // The call is built from the builder's feature array and a callback wrapping this
            // client, and is submitted through c with 0.
            return c(0, new j_2(builder, (p3.d_2[]) builder.b, false, 27601));
        }
        // The failure is set on a fresh task, so callers receive it through the task the same way
        // as a remote error.
        q3.d_2 exception = new q3.d_2(new Status(17));
        m_2 task = new m_2();
        task.e(exception);
        return task;
    }
}
