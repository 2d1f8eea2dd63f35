package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a page on one sheet: the header, the page scaled to fit the printable area, and the
 * footers (form, page number, promoter).
 */
class CHPrint implements Printable
{
  Component page;
  int margem_x = 0;
  int margem_y = 0;
  String header = "";
  String footer_medida = "";
  String footer_pag = "";
  String footer_promotor = "";
  private int width;
  private int height;

  CHPrint(Component page)
  {
    this.page = page;
  }

  /** The area to print starts as the whole page. */
  void start()
  {
    // Lays out the page first, so a page never shown still has real sizes to print.
    layout(page);
    width = page.getWidth();
    height = page.getHeight();
  }

  /** Lays out the page (validate does nothing for a page that was never shown). */
  private static void layout(Component c)
  {
    if (!(c instanceof Container)) return;
    ((Container) c).doLayout();
    for (Component k : ((Container) c).getComponents()) layout(k);
  }

  /** The width, in page pixels, that fills the paper's width. */
  void scaleToWidth(int w)
  {
    // Example: w 800 prints 800 page pixels across the paper's width.
    width = w;
  }

  /** The height, in page pixels, that must fit the paper's height. */
  void scaleToHeight(int h)
  {
    height = h;
  }

  /** Asks for a printer, then prints; a printing error is shown, not thrown. */
  void print_page()
  {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this);
    job.setJobName(header);
    try
    {
      if (job.printDialog()) job.print();
    }
    catch (PrinterException e)
    {
      fmeFrame.aviso("Erro na impressão: " + (e.getCause() != null ? e.getCause().getMessage() : e.toString()));
    }
  }

  public int print(Graphics g, PageFormat pf, int i)
  {
    // Always a single sheet: any index above 0 ends the job.
    if (i > 0) return NO_SUCH_PAGE;
    // A copy, so the translate, scale and clip do not reach g. It is disposed at the end.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(pf.getImageableX(), pf.getImageableY());
    int w = (int) pf.getImageableWidth(), h = (int) pf.getImageableHeight();
    g2.setFont(new Font("Dialog", Font.BOLD, 9));
    // a header wider than the paper is drawn smaller, so that it is not cut
    int hw = g2.getFontMetrics().stringWidth(header);
    // Example: a header 600 wide on paper 450 wide gets font size 9*450/600 = 6 (integer
    // division).
    if (hw > w) g2.setFont(g2.getFont().deriveFont((float) (9 * w / hw)));
    g2.drawString(header, 0, 10);
    g2.setFont(new Font("Dialog", Font.PLAIN, 8));
    // The footers sit on the last 2 points of the printable area, inside the 14 points kept below
    // the page.
    g2.drawString(footer_medida, 0, h - 2);
    g2.drawString(footer_pag, (w - g2.getFontMetrics().stringWidth(footer_pag)) / 2, h - 2);
    g2.drawString(footer_promotor, w - g2.getFontMetrics().stringWidth(footer_promotor), h - 2);
    // the page, down to its preferred height, below the header (margins in points), scaled so that
    // `width` page pixels fill the paper's width and the whole page (and `height`) fits above the footers
    int top = 16 + margem_y, area = h - top - 14, ph = Math.max(Math.min(page.getHeight(), page.getPreferredSize().height), 1);
    // Example: w 500, margem_x 10 and width 800 give s = 480/800 = 0.6.
    double s = (double) (w - 2 * margem_x) / Math.max(width, 1);
    // The smaller scale wins, so the page is never taller than the space between header and
    // footers.
    s = Math.min(s, (double) area / Math.max(ph, height));
    g2.translate(margem_x, top);
    g2.scale(s, s);
    // Anything below ph or beyond the page's width is not drawn.
    g2.clipRect(0, 0, page.getWidth(), ph);
    page.print(g2);
    g2.dispose();
    return PAGE_EXISTS;
  }
}
