package fme;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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
    // Pages are visible from construction.
    setVisible(true);
  }

  public void updateUI()
  {
    super.updateUI();
    // Every look-and-feel update installs a new UI with its own title bar, so it is removed each
    // time.
    if (getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) getUI()).setNorthPane(null);
  }

  /** Keeps the page's params; a new "titulo" param sets the title (showing the page again keeps the name after it). */
  @SuppressWarnings("rawtypes")
  public void set_params(HashMap params)
  {
    this.params = params;
    // An unchanged title leaves the label alone, so the text appended after it survives.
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
      // From y = 50 the buttons sit at 50, 80, 110, 140 and 170, each 30 x 22.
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

  /**
   * Prints the page: scaled to its main width plus 5%, with the page
   * caption as header and the form, page number and promoter in the footer.
   */
  void imprimir(int width)
  {
    String caption = fmeFrame.Paginas.getCaption();
    // A new CHPrint is made at each print, and print delegates to it, so print must not run before
    // imprimir.
    print_handler = new CHPrint(this);
    print_handler.start();
    // A width of 640 is scaled to 672.
    print_handler.scaleToWidth((int) (width * 1.05));
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /** Printable's print for the pages: the printing that print_page started. */
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return print_handler.print(g, pf, pageIndex);
  }

  /** The page's content pane (no layout) holding the etched title label jLabel_PAG with this text. */
  JPanel contentPane(String title)
  {
    jLabel_PAG = new JLabel(title);
    jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
    jLabel_PAG.setFont(fmeFrame.letra_titulo);
    jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
    JPanel p = new JPanel();
    // The null layout keeps each component at its setBounds position.
    p.setLayout(null);
    p.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    p.add(jLabel_PAG, null);
    return p;
  }

  /** A section of a page: an etched panel (no layout) at bounds, its title at (x, 10) in that font. */
  static JPanel section(String title, Font font, int x, Rectangle bounds)
  {
    JLabel l = new JLabel(title);
    // Section titles get a fixed 500 x 18 box.
    l.setBounds(new Rectangle(x, 10, 500, 18));
    l.setFont(font);
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setBounds(bounds);
    p.setBorder(BorderFactory.createEtchedBorder());
    p.add(l, null);
    return p;
  }

  /** A table of a page: 18-px rows in the page font, columns as wide as the table code sets them. */
  static JTable_Tip newTable(int headerHeight, int width)
  {
    JTable_Tip t = new JTable_Tip(headerHeight, width);
    t.setRowHeight(18);
    t.setFont(fmeFrame.letra);
    // The columns keep the frac * width sizes the handler gives them; wider tables scroll
    // horizontally in their pane.
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    return t;
  }

  /** The scroll pane of a table, with scrollbars as needed. */
  static JScrollPane newScrollPane(Rectangle bounds, JTable table)
  {
    JScrollPane sp = new JScrollPane(table);
    sp.setBounds(bounds);
    sp.setBorder(BorderFactory.createEtchedBorder());
    return sp;
  }

  public String get_text()
  {
    return titulo;
  }
}
