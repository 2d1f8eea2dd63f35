/*
 * JTable with a fixed-height header and cell tooltips. The header's preferred height is
 * headerHeight, which GroupableTableHeaderUI.setH can change later. A cell's tooltip is its own
 * text.
 */
package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** A JTable whose header is headerHeight tall and whose cells show their text as a tooltip. */
public class JTable_Tip extends JTable
{
  private static final long serialVersionUID = 1L;

  int headerHeight;

  public JTable_Tip(int headerHeight, int width)
  {
    super();
    this.headerHeight = headerHeight;
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setFont(fmeFrame.letra);
  }

  protected JTableHeader createDefaultTableHeader()
  {
    // headerHeight is read on each call, so a later change takes effect at the next layout.
    return new JTableHeader(columnModel)
    {
      private static final long serialVersionUID = 1L;

      public Dimension getPreferredSize()
      {
        Dimension d = super.getPreferredSize();
        d.height = headerHeight;
        return d;
      }
    };
  }

  public String getToolTipText(MouseEvent e)
  {
    int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
    // No tooltip outside any cell.
    if (r < 0 || c < 0) return null;
    Object v = getValueAt(r, c);
    // Only non-empty String values show a tooltip.
    return (v instanceof String && ((String) v).length() > 0) ? (String) v : null;
  }
}
