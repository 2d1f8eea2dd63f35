/*
 * Checks the start-up done by FormTest.start. The first test checks that cfg-param1.xml yields the
 * pages in order, that each page is reachable by its tag, and that the first page is current. It
 * also checks that the records of loaded pages are started. The second test shows, validates and
 * paints every page.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** The program starts with every configured page and its records. */
public class ArranqueTest extends FormTest
{
  @Test
  public void everyConfiguredPageIsLoadedAndItsRecordsStarted()
  {
    // These are the expected tags in configuration order, compared index by index with
    // fmeFrame.Load.
    String[] tags = { "IdPromotor", "Operacao", "LocInv", "LocInter", "LocInter2", "Desp_Esp", "Intervencoes2", "Financ",
        "txt_proj_objectivos", "txt_proj_fundamentacao", "txt_inf_comp", "Doc1", "Doc3" };
    assertEquals(tags.length, fmeFrame.Load.size());
    for (int i = 0; i < tags.length; i++)
    {
      assertEquals(tags[i], fmeFrame.Load.elementAt(i).tag);
      assertNotNull(fmeFrame.Paginas.getPage(tags[i]));
    }
    assertEquals("IdPromotor", fmeFrame.Paginas.getTag());
    // Only records whose page is loaded are required to be started. Records of other pages are
    // checked by name below.
    for (CBElemento e : CBData.todos)
    {
      boolean temPagina = fmeFrame.Paginas.getPage(e.getPagina()) != null;
      if (temPagina) assertTrue(e.tag, e.started);
    }
    assertTrue(CBData.FinancIndR.started && CBData.Grupo.started && CBData.DescInd.started);
    assertFalse(CBData.Params.started || CBData.Balanco.started || CBData.Doc2.started);
  }

  @Test
  public void everyPageShowsValidatesAndPaints()
  {
    // The image only has to be large enough to draw into. No pixel is checked, so the test fails
    // only if showing, validating or painting throws.
    BufferedImage img = new BufferedImage(700, 1400, BufferedImage.TYPE_INT_RGB);
    for (CHPagina p : fmeFrame.Load)
    {
      mostrar(p.tag);
      // The title of the page's validation group must equal the caption read from the
      // configuration.
      assertEquals(p.caption, fmeFrame.validar(false).title);
      p.frame.setSize(p.frame.getPreferredSize());
      p.frame.printAll(img.getGraphics());
    }
  }
}
