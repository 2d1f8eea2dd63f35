package fme;

import java.util.Vector;

/** A group of validation messages and subgroups; its owner is the record or table the messages are about. */
class CHValid_Grp
{
  String title;
  CBElemento owner = null;
  Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
  Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

  CHValid_Grp(String title)
  {
    this.title = title;
  }

  CHValid_Grp(CBElemento owner, String title)
  {
    this(title);
    this.owner = owner;
  }

  void add_msg(CHValid_Msg m)
  {
    msgs.add(m);
  }

  void add_grp(CHValid_Grp g)
  {
    // A null subgroup is dropped, so a validar result can be passed as it is.
    if (g != null) grps.add(g);
  }

  /** Messages in this group and its subgroups. */
  int count()
  {
    int n = msgs.size();
    // Counts through every level: 2 messages here and subgroups of 1 and 3 give 6.
    for (CHValid_Grp g : grps) n += g.count();
    return n;
  }
}
