package fme;

import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The documents list of a Doc page: one label per document of the page (section Documentos of
 * tabelas.txt: page, ambito, description, note), beside the page's column frame.
 */
class DocList
{
  JPanel panel;
  String tag;
  int height = 49;
  String notas = "";
  int n_notas = 0;
  private Vector<JLabel> labels = new Vector<JLabel>();

  DocList(JPanel panel, String tag)
  {
    this.panel = panel;
    this.tag = tag;
  }

  /** Lays out the documents of ambito (a document with no ambito belongs to every one) from y down. */
  void refresh(String ambito, int y)
  {
    // Labels from the previous call are removed, so refresh can run repeatedly.
    for (JLabel l : labels) panel.remove(l);
    labels.clear();
    StringBuilder sb = new StringBuilder();
    n_notas = 0;
    int top = y, w = Frame_Doc1.box_width - Frame_Doc1.col_width - 8;
    for (String[] r : CTabelas.Documentos.data_table)
    {
      // A row needs 4 columns. An empty ambito column matches any ambito, and a null ambito
      // matches only an empty one.
      if (r.length < 4 || !r[0].equals(tag) || !(r[1].length() == 0 || r[1].equals(ambito == null ? "" : ambito))) continue;
      String text = r[2];
      if (r[3].length() > 0)
      {
        n_notas++;
        // Notes are numbered from 1 at each refresh in document order; notas joins them with
        // "<br>".
        text += " (" + n_notas + ")";
        sb.append(sb.length() > 0 ? "<br>" : "").append("(" + n_notas + ") " + r[3]);
      }
      JLabel l = new JLabel("<html>" + text + "</html>");
      l.setFont(fmeFrame.letra);
      FontMetrics fm = l.getFontMetrics(l.getFont());
      // Estimated line count: text 500 px wide in a 300 px line gives 1 + 1 = 2 lines.
      int linhas = 1 + fm.stringWidth(text) / (w - 10);
      l.setBounds(new Rectangle(Frame_Doc1.box_left + 6, y + 2, w, linhas * fm.getHeight() + 4));
      y += l.getHeight() + 4;
      labels.add(l);
      panel.add(l);
    }
    // The list keeps at least 49 px even with no documents.
    height = Math.max(49, y - top);
    notas = sb.toString();
    panel.repaint();
  }
}
