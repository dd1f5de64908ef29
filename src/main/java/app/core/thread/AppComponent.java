/*
 * Builds the app's dependency graph once and hands out one shared instance. The constructor wires
 * the providers in dependency order, because later factories take earlier providers as arguments.
 * Leaf providers come first: context, binding, config and context holder. Then ServiceProvider and
 * ServiceFactory are built, then ComponentFactory, and controllerProvider comes last. getInstance
 * creates the component lazily under a class-wide lock.
 */
package app.core.thread;

import android.app.Application;
import android.content.Context;
import i.ControllerHolder;
import i.IndexedFactory;
import s2.IndexedProvider;
import z3.InstanceFactory;

public final class AppComponent {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider controllerProvider;

    public final Provider contextHolderProvider;
    public final Provider bindingProvider;

    public final ServiceProvider serviceProvider;

    public final AppModule appModule;
    public final AppComponent self;


    public static AppComponent instance;


    public AppComponent(Application application) {
        // The check runs before any provider is built, so a null application never leaves a
        // half-wired component behind.
        if (application == null) throw new NullPointerException("instance cannot be null");
        this.self = this;
        this.appModule = new AppModule(application);

        this.contextProvider = DoubleCheck.of(new ModuleFactory(this.appModule, 0));
        this.bindingProvider = DoubleCheck.of(BindingFactory.INSTANCE);

        IndexedProvider indexedProvider = new IndexedProvider(25, this);
        // configProvider and contextHolderProvider are built over this same shared
        // instanceFactory.
        InstanceFactory instanceFactory = SharedFactories.instanceFactory;

        this.configProvider = DoubleCheck.of(
                new ConfigFactory(indexedProvider, instanceFactory)
        );

        AppModuleProvider appModuleProvider = new AppModuleProvider(this.appModule);

        ProviderModule providerModule = new ProviderModule(
                this.appModule,
                appModuleProvider,
                this.contextProvider
        );

        this.contextHolderProvider = DoubleCheck.of(
                new IndexedFactory(23, instanceFactory)
        );

        this.serviceProvider = new ServiceProvider(
                this.appModule,
                this.contextProvider
        );

        ServiceFactory serviceFactory = new ServiceFactory(
                this.contextHolderProvider,
                this.serviceProvider,
                this.contextProvider
        );

        // The third argument is contextProvider, which ComponentFactory stores as
        // serviceHolderProvider and casts to ServiceHolder. ServiceFactory does the same with its
        // third argument.
        ComponentFactory componentFactory = new ComponentFactory(
                this.appModule,
                this.bindingProvider,
                this.contextProvider,
                this.configProvider,
                providerModule,
                serviceFactory,
                this.contextHolderProvider
        );

        // Built last because it consumes componentFactory, which in turn needs serviceFactory and
        // providerModule.
        this.controllerProvider = DoubleCheck.of(
                new ControllerHolder(
                        this.contextProvider,
                        componentFactory,
                        this.configProvider,
                        24,
                        0
                )
        );
    }


    public static AppComponent getInstance(Context context) {
        // The class lock makes racing first calls create only one component. Going through
        // getApplicationContext means any activity or service context resolves to the same
        // Application.
        synchronized (AppComponent.class) {
            if (instance == null) {
                instance = new AppComponent((Application) context.getApplicationContext());
            }
            return instance;
        }
    }
}
