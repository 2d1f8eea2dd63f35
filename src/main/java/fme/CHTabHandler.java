package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows a CBTabela in a JTable: the visible columns in cols order, read live from the table's
 * current cols and dados; the user's edits are checked with the column's type and reported to the
 * table's on_update. The set_col_* calls give a column its width (frac of width) and its editor.
 */
class CHTabHandler
{
  JTable j = null;
  int width = 0;
  CBTabela t = null;
  private Modelo model = null;

  void bind(CBTabela t, JTable j)
  {
    this.t = t;
    this.j = j;
    // An edit still open is ended before the table's model is replaced.
    __garbage_stop_editing();
    model = new Modelo();
    j.setModel(model);
    if (t.ui != null) j.getTableHeader().setUI(t.ui);
    // Every visible column first gets a left-aligned text editor a tenth of width wide (64 px for
    // width 640); later set_col_* calls replace it.
    for (int c = 0; c < t.cols.length; c++)
      if (t.cols[c].visible) set_col_text(c, 0.1, null);
  }

  /** The view index of column c of cols, -1 when it is hidden. */
  int view(int c)
  {
    // With visible flags [true, false, true], view(2) is 1 and view(1) is -1.
    if (c < 0 || c >= t.cols.length || !t.cols[c].visible) return -1;
    int v = 0;
    for (int i = 0; i < c; i++)
      if (t.cols[i].visible) v++;
    return v;
  }

  /** The cols index of view column v. */
  int col(int v)
  {
    for (int i = 0; i < t.cols.length; i++)
      if (t.cols[i].visible && v-- == 0) return i;
    return -1;
  }

  private TableColumn column(int c, double frac)
  {
    int v = view(c);
    // Null when the column is hidden or the JTable does not have it yet; the set_col_* calls then
    // do nothing.
    if (v < 0 || v >= j.getColumnModel().getColumnCount()) return null;
    TableColumn tc = j.getColumnModel().getColumn(v);
    // Pixels are frac * width, truncated: 0.25 of 612 gives 153.
    tc.setPreferredWidth((int) (frac * width));
    tc.setWidth((int) (frac * width));
    return tc;
  }

  private static int align(String a)
  {
    // A null or unknown code gives LEFT.
    return "C".equals(a) ? SwingConstants.CENTER : "R".equals(a) ? SwingConstants.RIGHT : SwingConstants.LEFT;
  }

  void set_col_text(int c, double frac, String align)
  {
    TableColumn tc = column(c, frac);
    if (tc == null) return;
    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
    r.setHorizontalAlignment(align(align));
    tc.setCellRenderer(r);
    JTextField f = new JTextField();
    f.setHorizontalAlignment(align(align));
    f.setFont(j.getFont());
    tc.setCellEditor(new DefaultCellEditor(f));
  }

  void set_col_check(int c, double frac)
  {
    TableColumn tc = column(c, frac);
    if (tc == null) return;
    tc.setCellRenderer(j.getDefaultRenderer(Boolean.class));
    JCheckBox b = new JCheckBox();
    b.setHorizontalAlignment(SwingConstants.CENTER);
    tc.setCellEditor(new DefaultCellEditor(b));
  }

  /** A list of column dCol of the lookup table tab. */
  void set_col_comboS(int c, double frac, String align, CTabela tab, int dCol, int popupWidth)
  {
    set_col_combo(c, frac, align, tab, dCol, popupWidth, false);
  }

  /** A list of the lookup table that the owning table then refills through its populate hook, each time it opens. */
  void set_col_comboF(int c, double frac, String align, CTabela tab, int dCol, int popupWidth)
  {
    set_col_combo(c, frac, align, tab, dCol, popupWidth, true);
  }

