package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A list of a lookup table's descriptions (column dCol, empty first item); the value is the code
 * (column cCol) of the chosen description.
 */
class CHCampo_Combo extends CHCampo
{
  JComboBox jcombo;
  CTabela tabela;

  CHCampo_Combo(String tag, String tabela, JComboBox c, CBRegisto owner)
  {
    super(tag, null, owner);
    this.tabela = CTabelas.get(tabela);
    jcombo = c;
    // a new field lists the whole table (a filter left by an earlier start of the data would hide rows)
    this.tabela.clear_filter();
    // Item 0 is the empty choice, so item i stands for row i-1 of the table.
    this.tabela._populateComboBox(c, "");
    c.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        vldOnline();
      }
    });
  }

  void show(boolean changed)
  {
    // FILLING makes vldOnline ignore the action event that setSelectedIndex fires, so showing a
    // value does not store it back.
    jcombo.putClientProperty(CTabela.FILLING, Boolean.TRUE);
    try
    {
      // by code: the row of the stored code
      int i = 0;
      Vector<String[]> rows = tabela.rows();
      // An empty value, or a code not in the table, selects item 0.
      for (int k = 0; k < rows.size() && v.length() > 0; k++)
        if (rows.elementAt(k)[tabela.cCol].equals(v)) { i = k + 1; break; }
      // A list shorter than the table is left as it is.
      if (i < jcombo.getItemCount()) jcombo.setSelectedIndex(i);
    }
    finally
    {
      jcombo.putClientProperty(CTabela.FILLING, null);
    }
  }

  boolean vldOnline()
  {
    if (jcombo.getClientProperty(CTabela.FILLING) != null) return true;
    int i = jcombo.getSelectedIndex();
    Vector<String[]> rows = tabela.rows();
    // Item 0 or no selection (-1) stores "".
    String c = i > 0 && i <= rows.size() ? rows.elementAt(i - 1)[tabela.cCol] : "";
    store(c);
    return true;
  }
}
