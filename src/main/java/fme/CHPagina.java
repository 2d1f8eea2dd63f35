package fme;

import java.util.HashMap;

/** A page of the config: its tag, class, caption, params and, once loaded, the page itself. */
class CHPagina
{
  String tag;
  String classe;
  String caption;
  HashMap<String, String> params = new HashMap<String, String>();
  /**
   * null until the page is loaded.
   */
  public DefaultFrame frame = null;
}
