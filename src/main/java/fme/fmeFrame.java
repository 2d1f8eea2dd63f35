/*
 * Main window, with the page list on the left and the current page in a scroll pane on the right.
 * Its statics hold the shared fonts, icons and page registry: Load is the ordered page list, and
 * Paginas.pg is the current page. mostrar makes a page current and, when the window exists, shows
 * it and syncs the list selection. The menu actions act on the current page, or on all pages for
 * form validation. Validation results open in a non-modal list whose double-click calls ir_para to
 * jump to the message's page and cell.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window: the list of the pages on the left, the current page on the right, and the
 * menus of the form. Its statics (fonts, icons, page registry) serve the pages even with no window.
 */
public class fmeFrame extends JFrame
{
  private static final long serialVersionUID = 1L;

  // the pages were laid out for a narrow sans-serif font
  private static String familia = familia("Tahoma", "DejaVu Sans Condensed", "Liberation Sans Narrow", "Dialog");
  /**
   * All fonts use the first family found from the list in familia, so every page shares one
   * family.
   */
  static Font letra = new Font(familia, Font.PLAIN, 11);
  static Font letra_titulo = new Font(familia, Font.BOLD, 12);
  static Font letra_bold = new Font(familia, Font.BOLD, 11);
  static Font letra_pequena = new Font(familia, Font.PLAIN, 10);

  // the row-button art is missing: blank placeholders
  static ImageIcon copiarLinha = blank();
  static ImageIcon subirLinha = blank();
  static ImageIcon novaLinha = blank();
  static ImageIcon inserirLinha = blank();
  static ImageIcon apagarLinha = blank();

  /**
   * Paginas.pg is the current page, and Load gives the pages in list and print-numbering order.
   */
  static CHPaginas Paginas = new CHPaginas();
  static Vector<CHPagina> Load = new Vector<CHPagina>();
  /** The form's title, from the config. */
  static String titulo = "";
  /** The window, once built (none when headless). */
  static fmeFrame frame = null;

  private DefaultListModel<String> captions = new DefaultListModel<String>();
  private JList<String> lista = new JList<String>(captions);
  private JScrollPane scroll = new JScrollPane();
  private File ficheiro = null;

  private static String familia(String... nomes)
  {
    // Falls back to "Dialog" when none of the preferred families is installed.
    java.util.List<String> h = java.util.Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    for (String n : nomes)
      if (h.contains(n)) return n;
    return "Dialog";
  }

