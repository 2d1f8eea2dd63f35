package fme;

/** A validation message: the field or column it is about, 'E' (error) or 'W' (warning), and for a table its cell. */
class CHValid_Msg
{
  String tag;
  char type = 'E';
  String text;
  /**
   * row and col stay -1 for a message that is not about a table cell.
   */
  int row = -1;
  int col = -1;

  CHValid_Msg(String tag, String text)
  {
    this.tag = tag;
    // "%o" expands to the mandatory-field phrase; text must not be null.
    this.text = text.replace("%o", "preenchimento obrigatório");
  }

  CHValid_Msg(String tag, char type, String text)
  {
    this(tag, text);
    this.type = type;
  }

  CHValid_Msg(String tag, String text, int row, int col)
  {
    this(tag, text);
    this.row = row;
    this.col = col;
  }

  CHValid_Msg(TabError e, String text)
  {
    // A table cell's message has an empty tag; the cell comes from e.
    this("", e.msg(text), e.row, e.col);
  }
}
