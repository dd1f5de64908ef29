/*
 * Requests the app set id through AppSetApiClient, chains a TaggedDelegate continuation onto that
 * task and returns the chained task. The constructor sets up the process-wide AppSetIdStore once.
 */
package appset;

import android.content.Context;

import app.bridge.TaggedDelegate;

import i4.l_2;
import i4.m_2;

public final class AppSetManager implements n3.a_2 {
    public final AppSetApiClient appSetApi;
    public final AppSetIdStore cache;

    public AppSetManager(Context context) {
        p3.f_2 availability = p3.f_2.b;
        this.appSetApi = new AppSetApiClient(context, availability);
        // The class lock ensures the store is created only once, even when managers are built on
        // several threads. The application context is used so the singleton does not hold an
        // activity.
        synchronized (AppSetIdStore.class) {
            if (AppSetIdStore.instance == null) {
                AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
            }
            this.cache = AppSetIdStore.instance;
        }
    }

    @Override // n3.a_2
    public final m_2 a() {
        m_2 task = this.appSetApi.a();
        TaggedDelegate continuation = new TaggedDelegate(20, this);
        task.getClass();
        l_2 executor = i4.g_2.a;
        m_2 result = new m_2();
        // The continuation runs on i4.g_2.a, and its outcome goes to result, which is what callers
        // receive.
        task.b.b(new i4.h_2(executor, continuation, result, 1));
        task.i();
        return result;
    }
}
