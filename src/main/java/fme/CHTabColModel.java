package fme;

/** A column of a CBTabela: its tag (XML and code), its title, and how it is saved, edited and shown. */
class CHTabColModel
{
  /**
   * The tag names the column in the XML and is what an edit reports to the table's on_update.
   */
  String col_tag;
  String col_name;
  boolean xml_enabled;
  boolean editable;
  boolean visible;
  CFType type;
  /**
   * is_check and disable_row_calc start false; the constructor sets only the other six fields.
   */
  boolean is_check = false;
  /** The column does not make a row count as filled. */
  boolean disable_row_calc = false;

  CHTabColModel(String col_tag, String col_name, boolean xml_enabled, boolean editable, boolean visible, CFType type)
  {
    this.col_tag = col_tag;
    this.col_name = col_name;
    this.xml_enabled = xml_enabled;
    this.editable = editable;
    this.visible = visible;
    this.type = type;
  }
}
