package fme;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A record: a list of fields (Campos). A field built with this record as owner calls on_update
 * with its tag whenever its value changes.
 */
class CBRegisto extends CBElemento
{
  Vector<CHCampo> Campos = new Vector<CHCampo>();

  /**
   * Gives the first field with that tag, or null when there is none.
   */
  CHCampo getByName(String tag)
  {
    for (CHCampo c : Campos)
      if (c.tag.equals(tag)) return c;
    return null;
  }

  /** Reads every widget into its field. */
  void extract()
  {
    // A refused field does not stop the others from being read.
    for (CHCampo c : Campos) c.vldOnline();
  }

  void clear()
  {
    for (CHCampo c : Campos) c.clear();
  }

  void on_update(String tag) {}

  /** A non-empty answer replaces the field's XML. */
  String on_xml(String tag) { return ""; }

  /** The field's element plus a "<tag>_d" element with the description of its code in t. */
  String on_xml_d(String tag, CTabela t)
  {
    // tag must name a field of this record.
    String v = getByName(tag).v;
    return _lib.xml_encode(tag, v) + _lib.xml_encode(tag + "_d", t.getDesign(v));
  }

  String xmlPrint()
  {
    StringBuilder sb = new StringBuilder();
    for (CHCampo c : Campos)
    {
      String s = on_xml(c.tag);
      // Any field the subclass does not handle is written as its plain value.
      sb.append(s.length() > 0 ? s : _lib.xml_encode(c.tag, c.v));
    }
    return sb.toString();
  }

  void xmlRead(Element e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      CHCampo c = (n instanceof Element) ? getByName(n.getNodeName()) : null;
      // Unknown elements are skipped. setStringValue shows the value and calls on_update when it
      // changed.
      if (c != null) c.setStringValue(n.getTextContent());
    }
  }
}
