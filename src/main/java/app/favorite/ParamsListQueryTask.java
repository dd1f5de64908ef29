/*
 * Reads every row of params_table into NoteEntry objects in one of four orders and appends them to
 * a list the caller supplies. Each branch builds its SQL, opens a cursor through b_2.T, and looks
 * up column positions by name. It then maps each row field by field, and finally closes the cursor
 * and releases the query in a finally block. Nothing is returned directly, so the caller reads its
 * list once run() returns.
 */
package app.favorite;

import android.database.Cursor;

import i6.NoteEntry;
import i6.ParamDao;

import java.util.ArrayList;
import java.util.List;

import t1.d0_2;
import t1.z_2;

import x3.b_2;

import z6.u_2;

public final class ParamsListQueryTask implements Runnable {
    // 0: title ascending, 1: title descending, 2: date ascending, other: date descending
    public final int type;
    public final FavoriteRepository repository;
    /**
     * Owned by the caller and filled in place: items already in it are kept, and new rows are
     * appended after them.
     */
    public final List results;

    /**
     * Stores the arguments only; all database work happens in run(), on whichever thread executes
     * the task.
     */
    public ParamsListQueryTask(final FavoriteRepository repository, final ArrayList results, final int type) {
        this.type = type;
        this.repository = repository;
        this.results = results;
    }

