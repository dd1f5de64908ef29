/*
 * Marks one params row as checked: a statement taken from the DAO's pool gets the flag at index 1
 * and the row id at index 2, runs, and goes back to the pool.
 */
package app.favorite;

import i6.ParamDao;

import t1.h0_2;
import t1.z_2;

import x1.g_2;

public final class ParamsCheckedUpdateTask implements Runnable {
    public final FavoriteRepository repository;
    public final boolean checked;
    public final int id;

    public ParamsCheckedUpdateTask(final FavoriteRepository repository, final int id) {
        this.repository = repository;
        // Always true, so this task never clears a flag; it is bound as 1L.
        this.checked = true;
        this.id = id;
    }

    @Override
    public final void run() {
        final ParamDao dao = (ParamDao) this.repository.dao;
        final z_2 database = (z_2) dao.database;
        database.b();
        final g_2 statement = ((h0_2) dao.statementPool).a();
        statement.i(1, this.checked ? 1L : 0L);
        statement.i(2, this.id);
        database.c();
        try {
            statement.k();
            database.k();
        }
        finally {
            database.i();
            ((h0_2) dao.statementPool).c(statement);
        }
    }
}
