/*
 * A record field over a JTextArea, taking any text unchecked whenever the area loses focus.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

/** A free text, stored when its area loses focus. */
class CHCampo_TextArea extends CHCampo
{
  JTextArea jtext;

  CHCampo_TextArea(String tag, JTextArea t, CBRegisto owner)
  {
    super(tag, null, owner);
    jtext = t;
    t.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        vldOnline();
      }
    });
  }

  void show(boolean changed)
  {
    jtext.setText(v);
  }

  boolean vldOnline()
  {
    // With no type every text is taken; store tells the owner only when it differs.
    store(jtext.getText());
    return true;
  }
}
