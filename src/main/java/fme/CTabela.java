package fme;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A lookup table: rows of columns, column dCol shown in lists, column cCol the code. A filter keeps
 * some rows for the lists; lookups always read every row.
 */
class CTabela
{
  /** Client property of a combo while its list is being filled (a field's listener ignores it then). */
  static final String FILLING = "fme.filling";

  Vector<String[]> data_table = new Vector<String[]>();
  int dCol = 1;
  int cCol = 0;
  String seccao = null;
  /**
   * null means no filter; an empty vector means the lists show nothing.
   */
  private Vector<String[]> filtro = null;

  CTabela() {}

  /** The table of that section of the data file. */
  CTabela(String seccao)
  {
    this.seccao = seccao;
    refresh();
  }

  /** Re-reads the rows from the data file and drops the filter. */
  void refresh()
  {
    // A table without a section keeps its rows; only the filter is dropped.
    if (seccao != null) data_table = CTabelas.ler(seccao);
    filtro = null;
  }

  /** Column retCol of the first row whose column col is value; "" when there is none. */
  String lookup(int col, String value, int retCol)
  {
    for (String[] r : data_table)
      if (col < r.length && r[col].equals(value)) return retCol < r.length ? r[retCol] : "";
    return "";
  }

  Vector<String> lookupMultiple(int col, String value, int retCol)
  {
    Vector<String> v = new Vector<String>();
    for (String[] r : data_table)
      if (col < r.length && r[col].equals(value) && retCol < r.length) v.add(r[retCol]);
    return v;
  }

  String getDesign(String code)
  {
    return lookup(cCol, code, dCol);
  }

  void set_filter(int col, String value)
  {
    filtro = new Vector<String[]>();
    // The filter is built from all rows, not from the current filter, so filters never combine.
    for (String[] r : data_table)
      if (col < r.length && r[col].equals(value)) filtro.add(r);
  }

  /** Keeps the rows whose digit string in col has a '1' where mask has one. */
  void set_filterProd(int col, String mask)
  {
    filtro = new Vector<String[]>();
    for (String[] r : data_table)
    {
      String s = col < r.length ? r[col] : "";
      // Only the common length is compared: "0110" with mask "0010" is kept, and "1000" is
      // dropped.
      for (int i = 0; i < s.length() && i < mask.length(); i++)
        if (s.charAt(i) == '1' && mask.charAt(i) == '1') { filtro.add(r); break; }
    }
  }

  void clear_filter()
  {
    filtro = null;
  }

  /** The lists show nothing until the next filter. */
  void clear_combo()
  {
    filtro = new Vector<String[]>();
  }

  /** The rows the lists show: those the filter keeps, or all. */
  Vector<String[]> rows()
  {
    return filtro == null ? data_table : filtro;
  }

  /**
   * Lists the rows, keeping the description now selected when it is still there, then reports the
   * choice as a user's would be (the empty item when the new rows lack the old one).
   */
  void _populateComboBox(JComboBox c)
  {
    Object sel = c.getSelectedItem();
    _populateComboBox(c, sel == null ? "" : sel.toString());
    // Selecting the same item again after FILLING is cleared fires the combo's action listeners,
    // so they see the result as a user's choice.
    c.setSelectedItem(c.getSelectedItem());
  }

  /** Lists an empty item and column dCol of the (filtered) rows, then selects shown. */
  @SuppressWarnings("unchecked")
  void _populateComboBox(JComboBox c, String shown)
  {
    // While FILLING is set, listeners ignore the removals and additions; finally clears it even if
    // filling fails.
    c.putClientProperty(FILLING, Boolean.TRUE);
    try
    {
      c.removeAllItems();
      c.addItem("");
      for (String[] r : rows())
        c.addItem(r[dCol]);
      // When shown is not listed, the empty item stays selected, since the first item added became
      // the selection.
      c.setSelectedItem(shown == null ? "" : shown);
    }
    finally
    {
      c.putClientProperty(FILLING, null);
    }
  }
}
