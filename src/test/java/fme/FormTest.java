package fme;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;

/** Starts the form as fmeMain does (headless: no window) and acts on it as a user would. */
public abstract class FormTest
{
  @Before
  public void start()
  {
    // Each test starts from a freshly loaded config, with new page objects.
    fmeMain.reconfig("cfg-param1.xml", null);
  }

  /** Types text in a field and presses Enter. */
  static void escrever(JTextComponent t, String s)
  {
    t.setText(s);
    // A JTextField commits on its action event. Other text components are sent focusLost directly,
    // to their last registered listener and with a null event.
    if (t instanceof javax.swing.JTextField) ((javax.swing.JTextField) t).postActionEvent();
    else t.getFocusListeners()[t.getFocusListeners().length - 1].focusLost(null);
  }

  static void clicar(AbstractButton b)
  {
    b.doClick();
  }

  /** Chooses the item with this text in a list. */
  static void escolher(JComboBox<?> c, String item)
  {
    c.setSelectedItem(item);
  }

  /** Edits a cell as the table's editor does. */
  static void editar(CBTabela t, int row, String col, Object v)
  {
    t.handler.j.getModel().setValueAt(v, row, t.handler.view(t.getColIndex(col)));
  }

  /** The items the cell's list editor offers when it opens. */
  static List<String> lista(CBTabela t, int row, String col)
  {
    JTable j = t.handler.j;
    int v = t.handler.view(t.getColIndex(col));
    // The cell editor's component is asked for with the current value, as when the cell opens.
    // This cast fails if the column's editor is not a combo box.
    JComboBox<?> c = (JComboBox<?>) j.getCellEditor(row, v).getTableCellEditorComponent(j, j.getValueAt(row, v), true, row, v);
    List<String> l = new ArrayList<String>();
    for (int i = 0; i < c.getItemCount(); i++) l.add(String.valueOf(c.getItemAt(i)));
    return l;
  }

  /** Shows a page, as choosing it in the list does. */
  static DefaultFrame mostrar(String tag)
  {
    fmeFrame.mostrar(fmeFrame.Paginas.get(tag));
    return fmeFrame.Paginas.pg.frame;
  }

  /** Every message text of a validation, warnings prefixed with "W:". */
  static List<String> msgs(CHValid_Grp g)
  {
    List<String> l = new ArrayList<String>();
    // A group's own messages come before those of its sub-groups, flattened depth-first.
    for (CHValid_Msg m : g.msgs) l.add((m.type == 'W' ? "W:" : "") + m.text);
    for (CHValid_Grp s : g.grps) l.addAll(msgs(s));
    return l;
  }

  /** The messages of the current page's "Validar página". */
  static List<String> validarPagina(String tag)
  {
    mostrar(tag);
    // Page data is extracted before validating.
    CBData.extract();
    return msgs(fmeFrame.validar(false));
  }

  static boolean contem(List<String> l, String parte)
  {
    // This matches any substring, not the whole message.
    for (String s : l)
      if (s.contains(parte)) return true;
    return false;
  }
}
