package fme;

import java.util.Calendar;

/**
 * Application year. Any 4-digit year is taken when typed; CBRegisto_DadosGerais.validar reports a
 * year outside ano_inicial..ano_final (both the current year unless the config sets them).
 */
class CFType_AnoCand extends CFType
{
  /**
   * Both years are read once, when the class is loaded.
   */
  int ano_inicial = Calendar.getInstance().get(Calendar.YEAR);
  int ano_final = ano_inicial;

  CFType_AnoCand()
  {
    super("AAAA (ano)");
  }

  String normalize(String s)
  {
    // Any 4 digits are accepted here. The range is checked in validar.
    return s.matches("\\d{4}") ? s : null;
  }
}
