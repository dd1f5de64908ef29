package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
public class StartTest {
    @Test
    public void routingOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        Intent next = Shadows.shadowOf(routing).getNextStartedActivity();
        assertEquals(GlycoMain.class.getName(), next.getComponent().getClassName());
        Intent serviceIntent = new Intent(app, GlycoService.class);
        ServiceController<GlycoService> service = Robolectric.buildService(GlycoService.class, serviceIntent).create().startCommand(0, 1);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GlycoService.class), service.get().onBind(serviceIntent));
        ActivityController<GlycoMain> main = Robolectric.buildActivity(GlycoMain.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.get().findViewById(io.github.zennozo.glycox.R.id.spinner_preset));
        android.view.View root = main.get().getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screen.png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
