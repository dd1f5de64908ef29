package apphost;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.core.thread.AppComponent;
import app.core.thread.Preconditions;
import app.dialog.FavoritesFragment;
import app.equalizer.SettingsProvider;
import app.favorite.FavoriteViewModel;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.glycohome.RoutingActivity;
import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as the system would under Robolectric: RoutingActivity is launched, the service
 * that GlycoMain starts is created and its binder handed to bindService, then GlycoMain runs.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<GlycoService> service;
    public ActivityController<GlycoMain> main;

    public GlycoMain start() {
        // Each test is a new process: the one-time engine setup has not run yet, no dialog is up,
        // the consent settings are not loaded.
        GlycoService.initialized = false;
        GlycoService.knobPage = 0;
        GlycoService.seekBarPage = 0;
        GlycoService.mbcPage = 0;
        SettingsProvider.instance = null;
        AppComponent.instance = null;
        Preconditions.busy = false;
        Preconditions.dialogShowing = false;
        // The earlier test's database is closed before the reference is dropped, so the next start
        // opens it afresh. What was stored stays, which FavoritesTest relies on.
        if (ParamsDatabase.instance != null) {
            ParamsDatabase.instance.close();
            ParamsDatabase.instance = null;
        }
        FavoriteViewModel.sortType = 0;
        FavoritesFragment.anyDialogShowing = false;
        FavoritesFragment.saveOrLimitDialogShowing = false;
        FavoritesFragment.editDialogShowing = false;
        FavoritesFragment.deleteDialogShowing = false;
        FavoritesFragment.anyBottomSheetShown = false;
        FavoritesFragment.overwriteDialogShowing = false;
        FavoritesFragment.entryBusy = false;
        // Lifecycle's view-model factory keeps the first Application it was given.
        try {
            // "sInstance" is a private field of the lifecycle library. If it is not found, start
            // fails with an AssertionError instead of reusing an earlier Application.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // RoutingActivity must hand on to GlycoMain, whose intent is reused below to start it.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        Intent next = Shadows.shadowOf(routing).getNextStartedActivity();
        assertEquals(GlycoMain.class.getName(), next.getComponent().getClassName());
        Intent serviceIntent = new Intent(app, GlycoService.class);
        // The service is created and started first, and its binder registered before GlycoMain is
        // set up. That way GlycoMain's bind during setup is answered with this service.
        service = Robolectric.buildService(GlycoService.class, serviceIntent).create().startCommand(0, 1);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GlycoService.class), service.get().onBind(serviceIntent));
        main = Robolectric.buildActivity(GlycoMain.class, next).setup();
        // Posted work such as the service connection runs before the screen is returned.
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Closes the screen and stops the service, as leaving the app does. */
    public void stop() {
        // The screen is torn down before the service, in the order of leaving the app.
        main.pause().stop().destroy();
        service.destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Draws the window into a PNG file (needs native graphics). */
    public void screenshot(String path) throws IOException {
        View root = main.get().getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this needs a laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
