/*
 * Routes many unrelated callbacks through one class: the numeric kind chosen at construction picks
 * the behavior, and the single target field holds the object that each method casts to the type it
 * needs. Seek bar callbacks drive a SeekHandler and its GlycoService: touch start turns on
 * tracking, progress changes apply levels only while tracking, and touch stop saves or applies the
 * final level. Limiter methods read and write static LimiterSettings state, always locking the
 * settings instance before its lock object. Font methods pick the closest style match and build
 * typefaces through temporary files. Menu, swipe, overlay, Room migration and map-building methods
 * each forward to their own target.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.fragments.GlycoController;
import app.core.thread.Preconditions;
import app.core.thread.ThreadGuard;
import app.equalizer.ActivityHost;
import app.equalizer.EqViewModel;
import app.equalizer.ServiceBinder;
import app.limiter.GlobalSettings;
import app.limiter.LimiterSettings;
import app.equalizer.EqAdapter;
import panels.ControllerPanel;
import app.seek.SeekHandler;
import app.seekbar.SeekListener;
import app.sync.SyncCallback;
import dialogs.DpModeDialog;

import androidx.lifecycle.Observer;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;
import androidx.room.migration.Migration;
import app.bridge.TaggedDelegate;
import fontstyle.StyleReader;

import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.uo;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.xw0;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.Gson;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.gseekbarpager.comp.MbcItemFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DispatchAdapter implements
        MenuPresenter.Callback,
        FavoritesFragment,
        uv0,
        r3.i_2,
        SyncCallback,
        AccessibilityViewCommand,
        SeekListener,
        Observer,
        MenuBuilder.Callback {

    /**
     * Selects which branch the shared interface methods run; onStopTouch, onStartTouch,
     * onProgressChanged and onReset test 23 and 24 and send every other value to their default
     * branch, and onChanged tests 26.
     */
    public final int kind;

    /**
     * Holds a different type for each kind, and every method casts it without checking; calling a
     * method meant for another kind throws ClassCastException.
     */
    public Object target;

    /**
     * Kind 14 leaves target null; kinds 8 and 10 get a HashMap, kind 9 a CopyOnWriteArrayList, and
     * every value not listed gets a ConcurrentHashMap.
     */
    public DispatchAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                // On API 26 and above a different wrapper around this adapter is built than on
                // older releases.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new s0.p_2(this);
                } else {
                    this.target = new s0.o_2(this);
                }
                break;
            }
            case 8: {
                this.target = new HashMap<>();
                break;
            }
            case 9: {
                this.target = new CopyOnWriteArrayList();
                break;
            }
            case 10: {
                this.target = new HashMap();
                break;
            }
            case 14: {
                break;
            }
            default: {
                // The ConcurrentHashMap default is the map createFontFromFamily writes into.
                this.target = new ConcurrentHashMap();
                break;
            }
        }
    }

    /**
     * Configures the given behavior and sets kind 21.
     */
    public DispatchAdapter(SwipeDismissBehavior behavior) {
        kind = 21;
        // A null behavior throws NullPointerException here, before any setting is applied.
        behavior.getClass();
        // Each distance is clamped to 0 through 1; 0.1 and 0.6 already lie in that range, so the
        // fade starts at a tenth of the view's width and ends at six tenths.
        float alpha = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.setStartAlphaSwipeDistance(alpha);
        alpha = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        behavior.setEndAlphaSwipeDistance(alpha);
        // Direction 0 is SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END.
        behavior.setSwipeDirection(0);
    }

    /**
     * Stores the font callback as the target under kind 2.
     */
    public DispatchAdapter(ResourcesCompat.FontCallback value) {
        kind = 2;
        this.target = value;
    }

    /**
     * Builds kind 7 around the TextView, rejecting null with a NullPointerException that names the
     * parameter.
     */
    public DispatchAdapter(TextView textView) {
        kind = 7;
        StringBuilder sb;
        if (textView == null) {
            sb = new StringBuilder();
            sb.append("textView cannot be null");
            throw new NullPointerException(sb.toString());
        } else {
            this.target = new d1.i_2(textView);
        }
    }

    /**
     * Pairs any kind with a caller-supplied target; the caller must pass the type that the kind's
     * methods cast to.
     */
    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns a step count into a percentage on the controller's indicator, skipping the update when
     * there is no holder or the holder is locked.
     */
    private void applyProgress(Object value) {
        int step = (Integer) value;
        GlycoController controller = (GlycoController) this.target;
        ControllerPanel indicator = controller.holder;
        if (indicator != null) {
            // Holding the indicator's monitor keeps the locked check and the progress write
            // together against other threads that lock the same indicator.
            synchronized (indicator) {
                if (indicator.locked) {
                    return;
                }

                if (indicator.view != null) {
                    // The view is made unclickable while its state changes and clickable again
                    // afterwards.
                    indicator.view.setClickable(false);
                    if (step < indicator.steps) {
                        // The division is on ints before the multiply; with 3 steps and step 2,
                        // 100 / 3 is 33 and the result is 66, not 66.67.
                        float prog = (100 / indicator.steps) * step;
                        indicator.progress = (int) prog;
                    } else {
                        // Any step at or past the step count pins progress at 100.
                        indicator.progress = 100;
                    }

                    indicator.view.setState(indicator.progress);
                    indicator.view.setClickable(true);
                }

            }
        }
    }

    public static void consumeFirst(List items) {
        Iterator iterator = items.iterator();
        // An empty list returns at once without touching anything.
        if (iterator.hasNext()) {
            androidx.lifecycle.w_2.z(iterator.next());
            throw null;
        }
    }

    // Picks the entry whose weight and italic flag are closest to the requested style.
    public static Object selectBestMatch(Object[] items, int style, StyleReader extractor) {
        // A style with bit value 1 sets the target weight to 700 instead of 400, and bit value 2
        // asks for italic.
        int targetWeight;
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }

        boolean italic;
        if ((style & 2) != 0) {
            italic = true;
        } else {
            italic = false;
        }

        Object bestMatch = null;
        int score = Integer.MAX_VALUE;

        for (Object item : items) {
            int diffWeight = Math.abs(extractor.getStartIndex(item) - targetWeight);
            boolean italicMatch = extractor.hasFlag(item) == italic;
            // Weight distance counts double and an italic mismatch adds one; for a 700 italic
            // request, a 600 italic entry scores 200 and a 700 upright entry scores 1, so the
            // upright entry wins.
            int current = diffWeight * 2 + (italicMatch ? 0 : 1);

            // The strict comparison keeps the earliest entry on a tie; an empty array returns
            // null.
            if (bestMatch == null || score > current) {
                bestMatch = item;
                score = current;
            }
        }

        return bestMatch;
    }

    /**
     * Calls if_.a on the context first. When both flag checks pass, the request runs on the
     * executor in us.b; otherwise it starts at once on the calling thread through a new uo.
     */
    public static void loadBannerAd(Context context, v2.f_2 request, o.b0_2 callback) {
        v2.b_2 format = v2.b_2.BANNER;
        if_.a(context);
        if ((Boolean) hg.j.l() && (Boolean) c3.q_2.d.c.a(if_.x9)) {
            us.b.execute(new r0.p1_2(context, format, request, null, callback, 2, 0));
        } else {
            (new uo(context, format, request.a, null, 0)).O(callback);
        }

    }

    /**
     * Returns the static items list as Gson JSON, read while both locks are held.
     */
    public final String getName() {
        LimiterSettings settings = (LimiterSettings) this.target;
        String json;
        synchronized (settings) {
            // Every LimiterSettings method here takes the instance monitor first and settings.lock
            // second; new code must keep that order to avoid deadlock with them.
            synchronized (settings.lock) {
                json = new Gson().toJson(LimiterSettings.items);
            }
        }
        return json;
    }

    /**
     * Returns the static switchFlags as Gson JSON under both locks.
     */
    public final String getProfileName() {
        LimiterSettings settings = (LimiterSettings) this.target;
        String json;
        synchronized (settings) {
            synchronized (settings.lock) {
                json = new Gson().toJson(LimiterSettings.switchFlags);
            }
        }
        return json;
    }

    /**
     * Returns the switch that L sets, so true means the custom values in items are the ones in
     * use.
     */
    public final boolean isDefault() {
        LimiterSettings settings = (LimiterSettings) this.target;
        boolean on;
        synchronized (settings) {
            synchronized (settings.lock) {
                on = LimiterSettings.switchFlags.get();
            }
        }
        return on;
    }

    /**
     * Reads getValue from the custom entry items[0] while the switch is on and from switches[0]
     * otherwise; the next three getters follow the same choice.
     */
    public final float getAttackTime() {
        LimiterSettings settings = (LimiterSettings) this.target;
        float value;
        synchronized (settings) {
            synchronized (settings.lock) {
                if (LimiterSettings.switchFlags.get()) {
                    value = ((GlobalSettings) LimiterSettings.items.get(0)).getValue();
                } else {
                    value = ((GlobalSettings) LimiterSettings.switches.get(0)).getValue();
                }
            }
        }
        return value;
    }

    /**
     * Ratio comes from getMaximum on the active entry.
     */
    public final float getRatio() {
        LimiterSettings settings = (LimiterSettings) this.target;
        float value;
        synchronized (settings) {
            synchronized (settings.lock) {
                if (LimiterSettings.switchFlags.get()) {
                    value = ((GlobalSettings) LimiterSettings.items.get(0)).getMaximum();
                } else {
                    value = ((GlobalSettings) LimiterSettings.switches.get(0)).getMaximum();
                }
            }
        }
        return value;
    }

    /**
     * Threshold comes from getMinimum on the active entry.
     */
    public final float getThreshold() {
        LimiterSettings settings = (LimiterSettings) this.target;
        float value;
        synchronized (settings) {
            synchronized (settings.lock) {
                if (LimiterSettings.switchFlags.get()) {
                    value = ((GlobalSettings) LimiterSettings.items.get(0)).getMinimum();
                } else {
                    value = ((GlobalSettings) LimiterSettings.switches.get(0)).getMinimum();
                }
            }
        }
        return value;
    }

    /**
     * Release time comes from getStep on the active entry.
     */
    public final float getReleaseTime() {
        LimiterSettings settings = (LimiterSettings) this.target;
        float value;
        synchronized (settings) {
            synchronized (settings.lock) {
                if (LimiterSettings.switchFlags.get()) {
                    value = ((GlobalSettings) LimiterSettings.items.get(0)).getStep();
                } else {
                    value = ((GlobalSettings) LimiterSettings.switches.get(0)).getStep();
                }
            }
        }
        return value;
    }

    /**
     * Reports every accessibility action as not handled.
     */
    public boolean onActionResult(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    // Copies the values into the backing map, boxing primitive arrays.
    @SuppressWarnings("unchecked")
    public final void putMapValues(HashMap values) {
        // Entries are written one by one, so an entry with a bad type throws after earlier entries
        // are already stored.
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A null value is stored under its key as null.
            if (value == null) {
                ((Map) this.target).put(key, null);
                continue;
            }

            Class type = value.getClass();
            // Boxed scalars, String and arrays of them are stored as they are; Short, Character
            // and their arrays match no branch and end in the exception below.
            if (type == Boolean.class || type == Byte.class || type == Integer.class || type == Long.class
                    || type == Float.class || type == Double.class || type == String.class
                    || type == Boolean[].class || type == Byte[].class || type == Integer[].class
                    || type == Long[].class || type == Float[].class || type == Double[].class
                    || type == String[].class) {
                ((Map) this.target).put(key, value);
            } else if (type == boolean[].class) {
                // Primitive arrays are copied into boxed arrays of the same length, so int[]{1, 2}
                // is stored as Integer[]{1, 2}.
                boolean[] source = (boolean[]) value;
                Boolean[] boxed = new Boolean[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else if (type == byte[].class) {
                byte[] source = (byte[]) value;
                Byte[] boxed = new Byte[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else if (type == int[].class) {
                int[] source = (int[]) value;
                Integer[] boxed = new Integer[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else if (type == long[].class) {
                long[] source = (long[]) value;
                Long[] boxed = new Long[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else if (type == float[].class) {
                float[] source = (float[]) value;
                Float[] boxed = new Float[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else if (type == double[].class) {
                double[] source = (double[]) value;
                Double[] boxed = new Double[source.length];
                for (int index = 0; index < source.length; index++) {
                    boxed[index] = source[index];
                }
                ((Map) this.target).put(key, boxed);
            } else {
                // The message names the key and the class of the rejected value.
                throw new IllegalArgumentException(String.format("Key %s has invalid type %s", key, type));
            }
        }
    }

    /**
     * Writes both the switch and the custom items as JSON into the pref_limiter_dp10_setting file.
     */
    public final void save(Context context) {
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences.Editor editor = context.getSharedPreferences("pref_limiter_dp10_setting", 0).edit();
                Gson gson = new Gson();
                editor.putString("limiter_dp10_custom_switch_flags", gson.toJson(LimiterSettings.switchFlags)).apply();
                // The first key is written through apply and the second through commit, so this
                // call blocks until the second write finishes.
                editor.putString("limiter_dp10_custom_items", gson.toJson(LimiterSettings.items)).commit();
            }

        }
    }

    /** Turns the custom limiter values on or off. */
    public final void L(boolean on) {
        // Flipping the flag leaves the stored values alone; it only changes which entry the
        // getters read.
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                LimiterSettings.switchFlags.set(on);
            }

        }
    }

    /**
     * Writes the attack time into the custom entry only, so getters see it only while the switch
     * from L is on.
     */
    public final void setLimiterAttackTime(Context context, float value) {
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                ((GlobalSettings) LimiterSettings.items.get(0)).setValue(value);
            }

        }
    }

    /**
     * Writes the ratio as the custom entry's maximum.
     */
    public final void setLimiterRatio(Context context, float value) {
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                ((GlobalSettings) LimiterSettings.items.get(0)).setMaximum(value);
            }

        }
    }

    /**
     * Writes the threshold as the custom entry's minimum.
     */
    public final void setLimiterThreshold(Context context, float value) {
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                ((GlobalSettings) LimiterSettings.items.get(0)).setMinimum(value);
            }

        }
    }

    /**
     * Writes the release time as the custom entry's step.
     */
    public final void setLimiterReleaseTime(Context context, float value) {
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                ((GlobalSettings) LimiterSettings.items.get(0)).setStep(value);
            }

        }
    }

    /**
     * Records the event's payload on the overlay, then maps the event code to a named callback on
     * the overlay.
     */
    public final void handleOverlayEvent(xw0 event) {
        d3.l_2 overlay = (d3.l_2) this.target;
        overlay.getClass();
        String payload = event.b;
        // An empty or null payload is not stored, and the payload is also not stored when the flag
        // read through c3.q_2 is true.
        boolean skip = TextUtils.isEmpty(payload);
        if (!skip) {
            df flag = if_.H9;
            skip = (Boolean) c3.q_2.d.c.a(flag);
            if (!skip) {
                overlay.k = payload;
            }
        }

        // Codes not listed fall to the default branch and do nothing.
        int code = event.a;
        switch (code) {
            case 8152:
                HashMap<String, String> openedParams = new HashMap();
                overlay.c("onLMDOverlayOpened", openedParams);
                return;
            case 8153:
                HashMap<String, String> clickedParams = new HashMap();
                overlay.c("onLMDOverlayClicked", clickedParams);
                return;
            // Three codes share the failure callback and pass the code as text, so 8161 sends
            // error "8161".
            case 8160:
            case 8161:
            case 8162:
                HashMap<String, String> errorParams = new HashMap();
                String error = String.valueOf(code);
                errorParams.put("error", error);
                overlay.c("onLMDOverlayFailedToOpen", errorParams);
                return;
            case 8155:
                HashMap<String, String> closeParams = new HashMap();
                overlay.c("onLMDOverlayClose", closeParams);
                return;
            // Runs after the payload step above, so this code clears k even when the same event
            // just set it.
            case 8157:
                overlay.k = null;
                overlay.l = null;
                overlay.j = false;
                return;
            default:
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu with close(false) before the callback hears
        // of it.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }

        // The close is forwarded only when the target's n callback is set.
        MenuPresenter.Callback callback = ((o.n_2) this.target).n;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }

    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    /**
     * Ends a drag: tracking stops and the host may swipe pages again, then each kind commits its
     * final value.
     */
    @Override
    public final void onStopTouch() {
        // Kind 23 saves and applies the virtualizer level, kind 24 commits nothing here, and all
        // other kinds save the level and apply bass boost.
        switch (kind) {
            case 23: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = false;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(true);
                }
                SeekHandler current = (SeekHandler) this.target;
                GlycoService service = current.service;
                if (service != null) {
                    // The service stores and applies the level as 10 times the progress.
                    // Example: progress 37 is saved and applied as 370.
                    service.saveAltLevel(current.progress * 10);
                    SeekHandler latest = (SeekHandler) this.target;
                    latest.service.setVirtualizerLevel(latest.progress * 10);
                }
                break;
            }
            // Only the tracking flag and swipe state change for kind 24; its gain is already set
            // while dragging.
            case 24: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = false;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(true);
                }
                break;
            }
            default: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = false;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(true);
                }
                SeekHandler current = (SeekHandler) this.target;
                GlycoService service = current.service;
                if (service != null) {
                    // Same times-ten scaling as the kind 23 branch, sent to saveLevel and
                    // applyBassBoost.
                    service.saveLevel(current.progress * 10);
                    SeekHandler latest = (SeekHandler) this.target;
                    latest.service.applyBassBoost(latest.progress * 10);
                }
            }
        }
    }

    /**
     * Starts a drag on every kind: tracking is set so onProgressChanged will apply values, and
     * page swiping is turned off; the host must be a GlycoMain or the cast throws.
     */
    @Override
    public final void onStartTouch() {
        switch (kind) {
            case 23: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = true;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(false);
                }
                break;
            }
            case 24: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = true;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(false);
                }
                break;
            }
            default: {
                SeekHandler handler = (SeekHandler) this.target;
                handler.tracking = true;
                ActivityHost host = handler.host;
                if (host != null) {
                    ((GlycoMain) host).setSwipeEnabled(false);
                }
            }
        }
    }

    /**
     * Applies a new seek position only when it differs from the stored one and a drag is in
     * progress, then gives haptic feedback.
     */
    @Override
    public final void onProgressChanged(int progress) {
        switch (kind) {
            case 23: {
                SeekHandler handler = (SeekHandler) this.target;
                // Unchanged values and changes that arrive while not tracking, such as those set
                // in code, are ignored.
                if (handler.progress != progress) {
                    handler = (SeekHandler) this.target;
                    if (handler.tracking) {
                        handler = (SeekHandler) this.target;
                        handler.progress = progress;
                        handler.getClass();
                        ((SeekHandler) this.target).applyAltLevel(handler.progress * 10);
                        handler = (SeekHandler) this.target;
                        GlycoService service = handler.service;
                        // The tick needs a service, a host and the service's vibration setting; it
                        // lasts 10 ms on API 29 and above and 20 ms below.
                        if (service != null && handler.host != null && service.isVibrationEnabled()) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(10L);
                            } else {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(20L);
                            }
                        }

                        // Reaching either end adds a pulse of 50 ms on API 28 and below or 20 ms
                        // above; this pulse needs only a host, not the vibration setting.
                        if (progress == 0 || progress == 100) {
                            handler = (SeekHandler) this.target;
                            ActivityHost host = handler.host;
                            if (host != null) {
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk <= 28) {
                                    ((GlycoMain) host).vibrate(50L);
                                }

                                if (Build.VERSION.SDK_INT >= 29) {
                                    ((GlycoMain) ((SeekHandler) this.target).host).vibrate(20L);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Kind 24 sets loudness gain directly instead of going through a SeekHandler apply
            // method.
            case 24: {
                SeekHandler handler = (SeekHandler) this.target;
                if (handler.progress != progress) {
                    handler = (SeekHandler) this.target;
                    if (handler.tracking) {
                        handler = (SeekHandler) this.target;
                        handler.progress = progress;
                        handler.getClass();
                        SeekHandler levelHandler = (SeekHandler) this.target;
                        // The gain is ten times the progress, so progress 150 sends 1500.
                        int level = progress * 10;
                        if (levelHandler.service != null) {
                            // The gain call runs under the handler's lock object.
                            synchronized (levelHandler.lock) {
                                levelHandler.service.setLoudnessGain(level);
                            }
                        }
                        SeekHandler current = (SeekHandler) this.target;
                        GlycoService service = current.service;
                        if (service != null && current.host != null && service.isVibrationEnabled()) {
                            // This kind uses API 26 as the cutoff between the 10 ms and 20 ms
                            // tick.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(10L);
                            } else {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(20L);
                            }
                        }

                        // This kind's range ends at 150, so the end pulse fires at 0 and 150.
                        if (progress == 0 || progress == 150) {
                            handler = (SeekHandler) this.target;
                            ActivityHost host = handler.host;
                            if (host != null) {
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk <= 28) {
                                    ((GlycoMain) host).vibrate(50L);
                                }

                                if (Build.VERSION.SDK_INT >= 29) {
                                    ((GlycoMain) ((SeekHandler) this.target).host).vibrate(20L);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Default kinds apply the level through applyLevel, with the range ending at 100.
            default: {
                SeekHandler handler = (SeekHandler) this.target;
                if (handler.progress != progress) {
                    handler = (SeekHandler) this.target;
                    if (handler.tracking) {
                        handler = (SeekHandler) this.target;
                        handler.progress = progress;
                        handler.getClass();
                        ((SeekHandler) this.target).applyLevel(handler.progress * 10);
                        handler = (SeekHandler) this.target;
                        GlycoService service = handler.service;
                        if (service != null && handler.host != null && service.isVibrationEnabled()) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(10L);
                            } else {
                                ((GlycoMain) ((SeekHandler) this.target).host).vibrate(20L);
                            }
                        }

                        if (progress == 0 || progress == 100) {
                            handler = (SeekHandler) this.target;
                            ActivityHost host = handler.host;
                            if (host != null) {
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk <= 28) {
                                    ((GlycoMain) host).vibrate(50L);
                                }

                                // On API 29 and above the end pulse for default kinds is 10 ms.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    ((GlycoMain) ((SeekHandler) this.target).host).vibrate(10L);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the overflow menu, returning true for each known item id and false for any other.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        int itemId = item.getItemId();
        boolean handled;
        if (itemId == R.id.vibration) {
            // Toggles the checkmark and passes the new state to the service held in the weak
            // reference in backgroundExecutor.
            if (item.isChecked()) {
                item.setChecked(false);
                ((GlycoService) ((WeakReference) ((android.support.v4.media.b_2) this.target).backgroundExecutor).get()).setHapticEnabled(false);
            } else {
                item.setChecked(true);
                ((GlycoService) ((WeakReference) ((android.support.v4.media.b_2) this.target).backgroundExecutor).get()).setHapticEnabled(true);
            }
            handled = true;
        } else if (itemId == R.id.theme) {
            ((GlycoMain) ((WeakReference) ((android.support.v4.media.b_2) this.target).activityRef).get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Orientation is locked before the theme dialog is shown.
            android.support.v4.media.b_2.showThemeDialog((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.operation_mode) {
            // The operation mode dialog is guarded by the helper's lock and the static
            // Preconditions.busy flag.
            android.support.v4.media.b_2 helper = (android.support.v4.media.b_2) this.target;
            Object dialogLock = helper.lock;
            synchronized (dialogLock) {
                // The flag is set before the dialog is built, so a second tap while it stays set
                // does nothing.
                if (!Preconditions.busy) {
                    Preconditions.busy = true;
                    Fragment existing = ((GlycoMain) ((WeakReference) helper.activityRef).get()).getSupportFragmentManager().findFragmentByTag("opmode_selection_dialog");
                    Object serviceRef = helper.backgroundExecutor;
                    int selectedItem = -1;
                    if (serviceRef != null) {
                        ((GlycoService) ((WeakReference) serviceRef).get()).getClass();
                        int mode = GlycoService.operationMode;
                        // Mode 32 selects item 0, mode 37 selects item 1, and any other mode
                        // leaves -1, meaning nothing is preselected.
                        selectedItem = mode != 32 ? mode == 37 ? 1 : -1 : 0;
                    }
                    // A dialog already shown under the same tag is not shown again.
                    if (existing == null) {
                        Fragment dialog = new DpModeDialog();
                        Bundle arguments = new Bundle();
                        arguments.putInt("arg_dpmode_item", selectedItem);
                        dialog.setArguments(arguments);
                        // Only a weak reference to the new dialog is kept in policyDialogRef.
                        Reference dialogRef = new WeakReference<>(dialog);
                        helper.policyDialogRef = dialogRef;
                        ((DpModeDialog) dialogRef.get()).setCancelable(true);
                        ((DpModeDialog) ((WeakReference) helper.policyDialogRef).get())
                                .show(((GlycoMain) ((WeakReference) helper.activityRef).get()).getSupportFragmentManager(), "opmode_selection_dialog");
                    }
                }
            }
            handled = true;
        } else if (itemId == R.id.share) {
            android.support.v4.media.b_2.shareApp((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.rate) {
            android.support.v4.media.b_2.rateApp((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.gdpr_privacy_options) {
            // Privacy options are shown only while the activity is still reachable through its
            // weak reference.
            if (((WeakReference) ((android.support.v4.media.b_2) this.target).activityRef).get() != null) {
                ((GlycoMain) ((WeakReference) ((android.support.v4.media.b_2) this.target).activityRef).get()).showPrivacyOptions();
            }

            handled = true;
        } else if (itemId == R.id.privacy) {
            android.support.v4.media.b_2.showPolicyDialog((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.about) {
            android.support.v4.media.b_2.showAboutDialog((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.app_btbooster) {
            android.support.v4.media.b_2.openBoosterMarket((android.support.v4.media.b_2) this.target);
            handled = true;
        } else if (itemId == R.id.exitApp) {
            android.support.v4.media.b_2.refreshActivity((android.support.v4.media.b_2) this.target);
            handled = true;
        } else {
            // Unknown ids are left for other handlers.
            handled = false;
        }

        return handled;
    }

    /**
     * Puts the seek value back at 50; kind 23 and default kinds apply 500, which is 50 times ten,
     * without saving it.
     */
    @Override
    public final void onReset() {
        switch (kind) {
            case 23: {
                ((SeekHandler) this.target).progress = 50;
                ((SeekHandler) this.target).getClass();
                ((SeekHandler) this.target).applyAltLevel(500);
                SeekHandler handler = (SeekHandler) this.target;
                GlycoService service = handler.service;
                if (service != null) {
                    // The virtualizer level is re-sent from the progress just set, so it is also
                    // 500.
                    service.setVirtualizerLevel(handler.progress * 10);
                }
                break;
            }
            // Kind 24 has nothing to reset here.
            case 24: {
                break;
            }
            default: {
                ((SeekHandler) this.target).progress = 50;
                ((SeekHandler) this.target).getClass();
                ((SeekHandler) this.target).applyLevel(500);
                SeekHandler handler = (SeekHandler) this.target;
                GlycoService service = handler.service;
                if (service != null) {
                    service.applyBassBoost(handler.progress * 10);
                }
            }
        }
    }

    /**
     * Clears the guard's busy flag under its lock so the next sync can start.
     */
    @Override
    public final void onSyncComplete() {
        ThreadGuard guard = (ThreadGuard) this.target;
        synchronized (guard.lock) {
            guard.busy = false;
        }
    }

    /**
     * Forwards a submenu opening to the target's n callback unless the menu is the target's own
     * menu l.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        MenuBuilder currentMenu = ((o.n_2) this.target).l;
        boolean result = false;
        // Opening the target's own menu reports false and forwards nothing.
        if (menu == currentMenu) {
            return result;
        } else {
            ((SubMenuBuilder) menu).getItem().getClass();
            MenuPresenter.Callback callback = ((o.n_2) this.target).n;
            if (callback != null) {
                result = callback.onOpenSubMenu(menu);
            }

            return result;
        }
    }

    /**
     * Dismisses the view without a gesture when the behavior allows it: the view slides one full
     * width off screen and becomes transparent.
     */
    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        boolean canDismiss = ((SwipeDismissBehavior) this.target).canSwipeDismissView(view);
        if (canDismiss) {
            boolean rtl = false;
            // Layout direction 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
            if (ViewCompat.getLayoutDirection(view) == 1) {
                rtl = true;
            }

            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
            // With start to end as the direction, a left-to-right view of width 300 moves by +300
            // and a right-to-left one by -300.
            int offset = direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth();

            ViewCompat.offsetLeftAndRight(view, offset);
            // The alpha is set to zero at once, with no animation.
            view.setAlpha(0.0F);
            ((SwipeDismissBehavior) this.target).getClass();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the request held in target over the client's binder as a one-way call, then completes
     * the result with null.
     */
    @Override
    public final void o(s3.i_2 client, Object result) {
        try {
            Parcelable request = (s3.n_2) this.target;
            u3.d_2 gmsClient = (u3.d_2) client;
            i4.f_2 completion = (i4.f_2) result;
            xa proxy = (u3.a_2) gmsClient.p();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.l);
            int initMarker = c4.a_2.a;
            // A leading 0 marks a null request, and a 1 is followed by the request's parcel form.
            if (request == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            }

            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel and the call does not
                // wait for the other side.
                proxy.k.transact(1, data, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                data.recycle();
            }

            // Completion happens only after the send returns without an exception.
            completion.a.f(null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw rethrow(thrown);
        }

    }

    /**
     * Indexes migrations by start version and then by end version.
     */
    public final void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            int startVersion = migration.startVersion;
            // Each start version has its own TreeMap, so migrations 1 to 2 and 1 to 3 share one
            // inner map with keys 2 and 3, sorted by end version.
            TreeMap versions = (TreeMap) ((HashMap) this.target).get(startVersion);
            if (versions == null) {
                versions = new TreeMap<>();
                ((HashMap) this.target).put(startVersion, versions);
            }
            int endVersion = migration.endVersion;
            Migration existing = (Migration) versions.get(endVersion);
            // A second migration with the same start and end replaces the first and logs a
            // warning.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            versions.put(endVersion, migration);
        }
    }

    /**
     * Wraps the collected map in an i2.f_2 and passes it to i2.f_2.b before returning it.
     */
    public final i2.f_2 build() {
        i2.f_2 data = new i2.f_2((Map) this.target);
        i2.f_2.b(data);
        return data;
    }

    /** Starts the custom limiter values from the defaults. */
    public final void k() {
        // Copies value, minimum, maximum, step and offset from switches[0] into items[0] under
        // both locks; the switch and the saved preferences are left as they are.
        LimiterSettings settings = (LimiterSettings) this.target;
        synchronized (settings) {
            synchronized (settings.lock) {
                GlobalSettings defaults = (GlobalSettings) LimiterSettings.switches.get(0);
                GlobalSettings custom = (GlobalSettings) LimiterSettings.items.get(0);
                custom.setValue(defaults.getValue());
                custom.setMinimum(defaults.getMinimum());
                custom.setMaximum(defaults.getMaximum());
                custom.setStep(defaults.getStep());
                custom.setOffset(defaults.getOffset());
            }
        }
    }

    /**
     * Builds a typeface from the family's closest style match and records the family under the
     * typeface's native handle in the ConcurrentHashMap target.
     */
    public Typeface createFontFromFamily(Context context, h0.g_2 family, Resources resources, int style) {
        TaggedDelegate styleExtractor = new TaggedDelegate(4, this);

        h0.h_2 bestFont = (h0.h_2) selectBestMatch(family.a, style, styleExtractor);
        // A family with no entries gives null.
        if (bestFont == null) {
            return null;
        } else {
            Typeface typeface = i0.g_2.a.createFontFromResource(context, resources, bestFont.f, bestFont.a, style);
            // Only a typeface that was created is cached, under a key built from the resources,
            // the entry's fields and the style.
            if (typeface != null) {
                String cacheKey = i0.g_2.b(resources, bestFont.f, bestFont.a, 0, style);
                i0.g_2.b.b(cacheKey, typeface);
            }

            long nativeInstance = 0L;
            if (typeface != null) {
                try {
                    // The handle is read from Typeface's private native_instance field by
                    // reflection; if that fails it is logged and stays 0.
                    Field field = Typeface.class.getDeclaredField("native_instance");
                    field.setAccessible(true);
                    Object obj = field.get(typeface);
                    nativeInstance = ((Number) obj).longValue();
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                }
            }

            // A zero handle is never stored, so a failed lookup or a null typeface leaves the map
            // unchanged.
            if (nativeInstance != 0L) {
                ((ConcurrentHashMap) target).put(nativeInstance, family);
            }

            return typeface;
        }
    }


    /**
     * Loads the font whose weight and italic flag best match the request and returns null on an
     * empty array or a read failure.
     */
    public Typeface createFontFromUris(Context context, FontsContractCompat.FontInfo[] uris, int weight) {
        InputStream stream = null;
        if (uris.length < 1) {
            return null;
        } else {
            // The weight argument is passed as a style, so its bits with value 1 and 2 choose the
            // target weight and italic.
            FontsContractCompat.FontInfo bestUri = this.findBestUri(weight, uris);

            Typeface typeface;
            try {
                stream = context.getContentResolver().openInputStream(bestUri.getUri());
                typeface = this.createFontFromStream(context, stream);
            } catch (IOException e) {
                return null;
            } finally {
                // The stream is closed on every path, including when opening it failed and it is
                // still null.
                TypefaceCompatUtil.closeQuietly(stream);
            }

            return typeface;
        }
    }

    /**
     * Copies the stream to a temporary file, loads the typeface from that file, and removes the
     * file on every path.
     */
    public Typeface createFontFromStream(Context context, InputStream stream) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        } else {
            label51: {
                Typeface typeface;
                try {
                    boolean copied = TypefaceCompatUtil.copyToFile(tempFile, stream);
                    if (!copied) {
                        // A failed copy leaves the labeled block and returns null after deleting
                        // the file.
                        break label51;
                    }

                    typeface = Typeface.createFromFile(tempFile.getPath());
                } catch (RuntimeException e) {
                    // Runtime failures while loading give null; other throwables are rethrown
                    // after the file is deleted.
                    tempFile.delete();
                    return null;
                } catch (Throwable e) {
                    tempFile.delete();
                    throw e;
                }

                // The typeface is created before the file is deleted.
                tempFile.delete();
                return typeface;
            }

            tempFile.delete();
            return null;
        }
    }

    /**
     * Same steps as createFontFromStream, but the file is filled from a resource id.
     */
    public Typeface createFontFromResource(Context context, Resources resources, int id, String path, int weight) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        } else {
            label53: {
                Typeface typeface;
                try {
                    boolean copied = TypefaceCompatUtil.copyToFile(tempFile, resources, id);
                    if (!copied) {
                        break label53;
                    }

                    typeface = Typeface.createFromFile(tempFile.getPath());
                } catch (RuntimeException e) {
                    tempFile.delete();
                    return null;
                } catch (Throwable e) {
                    tempFile.delete();
                    throw e;
                }

                tempFile.delete();
                return typeface;
            }

            tempFile.delete();
            return null;
        }
    }

    /**
     * Chooses among the font infos with selectBestMatch, using an s2.f_2 built with 7 and this
     * adapter to read each entry's weight and italic flag.
     */
    public FontsContractCompat.FontInfo findBestUri(int weight, FontsContractCompat.FontInfo[] uris) {
        s2.f_2 extractor = new s2.f_2(7, this);
        return (FontsContractCompat.FontInfo) selectBestMatch(uris, weight, extractor);
    }

    /**
     * Provides no node for any virtual view id.
     */
    public AccessibilityNodeInfoCompat getTabFragment(int virtualViewId) {
        return null;
    }

    /**
     * Reports no focused node for any focus type.
     */
    public AccessibilityNodeInfoCompat findFocusedNode(int focus) {
        return null;
    }

    /**
     * Kind 26 passes the value on as a step count; every other kind treats it as a list of lists
     * for an MbcItemFragment.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 26:
                applyProgress(value);
                break;
            default: {
                // A null list is ignored.
                List lists = (List) value;
                if (lists != null) {
                    // The fragment shows the inner list at its own itemPosition, so the outer list
                    // must have an entry at that index.
                    List items = (List) lists.get(((MbcItemFragment) this.target).itemPosition);
                    EqAdapter adapter = ((MbcItemFragment) this.target).adapter;
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    MbcItemFragment fragment = (MbcItemFragment) this.target;
                    EqViewModel viewModel = fragment.viewModel;
                    int position = fragment.itemPosition;
                    boolean enabled;
                    // The enabled state is read under the view model's lock and is false while no
                    // service is bound.
                    synchronized (viewModel.lock) {
                        ServiceBinder binder = (ServiceBinder) viewModel.serviceBinder.getValue();
                        if (binder != null) {
                            enabled = binder.service.isItemEnabled(position);
                        } else {
                            enabled = false;
                        }
                    }

                    ((MbcItemFragment) this.target).binding.selectorSwitch.setChecked(enabled);
                }
            }
        }
    }

    /**
     * Reports the elapsed time as now minus startTime, so startTime must come from
     * System.currentTimeMillis; a start 250 ms ago reports 250.
     */
    @Override
    public final void e0(int eventType, long startTime, String eventDescription) {
        ((b3.f_2) this.target).q.d(eventType, System.currentTimeMillis() - startTime, null, null, eventDescription);
    }

    /**
     * Reports the same wall-clock elapsed time without the description.
     */
    @Override
    public final void m(int eventType, long startTime) {
        ((b3.f_2) this.target).q.c(eventType, System.currentTimeMillis() - startTime);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through unchanged, and
        // callers can write throw rethrow(x).
        throw (T) thrown;
    }
}
