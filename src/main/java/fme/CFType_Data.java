package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A date "AAAA-MM-DD". */
class CFType_Data extends CFType
{
  CFType_Data()
  {
    super("AAAA-MM-DD (data)");
  }

  String normalize(String s)
  {
    // A valid date is stored exactly as typed.
    return parse_date(s) == null ? null : s;
  }

  /** The date of s, or null when s is empty or not a real date "AAAA-MM-DD". */
  static Date parse_date(String s)
  {
    // The pattern is checked first, because SimpleDateFormat would also accept other digit counts.
    if (s == null || !s.matches("\\d{4}-\\d{2}-\\d{2}")) return null;
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    // Non-lenient, so an impossible day such as month 02 day 30 is refused instead of rolled over.
    f.setLenient(false);
    try { return f.parse(s); }
    catch (ParseException e) { return null; }
  }
}
