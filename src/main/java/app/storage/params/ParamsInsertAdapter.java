/*
 * Builds and binds the INSERT that writes a NoteEntry as a params_table row. The kind picks the
 * conflict rule. With 0 the statement is INSERT OR IGNORE, so a row that breaks a constraint, such
 * as a duplicate key, is skipped. With any other value it is INSERT OR REPLACE, so the conflicting
 * row is deleted and the new one is written. Both kinds bind the same ten values, in the column
 * order of the query.
 */
package app.storage.params;

import i6.NoteEntry;

import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import persistence.EntityAdapter;

import sqlite.StatementBinder;

public final class ParamsInsertAdapter extends EntityAdapter {
  public final int kind;

  public ParamsInsertAdapter(ParamsDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        // nullif(?, 0) stores NULL in place of a bound paramId of 0, so an entry whose id is still
        // 0 never writes a literal 0 key. A nonzero id is written unchanged; for example, 7 is
        // stored as 7.
        return "INSERT OR IGNORE INTO `params_table` (`paramId`,`title`,`date_time`,`json_mbc_setting`,`json_mbc_switch_flags`,`json_limiter_setting`,`json_limiter_switch_frag`,`json_custom_bandLevels`,`dp_preset_no`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      default:
        return "INSERT OR REPLACE INTO `params_table` (`paramId`,`title`,`date_time`,`json_mbc_setting`,`json_mbc_switch_flags`,`json_limiter_setting`,`json_limiter_switch_frag`,`json_custom_bandLevels`,`dp_preset_no`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }
  }

  @Override
  public void bind(StatementBinder holder, Object params) {
    switch (kind) {
      case 0:
        bindValues(holder, (NoteEntry) params);
        break;
      default:
        bindValues(holder, (NoteEntry) params);
        break;
    }
  }

  /**
   * Binds positions 1 to 10 to match the column list: paramId first (it passes through nullif),
   * then the seven text columns, each as SQL NULL when the field is null, then dpPresetNo, then
   * checked as 1 or 0. There is no eleventh position, because the insert has no WHERE clause.
   */
  public void bindValues(StatementBinder binder, NoteEntry entry) {
    switch (kind) {
      case 0:
        binder.bindLong(1, entry.paramId);
        if (entry.title == null) binder.bindNull(2); else binder.bindString(entry.title, 2);
        if (entry.dateTime == null) binder.bindNull(3); else binder.bindString(entry.dateTime, 3);
        if (entry.jsonMbcSetting == null) binder.bindNull(4); else binder.bindString(entry.jsonMbcSetting, 4);
        if (entry.jsonMbcSwitchFlags == null) binder.bindNull(5); else binder.bindString(entry.jsonMbcSwitchFlags, 5);
        if (entry.jsonLimiterSetting == null) binder.bindNull(6); else binder.bindString(entry.jsonLimiterSetting, 6);
        if (entry.jsonLimiterSwitchFrag == null) binder.bindNull(7); else binder.bindString(entry.jsonLimiterSwitchFrag, 7);
        if (entry.jsonCustomBandLevels == null) binder.bindNull(8); else binder.bindString(entry.jsonCustomBandLevels, 8);
        binder.bindLong(9, entry.dpPresetNo);
        binder.bindLong(10, entry.checked ? 1L : 0L);
        return;
      default:
        binder.bindLong(1, entry.paramId);
        if (entry.title == null) binder.bindNull(2); else binder.bindString(entry.title, 2);
        if (entry.dateTime == null) binder.bindNull(3); else binder.bindString(entry.dateTime, 3);
        if (entry.jsonMbcSetting == null) binder.bindNull(4); else binder.bindString(entry.jsonMbcSetting, 4);
        if (entry.jsonMbcSwitchFlags == null) binder.bindNull(5); else binder.bindString(entry.jsonMbcSwitchFlags, 5);
        if (entry.jsonLimiterSetting == null) binder.bindNull(6); else binder.bindString(entry.jsonLimiterSetting, 6);
        if (entry.jsonLimiterSwitchFrag == null) binder.bindNull(7); else binder.bindString(entry.jsonLimiterSwitchFrag, 7);
        if (entry.jsonCustomBandLevels == null) binder.bindNull(8); else binder.bindString(entry.jsonCustomBandLevels, 8);
        binder.bindLong(9, entry.dpPresetNo);
        binder.bindLong(10, entry.checked ? 1L : 0L);
        return;
    }
  }
}
