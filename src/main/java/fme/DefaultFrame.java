package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/** Base of every page: an internal frame shown without its title bar, with a title label. */
public class DefaultFrame extends JInternalFrame
{
  private static final long serialVersionUID = 1L;

  public JLabel jLabel_PAG = null;
  /** The title label's base text (the promoter's name may follow it). */
  public String titulo = "";
  public CHPrint print_handler = null;
  HashMap<?, ?> params = new HashMap<Object, Object>();

  public DefaultFrame()
  {
    super();
    setVisible(true);
  }

  public void updateUI()
  {
    super.updateUI();
    if (getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) getUI()).setNorthPane(null);
  }

  /** Keeps the page's params; a new "titulo" param sets the title (showing the page again keeps the name after it). */
  @SuppressWarnings("rawtypes")
  public void set_params(HashMap params)
  {
    this.params = params;
    if (params != null && params.get("titulo") != null && !params.get("titulo").equals(titulo))
    {
      titulo = (String) params.get("titulo");
      if (jLabel_PAG != null) jLabel_PAG.setText(titulo);
    }
  }

  public String get_text()
  {
    return titulo;
  }
}
