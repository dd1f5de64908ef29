/*
 * Keeps the limiter settings in process-wide lists and a flag, filled from saved preferences or
 * from imported JSON. load reads both from preferences and converts two older item formats to the
 * current short keys before parsing. importSettings and importValues parse JSON supplied by the
 * caller. Every method holds both the instance monitor and the static lock, and because the lists
 * are static, the static lock is what serializes access across instances.
 */
package app.limiter;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.SettingsContract;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LimiterSettings implements SettingsContract {

    /**
     * The synchronized wrappers guard single calls only; compound steps such as clear-then-add
     * depend on lock.
     */
    public static final List switches = Collections.synchronizedList(new ArrayList<>());
    public static final List items = Collections.synchronizedList(new ArrayList<>());
    public static final AtomicBoolean switchFlags = new AtomicBoolean(false);

    public static final Object lock = new Object();

    /**
     * Replaces the contents with a single default GlobalSettings.
     */
    public final synchronized void resetSwitches() {
        synchronized (lock) {
            switches.clear();
            switches.add(new GlobalSettings());
        }
    }

    public final synchronized void resetItems() {
        synchronized (lock) {
            items.clear();
            items.add(new GlobalSettings());
        }
    }

    public final synchronized void load(Context context) {
        synchronized (lock) {
            SharedPreferences prefs = context.getSharedPreferences("pref_limiter_dp10_setting", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            resetSwitches();
            String flagsPref = prefs.getString("limiter_dp10_custom_switch_flags", "");
            // A missing key returns the empty default, and either that or an empty JSON array
            // means the flag is off.
            boolean flagsPrefEmpty = flagsPref.isEmpty() || flagsPref.equals("[]");
            if (!flagsPrefEmpty) {
                AtomicBoolean object = gson.fromJson(flagsPref, new AtomicBooleanToken().type);
                switchFlags.set(object.get());
            } else {
                switchFlags.set(false);
            }
            String stringPref = prefs.getString("limiter_dp10_custom_items", "");
            boolean jsonEmpty = stringPref.isEmpty() || stringPref.equals("[]");
            List newList;
            if (!jsonEmpty) {
                // Legacy format: the empty "a" object is removed and keys b to f each move down
                // one letter. The renames run in ascending order so no renamed key is renamed
                // twice, turning {"a":{},"b":1.0,"c":2.0} into {"a":1.0,"b":2.0}.
                if (stringPref.contains("\"a\":{},")) {
                    newList = gson.fromJson(stringPref
                            .replace("\"a\":{},", "")
                            .replace("\"b\"", "\"a\"")
                            .replace("\"c\"", "\"b\"")
                            .replace("\"d\"", "\"c\"")
                            .replace("\"e\"", "\"d\"")
                            .replace("\"f\"", "\"e\""), new LegacyItemListToken().type);
                    items.clear();
                } else if (stringPref.contains("\"limiter_attackTime\"")) {
                    newList = gson.fromJson(stringPref
                            .replace("\"limiter_attackTime\"", "\"a\"")
                            .replace("\"limiter_releaseTime\"", "\"b\"")
                            .replace("\"limiter_ratio\"", "\"c\"")
                            .replace("\"limiter_threshold\"", "\"d\"")
                            .replace("\"limiter_postGain\"", "\"e\""), new AttackItemListToken().type);
                    items.clear();
                } else {
                    newList = gson.fromJson(stringPref, new ItemListToken().type);
                    items.clear();
                }
                items.addAll(newList);
            } else {
                resetItems();
            }
            // A first item whose value is exactly zero resets both the items and the flag;
            // Float.compare ranks -0.0f below 0.0f, so only positive zero triggers this.
            if (Float.compare(((GlobalSettings) items.get(0)).getValue(), .0f) == 0) {
                resetItems();
                switchFlags.set(false);
            }
        }
    }

    /**
     * Replaces items with the list parsed from json, or with one default entry when json is empty
     * or an empty array.
     */
    public final synchronized void importSettings(String json) {
        synchronized (lock) {
            // loading items from json string
            boolean isEmpty = json.isEmpty() || json.equals("[]");
            List loadedList;
            if (!isEmpty) {
                loadedList = new Gson().fromJson(json, new SyncItemListToken().type);
                items.clear();
                items.addAll(loadedList);
            } else {
                resetItems();
            }
        }
    }

    /**
     * Sets switchFlags from json parsed as an AtomicBoolean, or clears it when json is empty or an
     * empty array; the lists are left untouched.
     */
    public final synchronized void importValues(String json) {
        synchronized (lock) {
            // loading switchflags from json string
            Gson gson = new Gson();
            boolean isEmpty = json.isEmpty() || json.equals("[]");
            if (!isEmpty) {
                AtomicBoolean object = gson.fromJson(json, new AtomicBooleanSyncToken().type);
                switchFlags.set(object.get());
            } else {
                switchFlags.set(false);
            }
        }
    }
}
