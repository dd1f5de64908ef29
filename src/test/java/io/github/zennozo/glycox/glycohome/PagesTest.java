/*
 * Tests that move the sliders on the pages of the EQ pager with synthetic touch gestures. They
 * check the value reaching the service's DynamicsProcessing, the stored preferences, the custom
 * switches and the value labels. The drag helper builds one finger gesture from a view's centre,
 * and dispatch feeds it in order, recycles each event and idles the looper. The page helper finds
 * the current page through the pager's inner RecyclerView, and bandPager moves the outer pager to
 * the compressor page before reading its nested band pager. The fixed screen qualifier keeps view
 * sizes, and so drag distances, the same from run to run.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The EQ pager's pages: the 10-band EQ, the compressor bands and the limiter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PagesTest {
    private final AppHost host = new AppHost();

    @After
    public void leave() {
        host.stop();
    }

    /** Drags a slider by (dx, dy) pixels from its middle, as a finger does. */
    static void drag(View slider, float dx, float dy) {
        // All four events share the down time as gesture start: the moves come at +50 and +100 ms,
        // half and full offset, and the release at +150 ms.
        long down = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f;
        float y = slider.getHeight() / 2f;
        dispatch(slider,
            MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0),
            MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0),
            MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0),
            MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Hands the events to the view in order, as the window does. */
    static void dispatch(View view, MotionEvent... events) {
        for (MotionEvent event : events) {
            view.dispatchTouchEvent(event);
            // Events from obtain come from a pool, so each is returned once the view has handled
            // it.
            event.recycle();
        }
        // Listener work posted during the gesture runs before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void draggingAnEqBandSetsItAndSelectsCustom() {
        GlycoMain main = host.start();
        RecyclerView bands = main.findViewById(R.id.dp_post_eq_recyclerView);
        // getChildAt counts laid-out rows, so this is the third visible band, band index 2.
        SeekBar band = bands.getChildAt(2).findViewById(R.id.seekbar_vertical);
        int before = band.getProgress();
        // The gesture goes to the slider's parent wrapper; a negative dy moves the finger up,
        // which must raise the band's progress.
        drag((View) band.getParent(), 0, -band.getWidth() / 6f);
        int after = band.getProgress();
        assertTrue(after > before);
        GlycoService service = host.service.get();
        // The engine gain is progress minus 15, so a progress of 20 gives a gain of 5 on channel
        // 0, band 2.
        assertEquals(after - 15, service.dynamicsProcessing.getPostEqBandByChannelIndex(0, 2).getGain(), 0f);
        // Moving a band switches the preset to index 28, which the service and the preset spinner
        // must both show.
        assertEquals(28, service.getCurrentPresetIndex());
        Spinner spinner = main.findViewById(R.id.spinner_preset);
        assertEquals(28, spinner.getSelectedItemPosition());
        String stored = host.app.getSharedPreferences("pref_dp10_postEq_setting", 0).getString("dp10_custom_band_level", "");
        // The custom levels are stored as a Gson JSON int array, and element 2 holds the new
        // progress.
        assertEquals(after, new com.google.gson.Gson().fromJson(stored, int[].class)[2]);
    }

    @Test
    public void aPressAfterACancelledGestureLeavesTheBandWhereItIs() {
        GlycoMain main = host.start();
        RecyclerView bands = main.findViewById(R.id.dp_post_eq_recyclerView);
        SeekBar band = bands.getChildAt(2).findViewById(R.id.seekbar_vertical);
        View wrapper = (View) band.getParent();
        int before = band.getProgress();
        float x = wrapper.getWidth() / 2f;
        // A quarter of the height puts the press above the wrapper's middle, where the later tap
        // lands.
        float y = wrapper.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        // A press away from the thumb whose gesture a parent takes over (cancelled), then a tap.
        dispatch(wrapper,
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
            MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        // A drag with no offset is a plain tap at the centre; neither the cancelled press nor this
        // tap may change the progress.
        drag(wrapper, 0, 0);
        assertEquals(before, band.getProgress());
    }

    /** The page shown by the EQ pager's current item. */
    private static View page(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // A ViewPager2's first child is its RecyclerView; the holder is null until the page is
        // laid out, which is why callers idle the looper first.
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** Opens the compressor page and returns its band pager. */
    private static ViewPager2 bandPager(GlycoMain main) {
        // Passing false jumps without the smooth-scroll animation, so one idle is enough to lay
        // out the page.
        main.seekBarPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        return page(main.seekBarPager).findViewById(R.id.mbc_pager);
    }

    @Test
    public void aCompressorSliderSetsItsBandAndSwitchesItToCustom() {
        View band = page(bandPager(host.start()));
        SwitchCompat custom = band.findViewById(R.id.sw_mbc_selector);
        assertFalse(custom.isChecked());
        RecyclerView rows = band.findViewById(R.id.mbc_item_recycler_view);
        View attack = rows.getChildAt(0).findViewById(R.id.mbc_item_seekbar);
        TextView value = rows.getChildAt(0).findViewById(R.id.mbc_item_value);
        String before = value.getText().toString();
        // A drag a quarter of the width to the right changes the first row, the attack time.
        drag(attack, attack.getWidth() / 4f, 0);
        assertNotEquals(before, value.getText().toString());
        assertTrue(custom.isChecked());
        float attackMs = host.service.get().dynamicsProcessing.getMbcBandByChannelIndex(0, 0).getAttackTime();
        // The label is formatted with the English locale, so the decimal separator is a dot
        // whatever the default locale is.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.1f ms", attackMs), value.getText().toString());
        String stored = host.app.getSharedPreferences("pref_mbc_dp10_setting", 0).getString("mbc_dp10_custom_switch_flags", "");
        // The custom flags are stored as a JSON array, and the first band's flag must now be true.
        assertTrue(stored, stored.startsWith("[true"));

        // The switch, pressed back off, returns the band to the preset's values.
        custom.setPressed(true);
        // With the switch marked pressed as a finger leaves it, the click turns custom off, and
        // both the label and the engine attack return to the text read before the drag.
        custom.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, value.getText().toString());
        assertEquals(before, String.format(java.util.Locale.ENGLISH, "%.1f ms",
                host.service.get().dynamicsProcessing.getMbcBandByChannelIndex(0, 0).getAttackTime()));
    }

    @Test
    public void aCompressorRowShowsTheStepItWasSetTo() {
        RecyclerView rows = page(bandPager(host.start())).findViewById(R.id.mbc_item_recycler_view);
        // Attack (row 0) at step 3 is 1.3 ms, ratio (row 2) at step 1 is 1.01.
        int[][] steps = {{0, 3}, {2, 1}};
        for (int[] step : steps) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(step[0]);
            SeekBar slider = row.itemView.findViewById(R.id.mbc_item_seekbar);
            // The listener is called directly with fromUser true, then the row is rebound, so the
            // assert checks that the adapter keeps the step it was given.
            org.robolectric.Shadows.shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, step[1], true);
            rows.getAdapter().onBindViewHolder(row, step[0]);
            assertEquals(step[1], slider.getProgress());
        }
    }

    @Test
    public void aCompressorBandOpenedAfterTheServiceIsLostShowsNoRows() {
        GlycoMain main = host.start();
        ViewPager2 bandPager = bandPager(main);
        // The connection is told the service is gone, and only then is band 9 opened, which must
        // bind with no rows.
        main.drawerState.serviceConnection.onServiceDisconnected(null);
        bandPager.setCurrentItem(9, false);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = page(bandPager).findViewById(R.id.mbc_item_recycler_view);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void limiterSlidersSetTheEngineLimiterAndTheSwitchRestoresDefaults() {
        GlycoMain main = host.start();
        // Item 2 of the EQ pager is the limiter page.
        main.seekBarPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        View limiterPage = page(main.seekBarPager);
        SwitchCompat custom = limiterPage.findViewById(R.id.sw_limiter_default);
        View attack = limiterPage.findViewById(R.id.slider_limiter_attack_time);
        TextView attackValue = limiterPage.findViewById(R.id.tv_limiter_attack_time_data);
        drag(attack, attack.getWidth() / 4f, 0);
        assertTrue(custom.isChecked());
        GlycoService service = host.service.get();
        float attackMs = service.dynamicsProcessing.getLimiterByChannelIndex(0).getAttackTime();
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.1f ms", attackMs), attackValue.getText().toString());
        // The attack must move away from its 1.0 ms default.
        assertNotEquals(1.0f, attackMs, 0f);
        // The limiter keeps its custom flag as the plain string "true", not as a JSON array.
        assertEquals("true", host.app.getSharedPreferences("pref_limiter_dp10_setting", 0).getString("limiter_dp10_custom_switch_flags", ""));

        View postGain = limiterPage.findViewById(R.id.slider_limiter_post_gain);
        drag(postGain, postGain.getWidth() / 4f, 0);
        assertNotEquals(0f, service.dynamicsProcessing.getLimiterByChannelIndex(0).getPostGain(), 0f);

        // Clicking the switch off must reset every limiter slider to its default.
        custom.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(custom.isChecked());
        // The sliders hold the defaults: attack 1 ms, release 200 ms, ratio 100.
        assertEquals(10, ((SeekBar) attack).getProgress());
        assertEquals(200, ((SeekBar) limiterPage.findViewById(R.id.slider_limiter_release_time)).getProgress());
        SeekBar ratio = limiterPage.findViewById(R.id.slider_limiter_ratio);
        assertEquals(100, ratio.getProgress());
        // Dragging left by the full width pushes the ratio to its minimum, which must reach the
        // engine as ratio 1, while the attack keeps its reset value of 1.0 ms.
        drag(ratio, -ratio.getWidth(), 0);
        assertEquals(1f, service.dynamicsProcessing.getLimiterByChannelIndex(0).getRatio(), 0f);
        assertEquals(1.0f, service.dynamicsProcessing.getLimiterByChannelIndex(0).getAttackTime(), 0f);
        assertEquals("1.0 ms", attackValue.getText().toString());
    }
}
