package fme;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A table of the form: its columns (cols), its rows (dados, String[] of cols.length) and the handler
 * that shows them in a JTable. Subclasses react to the user's edits in on_update.
 */
class CBTabela extends CBElemento
{
  CHTabColModel[] cols = new CHTabColModel[0];
  Vector<String[]> dados = new Vector<String[]>();
  CHTabHandler handler = null;
  GroupableTableHeaderUI ui = null;
  int df_nlines = 0;
  int keyCol = 0;
  /** Empty rows are saved too. */
  boolean force_xml = false;

  /**
   * n becomes the least number of rows that on_del_row and clear keep.
   */
  void init_dados(int n)
  {
    dados = new Vector<String[]>();
    for (int i = 0; i < n; i++) dados.add(new_row());
    df_nlines = n;
    refresh();
  }

  String[] new_row()
  {
    // Cells start as "" and setColValue never stores null, so callers never have to check for
    // null.
    String[] r = new String[cols.length];
    Arrays.fill(r, "");
    return r;
  }

  void init_handler(JTable j)
  {
    init_handler(new CHTabHandler(), j);
  }

  void init_handler(CHTabHandler h, JTable j)
  {
    // handler is set before bind, so the table already has its handler during bind.
    handler = h;
    h.bind(this, j);
  }

  /** Shows the current rows. */
  void refresh()
  {
    if (handler != null) handler.refresh();
  }

  int getColIndex(String tag)
  {
    for (int i = 0; i < cols.length; i++)
      if (cols[i].col_tag.equals(tag)) return i;
    return -1;
  }

  String getColValue(String tag, int row)
  {
    int c = getColIndex(tag);
    // An unknown column or a row out of range gives "", never an exception.
    return (c < 0 || row < 0 || row >= dados.size()) ? "" : dados.elementAt(row)[c];
  }

  /** Sets a cell; on_update is not called. */
  void setColValue(String tag, int row, String v)
  {
    int c = getColIndex(tag);
    if (c < 0 || row < 0 || row >= dados.size()) return;
    dados.elementAt(row)[c] = v == null ? "" : v;
    if (handler != null) handler.refresh_row(row);
  }

  /** A column counts when it is editable and not disable_row_calc. */
  private boolean counts(int c)
  {
    return cols[c].editable && !cols[c].disable_row_calc;
  }

  boolean isRowEmpty(int row)
  {
    String[] r = dados.elementAt(row);
    for (int c = 0; c < cols.length; c++)
      if (counts(c) && r[c].length() > 0) return false;
    return true;
  }

  boolean isColEmpty(String tag)
  {
    int c = getColIndex(tag);
    // An unknown or uncounted column counts as empty.
    if (c < 0 || !counts(c)) return true;
    for (String[] r : dados)
      if (r[c].length() > 0) return false;
    return true;
  }

  boolean isEmpty()
  {
    for (int i = 0; i < dados.size(); i++)
      if (!isRowEmpty(i)) return false;
    return true;
  }

  /** An error for each column marked 'R' in mask that is empty in a filled row; null when there is none. */
  TabError[] isIncompletAll(int row, String mask)
  {
    if (isRowEmpty(row)) return null;
    Vector<TabError> v = new Vector<TabError>();
    // Columns past the end of mask are not checked.
    for (int c = 0; c < cols.length && c < mask.length(); c++)
      if (mask.charAt(c) == 'R' && dados.elementAt(row)[c].length() == 0)
        v.add(new TabError(row, c, cols[c].col_name));
    // null, not an empty array, when nothing is missing.
    return v.isEmpty() ? null : v.toArray(new TabError[v.size()]);
  }

