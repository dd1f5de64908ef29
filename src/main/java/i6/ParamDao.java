package i6;

import android.app.Application;
import android.os.Handler;

import app.core.thread.BindingHolder;
import app.core.thread.ConfigHolder;
import app.core.thread.ContextHolder;
import app.core.thread.ServiceHolder;
import app.core.thread.TaskExecutor;
import app.storage.params.ParamsDeleteUpdateAdapter;
import app.storage.params.ParamsInsertAdapter;
import app.storage.params.ParamsStatementQuery;
import i.ControllerHolder;

import io.github.zennozo.glycox.storage.db.ParamsDatabase;

/**
 * Two classes under one name.
 *
 * The data access object of the favourites table: the adapters and shared statements of
 * app.storage.params over one ParamsDatabase. The tasks read insertAdapter for the
 * delete (ParamsUpsertTask type 0) and statementPool for "checked by id".
 *
 * The request manager of the consent SDK (the User Messaging Platform is not served): a plain
 * stand-in whose constructor makes no request.
 */
public final class ParamDao {
    public ParamsDatabase database;
    public ParamsDeleteUpdateAdapter insertAdapter;
    public ParamsDeleteUpdateAdapter updateAdapter;
    public ParamsStatementQuery statementPool;
    public ParamsInsertAdapter insertionAdapter;
    public ParamsStatementQuery resetCheckedStatement;
    public ParamsStatementQuery renameStatement;

    public ParamDao(ParamsDatabase database) {
        this.database = database;
        // The number picks which statement an adapter or query wraps; two objects of one class
        // differ only by it.
        this.insertionAdapter = new ParamsInsertAdapter(database, 0);
        this.insertAdapter = new ParamsDeleteUpdateAdapter(database, 0);
        this.updateAdapter = new ParamsDeleteUpdateAdapter(database, 1);
        this.resetCheckedStatement = new ParamsStatementQuery(database, 1);
        this.renameStatement = new ParamsStatementQuery(database, 2);
        this.statementPool = new ParamsStatementQuery(database, 3);
    }

    /**
     * Keeps none of its arguments; every field stays null.
     */
    public ParamDao(Application application, BindingHolder binding, Handler handler, TaskExecutor executor, ServiceHolder service,
                    ConfigHolder config, ControllerHolder first, ControllerHolder second, ContextHolder context) {
    }
}
