package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/** A JComboBox whose popup may be wider than the box. */
@SuppressWarnings("rawtypes")
public class SteppedComboBox extends JComboBox
{
  private static final long serialVersionUID = 1L;

  private int popupWidth = 0;
  private boolean layingOut = false;

  public void setPopupWidth(int w)
  {
    popupWidth = w;
  }

  public void doLayout()
  {
    try
    {
      // While the flag is set, getSize reports the real width, so the box lays itself out at its
      // own size.
      layingOut = true;
      super.doLayout();
    }
    finally
    {
      // Cleared in finally, so a failed layout cannot leave the box reporting its real width
      // afterwards.
      layingOut = false;
    }
  }

  /** The popup takes its width from getSize, so outside layout the box reports the popup's width. */
  public Dimension getSize()
  {
    Dimension d = super.getSize();
    // A popupWidth of 0 changes nothing; the popup is never narrower than the box.
    if (!layingOut) d.width = Math.max(d.width, popupWidth);
    return d;
  }
}
