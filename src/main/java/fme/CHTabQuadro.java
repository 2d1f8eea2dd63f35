package fme;

/** Handler of a fixed grid: its rows stay, and each row may be locked. */
class CHTabQuadro extends CHTabHandler
{
  boolean[] row_editable = null;

  /** One editable flag per row, all true. */
  void start_rows()
  {
    // The flags cover the rows present now; rows added later count as editable.
    row_editable = new boolean[t.dados.size()];
    java.util.Arrays.fill(row_editable, true);
  }

  boolean row_editable(int row)
  {
    // Before start_rows every row is editable.
    return row_editable == null || row >= row_editable.length || row_editable[row];
  }
}
