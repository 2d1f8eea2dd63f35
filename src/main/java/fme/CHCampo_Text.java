package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/** A text field, checked with its type when it loses focus or Enter is pressed. */
class CHCampo_Text extends CHCampo
{
  JTextField jtext;

  CHCampo_Text(String tag, JTextField t, CFType type)
  {
    this(tag, t, type, null);
  }

  CHCampo_Text(String tag, JTextField t, CFType type, CBRegisto owner)
  {
    super(tag, type, owner);
    jtext = t;
    // Without a widget the field only holds values set in code, and vldOnline accepts.
    if (t == null) return;
    // without a formatter, the default focus-lost behaviour would put back the old text
    if (t instanceof JFormattedTextField) ((JFormattedTextField) t).setFocusLostBehavior(JFormattedTextField.COMMIT);
    t.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        vldOnline();
      }
    });
    t.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        vldOnline();
      }
    });
  }

  void show(boolean changed)
  {
    if (jtext != null) jtext.setText(v);
  }

  boolean vldOnline()
  {
    if (jtext == null) return true;
    String s = jtext.getText();
    // With no type, any text is stored as typed.
    String r = (type == null) ? s : type.check(s);
    if (r == null)
    {
      // A refused text is replaced by the last stored value, which stays unchanged.
      jtext.setText(v);
      refuse(s);
      return false;
    }
    // Shows the stored form, for example the trimmed text.
    if (!r.equals(s)) jtext.setText(r);
    store(r);
    return true;
  }
}
