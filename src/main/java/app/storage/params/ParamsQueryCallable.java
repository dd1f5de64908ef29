/*
 * Runs a prepared params_table query and turns each result row into a NoteEntry, returning them in
 * cursor order as an ArrayList. call() is the entry point, so the query can be handed to anything
 * that takes a Callable. It always delegates to queryParams, whose four kind branches carry out
 * the same steps. The caller supplies the statement, and this object keeps it for its whole
 * lifetime: each call re-runs it against the DAO's database, and it is released only from
 * finalize. Each call opens its own cursor and closes it before returning or throwing.
 */
package app.storage.params;

import i6.NoteEntry;
import i6.ParamDao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import persistence.SupportDatabase;
import persistence.SupportStatement;

import querying.BindingHolder;

import support.ThemeViewModel;

public final class ParamsQueryCallable implements Callable {
    /**
     * Despite its name, this field holds the DAO. Its own database field is cast to
     * SupportDatabase on every query.
     */
    public final ParamDao database;
    /**
     * The query that every call re-runs. It is released only in finalize.
     */
    public final SupportStatement statement;
    /**
     * Selects a branch in queryParams, call and finalize. Every branch reads the rows and releases
     * the statement in the same way.
     */
    public final int kind;

    public ParamsQueryCallable(ParamDao dao, SupportStatement statement, int kind) {
        this.kind = kind;
        this.database = dao;
        this.statement = statement;
      }

