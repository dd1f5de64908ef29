package io.github.zennozo.glycox.storage.db;

import androidx.room.Database;

import i6.NoteEntry;
import i6.ParamDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import persistence.SupportDatabase;

/**
 * The favourites database (params_table), built once by FavoriteViewModel; Room generates its
 * open helper. Writes that need not wait go to the one worker of executor, in order.
 */
@Database(entities = {NoteEntry.class}, version = 1, exportSchema = false)
public abstract class ParamsDatabase extends SupportDatabase {
    public static volatile ParamsDatabase instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Same object as executor, so writes through either name run one after another on one thread.
    public static final ExecutorService writeExecutor = executor;
    public static final j2.Callback callback = new j2.Callback();

    private ParamDao dao;

    // synchronized, so two threads asking at once still share one ParamDao.
    public synchronized ParamDao paramDao() {
        if (dao == null) {
            dao = new ParamDao(this);
        }
        return dao;
    }
}
