/*
 * Backs a favorites list over params_table: the constructor restores a sort code from
 * SharedPreferences, creates the shared database on first use, and builds a live query ordered by
 * that code. Each public method takes the instance lock and delegates to one FavoriteRepository,
 * so calls made through this model reach it one at a time. The code sits in a static volatile
 * field shared by all instances. It is saved on each change and again when the model is cleared.
 * The codes 0 to 3 mean title ascending, title descending, date ascending and date descending.
 */
package app.favorite;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import i.ControllerHolder;

import i6.NoteEntry;
import i6.ParamDao;
import app.storage.params.ParamsQueryCallable;

import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import j2.Callback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import t1.d0_2;
import t1.f0_2;
import t1.x_2;
import t1.z_2;

public final class FavoriteViewModel extends AndroidViewModel {
    /**
     * Static, so all instances share one code, and volatile, so a write on one thread is seen by
     * later reads on others. A value outside 0 to 3 makes both cycle methods keep the value and
     * return an empty list.
     */
    public static volatile int sortType;
    public final Object lock = new Object();
    public final MutableLiveData count;
    public final AtomicInteger counter;
    public final SharedPreferences prefs;
    public final FavoriteRepository repository;
    public final f0_2 favorites;

    public FavoriteViewModel(final Application application) {
        super(application);
        final Integer initialCount = 0;
        this.count = new MutableLiveData(initialCount);
        this.counter = new AtomicInteger(0);
        // Mode 0 is Context.MODE_PRIVATE; the same file and key are written back on every sort
        // change and in onCleared.
        this.prefs = application.getSharedPreferences("pref_favorite_setting", 0);
        FavoriteViewModel.sortType = this.prefs.getInt("key_favorite_sort_type", 0);
        final ControllerHolder controllerHolder = new ControllerHolder(28);
        final int currentSort = FavoriteViewModel.sortType;
        final FavoriteRepository repo = new FavoriteRepository();
        repo.lock = new Object();
        repo.controllerHolder = controllerHolder;
        // Double-checked locking on the class object: the outer test skips the monitor once the
        // instance exists, and the inner test stops a thread that was waiting on the monitor from
        // building a second database.
        if (ParamsDatabase.instance == null) {
            final Class<ParamsDatabase> databaseClass = ParamsDatabase.class;
            synchronized (databaseClass) {
                if (ParamsDatabase.instance == null) {
                    final Context applicationContext = application.getApplicationContext();
                    final x_2 builder = new x_2(applicationContext, databaseClass, "glycox_favorite.db");
                    final Callback callback = ParamsDatabase.callback;
                    // The builder's list is created on first use, then the shared callback is
                    // appended before b() produces the instance.
                    if (builder.d == null) {
                        builder.d = new ArrayList<>();
                    }
                    builder.d.add(callback);
                    ParamsDatabase.instance = (ParamsDatabase) builder.b();
                }
            }
        }
        final ParamDao dao = ParamsDatabase.instance.paramDao();
        repo.dao = dao;
        f0_2 liveData;
        // Maps the sort code to a fixed SQL order: 1 gives title DESC, 2 gives date_time ASC, 3
        // gives date_time DESC, and anything else, 0 included, gives title ASC. The last
        // ParamsQueryCallable argument differs from the code; for example, code 1 passes 0 and
        // code 0 passes 3.
        if (currentSort != 1) {
            if (currentSort != 2) {
                if (currentSort != 3) {
                    final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY title ASC", 0);
                    liveData = ((z_2) dao.database).e.b(new String[]{"params_table"}, new ParamsQueryCallable(dao, query, 3));
                }
                else {
                    final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY date_time DESC", 0);
                    liveData = ((z_2) dao.database).e.b(new String[]{"params_table"}, new ParamsQueryCallable(dao, query, 2));
                }
            }
            else {
                final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY date_time ASC", 0);
                liveData = ((z_2) dao.database).e.b(new String[]{"params_table"}, new ParamsQueryCallable(dao, query, 1));
            }
        }
        else {
            final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY title DESC", 0);
            liveData = ((z_2) dao.database).e.b(new String[]{"params_table"}, new ParamsQueryCallable(dao, query, 0));
        }
        // Shared by the repository and the model and assigned only here, so later sort changes do
        // not reorder it; the cycle methods return freshly sorted lists instead.
        repo.favorites = liveData;
        this.repository = repo;
        this.favorites = liveData;
        // MutableLiveData.setValue must run on the main thread, so the model has to be constructed
        // there.
        this.refreshCount();
    }

    @Override
    public final void onCleared() {
        final SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("key_favorite_sort_type", FavoriteViewModel.sortType);
        edit.apply();
    }

