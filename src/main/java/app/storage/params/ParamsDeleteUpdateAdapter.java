/*
 * Builds and binds the SQL that removes or rewrites one params_table row from a NoteEntry. The
 * kind fixed at construction picks the statement: 0 gives a DELETE keyed on paramId, and any other
 * value gives a full-row UPDATE OR ABORT. createQuery and bindValues switch on the same kind, so
 * the number of placeholders in each query always matches the number of values bound.
 */
package app.storage.params;

import i6.NoteEntry;

import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import persistence.EntityAdapter;

import sqlite.StatementBinder;

public final class ParamsDeleteUpdateAdapter extends EntityAdapter {
  public final int kind;

  public ParamsDeleteUpdateAdapter(ParamsDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM `params_table` WHERE `paramId` = ?";
      default:
        return "UPDATE OR ABORT `params_table` SET `paramId` = ?,`title` = ?,`date_time` = ?,`json_mbc_setting` = ?,`json_mbc_switch_flags` = ?,`json_limiter_setting` = ?,`json_limiter_switch_frag` = ?,`json_custom_bandLevels` = ?,`dp_preset_no` = ?,`checked` = ? WHERE `paramId` = ?";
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
   * Fills the placeholders by their 1-based position. For the update, positions 1 to 10 follow the
   * order of the SET clause, and position 11 binds paramId again for the WHERE clause. Because the
   * same id goes in both places, the row keeps its key. A null string field is bound as SQL NULL,
   * and checked is stored as 1 or 0. Note that bindString takes the value before the index, which
   * is the reverse of bindLong.
   */
  public void bindValues(StatementBinder holder, NoteEntry entry) {
    switch (kind) {
      case 0:
        holder.bindLong(1, entry.paramId);
        return;
      default:
        holder.bindLong(1, entry.paramId);
        if (entry.title == null) holder.bindNull(2); else holder.bindString(entry.title, 2);
        if (entry.dateTime == null) holder.bindNull(3); else holder.bindString(entry.dateTime, 3);
        if (entry.jsonMbcSetting == null) holder.bindNull(4); else holder.bindString(entry.jsonMbcSetting, 4);
        if (entry.jsonMbcSwitchFlags == null) holder.bindNull(5); else holder.bindString(entry.jsonMbcSwitchFlags, 5);
        if (entry.jsonLimiterSetting == null) holder.bindNull(6); else holder.bindString(entry.jsonLimiterSetting, 6);
        if (entry.jsonLimiterSwitchFrag == null) holder.bindNull(7); else holder.bindString(entry.jsonLimiterSwitchFrag, 7);
        if (entry.jsonCustomBandLevels == null) holder.bindNull(8); else holder.bindString(entry.jsonCustomBandLevels, 8);
        holder.bindLong(9, entry.dpPresetNo);
        holder.bindLong(10, entry.checked ? 1L : 0L);
        holder.bindLong(11, entry.paramId);
        return;
    }
  }
}