  private static ImageIcon blank()
  {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  fmeFrame()
  {
    frame = this;
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lista.setFont(letra);
    lista.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        int i = lista.getSelectedIndex();
        // Skips the page that is already current. mostrar selects the list row only when it
        // differs, so the listener and mostrar do not call each other in a loop.
        if (!e.getValueIsAdjusting() && i >= 0 && i < Load.size() && Load.elementAt(i) != Paginas.pg) mostrar(Load.elementAt(i));
      }
    });
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    JScrollPane esq = new JScrollPane(lista);
    esq.setMinimumSize(new Dimension(180, 100));
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, esq, scroll);
    split.setDividerLocation(220);
    getContentPane().add(split, BorderLayout.CENTER);

    JMenuBar mb = new JMenuBar();
    JMenu m = new JMenu("Ficheiro");
    item(m, "Novo", new ActionListener() { public void actionPerformed(ActionEvent e) { novo(); } });
    item(m, "Abrir…", new ActionListener() { public void actionPerformed(ActionEvent e) { abrir(); } });
    item(m, "Gravar…", new ActionListener() { public void actionPerformed(ActionEvent e) { gravar(); } });
    // Printing and validation call CBData.extract before reading the page.
    item(m, "Imprimir página…", new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.extract(); pagina().print_page(); } });
    m.addSeparator();
    item(m, "Sair", new ActionListener() { public void actionPerformed(ActionEvent e) { System.exit(0); } });
    mb.add(m);
    m = new JMenu("Página");
    item(m, "Validar página", new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.extract(); mostrar_erros(validar(false)); } });
    item(m, "Validar formulário", new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.extract(); mostrar_erros(validar(true)); } });
    item(m, "Limpar página", new ActionListener() { public void actionPerformed(ActionEvent e) { limpar(); } });
    mb.add(m);
    setJMenuBar(mb);
    setSize(960, 720);
    setLocationRelativeTo(null);
  }

  private static void item(JMenu m, String text, ActionListener l)
  {
    JMenuItem i = new JMenuItem(text);
    i.addActionListener(l);
    m.add(i);
  }

  /** The config was (re)loaded: the page list and the title. */
  void reload()
  {
    setTitle(titulo);
    captions.clear();
    for (CHPagina p : Load) captions.addElement(p.caption);
    // A page that changes size revalidates the scroll pane so its scroll bars follow the new size.
    for (CHPagina p : Load)
      p.frame.addComponentListener(new ComponentAdapter()
      {
        public void componentResized(ComponentEvent e)
        {
          scroll.revalidate();
        }
      });
  }

  /** Shows a page: it becomes the current one and gets its params. */
  static void mostrar(CHPagina p)
  {
    Paginas.pg = p;
    // Params are applied even when there is no window, so a page is set up the same way headless.
    p.frame.set_params(p.params);
    if (frame == null) return;
    frame.scroll.setViewportView(p.frame);
    // A newly shown page starts scrolled to its top-left corner.
    frame.scroll.getViewport().setViewPosition(new java.awt.Point(0, 0));
    int i = Load.indexOf(p);
    if (frame.lista.getSelectedIndex() != i) frame.lista.setSelectedIndex(i);
  }

  static Pagina_Base pagina()
  {
    return (Pagina_Base) Paginas.pg.frame;
  }

  /** The current page's messages, or every page's, each validated as the current page. */
  static CHValid_Grp validar(boolean todas)
  {
    // Validating the whole form makes each page current in turn. Pages sharing one class, such as
    // the text pages, title their group with the current caption. The previous current page is
    // restored afterwards.
    if (!todas) return pagina().validar_pg();
    CHValid_Grp g = new CHValid_Grp(titulo);
    CHPagina atual = Paginas.pg;
    for (CHPagina p : Load)
    {
      Paginas.pg = p;
      g.add_grp(((Pagina_Base) p.frame).validar_pg());
    }
    Paginas.pg = atual;
    return g;
  }

  private void novo()
  {
    if (JOptionPane.showConfirmDialog(this, "Limpar todo o formulário?", "Novo", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
    CBData.novo();
    // Dropping the file means the next save opens the chooser with no file preselected.
    ficheiro = null;
  }

  private void limpar()
  {
    if (JOptionPane.showConfirmDialog(this, "Limpar os dados desta página?", "Limpar página", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      pagina().clear_page();
  }

  private JFileChooser chooser()
  {
    JFileChooser fc = new JFileChooser(ficheiro);
    fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
    return fc;
  }

  private void abrir()
  {
    JFileChooser fc = chooser();
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    try
    {
      CBData.abrir(fc.getSelectedFile());
      // The file is remembered only after a successful read. The current page is then shown again
      // so it reflects the loaded data.
      ficheiro = fc.getSelectedFile();
      mostrar(Paginas.pg);
    }
    catch (Exception ex)
    {
      aviso("Não foi possível ler o ficheiro:\n" + ex.getMessage());
    }
  }

  private void gravar()
  {
    JFileChooser fc = chooser();
    if (ficheiro != null) fc.setSelectedFile(ficheiro);
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    File f = fc.getSelectedFile();
    // Appends the extension when missing, so "dados" is saved as "dados.xml".
    if (!f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
    try
    {
      CBData.gravar(f);
      ficheiro = f;
    }
    catch (Exception ex)
    {
      aviso("Não foi possível gravar o ficheiro:\n" + ex.getMessage());
    }
  }

  /** A message to the user (on the console when there is no screen). */
  static void aviso(final String msg)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(msg);
      return;
    }
    // The dialog is shown later on the Swing event thread, so callers on any thread can post a
    // message.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        JOptionPane.showMessageDialog(frame, msg, titulo, JOptionPane.WARNING_MESSAGE);
      }
    });
  }

  /** A line of the results window: a group title, or a message with the group it belongs to. */
  static class Linha
  {
    String text;
    CHValid_Grp grp;
    CHValid_Msg msg;

    Linha(String text, CHValid_Grp grp, CHValid_Msg msg)
    {
      this.text = text;
      this.grp = grp;
      this.msg = msg;
    }

    public String toString()
    {
      return text;
    }
  }

  /**
   * Adds a group, then its messages, then its subgroups, one level deeper each time. Groups that
   * count no messages are skipped entirely.
   */
  static void linhas(CHValid_Grp g, int nivel, DefaultListModel<Linha> m)
  {
    if (g.count() == 0) return;
    // A string of nivel·4 spaces: at nivel 2, group titles are indented 8 spaces and their
    // messages 12.
    String ind = new String(new char[nivel * 4]).replace('\0', ' ');
    m.addElement(new Linha(ind + g.title, g, null));
    for (CHValid_Msg msg : g.msgs)
      m.addElement(new Linha(ind + "    " + (msg.type == 'W' ? "[Aviso] " : "") + msg.text, g, msg));
    for (CHValid_Grp s : g.grps) linhas(s, nivel + 1, m);
  }

  /** The results window: groups and messages; a double-click shows the message's page (and cell). */
  static void mostrar_erros(CHValid_Grp g)
  {
    if (g.count() == 0)
    {
      JOptionPane.showMessageDialog(frame, "A validação não encontrou erros.", titulo, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    final DefaultListModel<Linha> m = new DefaultListModel<Linha>();
    linhas(g, 0, m);
    final JList<Linha> l = new JList<Linha>(m);
    l.setCellRenderer(new DefaultListCellRenderer()
    {
      private static final long serialVersionUID = 1L;

      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean sel, boolean focus)
      {
        Component c = super.getListCellRendererComponent(list, value, index, sel, focus);
        // Group title lines, which have no message, are drawn in bold.
        c.setFont(((Linha) value).msg == null ? letra_bold : letra);
        return c;
      }
    });
    l.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int i = l.locationToIndex(e.getPoint());
        if (e.getClickCount() == 2 && i >= 0) ir_para(m.elementAt(i));
      }
    });
    // Non-modal, so the user can edit pages while the list stays open.
    JDialog d = new JDialog(frame, "Validação - " + g.count() + " mensagem(ns)", false);
    d.getContentPane().add(new JScrollPane(l));
    d.setSize(700, 400);
    d.setLocationRelativeTo(frame);
    d.setVisible(true);
  }

  static void ir_para(Linha l)
  {
    CBElemento o = l.grp.owner;
    // The page comes from the group's owner record when it has one.
    CHPagina p = o == null ? null : Paginas.get(o.getPagina());
    // a record that serves several pages (the text pages) tags its messages with the page
    if (p == null && l.msg != null) p = Paginas.get(l.msg.tag);
    // A line whose page cannot be found does nothing.
    if (p == null) return;
    mostrar(p);
    if (l.msg != null && l.msg.row >= 0 && o instanceof CBTabela && ((CBTabela) o).handler != null)
    {
      CHTabHandler h = ((CBTabela) o).handler;
      // Maps the message's data column to a view column; a negative result is clamped to the first
      // column.
      int v = Math.max(0, h.view(l.msg.col));
      // The cell is selected only if it is inside the table's current rows and columns.
      if (l.msg.row < h.j.getRowCount() && v < h.j.getColumnCount())
      {
        h.j.changeSelection(l.msg.row, v, false, false);
        h.j.requestFocusInWindow();
      }
    }
  }
}
