package fme;

/**
 * Type of a field or table column: says whether a text is valid and gives its stored form.
 */
abstract class CFType
{
  /** The expected form, told to the user when a text is refused. */
  final String formato;

  CFType(String formato)
  {
    this.formato = formato;
  }

  /** The stored form of s: "" when s is empty, null when s is refused. */
  final String check(String s)
  {
    // null counts as empty, and spaces around the text are dropped before the check.
    s = (s == null) ? "" : s.trim();
    // An empty text is always accepted as "" and never reaches normalize.
    return s.length() == 0 ? "" : normalize(s);
  }

  /** The stored form of a non-empty text, or null when it is not valid. */
  abstract String normalize(String s);

  /** The stored form of a number: "0" for zero (to_string leaves zero empty). */
  static String numero(String s)
  {
    double d = _lib.to_double(s);
    // Zero is stored as "0", not as the empty text to_string gives for it.
    return d == 0 ? "0" : _lib.to_string(d);
  }

  /** A type that accepts the texts matching regex, stored as they are or as a number. */
  static CFType regex(String formato, final String regex, final boolean numero)
  {
    return new CFType(formato)
    {
      String normalize(String s)
      {
        if (!s.matches(regex)) return null;
        // With numero, the stored form is the number's, not the text as typed.
        return numero ? numero(s) : s;
      }
    };
  }
}
