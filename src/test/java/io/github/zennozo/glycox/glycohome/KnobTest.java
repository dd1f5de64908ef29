/*
 * Robolectric tests that work the knob views with synthetic touch events, then check the service
 * and the audio manager. On page one, the top knob sets input gain and the bottom knob sets
 * loudness. On page two, the left knob sets the virtualizer and the holder's view is the volume
 * knob. A turn drags through a quarter circle and draws a frame before lifting. A tap presses and
 * releases at one point near the bottom centre.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import app.fragments.FirstFragment;
import app.fragments.GlycoController;

import apphost.AppHost;

import io.github.zennozo.glycox.btknob.BtKnob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The knob pages: turning a knob sets its effect, a tap resets it, the volume knob follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class KnobTest {
    private final AppHost host = new AppHost();

    @After
    public void leave() {
        host.stop();
    }

    private static void touch(BtKnob knob, int action, float x, float y, long downTime) {
        // x and y are fractions of the knob's size, so (0.5, 0) is the top centre. Every event in
        // one gesture shares the same downTime.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x * knob.getWidth(), y * knob.getHeight(), 0);
        knob.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A quarter turn clockwise from the left edge to the top, then a frame is drawn. */
    private static void turn(BtKnob knob) {
        long down = SystemClock.uptimeMillis();
        touch(knob, MotionEvent.ACTION_DOWN, 0f, 0.5f, down);
        touch(knob, MotionEvent.ACTION_MOVE, 0.15f, 0.15f, down);
        touch(knob, MotionEvent.ACTION_MOVE, 0.5f, 0f, down);
        draw(knob);
        touch(knob, MotionEvent.ACTION_UP, 0.5f, 0f, down);
    }

    private static void draw(BtKnob knob) {
        knob.draw(new Canvas(Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(BtKnob knob) {
        long down = SystemClock.uptimeMillis();
        // Down and up happen at the same point, with no move in between.
        touch(knob, MotionEvent.ACTION_DOWN, 0.5f, 0.9f, down);
        touch(knob, MotionEvent.ACTION_UP, 0.5f, 0.9f, down);
        draw(knob);
    }

    private GlycoController secondPage(GlycoMain main) {
        // Jumps to page two without animation. Idling the looper lets the pager create that page's
        // fragment before its reference is read.
        main.knobPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        return (GlycoController) main.knobAdapterHolder.secondFragmentRef.get();
    }

    @Test
    public void inputGainAndLoudnessKnobsSetTheEngine() {
        GlycoMain main = host.start();
        GlycoService service = host.service.get();
        FirstFragment page = (FirstFragment) main.knobAdapterHolder.firstFragmentRef.get();
        float gainBefore = service.getInputGain();
        turn(page.topHolder.knob);
        // The turn changes the input gain, and the value the service reports matches the input
        // gain on channel 0 of the dynamics processor.
        assertNotEquals(gainBefore, service.getInputGain(), 0f);
        assertEquals(service.getInputGain(), service.dynamicsProcessing.getChannelByChannelIndex(0).getInputGain(), 0f);

        int loudnessBefore = service.loudnessGain;
        turn(page.bottomHolder.knob);
        assertNotEquals(loudnessBefore, service.loudnessGain);
    }

    @Test
    public void aTapLeavesInputGainAndLoudnessAsTheyAreAndPutsTheVolumeInTheMiddle() {
        GlycoMain main = host.start();
        GlycoService service = host.service.get();
        FirstFragment page = (FirstFragment) main.knobAdapterHolder.firstFragmentRef.get();
        turn(page.topHolder.knob);
        // Records the knob's progress and the engine value after a turn, so the tap can be
        // compared against them.
        int gainKnob = BtKnob.getProgressOf(page.topHolder.knob);
        float gain = service.getInputGain();
        tap(page.topHolder.knob);
        // On these two knobs, a tap changes neither the knob's progress nor the engine.
        assertEquals(gainKnob, BtKnob.getProgressOf(page.topHolder.knob));
        assertEquals(gain, service.getInputGain(), 0f);
        turn(page.bottomHolder.knob);
        int loudnessKnob = BtKnob.getProgressOf(page.bottomHolder.knob);
        int loudness = service.loudnessGain;
        tap(page.bottomHolder.knob);
        assertEquals(loudnessKnob, BtKnob.getProgressOf(page.bottomHolder.knob));
        assertEquals(loudness, service.loudnessGain);

        BtKnob volume = secondPage(main).holder.view;
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from volume 0 makes the tap's move to the middle visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        tap(volume);
        assertEquals(50, BtKnob.getProgressOf(volume));
        // Progress 50 sets half the stream's maximum, rounded. With a maximum of 15, 7.5 rounds to
        // 8.
        assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void volumeKnobFollowsTheSystemVolumeAndSetsTheVolumeItShows() {
        GlycoMain main = host.start();
        GlycoController page = secondPage(main);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // shown[v] holds the knob progress displayed for volume v.
        int[] shown = new int[max + 1];
        for (int v = 0; v <= max; v++) {
            // Set as the system does, telling its observers.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
            // Notifying the system settings URI gives the knob's observer a change to react to.
            host.app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
            ShadowLooper.idleMainLooper();
            shown[v] = page.holder.progress;
        }
        // The two ends of the volume range show as progress 0 and 100.
        assertEquals(0, shown[0]);
        assertEquals(100, shown[max]);
        // From the top down, the knob turned to each volume's position sets that volume.
        for (int v = max - 1; v >= 0; v--) {
            // A touch start, one progress change and a touch stop stand in for a drag. Each
            // position that was shown must set exactly the volume it was shown for.
            page.holder.onStartTouch();
            page.holder.onProgressChanged(shown[v]);
            page.holder.onStopTouch();
            assertEquals(v, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void virtualizerKnobTurnsAndATapResetsItToTheMiddle() {
        GlycoMain main = host.start();
        GlycoService service = host.service.get();
        GlycoController page = secondPage(main);
        turn(page.leftHolder.knob);
        // A turn moves the level away from 500, and the same level is stored under
        // VirtualizerState.
        assertNotEquals(500, service.virtualizerLevel);
        assertEquals(service.virtualizerLevel, host.app.getSharedPreferences("pref_glycox_setting", 0).getInt("VirtualizerState", -1));
        tap(page.leftHolder.knob);
        // The tap puts the knob at 50, which sets the level to 500.
        assertEquals(50, BtKnob.getProgressOf(page.leftHolder.knob));
        assertEquals(500, service.virtualizerLevel);
    }
}