  @SuppressWarnings("unchecked")
  private void set_col_combo(int c, double frac, String align, final CTabela tab, int dCol, int popupWidth, final boolean filtered)
  {
    TableColumn tc = column(c, frac);
    if (tc == null) return;
    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
    r.setHorizontalAlignment(align(align));
    tc.setCellRenderer(r);
    final SteppedComboBox cbo = new SteppedComboBox();
    cbo.setFont(j.getFont());
    cbo.setPopupWidth(popupWidth);
    // The empty first item lets a cell be set back to "".
    cbo.addItem("");
    for (String[] row : tab.data_table)
      if (dCol < row.length) cbo.addItem(row[dCol]);
    tc.setCellEditor(new DefaultCellEditor(cbo)
    {
      private static final long serialVersionUID = 1L;

      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
      {
        // Each time the editor opens, the list is rebuilt unfiltered with the cell's value
        // selected. The owning table's hook is chosen by the identity of the lookup table, so a
        // separate table on the same section gets no hook.
        if (filtered)
        {
          // Drops a filter left by an earlier row before the hooks apply this row's filter.
          tab.clear_filter();
          tab._populateComboBox(cbo, (String) value);
          if (tab == CTabelas.N_Local) t._populate_n_local(cbo, row);
          if (tab == CTabelas.N_Local1) t._populate_n_local2(cbo, row);
          if (tab == CTabelas.Despesas) t._populate_rubrica(cbo, row);
          if (tab == CTabelas.TipoFlor)
          {
            t._populate_tipologia(cbo, row);
            t._filter_populate_tipologia(cbo, row);
          }
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
      }
    });
  }

  /** Ends a cell edit, keeping its value. */
  void __garbage_stop_editing()
  {
    // stopCellEditing stores the value through setValueAt, so it goes through edit.
    if (j != null && j.isEditing()) j.getCellEditor().stopCellEditing();
  }

  boolean row_editable(int row)
  {
    // Every row is editable here; CHTabQuadro can lock single rows.
    return true;
  }

  /** Shows the current rows, keeping the selected row. */
  void refresh()
  {
    if (model == null) return;
    int r = j.getSelectedRow();
    // fireTableDataChanged clears the selection, so the row is selected again if it still exists.
    model.fireTableDataChanged();
    if (r >= 0 && r < t.dados.size()) j.setRowSelectionInterval(r, r);
  }

  void refresh_row(int row)
  {
    // Rows at or past the current count are ignored.
    if (model != null && row < model.getRowCount()) model.fireTableRowsUpdated(row, row);
  }

  void select(int row)
  {
    refresh();
    if (row >= 0 && row < t.dados.size()) j.setRowSelectionInterval(row, row);
  }

  /** A cell the user changed: checked with its type, stored, then reported to the table. */
  void edit(int row, int c, Object value)
  {
    // A checked box becomes "1", an unchecked box becomes "", and null becomes "".
    String s = (value instanceof Boolean) ? (((Boolean) value) ? "1" : "") : (value == null ? "" : value.toString());
    CFType type = t.cols[c].type;
    if (type != null)
    {
      // check gives the value in stored form, or null when it is invalid. An invalid value is
      // never stored; the user gets a warning instead.
      String r = type.check(s);
      if (r == null)
      {
        fmeFrame.aviso("Valor inválido: \"" + s + "\".\nFormato esperado: " + type.formato);
        return;
      }
      s = r;
    }
    // Unchanged values and rows that no longer exist are not stored and do not reach on_update.
    if (row >= t.dados.size() || s.equals(t.dados.elementAt(row)[c])) return;
    t.dados.elementAt(row)[c] = s;
    // on_update runs after the row already holds the new value.
    t.on_update(t.cols[c].col_tag, row, s);
    refresh_row(row);
  }

  private class Modelo extends AbstractTableModel
  {
    private static final long serialVersionUID = 1L;

    public int getRowCount()
    {
      return t.dados.size();
    }

    public int getColumnCount()
    {
      int n = 0;
      for (CHTabColModel m : t.cols)
        if (m.visible) n++;
      return n;
    }

    public String getColumnName(int v)
    {
      String s = t.cols[col(v)].col_name;
      if (s == null) return "";
      // a title with line breaks is HTML even without its <html> tag
      return s.contains("<br>") && !s.startsWith("<html>") ? "<html>" + s + "</html>" : s;
    }

    public Class<?> getColumnClass(int v)
    {
      // A column is Boolean only while its editor is a JCheckBox, as set_col_check sets it. A
      // column the JTable lacks yet is String.
      TableColumn tc = v < j.getColumnModel().getColumnCount() ? j.getColumnModel().getColumn(v) : null;
      boolean check = tc != null && tc.getCellEditor() instanceof DefaultCellEditor
          && ((DefaultCellEditor) tc.getCellEditor()).getComponent() instanceof JCheckBox;
      return check ? Boolean.class : String.class;
    }

    public Object getValueAt(int row, int v)
    {
      String s = t.dados.elementAt(row)[col(v)];
      // Only "1" reads as checked.
      return getColumnClass(v) == Boolean.class ? Boolean.valueOf(s.equals("1")) : s;
    }

    public boolean isCellEditable(int row, int v)
    {
      // No cell is editable before the table is started.
      return t.started && t.cols[col(v)].editable && row_editable(row);
    }

    public void setValueAt(Object value, int row, int v)
    {
      edit(row, col(v), value);
    }
  }
}
