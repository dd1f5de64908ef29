/*
 * Robolectric tests that drive GlycoMain's graph button through the microphone permission flow,
 * then check what a visualizer capture hands to the spectrum renderer. Each test starts the
 * activity through AppHost and stops it afterwards. The RenderCounter shadow replaces
 * GLSurfaceView.requestRender with a static counter that is shared by all tests, so the tests
 * compare before-and-after values rather than absolute counts.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.opengl.GLSurfaceView;
import android.widget.TextView;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;

/** The graph button: the microphone permission, the capture and what reaches the renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisualizerTest.RenderCounter.class)
public class VisualizerTest {
    /** Counts the frames the spectrum view is asked to draw. */
    @Implements(GLSurfaceView.class)
    public static class RenderCounter extends ShadowGLSurfaceView {
        /**
         * Static and never reset, so it keeps counting across tests and activity instances.
         */
        static int requests;

        @Implementation
        protected void requestRender() {
            // Only counts: no GL rendering happens under this shadow.
            requests++;
        }
    }

    private final AppHost host = new AppHost();

    @After
    public void leave() {
        // JUnit builds a fresh test instance, and so a fresh AppHost, for each test; stopping here
        // ends the one started in that test.
        host.stop();
    }

    @Test
    public void grantedCaptureReachesTheSpectrumAndTapsSwitchTheMode() {
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GlycoMain main = host.start();
        Visualizer visualizer = main.visualizerHelper.visualizer;
        assertTrue(visualizer.getEnabled());
        // Both buffers are filled with one distinct value each (40 for the FFT, -7 for the
        // waveform), so the equality checks show which buffer reached the renderer.
        byte[] fft = new byte[1024];
        Arrays.fill(fft, (byte) 40);
        byte[] wave = new byte[1024];
        Arrays.fill(wave, (byte) -7);
        ShadowVisualizer shadow = Shadow.extract(visualizer);
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] out) {
                // Copies out.length bytes, so the visualizer's capture buffer must be no longer
                // than 1024 bytes, or arraycopy throws; the later array equality also needs
                // exactly 1024.
                System.arraycopy(fft, 0, out, 0, out.length);
                return Visualizer.SUCCESS;
            }

            @Override
            public int getWaveForm(byte[] out) {
                System.arraycopy(wave, 0, out, 0, out.length);
                return Visualizer.SUCCESS;
            }
        });
        // Snapshot taken because the counter is static; exactly one render request per capture is
        // expected.
        int frames = RenderCounter.requests;
        shadow.triggerDataCapture();
        assertArrayEquals(fft, main.eqSurfaceView.renderer.captureBytes);
        assertEquals(frames + 1, RenderCounter.requests);

        // The click switches GlycoService.visualizerMode to 1, and the next capture must then
        // deliver the waveform instead of the FFT.
        main.playGraphButton.performClick();
        assertEquals(1, GlycoService.visualizerMode);
        frames = RenderCounter.requests;
        shadow.triggerDataCapture();
        assertArrayEquals(wave, main.eqSurfaceView.renderer.captureBytes);
        assertEquals(frames + 1, RenderCounter.requests);
    }

    @Test
    public void aGrantedRequestStartsTheCapture() {
        // No permission is granted here, so the click must issue a RECORD_AUDIO request.
        GlycoMain main = host.start();
        main.playGraphButton.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Granted in the shadow as well as in the result array, so a permission check made after
        // the result agrees with it.
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(235, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(main.visualizerHelper.visualizer.getEnabled());
    }

    @Test
    public void theRationaleDialogLeadsToTheRequest() {
        // With the rationale flag set, the click must show the explanation dialog before any
        // request.
        Shadows.shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        GlycoMain main = host.start();
        main.playGraphButton.performClick();
        // Runs the work posted to the main looper, so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.microphone_access_required), message.getText().toString());
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(235, Shadows.shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedPermissionShowsTheDeniedDialog() {
        GlycoMain main = host.start();
        main.playGraphButton.performClick();
        assertNotNull(Shadows.shadowOf(main).getLastRequestedPermission());
        // A denied result must lead to the denied-message dialog once the looper is idled.
        main.onRequestPermissionsResult(235, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.microphone_permission_denied), message.getText().toString());
    }
}
