/*
 * Writes one NoteEntry to params_table through one of the DAO's two statement adapters:
 * insertAdapter for type 0, and updateAdapter for any other type, as saveParam's type 1 selects.
 * Both branches take a statement from the adapter, bind the entry with d(), execute it and give
 * the statement back.
 */
package app.favorite;

import i6.NoteEntry;
import i6.ParamDao;

import t1.d_2;
import t1.z_2;

import x1.g_2;

public final class ParamsUpsertTask implements Runnable {
    // 0: delete (the DAO calls that adapter insertAdapter), other: update
    public final int type;
    public final FavoriteRepository repository;
    public final NoteEntry entry;

    public ParamsUpsertTask(final FavoriteRepository repository, final NoteEntry entry, final int type) {
        this.type = type;
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final NoteEntry noteEntry = this.entry;
        final FavoriteRepository repository = this.repository;
        switch (type) {
            case 0: {
                final ParamDao dao = (ParamDao) repository.dao;
                final z_2 database = (z_2) dao.database;
                database.b();
                database.c();
                // k() on the database runs only when binding and executing succeed, while i() in
                // the outer finally runs on every path.
                try {
                    final d_2 adapter = (d_2) dao.insertAdapter;
                    final g_2 statement = adapter.a();
                    try {
                        adapter.d(statement, noteEntry);
                        statement.k();
                    }
                    finally {
                        // Gives the statement back to the adapter even when binding or executing
                        // throws, before i() runs.
                        adapter.c(statement);
                    }
                    database.k();
                }
                finally {
                    database.i();
                }
                return;
            }
            // Any type other than 0, negatives included, lands here.
            default: {
                final ParamDao dao = (ParamDao) repository.dao;
                final z_2 database = (z_2) dao.database;
                database.b();
                database.c();
                try {
                    final d_2 adapter = (d_2) dao.updateAdapter;
                    final g_2 statement = adapter.a();
                    try {
                        adapter.d(statement, noteEntry);
                        statement.k();
                    }
                    finally {
                        adapter.c(statement);
                    }
                    database.k();
                }
                finally {
                    database.i();
                }
                return;
            }
        }
    }
}
