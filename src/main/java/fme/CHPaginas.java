package fme;

/** The pages of the loaded config, and the page now shown (pg). */
class CHPaginas
{
  CHPagina pg = null;

  /** The page of that tag, or null when this config has none. */
  DefaultFrame getPage(String tag)
  {
    // null when this config has no such page or it is not loaded yet.
    CHPagina p = get(tag);
    return p == null ? null : p.frame;
  }

  CHPagina get(String tag)
  {
    // The first page with that tag wins.
    for (CHPagina p : fmeFrame.Load)
      if (p.tag.equals(tag)) return p;
    return null;
  }

  String getTag()
  {
    // "" while no page is shown.
    return pg == null ? "" : pg.tag;
  }

  String getCaption()
  {
    return pg == null ? "" : pg.caption;
  }

  String getCaption(String tag)
  {
    CHPagina p = get(tag);
    return p == null ? "" : p.caption;
  }
}
