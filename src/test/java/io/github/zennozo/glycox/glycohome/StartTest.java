package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertNotNull;

import apphost.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartTest {
    static void dump(android.view.View v, String ind) {
        String extra = v instanceof android.widget.ProgressBar ? " p=" + ((android.widget.ProgressBar) v).getProgress() + "/" + ((android.widget.ProgressBar) v).getMax() : v instanceof android.widget.TextView ? " t=" + ((android.widget.TextView) v).getText() : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + "@" + v.getLeft() + "," + v.getTop() + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void routingOpensTheMainScreen() throws Exception {
        AppHost host = new AppHost();
        GlycoMain main = host.start();
        android.widget.Spinner spinner = main.findViewById(io.github.zennozo.glycox.R.id.spinner_preset);
        System.out.println("DIAG count=" + spinner.getCount() + " sel=" + spinner.getSelectedItemPosition() + " item=" + spinner.getSelectedItem() + " svc=" + main.service + " presets=" + main.service.getPresetCount());
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(out, "", 0);
        dump(main.getWindow().getDecorView(), "");
        host.screenshot("target/screen.png");
    }
}