    /**
     * Runs the statement and maps the cursor into entries. An empty result gives an empty list,
     * not null. Each column position is looked up from its column name once per call instead of
     * being assumed, so the mapping does not depend on the order in which the query returns its
     * columns.
     */
    public ArrayList queryParams() {
        switch (kind) {
          case 0:
            // The query runs before the try block, so if it throws there is no cursor to close.
            // From this point on, the finally block closes the cursor on every exit path.
            Cursor cursor = BindingHolder.query((SupportDatabase) this.database.database, this.statement);
            try {
              int col0 = ThemeViewModel.getColumnIndex(cursor, "paramId");
              int col1 = ThemeViewModel.getColumnIndex(cursor, "title");
              int col2 = ThemeViewModel.getColumnIndex(cursor, "date_time");
              int col3 = ThemeViewModel.getColumnIndex(cursor, "json_mbc_setting");
              int col4 = ThemeViewModel.getColumnIndex(cursor, "json_mbc_switch_flags");
              int col5 = ThemeViewModel.getColumnIndex(cursor, "json_limiter_setting");
              int col6 = ThemeViewModel.getColumnIndex(cursor, "json_limiter_switch_frag");
              int col7 = ThemeViewModel.getColumnIndex(cursor, "json_custom_bandLevels");
              int col8 = ThemeViewModel.getColumnIndex(cursor, "dp_preset_no");
              int col9 = ThemeViewModel.getColumnIndex(cursor, "checked");
              // getCount sizes the list to the number of rows up front. For example, 12 rows give
              // a capacity of 12, so the list never has to grow while rows are added.
              ArrayList results = new ArrayList(cursor.getCount());
              // A new cursor starts before the first row. moveToNext therefore both advances to
              // each row and ends the loop once the last row has been read.
              while (cursor.moveToNext()) {
                NoteEntry entry = new NoteEntry();
                // paramId, dpPresetNo and checked are read as ints, with no null check.
                entry.paramId = cursor.getInt(col0);
                String str1 = null;
                // str1 is null, so a text column holding SQL NULL stays a Java null rather than
                // going through getString. The six text columns after title follow the same rule.
                entry.title = cursor.isNull(col1) ? str1 : cursor.getString(col1);
                entry.dateTime = cursor.isNull(col2) ? str1 : cursor.getString(col2);
                entry.jsonMbcSetting = cursor.isNull(col3) ? str1 : cursor.getString(col3);
                entry.jsonMbcSwitchFlags = cursor.isNull(col4) ? str1 : cursor.getString(col4);
                entry.jsonLimiterSetting = cursor.isNull(col5) ? str1 : cursor.getString(col5);
                entry.jsonLimiterSwitchFrag = cursor.isNull(col6) ? str1 : cursor.getString(col6);
                entry.jsonCustomBandLevels = cursor.isNull(col7) ? str1 : cursor.getString(col7);
                entry.dpPresetNo = cursor.getInt(col8);
                // checked is stored as an integer, and any nonzero value reads as true: 1 gives
                // true, 0 gives false. This matches how the adapters bind it.
                entry.checked = cursor.getInt(col9) != 0;
                results.add(entry);
              }
              // Returning from inside the try block still runs finally, so the cursor is closed
              // before the list reaches the caller.
              return results;
            } finally {
              cursor.close();
            }
          // Kind 1, kind 2 and every other value repeat the kind 0 steps, each with its own cursor
          // variable. A change to the row mapping has to be made in all four branches.
          case 1:
            Cursor cursor2 = BindingHolder.query((SupportDatabase) this.database.database, this.statement);
            try {
              int col0 = ThemeViewModel.getColumnIndex(cursor2, "paramId");
              int col1 = ThemeViewModel.getColumnIndex(cursor2, "title");
              int col2 = ThemeViewModel.getColumnIndex(cursor2, "date_time");
              int col3 = ThemeViewModel.getColumnIndex(cursor2, "json_mbc_setting");
              int col4 = ThemeViewModel.getColumnIndex(cursor2, "json_mbc_switch_flags");
              int col5 = ThemeViewModel.getColumnIndex(cursor2, "json_limiter_setting");
              int col6 = ThemeViewModel.getColumnIndex(cursor2, "json_limiter_switch_frag");
              int col7 = ThemeViewModel.getColumnIndex(cursor2, "json_custom_bandLevels");
              int col8 = ThemeViewModel.getColumnIndex(cursor2, "dp_preset_no");
              int col9 = ThemeViewModel.getColumnIndex(cursor2, "checked");
              ArrayList results = new ArrayList(cursor2.getCount());
              while (cursor2.moveToNext()) {
                NoteEntry entry = new NoteEntry();
                entry.paramId = cursor2.getInt(col0);
                String str1 = null;
                entry.title = cursor2.isNull(col1) ? str1 : cursor2.getString(col1);
                entry.dateTime = cursor2.isNull(col2) ? str1 : cursor2.getString(col2);
                entry.jsonMbcSetting = cursor2.isNull(col3) ? str1 : cursor2.getString(col3);
                entry.jsonMbcSwitchFlags = cursor2.isNull(col4) ? str1 : cursor2.getString(col4);
                entry.jsonLimiterSetting = cursor2.isNull(col5) ? str1 : cursor2.getString(col5);
                entry.jsonLimiterSwitchFrag = cursor2.isNull(col6) ? str1 : cursor2.getString(col6);
                entry.jsonCustomBandLevels = cursor2.isNull(col7) ? str1 : cursor2.getString(col7);
                entry.dpPresetNo = cursor2.getInt(col8);
                entry.checked = cursor2.getInt(col9) != 0;
                results.add(entry);
              }
              return results;
            } finally {
              cursor2.close();
            }
          case 2:
            Cursor cursor3 = BindingHolder.query((SupportDatabase) this.database.database, this.statement);
            try {
              int col0 = ThemeViewModel.getColumnIndex(cursor3, "paramId");
              int col1 = ThemeViewModel.getColumnIndex(cursor3, "title");
              int col2 = ThemeViewModel.getColumnIndex(cursor3, "date_time");
              int col3 = ThemeViewModel.getColumnIndex(cursor3, "json_mbc_setting");
              int col4 = ThemeViewModel.getColumnIndex(cursor3, "json_mbc_switch_flags");
              int col5 = ThemeViewModel.getColumnIndex(cursor3, "json_limiter_setting");
              int col6 = ThemeViewModel.getColumnIndex(cursor3, "json_limiter_switch_frag");
              int col7 = ThemeViewModel.getColumnIndex(cursor3, "json_custom_bandLevels");
              int col8 = ThemeViewModel.getColumnIndex(cursor3, "dp_preset_no");
              int col9 = ThemeViewModel.getColumnIndex(cursor3, "checked");
              ArrayList results = new ArrayList(cursor3.getCount());
              while (cursor3.moveToNext()) {
                NoteEntry entry = new NoteEntry();
                entry.paramId = cursor3.getInt(col0);
                String str1 = null;
                entry.title = cursor3.isNull(col1) ? str1 : cursor3.getString(col1);
                entry.dateTime = cursor3.isNull(col2) ? str1 : cursor3.getString(col2);
                entry.jsonMbcSetting = cursor3.isNull(col3) ? str1 : cursor3.getString(col3);
                entry.jsonMbcSwitchFlags = cursor3.isNull(col4) ? str1 : cursor3.getString(col4);
                entry.jsonLimiterSetting = cursor3.isNull(col5) ? str1 : cursor3.getString(col5);
                entry.jsonLimiterSwitchFrag = cursor3.isNull(col6) ? str1 : cursor3.getString(col6);
                entry.jsonCustomBandLevels = cursor3.isNull(col7) ? str1 : cursor3.getString(col7);
                entry.dpPresetNo = cursor3.getInt(col8);
                entry.checked = cursor3.getInt(col9) != 0;
                results.add(entry);
              }
              return results;
            } finally {
              cursor3.close();
            }
          // This branch handles any kind other than 0, 1 or 2, for example 3, and uses the same
          // mapping.
          default:
            Cursor cursor4 = BindingHolder.query((SupportDatabase) this.database.database, this.statement);
            try {
              int col0 = ThemeViewModel.getColumnIndex(cursor4, "paramId");
              int col1 = ThemeViewModel.getColumnIndex(cursor4, "title");
              int col2 = ThemeViewModel.getColumnIndex(cursor4, "date_time");
              int col3 = ThemeViewModel.getColumnIndex(cursor4, "json_mbc_setting");
              int col4 = ThemeViewModel.getColumnIndex(cursor4, "json_mbc_switch_flags");
              int col5 = ThemeViewModel.getColumnIndex(cursor4, "json_limiter_setting");
              int col6 = ThemeViewModel.getColumnIndex(cursor4, "json_limiter_switch_frag");
              int col7 = ThemeViewModel.getColumnIndex(cursor4, "json_custom_bandLevels");
              int col8 = ThemeViewModel.getColumnIndex(cursor4, "dp_preset_no");
              int col9 = ThemeViewModel.getColumnIndex(cursor4, "checked");
              ArrayList results = new ArrayList(cursor4.getCount());
              while (cursor4.moveToNext()) {
                NoteEntry entry = new NoteEntry();
                entry.paramId = cursor4.getInt(col0);
                String str1 = null;
                entry.title = cursor4.isNull(col1) ? str1 : cursor4.getString(col1);
                entry.dateTime = cursor4.isNull(col2) ? str1 : cursor4.getString(col2);
                entry.jsonMbcSetting = cursor4.isNull(col3) ? str1 : cursor4.getString(col3);
                entry.jsonMbcSwitchFlags = cursor4.isNull(col4) ? str1 : cursor4.getString(col4);
                entry.jsonLimiterSetting = cursor4.isNull(col5) ? str1 : cursor4.getString(col5);
                entry.jsonLimiterSwitchFrag = cursor4.isNull(col6) ? str1 : cursor4.getString(col6);
                entry.jsonCustomBandLevels = cursor4.isNull(col7) ? str1 : cursor4.getString(col7);
                entry.dpPresetNo = cursor4.getInt(col8);
                entry.checked = cursor4.getInt(col9) != 0;
                results.add(entry);
              }
              return results;
            } finally {
              cursor4.close();
            }
        }
    }

    /**
     * Every kind ends in queryParams. The ArrayList of NoteEntry objects is returned as Object to
     * satisfy Callable.
     */
    @Override
    public Object call() {
        switch (kind) { case 0: return queryParams(); case 1: return queryParams(); case 2: return queryParams(); }; return queryParams();
    }

    /**
     * Releases the statement, for every kind, when the garbage collector finalizes this object.
     * This is the only place this class releases it, so the statement stays available for every
     * call to call() made before then.
     */
    @Override
    public final void finalize() {
        switch (kind) {
          case 0:
            statement.release();
            break;
          case 1:
            statement.release();
            break;
          case 2:
            statement.release();
            break;
          default:
            statement.release();
            break;
        }
      }
}
