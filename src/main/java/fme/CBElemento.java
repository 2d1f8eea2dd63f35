package fme;

import org.w3c.dom.Element;

/**
 * What records (CBRegisto) and tables (CBTabela) share: the tag that names them in the file, whether
 * their page exists (started), the page they belong to, clearing, validation and the XML.
 */
abstract class CBElemento
{
  /**
   * Becomes the name of the XML element. It must be set before the first save.
   */
  String tag = "";
  /**
   * Only started elements are cleared, initialised, saved and read back.
   */
  boolean started = false;

  public String getPagina() { return ""; }

  void clear() {}

  void init() {}

  CHValid_Grp validar(CHValid_Grp err_list) { return err_list; }

  /** The content of this element's XML element. */
  String xmlPrint() { return ""; }

  /** Reads back what xmlPrint wrote. */
  void xmlRead(Element e) {}
}
