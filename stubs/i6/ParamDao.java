/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package i6;

import android.app.Application;
import android.os.Handler;

import app.core.thread.BindingHolder;
import app.core.thread.ConfigHolder;
import app.core.thread.ContextHolder;
import app.core.thread.ServiceHolder;
import app.core.thread.TaskExecutor;
import i.ControllerHolder;

/** The request manager of the consent SDK; the stand-in makes no request. */
public final class ParamDao {
    public ParamDao(Application application, BindingHolder binding, Handler handler, TaskExecutor executor, ServiceHolder service,
                    ConfigHolder config, ControllerHolder first, ControllerHolder second, ContextHolder context) {
    }
}
