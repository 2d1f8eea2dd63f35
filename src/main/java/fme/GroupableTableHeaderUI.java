/*
 * Paints a table header as free-form grouped cells instead of one label per column. The header is
 * split into rows of UNIT px; setH sets how many. add_col records cells by column span and row
 * span, which paint converts to pixels from the current column widths. setH also copies the height
 * into a JTable_Tip, so the table reports the same header height.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * A table header of grouped cells: the header is `units` units high (UNIT px each) and each cell
 * spans columns (visible columns) and units, with HTML text.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
  static final int UNIT = 6;

  private int units = 1;
  private Vector<int[]> cells = new Vector<int[]>();
  private Vector<String> texts = new Vector<String>();

  /**
   * Keeps the JTable_Tip header height in step with the painted units, for example setH(10, t)
   * gives 60 px.
   */
  void setH(int units, JTable j)
  {
    this.units = units;
    if (j instanceof JTable_Tip) ((JTable_Tip) j).headerHeight = units * UNIT;
  }

  /**
   * col and colspan count visible columns; row and rowspan count units. Cells are painted in the
   * order they are added.
   */
  void add_col(int col, int row, int colspan, int rowspan, String text)
  {
    cells.add(new int[] { col, row, colspan, rowspan });
    texts.add(text);
  }

  public void paint(Graphics g, JComponent c)
  {
    TableColumnModel cm = header.getColumnModel();
    JLabel l = new JLabel();
    l.setHorizontalAlignment(SwingConstants.CENTER);
    l.setFont(header.getFont());
    l.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    for (int i = 0; i < cells.size(); i++)
    {
      int[] k = cells.elementAt(i);
      // A cell whose span runs past the current column count is not painted.
      if (k[0] + k[2] > cm.getColumnCount()) continue;
      int x = 0, w = 0;
      // x sums the widths before col, and w sums the spanned widths. With widths 50, 60, 70, col 1
      // and colspan 2 give x = 50 and w = 130.
      for (int v = 0; v < k[0] + k[2]; v++)
        if (v < k[0]) x += cm.getColumn(v).getWidth();
        else w += cm.getColumn(v).getWidth();
      l.setText(texts.elementAt(i));
      // y = row·UNIT and height = rowspan·UNIT; for example, row 2 and rowspan 4 give y 12 and
      // height 24.
      rendererPane.paintComponent(g, l, header, x, k[1] * UNIT, w, k[3] * UNIT, true);
    }
  }

  public Dimension getPreferredSize(JComponent c)
  {
    return new Dimension(header.getColumnModel().getTotalColumnWidth(), units * UNIT);
  }
}
