package app.core.thread;

import androidx.lifecycle.w_2;
import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final TaskExecutor owner;

  public NamedThreadFactory(TaskExecutor owner) {
    this.owner = owner;
  }
  
  @Override
  public final Thread newThread(Runnable runnable) {
    TaskExecutor taskExecutor = this.owner;
    // Numbers come from a shared counter starting at 1, so each replacement worker created after
    // an idle timeout gets the next number.
    Thread thread = new Thread(runnable, w_2.m("Google consent worker #", taskExecutor.threadCount.getAndIncrement()));
    // Remember the worker thread so the executor can recognise calls made from it.
    taskExecutor.threadRef = new WeakReference<>(thread);
    return thread;
  }
}