    public final NoteEntry getFavorite() {
        synchronized (this.lock) {
            return this.repository.getFavorite();
        }
    }

    public final int getCount() {
        synchronized (this.lock) {
            return this.repository.getCount();
        }
    }

    /**
     * Reads sortType inside the lock, so a cycle call on this model cannot change it between the
     * read and the query.
     */
    public final ArrayList getSortedFavorites() {
        synchronized (this.lock) {
            return this.repository.getSortedFavorites(FavoriteViewModel.sortType);
        }
    }

    public final boolean isEmpty() {
        synchronized (this.lock) {
            return this.repository.isEmpty();
        }
    }

    /**
     * Toggles between the date orders: 2 becomes 3, and 3, 0 or 1 becomes 2, so from title
     * ascending (0) successive calls give 2, 3, 2. The code is saved before querying, and the rows
     * are copied into a new list, which stays empty when there are no rows.
     */
    public final ArrayList cycleDateSort() {
        ArrayList list;
        synchronized (this.lock) {
            list = new ArrayList<>();
            ArrayList sorted;
            if (FavoriteViewModel.sortType == 2) {
                FavoriteViewModel.sortType = 3;
                this.prefs.edit().putInt("key_favorite_sort_type", FavoriteViewModel.sortType).apply();
                sorted = this.repository.getSortedFavorites(FavoriteViewModel.sortType);
                if (sorted.size() > 0) {
                    list.addAll(sorted);
                }
            }
            else if (FavoriteViewModel.sortType == 3 || FavoriteViewModel.sortType == 0 || FavoriteViewModel.sortType == 1) {
                FavoriteViewModel.sortType = 2;
                this.prefs.edit().putInt("key_favorite_sort_type", FavoriteViewModel.sortType).apply();
                sorted = this.repository.getSortedFavorites(FavoriteViewModel.sortType);
                if (sorted.size() > 0) {
                    list.addAll(sorted);
                }
            }
        }
        return list;
    }

    /**
     * Same pattern for titles: 0 becomes 1, and 1, 2 or 3 becomes 0, so from date descending (3)
     * successive calls give 0, 1, 0.
     */
    public final ArrayList cycleTitleSort() {
        ArrayList list;
        synchronized (this.lock) {
            list = new ArrayList<>();
            ArrayList sorted;
            if (FavoriteViewModel.sortType == 0) {
                FavoriteViewModel.sortType = 1;
                this.prefs.edit().putInt("key_favorite_sort_type", FavoriteViewModel.sortType).apply();
                sorted = this.repository.getSortedFavorites(FavoriteViewModel.sortType);
                if (sorted.size() > 0) {
                    list.addAll(sorted);
                }
            }
            else if (FavoriteViewModel.sortType == 1 || FavoriteViewModel.sortType == 2 || FavoriteViewModel.sortType == 3) {
                FavoriteViewModel.sortType = 0;
                this.prefs.edit().putInt("key_favorite_sort_type", FavoriteViewModel.sortType).apply();
                sorted = this.repository.getSortedFavorites(FavoriteViewModel.sortType);
                if (sorted.size() > 0) {
                    list.addAll(sorted);
                }
            }
        }
        return list;
    }

    /**
     * The lock stays held while waiting, so other calls on this model block until the task ends,
     * the minute passes or the thread is interrupted. The boolean from awaitTermination is not
     * read, so after a timeout this returns while the update may still be running.
     */
    public final void updateCheckedState(final int n) {
        synchronized (this.lock) {
            // runs the update on a single worker and waits up to a minute for it
            final ExecutorService service = Executors.newFixedThreadPool(1);
            service.execute(new ParamsCheckedUpdateTask(this.repository, n));
            service.shutdown();
            try {
                service.awaitTermination(60L, TimeUnit.SECONDS);
            }
            catch (final InterruptedException e) {
                // The interrupt flag is set again after the worker is told to stop, so code
                // further up the stack can still see the interrupt.
                service.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    public final void saveParam(final NoteEntry noteEntry) {
        synchronized (this.lock) {
            // Type 1 selects the update path of ParamsUpsertTask; the write runs on the shared
            // database executor, so this returns before the row is stored.
            ParamsDatabase.executor.execute(new ParamsUpsertTask(this.repository, noteEntry, 1));
        }
    }

    public final void resetChecked() {
        synchronized (this.lock) {
            this.repository.resetChecked();
        }
    }

    public final void refreshCount() {
        synchronized (this.lock) {
            final int current = this.repository.getCount();
            this.count.setValue(current);
        }
    }
}
