/*
 * Provider that builds a new ControllerHolder from three other providers on each get call.
 */
package app.core.thread;

import i.ControllerHolder;

public final class ServiceFactory implements ComponentProvider {
  public final Provider serviceProvider;
  
  public final Provider contextHolderProvider;
  
  public final Provider serviceHolderProvider;
  
  /**
   * The parameter order differs from the field order. AppComponent passes its
   * contextHolderProvider first and its contextProvider last.
   */
  public ServiceFactory(Provider contextHolderProvider, ServiceProvider serviceProvider, Provider serviceHolderProvider) {
    this.contextHolderProvider = contextHolderProvider;
    this.serviceProvider = serviceProvider;
    this.serviceHolderProvider = serviceHolderProvider;
  }

  @Override
  public final ControllerHolder get() {
    // Each call reads all three providers again and adds the constants 21 and 0.
    return new ControllerHolder((ContextHolder)this.contextHolderProvider
        
        .get(), ((ServiceProvider)this.serviceProvider)
        
        .get(), (ServiceHolder)this.serviceHolderProvider
        
        .get(), 21, 0);
  }
}
