/*
 * Starts the program on the Swing event thread and loads the form's pages from one or two XML
 * configurations read as classpath resources. Each element under the root becomes a CHPagina whose
 * frame class is built by reflection from its classe attribute, and its other attributes become
 * frame parameters. reconfig publishes the finished page list in fmeFrame's static fields, then
 * starts CBData, reloads the window if one exists and shows the first page. Tests call reconfig
 * directly, without building a window.
 */
package fme;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Starts the program: the main window, then the pages of the config and the data. */
public class fmeMain
{
  public static void main(String[] args)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        // The frame is built first and shown last, so the window appears only after reconfig has
        // loaded the pages and shown the first one.
        new fmeFrame();
        reconfig("cfg-param1.xml", null);
        fmeFrame.frame.setVisible(true);
      }
    });
  }

  /**
   * Loads the pages of the config cfg_param (and of cfg_medida after them when it is not null):
   * one page object per element, then the data, then shows the first page.
   */
  static void reconfig(String cfg_param, String cfg_medida)
  {
    // The list is filled completely before it replaces fmeFrame.Load. When ler throws, the
    // exception leaves reconfig before any shared field changes.
    Vector<CHPagina> load = new Vector<CHPagina>();
    ler(cfg_param, load);
    // The pages of cfg_medida are appended after those of cfg_param, in document order.
    if (cfg_medida != null) ler(cfg_medida, load);
    fmeFrame.Load = load;
    // When the configuration has no elements, the current page is null and no page is shown at the
    // end.
    fmeFrame.Paginas.pg = load.isEmpty() ? null : load.firstElement();
    // CBData.start is called only after the new pages are published in fmeFrame.Load and
    // Paginas.pg.
    CBData.start();
    // When no window has been built, as when FormTest calls reconfig directly, the reload is
    // skipped.
    if (fmeFrame.frame != null) fmeFrame.frame.reload();
    if (!load.isEmpty()) fmeFrame.mostrar(load.firstElement());
  }

  private static void ler(String cfg, Vector<CHPagina> load)
  {
    try (InputStream in = fmeMain.class.getResourceAsStream(cfg))
    {
      // This exception is caught by the catch below and becomes the cause of the "configuração
      // inválida" exception.
      if (in == null) throw new IllegalStateException("configuração em falta: " + cfg);
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      // Root attributes overwrite static settings only when they are present. A second
      // configuration therefore changes only what it names.
      if (root.hasAttribute("titulo")) fmeFrame.titulo = root.getAttribute("titulo");
      if (root.hasAttribute("ano_inicial")) CFLib.VLD_ANO_CAND.ano_inicial = Integer.parseInt(root.getAttribute("ano_inicial"));
      if (root.hasAttribute("ano_final")) CFLib.VLD_ANO_CAND.ano_final = Integer.parseInt(root.getAttribute("ano_final"));
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      {
        // Text and comment nodes between elements are skipped. Only an element's attributes are
        // read, never its name.
        if (!(n instanceof Element)) continue;
        CHPagina p = new CHPagina();
        NamedNodeMap a = n.getAttributes();
        for (int i = 0; i < a.getLength(); i++)
        {
          String k = a.item(i).getNodeName(), v = a.item(i).getNodeValue();
          if (k.equals("tag")) p.tag = v;
          else if (k.equals("classe")) p.classe = v;
          else if (k.equals("caption")) p.caption = v;
          else p.params.put(k, v);
        }
        // The class is looked up in package fme and needs a no-argument constructor. An unknown
        // class, or one that is not a DefaultFrame, ends in the wrapped exception below.
        p.frame = (DefaultFrame) Class.forName("fme." + p.classe).newInstance();
        p.frame.set_params(p.params);
        load.add(p);
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("configuração inválida: " + cfg, e);
    }
  }
}
