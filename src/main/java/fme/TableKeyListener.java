package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/** Delete clears the selected editable cell, reported to the table like an edit. */
class TableKeyListener extends KeyAdapter
{
  CBTabela t;

  TableKeyListener(CBTabela t)
  {
    this.t = t;
  }

  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_DELETE || t.handler == null) return;
    JTable j = t.handler.j;
    int r = j.getSelectedRow(), v = j.getSelectedColumn();
    // Ignored while an editor is open, with no cell selected, or on a read-only cell.
    if (j.isEditing() || r < 0 || v < 0 || !j.isCellEditable(r, v)) return;
    // The view column is converted to the handler's column index before the edit.
    t.handler.edit(r, t.handler.col(v), "");
  }
}
