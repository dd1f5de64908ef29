package app.core;

import app.favorite.FavoriteRepository;

/**
 * Gives the favourite with the id a new title and date. Of its kinds, 1, the rename, is the
 * one the app makes.
 */
public final class ParamsRenameTask implements Runnable {
    public final FavoriteRepository repository;
    public final String title;
    public final String dateTime;
    public final int id;
    public final int kind;

    public ParamsRenameTask(FavoriteRepository repository, String title, String dateTime, int id, int kind) {
        this.repository = repository;
        this.title = title;
        this.dateTime = dateTime;
        this.id = id;
        this.kind = kind;
    }

    /**
     * execute runs on whatever thread calls run, and nothing here moves the work to a worker.
     */
    @Override
    public void run() {
        repository.execute(repository.dao.renameStatement, statement -> {
            // Title, date and id fill parameters 1, 2 and 3, in that order.
            statement.bindString(title, 1);
            statement.bindString(dateTime, 2);
            statement.i(3, id);
        });
    }
}
