package fme;

import java.awt.print.Printable;

/** What every page does for the menus: print, clear and validate itself. */
interface Pagina_Base extends Printable
{
  void print_page();

  void clear_page();

  /**
   * The pages shown return one group, titled with the page's caption.
   */
  CHValid_Grp validar_pg();
}
