/*
 * Shared field and column types: each check trims a text, keeps "" as empty and hands any other
 * text to its normalize, which returns null to refuse it or the form to store, numeric types going
 * through CFType.numero.
 */
package fme;

/**
 * The field types used by the records and tables.
 */
class CFLib
{
  static final CFType_AnoCand VLD_ANO_CAND = new CFType_AnoCand();

  /** 9 digits whose last one is the check digit: 11 - (sum of d[i]*(9-i)) mod 11, 0 when that is 10 or 11. */
  static final CFType VLD_NIF = new CFType("9 algarismos, com dígito de controlo válido (NIF)")
  {
    String normalize(String s)
    {
      if (!s.matches("\\d{9}")) return null;
      int soma = 0;
      for (int i = 0; i < 8; i++) soma += (s.charAt(i) - '0') * (9 - i);
      int dc = 11 - soma % 11;
      // A remainder of 1 or 0 gives 10 or 11, so the check digit is 0; for 12345678 the sum is
      // 156, remainder 2, check digit 9, so 123456789 passes.
      if (dc >= 10) dc = 0;
      return (s.charAt(8) - '0') == dc ? s : null;
    }
  };

  static final CFType VLD_INT = CFType.regex("número inteiro", "[-+]?\\d+", true);
  /**
   * Digits are kept as typed, so leading zeros stay, unlike VLD_NUM_0, which stores a number.
   */
  static final CFType VLD_NUM = CFType.regex("algarismos", "\\d+", false);
  static final CFType VLD_NUM_0 = CFType.regex("número inteiro maior ou igual a zero", "\\d+", true);
  static final CFType VLD_ANO = CFType.regex("AAAA (ano)", "\\d{4}", false);
  static final CFType_Data VLD_DATA = new CFType_Data();
  static final CFType VLD_ANO_MES = CFType.regex("AAAA/MM (ano/mês)", "\\d{4}/(0[1-9]|1[0-2])", false);
  static final CFType VLD_COD_POSTAL = CFType.regex("NNNN-NNN (código postal)", "\\d{4}-\\d{3}", false);
  static final CFType VLD_EMAIL = CFType.regex("nome@domínio (endereço de e-mail)", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", false);
  static final CFType VLD_VALOR_0 = CFType.regex("valor maior ou igual a zero, até 2 casas decimais", "\\d+([.,]\\d{1,2})?", true);
  static final CFType VLD_VALOR_S = CFType.regex("valor, com sinal, até 2 casas decimais", "[-+]?\\d+([.,]\\d{1,2})?", true);

  static final CFType VLD_PERC = new CFType("percentagem de 0 a 100")
  {
    String normalize(String s)
    {
      // No sign is allowed and anything above 100 is refused, so "100" passes and "100.01" does
      // not.
      if (!s.matches("\\d+([.,]\\d{1,2})?") || _lib.to_double(s) > 100) return null;
      return numero(s);
    }
  };
}
