package fme;

/**
 * A field of a record: its tag, its stored value v ("" when empty), its owner (may be null) and its
 * type (may be null). Subclasses bind it to a widget.
 */
class CHCampo
{
  String tag;
  String v = "";
  CBRegisto owner;
  CFType type;

  CHCampo(String tag, CFType type, CBRegisto owner)
  {
    this.tag = tag;
    this.type = type;
    this.owner = owner;
  }

  boolean isEmpty()
  {
    return v.length() == 0;
  }

  void setValue(int i)
  {
    setStringValue(Integer.toString(i));
  }

  /** Stores s and shows it in the widget; a change is reported to the owner. */
  void setStringValue(String s)
  {
    // null is stored as "".
    if (s == null) s = "";
    boolean changed = !s.equals(v);
    v = s;
    // The widget is always updated, but the owner hears of it only on a change. show runs first,
    // so on_update sees the widget already showing v.
    show(changed);
    if (changed) changed();
  }

  String getStringValue()
  {
    return v;
  }

  double valueAsDouble()
  {
    return _lib.to_double(v);
  }

  void clear()
  {
    setStringValue("");
  }

  /** Checks the widget's content now and stores it; false when it was refused. */
  boolean vldOnline()
  {
    return true;
  }

  /** Puts v in the widget. */
  void show(boolean changed) {}

  /** Stores a value read from the widget; a change is reported to the owner. */
  void store(String s)
  {
    // No widget update here, and an equal value does nothing.
    if (s.equals(v)) return;
    v = s;
    changed();
  }

  void changed()
  {
    if (owner != null) owner.on_update(tag);
  }

  /** Tells the user that text was refused and what form is expected. */
  void refuse(String text)
  {
    // Reached only from typed fields: with no type, check never refuses.
    fmeFrame.aviso("Valor inválido: \"" + text + "\".\nFormato esperado: " + type.formato);
  }
}
