/*
 * Runs one of three jobs chosen by type: counting the rows of params_table, testing whether any
 * row has checked = 1, or draining a dispatcher's queue of Runnables. The two queries report back
 * through an atomic object passed as payload, which the caller reads after the task has run on
 * another thread. The drain loop replaces payload with each next task it takes.
 */
package app.favorite;

import android.database.Cursor;

import d7.g_2;

import app.core.thread.e0_2;

import i6.ParamDao;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import l6.k_2;

import t1.d0_2;
import t1.z_2;

import x3.b_2;

import z6.q_2;

public final class ParamsQueryTask implements Runnable {
    // 0: count of params, 1: whether any param is checked, other: drains a dispatcher's task queue
    public final int type;
    public final Object owner;
    /**
     * Not final, because the drain loop overwrites it with each next task before handing this
     * object back.
     */
    public Object payload;

    public ParamsQueryTask(final Object owner, final int type, final Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int type = this.type;
        int n = 0;
        final Object owner = this.owner;
        switch (type) {
            case 0: {
                final AtomicInteger result = (AtomicInteger) this.payload;
                final ParamDao dao = (ParamDao) ((FavoriteRepository) owner).dao;
                // COUNT(paramId) skips NULL ids; an empty table gives 0, and 0 is also used if no
                // row comes back.
                final d0_2 query = d0_2.b("SELECT COUNT(paramId) FROM params_table", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                int count;
                try {
                    count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                }
                finally {
                    cursor.close();
                    query.m();
                }
                result.set(count);
                return;
            }
            case 1: {
                final AtomicBoolean result = (AtomicBoolean) this.payload;
                final ParamDao dao = (ParamDao) ((FavoriteRepository) owner).dao;
                // EXISTS yields 1 or 0, so rows with checked values 0 and 1 give true, and an
                // empty table gives false.
                final d0_2 query = d0_2.b("SELECT EXISTS (SELECT 1 FROM params_table WHERE checked = 1)", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                boolean checked;
                try {
                    checked = cursor.moveToFirst() && cursor.getInt(0) != 0;
                }
                finally {
                    cursor.close();
                    query.m();
                }
                result.set(checked);
                return;
            }
            default: {
                g_2 dispatcher;
                q_2 scheduler;
                while (true) {
                    // A failing task is passed to e0_2.l instead of ending the loop, so later
                    // tasks still run.
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (final Throwable t) {
                        e0_2.l(k_2.j, t);
                    }
                    dispatcher = (g_2) owner;
                    final AtomicIntegerFieldUpdater updater = g_2.p;
                    final Runnable next = dispatcher.y();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    // after 16 tasks, give the scheduler a chance to run others
                    if (++n < 16) {
                        continue;
                    }
                    scheduler = dispatcher.l;
                    if (scheduler.x()) {
                        break;
                    }
                }
                // Hands this task back to the scheduler with payload already set to the next task,
                // which has not run yet.
                scheduler.w(dispatcher, this);
                return;
            }
        }
    }
}
