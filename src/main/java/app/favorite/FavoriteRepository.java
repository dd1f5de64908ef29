package app.favorite;

import android.database.Cursor;

import app.storage.params.ParamsQueryCallable;

import i.ControllerHolder;

import i6.NoteEntry;
import i6.ParamDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import t1.d0_2;
import t1.f0_2;
import t1.h0_2;

import x1.g_2;

import x3.b_2;

/**
 * The favourites table for FavoriteViewModel. Room keeps the database off the main thread, so
 * each call runs its query on a worker and waits for it, as FavoriteViewModel.updateCheckedState
 * does.
 */
public final class FavoriteRepository {
    public Object lock;
    public ControllerHolder controllerHolder;
    public ParamDao dao;
    public f0_2 favorites;

    /**
     * Each call makes a one-thread pool, runs the task and waits up to 60 seconds. After a timeout
     * the caller returns anyway and reads whatever the holder has then, such as 0, false, null or
     * an empty list.
     */
    private static void runAndWait(Runnable task) {
        ExecutorService service = Executors.newFixedThreadPool(1);
        service.execute(task);
        service.shutdown();
        try {
            service.awaitTermination(60L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // On interrupt the worker is stopped and the flag is set again, so the caller can
            // still see it.
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public int getCount() {
        AtomicInteger count = new AtomicInteger();
        runAndWait(new ParamsQueryTask(this, 0, count));
        return count.get();
    }

    /** Whether a favourite is checked, that is loaded now. */
    public boolean isEmpty() {
        AtomicBoolean checked = new AtomicBoolean();
        runAndWait(new ParamsQueryTask(this, 1, checked));
        return checked.get();
    }

    /** All favourites in the order of sortType (0 title ascending, 1 descending, 2 date ascending, 3 descending). */
    public ArrayList getSortedFavorites(int sortType) {
        // Filled on the worker and read only after runAndWait returns.
        ArrayList list = new ArrayList();
        runAndWait(new ParamsListQueryTask(this, list, sortType));
        return list;
    }

    /** The checked favourite, or null when none is. */
    public NoteEntry getFavorite() {
        AtomicReference<NoteEntry> favorite = new AtomicReference<>();
        runAndWait(() -> {
            // LIMIT 1 gives at most one row even when several are checked.
            d0_2 query = d0_2.b("SELECT * FROM params_table WHERE checked = ? LIMIT 1", 1);
            query.query.bindLong(1, 1);
            List rows = new ParamsQueryCallable(dao, query, 0).queryParams();
            favorite.set(rows.isEmpty() ? null : (NoteEntry) rows.get(0));
        });
        return favorite.get();
    }

    public boolean titleExists(String title) {
        AtomicBoolean exists = new AtomicBoolean();
        runAndWait(() -> {
            d0_2 query = d0_2.b("SELECT EXISTS (SELECT 1 FROM params_table WHERE title = ?)", 1);
            query.query.bindString(1, title);
            Cursor cursor = b_2.T(dao.database, query);
            try {
                // An empty cursor counts as false.
                exists.set(cursor.moveToFirst() && cursor.getInt(0) != 0);
            } finally {
                // The cursor and the query are released even when reading throws.
                cursor.close();
                query.m();
            }
        });
        return exists.get();
    }

    /** Runs one of the DAO's shared statements, filled in by bind, in a transaction of its own. */
    public void execute(h0_2 shared, Consumer<g_2> bind) {
        // Runs on the calling thread; resetChecked wraps it in runAndWait.
        g_2 statement = shared.a();
        bind.accept(statement);
        dao.database.c();
        try {
            statement.k();
            dao.database.k();
        } finally {
            dao.database.i();
            shared.c(statement);
        }
    }

    /** Clears the checked mark of every favourite. */
    public void resetChecked() {
        runAndWait(() -> execute(dao.resetCheckedStatement, statement -> statement.i(1, 0L)));
    }

    /** Adds the entry under a new id and returns that id. */
    public int insert(NoteEntry entry) {
        AtomicLong id = new AtomicLong();
        runAndWait(() -> {
            g_2 statement = dao.insertionAdapter.a();
            dao.database.c();
            try {
                dao.insertionAdapter.d(statement, entry);
                id.set(statement.statement.executeInsert());
                dao.database.k();
            } finally {
                dao.database.i();
                dao.insertionAdapter.c(statement);
            }
        });
        // The long row id is narrowed to int.
        return (int) id.get();
    }
}
