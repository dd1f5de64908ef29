/*
 * Supplies the SQL for shared params_table statements according to kind. Kind 0 deletes every row,
 * 1 sets checked on every row, 2 sets title and date_time for one paramId, and any other kind sets
 * checked for one paramId.
 */
package app.storage.params;

import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import persistence.SharedStatement;

public final class ParamsStatementQuery extends SharedStatement {
  public final int kind;

  public ParamsStatementQuery(ParamsDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM params_table";
      case 1:
        return "UPDATE params_table SET checked = ?";
      case 2:
        return "UPDATE params_table SET title = ?, date_time = ? WHERE paramId = ?";
      default:
        return "UPDATE params_table SET checked = ? WHERE paramId = ?";
    }
  }
}