  /** Filled rows get 1, 2, ... in column nCol, empty rows "". */
  void numerar(int nCol)
  {
    int n = 0;
    for (int i = 0; i < dados.size(); i++)
      dados.elementAt(i)[nCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
    refresh();
  }

  /** Every row i gets i+1 in column nCol. */
  void numerarAll(int nCol)
  {
    for (int i = 0; i < dados.size(); i++)
      dados.elementAt(i)[nCol] = Integer.toString(i + 1);
    refresh();
  }

  //	!-------------------------------------------------------------------
  //	! row actions of the page's buttons
  //	!

  private int selected()
  {
    if (!started || handler == null) return -1;
    // Stopping the edit first puts a pending value into dados before rows move.
    handler.__garbage_stop_editing();
    int r = handler.j.getSelectedRow();
    // No selection (-1) stays -1. A selected row beyond dados also gives -1.
    return r < dados.size() ? r : -1;
  }

  /** Adds an empty row at the end. */
  boolean on_add_row()
  {
    if (!started || handler == null) return false;
    handler.__garbage_stop_editing();
    dados.add(new_row());
    // The new row is selected.
    handler.select(dados.size() - 1);
    return true;
  }

  /** Inserts an empty row above the selected one. */
  boolean on_ins_row()
  {
    int r = selected();
    if (r < 0) return false;
    dados.insertElementAt(new_row(), r);
    handler.select(r);
    return true;
  }

  /** Deletes the selected row; the table keeps at least df_nlines rows. */
  boolean on_del_row()
  {
    int r = selected();
    if (r < 0) return false;
    dados.removeElementAt(r);
    while (dados.size() < df_nlines) dados.add(new_row());
    // Selects the row that took the deleted one's place, or the last row.
    handler.select(Math.min(r, dados.size() - 1));
    return true;
  }

  /** Swaps the selected row with the one above it. */
  boolean on_up_row()
  {
    int r = selected();
    // r < 1 also refuses the top row, which has nothing above it.
    if (r < 1) return false;
    dados.insertElementAt(dados.remove(r), r - 1);
    handler.select(r - 1);
    return true;
  }

  /** Copies the selected row below it. */
  boolean on_copy_row()
  {
    int r = selected();
    if (r < 0) return false;
    // clone gives the copy its own array, so editing one row leaves the other as it was.
    dados.insertElementAt(dados.elementAt(r).clone(), r + 1);
    handler.select(r + 1);
    return true;
  }

  /** Runs after the user changed a cell (already checked with the column's type). */
  void on_update(String colname, int nRow, String v) {}

  /** A fixed grid keeps its rows and labels and empties its editable cells; other tables go back to df_nlines empty rows. */
  void clear()
  {
    // Stopping the edit first keeps an open editor from writing its old value back after the
    // clear.
    if (handler != null) handler.__garbage_stop_editing();
    // CHTabQuadro is the fixed grid: its rows and read-only cells stay.
    if (handler instanceof CHTabQuadro)
    {
      for (String[] r : dados)
        for (int c = 0; c < cols.length; c++)
          if (cols[c].editable) r[c] = "";
      refresh();
    }
    else
      init_dados(df_nlines);
  }

  //	!-------------------------------------------------------------------
  //	! populate hooks of the comboF editors (the subclasses fill the list)
  //	!

  void _populate_n_local(SteppedComboBox cbo, int row) {}

  void _populate_n_local2(SteppedComboBox cbo, int row) {}

  void _populate_tipologia(SteppedComboBox cbo, int row) {}

  void _populate_rubrica(SteppedComboBox cbo, int row) {}

  void _filter_populate_tipologia(SteppedComboBox cbo, int row) {}

  //	!-------------------------------------------------------------------
  //	! XML
  //	!

  /** A non-empty answer replaces the cell's element. */
  String on_xml(String tag, int row, String v) { return ""; }

  /** Extra elements at the end of a row. */
  String xmlPrintInternal(int row) { return ""; }

  /** One Reg element per row (empty rows only with force_xml) holding the xml_enabled columns. */
  String xmlPrint()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < dados.size(); i++)
    {
      // Empty rows are left out unless force_xml is set, so their positions are lost.
      if (!force_xml && isRowEmpty(i)) continue;
      sb.append("<Reg>\n");
      for (int c = 0; c < cols.length; c++)
        if (cols[c].xml_enabled)
        {
          String v = dados.elementAt(i)[c];
          String s = on_xml(cols[c].col_tag, i, v);
          sb.append(s.length() > 0 ? s : _lib.xml_encode(cols[c].col_tag, v));
        }
      sb.append(xmlPrintInternal(i)).append("</Reg>\n");
    }
    return sb.toString();
  }

  /** Rows come back in order; a fixed grid keeps its rows and only takes the saved cells. */
  void xmlRead(Element e)
  {
    Vector<Element> regs = new Vector<Element>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getNodeName().equals("Reg")) regs.add((Element) n);
    // A fixed grid keeps its rows, and Reg elements beyond them are dropped.
    if (!(handler instanceof CHTabQuadro))
    {
      dados = new Vector<String[]>();
      while (dados.size() < Math.max(df_nlines, regs.size())) dados.add(new_row());
    }
    for (int i = 0; i < regs.size() && i < dados.size(); i++)
      for (Node n = regs.elementAt(i).getFirstChild(); n != null; n = n.getNextSibling())
      {
        int c = (n instanceof Element) ? getColIndex(n.getNodeName()) : -1;
        // Only xml_enabled columns are read. Cells missing from the file stay "".
        if (c >= 0 && cols[c].xml_enabled) dados.elementAt(i)[c] = n.getTextContent();
      }
    refresh();
  }
}
