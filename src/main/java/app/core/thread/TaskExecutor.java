/*
 * Executor backed by a single worker thread that runs tasks in submission order. Tasks submitted
 * from that worker run inline instead.
 */
package app.core.thread;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor implements Executor {
  public final ThreadPoolExecutor executor;
  
  public final AtomicInteger threadCount = new AtomicInteger(1);
  
  /**
   * Starts out holding null, which never equals a live thread, so nothing runs inline until
   * NamedThreadFactory records a worker.
   */
  public WeakReference threadRef = new WeakReference<>(null);
  
  public TaskExecutor() {
    NamedThreadFactory namedThreadFactory = new NamedThreadFactory(this);
    this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), namedThreadFactory);
    // The only thread exits after 30 idle seconds. The next task makes the factory create a new
    // thread and update threadRef.
    this.executor.allowCoreThreadTimeOut(true);
  }

  @Override
  public final void execute(Runnable runnable) {
    // Tasks submitted from the worker thread itself run inline.
    if (Thread.currentThread() == this.threadRef.get()) {
      // Running inline stops a worker-submitted task from waiting behind its own caller in the
      // one-thread queue. It does run ahead of any tasks already queued.
      runnable.run();
      return;
    } 
    this.executor.execute(runnable);
  }
}