    @Override
    public final void run() {
        final int type = this.type;
        // The fields are only read, so the task can run more than once, and each run appends
        // another full copy of the table to results.
        final List results = this.results;
        final FavoriteRepository repository = this.repository;
        // The four branches differ only in their ORDER BY, so a change to the columns or to
        // NoteEntry must be repeated in all of them.
        switch (type) {
            case 0: {
                final ParamDao dao = (ParamDao) repository.dao;
                // Unless the column declares another collation, SQLite compares text byte by byte,
                // so uppercase sorts before lowercase and "Zeta" comes before "alpha"; NULL titles
                // count as smallest and come first.
                final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY title ASC", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                ArrayList list;
                try {
                    // Positions are resolved by column name once, before the loop, so the mapping
                    // does not depend on the column order that SELECT * returns.
                    final int paramIdIndex = u_2.e(cursor, "paramId");
                    final int titleIndex = u_2.e(cursor, "title");
                    final int dateTimeIndex = u_2.e(cursor, "date_time");
                    final int mbcSettingIndex = u_2.e(cursor, "json_mbc_setting");
                    final int mbcSwitchFlagsIndex = u_2.e(cursor, "json_mbc_switch_flags");
                    final int limiterSettingIndex = u_2.e(cursor, "json_limiter_setting");
                    // The name json_limiter_switch_frag is matched exactly as spelled, so renaming
                    // that column means changing this string in all four branches.
                    final int limiterSwitchFlagIndex = u_2.e(cursor, "json_limiter_switch_frag");
                    final int customBandLevelIndex = u_2.e(cursor, "json_custom_bandLevels");
                    final int presetNoIndex = u_2.e(cursor, "dp_preset_no");
                    final int checkedIndex = u_2.e(cursor, "checked");
                    // Sized from the cursor's row count, so the list does not regrow while rows
                    // are added.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so an empty table skips the loop and
                    // appends nothing.
                    while (cursor.moveToNext()) {
                        final NoteEntry noteEntry = new NoteEntry();
                        // Each row gets its own new NoteEntry, so no entry is shared between rows
                        // or between runs.
                        noteEntry.paramId = cursor.getInt(paramIdIndex);
                        // Nullable text columns are tested with isNull first, so a NULL value
                        // always yields a null field.
                        noteEntry.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        noteEntry.dateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                        noteEntry.jsonMbcSetting = cursor.isNull(mbcSettingIndex) ? null : cursor.getString(mbcSettingIndex);
                        noteEntry.jsonMbcSwitchFlags = cursor.isNull(mbcSwitchFlagsIndex) ? null : cursor.getString(mbcSwitchFlagsIndex);
                        noteEntry.jsonLimiterSetting = cursor.isNull(limiterSettingIndex) ? null : cursor.getString(limiterSettingIndex);
                        noteEntry.jsonLimiterSwitchFrag = cursor.isNull(limiterSwitchFlagIndex) ? null : cursor.getString(limiterSwitchFlagIndex);
                        noteEntry.jsonCustomBandLevels = cursor.isNull(customBandLevelIndex) ? null : cursor.getString(customBandLevelIndex);
                        noteEntry.dpPresetNo = cursor.getInt(presetNoIndex);
                        // Stored as an integer: 0 gives false, and any other value, such as 1 or
                        // 2, gives true.
                        noteEntry.checked = cursor.getInt(checkedIndex) != 0;
                        list.add(noteEntry);
                    }
                }
                finally {
                    // Runs even if a column lookup or a read throws, so the cursor is closed and
                    // the query released on every path.
                    cursor.close();
                    query.m();
                }
                // Reached only when reading finished, so the caller's list receives all rows at
                // once or none of them.
                results.addAll(list);
                return;
            }
            case 1: {
                final ParamDao dao = (ParamDao) repository.dao;
                // NULL titles, being smallest, come last in this descending order; the row mapping
                // is the same as in case 0.
                final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY title DESC", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                ArrayList list;
                try {
                    final int paramIdIndex = u_2.e(cursor, "paramId");
                    final int titleIndex = u_2.e(cursor, "title");
                    final int dateTimeIndex = u_2.e(cursor, "date_time");
                    final int mbcSettingIndex = u_2.e(cursor, "json_mbc_setting");
                    final int mbcSwitchFlagsIndex = u_2.e(cursor, "json_mbc_switch_flags");
                    final int limiterSettingIndex = u_2.e(cursor, "json_limiter_setting");
                    final int limiterSwitchFlagIndex = u_2.e(cursor, "json_limiter_switch_frag");
                    final int customBandLevelIndex = u_2.e(cursor, "json_custom_bandLevels");
                    final int presetNoIndex = u_2.e(cursor, "dp_preset_no");
                    final int checkedIndex = u_2.e(cursor, "checked");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NoteEntry noteEntry = new NoteEntry();
                        noteEntry.paramId = cursor.getInt(paramIdIndex);
                        noteEntry.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        noteEntry.dateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                        noteEntry.jsonMbcSetting = cursor.isNull(mbcSettingIndex) ? null : cursor.getString(mbcSettingIndex);
                        noteEntry.jsonMbcSwitchFlags = cursor.isNull(mbcSwitchFlagsIndex) ? null : cursor.getString(mbcSwitchFlagsIndex);
                        noteEntry.jsonLimiterSetting = cursor.isNull(limiterSettingIndex) ? null : cursor.getString(limiterSettingIndex);
                        noteEntry.jsonLimiterSwitchFrag = cursor.isNull(limiterSwitchFlagIndex) ? null : cursor.getString(limiterSwitchFlagIndex);
                        noteEntry.jsonCustomBandLevels = cursor.isNull(customBandLevelIndex) ? null : cursor.getString(customBandLevelIndex);
                        noteEntry.dpPresetNo = cursor.getInt(presetNoIndex);
                        noteEntry.checked = cursor.getInt(checkedIndex) != 0;
                        list.add(noteEntry);
                    }
                }
                finally {
                    cursor.close();
                    query.m();
                }
                results.addAll(list);
                return;
            }
            case 2: {
                final ParamDao dao = (ParamDao) repository.dao;
                // If date_time holds text, rows sort character by character, which is
                // chronological only for zero-padded fields with the largest unit first; unpadded,
                // "10" sorts before "9" because "1" is less than "9".
                final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY date_time ASC", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                ArrayList list;
                try {
                    final int paramIdIndex = u_2.e(cursor, "paramId");
                    final int titleIndex = u_2.e(cursor, "title");
                    final int dateTimeIndex = u_2.e(cursor, "date_time");
                    final int mbcSettingIndex = u_2.e(cursor, "json_mbc_setting");
                    final int mbcSwitchFlagsIndex = u_2.e(cursor, "json_mbc_switch_flags");
                    final int limiterSettingIndex = u_2.e(cursor, "json_limiter_setting");
                    final int limiterSwitchFlagIndex = u_2.e(cursor, "json_limiter_switch_frag");
                    final int customBandLevelIndex = u_2.e(cursor, "json_custom_bandLevels");
                    final int presetNoIndex = u_2.e(cursor, "dp_preset_no");
                    final int checkedIndex = u_2.e(cursor, "checked");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NoteEntry noteEntry = new NoteEntry();
                        noteEntry.paramId = cursor.getInt(paramIdIndex);
                        noteEntry.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        noteEntry.dateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                        noteEntry.jsonMbcSetting = cursor.isNull(mbcSettingIndex) ? null : cursor.getString(mbcSettingIndex);
                        noteEntry.jsonMbcSwitchFlags = cursor.isNull(mbcSwitchFlagsIndex) ? null : cursor.getString(mbcSwitchFlagsIndex);
                        noteEntry.jsonLimiterSetting = cursor.isNull(limiterSettingIndex) ? null : cursor.getString(limiterSettingIndex);
                        noteEntry.jsonLimiterSwitchFrag = cursor.isNull(limiterSwitchFlagIndex) ? null : cursor.getString(limiterSwitchFlagIndex);
                        noteEntry.jsonCustomBandLevels = cursor.isNull(customBandLevelIndex) ? null : cursor.getString(customBandLevelIndex);
                        noteEntry.dpPresetNo = cursor.getInt(presetNoIndex);
                        noteEntry.checked = cursor.getInt(checkedIndex) != 0;
                        list.add(noteEntry);
                    }
                }
                finally {
                    cursor.close();
                    query.m();
                }
                results.addAll(list);
                return;
            }
            // Reached for type 3 and for any value outside 0 to 2, negatives included, so an
            // unexpected type still yields date-descending rows.
            default: {
                final ParamDao dao = (ParamDao) repository.dao;
                // Newest first only if the stored values sort chronologically; NULL date_time rows
                // come last.
                final d0_2 query = d0_2.b("SELECT * FROM params_table ORDER BY date_time DESC", 0);
                final z_2 database = (z_2) dao.database;
                database.b();
                final Cursor cursor = b_2.T(database, query);
                ArrayList list;
                try {
                    final int paramIdIndex = u_2.e(cursor, "paramId");
                    final int titleIndex = u_2.e(cursor, "title");
                    final int dateTimeIndex = u_2.e(cursor, "date_time");
                    final int mbcSettingIndex = u_2.e(cursor, "json_mbc_setting");
                    final int mbcSwitchFlagsIndex = u_2.e(cursor, "json_mbc_switch_flags");
                    final int limiterSettingIndex = u_2.e(cursor, "json_limiter_setting");
                    final int limiterSwitchFlagIndex = u_2.e(cursor, "json_limiter_switch_frag");
                    final int customBandLevelIndex = u_2.e(cursor, "json_custom_bandLevels");
                    final int presetNoIndex = u_2.e(cursor, "dp_preset_no");
                    final int checkedIndex = u_2.e(cursor, "checked");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NoteEntry noteEntry = new NoteEntry();
                        noteEntry.paramId = cursor.getInt(paramIdIndex);
                        noteEntry.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        noteEntry.dateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                        noteEntry.jsonMbcSetting = cursor.isNull(mbcSettingIndex) ? null : cursor.getString(mbcSettingIndex);
                        noteEntry.jsonMbcSwitchFlags = cursor.isNull(mbcSwitchFlagsIndex) ? null : cursor.getString(mbcSwitchFlagsIndex);
                        noteEntry.jsonLimiterSetting = cursor.isNull(limiterSettingIndex) ? null : cursor.getString(limiterSettingIndex);
                        noteEntry.jsonLimiterSwitchFrag = cursor.isNull(limiterSwitchFlagIndex) ? null : cursor.getString(limiterSwitchFlagIndex);
                        noteEntry.jsonCustomBandLevels = cursor.isNull(customBandLevelIndex) ? null : cursor.getString(customBandLevelIndex);
                        noteEntry.dpPresetNo = cursor.getInt(presetNoIndex);
                        noteEntry.checked = cursor.getInt(checkedIndex) != 0;
                        list.add(noteEntry);
                    }
                }
                finally {
                    cursor.close();
                    query.m();
                }
                results.addAll(list);
                return;
            }
        }
    }
}
