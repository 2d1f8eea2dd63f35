package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * A choice among boxes: the value is the option of the selected box (options and boxes in the same
 * order), "" when none is; the hidden dummy box is selected when the value is cleared.
 */
class CHCampo_Opt extends CHCampo
{
  String[] opts = {};
  Vector<JCheckBox> jcomps = new Vector<JCheckBox>();
  JCheckBox dummy = null;
  /**
   * True while show selects boxes, so the box listeners do not store or deselect in the meantime.
   */
  private boolean setting = false;

  CHCampo_Opt(String tag, CBRegisto owner)
  {
    super(tag, null, owner);
  }

  CHCampo_Opt(String tag, String[] opts, CBRegisto owner)
  {
    this(tag, owner);
    this.opts = opts;
  }

  void setOptions(String... opts)
  {
    this.opts = opts;
  }

  void addComponent(final JCheckBox c)
  {
    jcomps.add(c);
    c.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (setting) return;
        // boxes outside a ButtonGroup still act as one choice
        if (c.isSelected())
          for (JCheckBox o : jcomps)
            if (o != c) o.setSelected(false);
        vldOnline();
      }
    });
  }

  boolean vldOnline()
  {
    String s = "";
    // The first selected box wins. Boxes beyond opts never give a value.
    for (int i = 0; i < jcomps.size() && i < opts.length; i++)
      if (jcomps.elementAt(i).isSelected()) { s = opts[i]; break; }
    store(s);
    return true;
  }

  /** Selects the box of v (or the dummy); a box selected by a changed value tells its listeners, as a click would. */
  void show(boolean changed)
  {
    setting = true;
    try
    {
      JCheckBox sel = null;
      for (int i = 0; i < jcomps.size(); i++)
      {
        jcomps.elementAt(i).setSelected(false);
        // An empty value matches no box, even an option "".
        if (i < opts.length && opts[i].equals(v) && v.length() > 0) sel = jcomps.elementAt(i);
      }
      if (sel != null) sel.setSelected(true);
      else if (dummy != null) dummy.setSelected(true);
      // Fired with setting still true: this field's own listener returns at once, and the other
      // listeners react as to a click.
      if (sel != null && changed)
        for (ActionListener l : sel.getActionListeners())
          l.actionPerformed(new ActionEvent(sel, ActionEvent.ACTION_PERFORMED, sel.getActionCommand()));
    }
    finally
    {
      setting = false;
    }
  }
}
