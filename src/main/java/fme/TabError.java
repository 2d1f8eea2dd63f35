package fme;

/** An incomplete or wrong cell of a table: its row, its column (a cols index) and the column's title. */
class TabError
{
  int row;
  int col;
  String text;

  TabError(int row, int col, String text)
  {
    this.row = row;
    this.col = col;
    // A null title becomes "", so msg never meets null.
    this.text = text == null ? "" : text;
  }

  /** fmt with %L the row number (from 1), %T the column title without HTML, %o "preenchimento obrigatório". */
  String msg(String fmt)
  {
    // "<br>" becomes a space before other tags are removed, so "Área<br>(ha)" becomes "Área (ha)".
    String titulo = text.replaceAll("(?i)<br>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo).replace("%o", "preenchimento obrigatório");
  }
}
