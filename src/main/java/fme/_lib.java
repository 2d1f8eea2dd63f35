package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers shared by the records, tables and pages: numbers as stored ("." as decimal mark,
 * no thousands separator), XML elements and the print header texts.
 */
class _lib
{
  /** "" and text that is not a number count as 0; a decimal comma is accepted. */
  static double to_double(String s)
  {
    if (s == null || s.trim().length() == 0) return 0;
    // "1,5" gives 1.5, but "1.234,5" turns into "1.234.5" and gives 0.
    try { return Double.parseDouble(s.trim().replace(',', '.')); }
    catch (NumberFormatException e) { return 0; }
  }

  /** At most 2 decimals, no ".0" on whole numbers; 0 and a number that is not finite give "" (an empty cell). */
  static String to_string(double d)
  {
    double r = round(d);
    // The rounding comes first, so 0.004 rounds to 0 and gives "".
    if (r == 0 || Double.isNaN(r) || Double.isInfinite(r)) return "";
    // 3.0 gives "3".
    if (r == Math.rint(r)) return Long.toString((long) r);
    // 2.50 gives "2.5"; toPlainString avoids exponent notation, so 0.01 stays "0.01".
    return BigDecimal.valueOf(r).stripTrailingZeros().toPlainString();
  }

  static double round(double d)
  {
    return round(d, 2);
  }

  static double round(double d, int n)
  {
    if (Double.isNaN(d) || Double.isInfinite(d)) return d;
    // Going through Double.toString makes 2.675 round to 2.68. The binary value of 2.675 would
    // round down to 2.67.
    return new BigDecimal(Double.toString(d)).setScale(n, RoundingMode.HALF_UP).doubleValue();
  }

  static String xml_encode(String tag, String v)
  {
    StringBuilder sb = new StringBuilder("<" + tag + ">");
    for (char c : (v == null ? "" : v).toCharArray())
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    return sb.append("</" + tag + ">\n").toString();
  }

  /** Print header: the form's title and the page caption. */
  static String get_titulo(String caption)
  {
    return fmeFrame.titulo + "  -  " + caption;
  }

  /** "Página N de M" for the loaded page with this caption. */
  static String get_pagina(String caption)
  {
    int n = 0;
    for (int i = 0; i < fmeFrame.Load.size(); i++)
      if (fmeFrame.Load.elementAt(i).caption.equals(caption)) n = i + 1;
    return "Página " + n + " de " + fmeFrame.Load.size();
  }
}
