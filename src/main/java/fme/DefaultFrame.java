package fme;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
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

  /**
   * The five row buttons (copy, swap-up, add, insert, delete) of the table with that tag, stacked
   * from (x, y) 30 px apart in panel p.
   */
  void rowButtons(JPanel p, int x, int y, final String tabela)
  {
    ImageIcon[] icons = { fmeFrame.copiarLinha, fmeFrame.subirLinha, fmeFrame.novaLinha, fmeFrame.inserirLinha, fmeFrame.apagarLinha };
    String[] tips = { "Copiar Linha", "Trocar Linhas", "Nova Linha", "Inserir Linha", "Apagar Linha" };
    for (int i = 0; i < icons.length; i++)
    {
      final int k = i;
      JButton b = new JButton(icons[i]);
      b.setBorder(BorderFactory.createEtchedBorder());
      b.setToolTipText(tips[i]);
      b.setBounds(new Rectangle(x, y + 30 * i, 30, 22));
      b.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          for (CBElemento el : CBData.todos)
            if (el instanceof CBTabela && el.tag.equals(tabela))
            {
              CBTabela t = (CBTabela) el;
              if (k == 0) t.on_copy_row();
              else if (k == 1) t.on_up_row();
              else if (k == 2) t.on_add_row();
              else if (k == 3) t.on_ins_row();
              else t.on_del_row();
            }
        }
      });
      p.add(b, null);
    }
  }

  public String get_text()
  {
    return titulo;
  }
}
