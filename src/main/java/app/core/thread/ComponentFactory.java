/*
 * Assembles a ParamDao from nine dependencies on every get call. Seven come from providers passed
 * to the constructor. The main-thread Handler and the worker TaskExecutor are read from static
 * Threading fields instead. Nothing is cached here, so each call queries every provider again and
 * returns a new ParamDao.
 */
package app.core.thread;

import android.app.Application;
import android.os.Handler;
import i.ControllerHolder;
import i6.ParamDao;

public final class ComponentFactory implements ComponentProvider {
  public final Provider serviceFactory;
  
  public final Provider applicationProvider;
  
  public final Provider bindingProvider;
  
  /**
   * AppComponent passes its contextProvider into this slot; its value is cast to ServiceHolder
   * below.
   */
  public final Provider serviceHolderProvider;
  
  public final Provider configProvider;
  
  public final Provider moduleProvider;
  
  public final Provider contextHolderProvider;
  
  public ComponentFactory(AppModule appModule, Provider bindingProvider, Provider serviceHolderProvider, Provider configProvider, ProviderModule providerModule, ServiceFactory serviceFactory, Provider contextHolderProvider) {
    this.applicationProvider = appModule;
    this.bindingProvider = bindingProvider;
    this.serviceHolderProvider = serviceHolderProvider;
    this.configProvider = configProvider;
    this.moduleProvider = providerModule;
    this.serviceFactory = serviceFactory;
    this.contextHolderProvider = contextHolderProvider;
  }

  @Override
  public final ParamDao get() {
    Application application = (Application)this.applicationProvider.get();
    BindingHolder bindingHolder = (BindingHolder)this.bindingProvider.get();
    // These two values are taken from Threading statics rather than providers and are checked with
    // Preconditions before the remaining providers are read.
    Handler handler = Threading.mainHandler;
    Preconditions.checkNotNull(handler);
    TaskExecutor taskExecutor = Threading.workerExecutor;
    Preconditions.checkNotNull(taskExecutor);
    ServiceHolder serviceHolder = (ServiceHolder)this.serviceHolderProvider.get();
    ConfigHolder configHolder = (ConfigHolder)this.configProvider.get();
    // Both providers are cast to their concrete classes, so their typed get returns a
    // ControllerHolder directly. Any other Provider type passed in would fail with
    // ClassCastException. ServiceFactory.get builds a fresh ControllerHolder on each call.
    ControllerHolder controllerHolder1 = ((ProviderModule)this.moduleProvider).get();
    ControllerHolder controllerHolder2 = ((ServiceFactory)this.serviceFactory).get();
    ContextHolder contextHolder = (ContextHolder)this.contextHolderProvider.get();

    return new ParamDao(
            application,
            bindingHolder,
            handler,
            taskExecutor,
            serviceHolder,
            configHolder,
            controllerHolder1,
            controllerHolder2,
            contextHolder
    );
  }
}
