/*
 * Holds the program's lookup tables as static CTabela instances, each built when the class loads
 * from its named section of the bundled tabelas.txt resource. Each CTabela constructor calls
 * refresh, which calls ler, which reads and parses the whole file again and returns one section's
 * rows. So the file is read once per table and again on every refresh. get finds a table by its
 * field name through reflection.
 */
package fme;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

/**
 * The static lookup tables, read from the data file tabelas.txt: a line "[Name]" opens the section
 * of a table, each following line is a row of ";"-separated columns, "#" starts a comment line.
 */
class CTabelas
{
  static final CTabela Concelhos = new CTabela("Concelhos");
  /**
   * Reads the same section as Concelhos but is a separate CTabela, so its filter and row vector
   * are separate from the other's; TipoFlorF1 and RubricaF1 work the same way.
   */
  static final CTabela ConcelhosF1 = new CTabela("Concelhos");
  static final CTabela Distritos = new CTabela("Distritos");
  static final CTabela NUTS_II = new CTabela("NUTS_II");
  static final CTabela NUTS_III = new CTabela("NUTS_III");
  static final CTabela Beneficiario = new CTabela("Beneficiario");
  static final CTabela EstadoCivil = new CTabela("EstadoCivil");
  static final CTabela Especies = new CTabela("Especies");
  static final CTabela PovoamentoFlorestal = new CTabela("PovoamentoFlorestal");
  static final CTabela Programas = new CTabela("Programas");
  static final CTabela TipoFlor = new CTabela("TipoFlor");
  static final CTabela TipoFlorF1 = new CTabela("TipoFlor");
  static final CTabela Despesas = new CTabela("Despesas");
  static final CTabela RubricaF1 = new CTabela("Despesas");
  static final CTabela UniVend = new CTabela("UniVend");
  static final CTabela Iva = new CTabela("Iva");
  static final CTabela Declive = new CTabela("Declive");
  static final CTabela ElemsGross = new CTabela("ElemsGross");
  static final CTabela TipoOperacoes = new CTabela("TipoOperacoes");
  static final CTabela AbunVege = new CTabela("AbunVege");
  static final CTabela AlturaVeg = new CTabela("AlturaVeg");
  static final CTabela alt_plantas = new CTabela("alt_plantas");
  static final CTabela controlo_densidade = new CTabela("controlo_densidade");
  static final CTabela AlturaPlantas = new CTabela("AlturaPlantas");
  static final CTabela capControlo = new CTabela("capControlo");
  static final CTabela varas_retirar = new CTabela("varas_retirar");
  static final CTabela idade_varas = new CTabela("idade_varas");
  static final CTabela cap = new CTabela("cap");
  static final CTabela alt_desramacao = new CTabela("alt_desramacao");
  static final CTabela diametro = new CTabela("diametro");
  static final CTabela seleccao_arvores = new CTabela("seleccao_arvores");
  static final CTabela Regeneracao = new CTabela("Regeneracao");
  static final CTabela ObjProd = new CTabela("ObjProd");
  static final CTabela EstabFlor = new CTabela("EstabFlor");
  static final CTabela N_Local = new CTabela("N_Local");
  static final CTabela N_Local1 = new CTabela("N_Local1");
  static final CTabela Documentos = new CTabela("Documentos");

  /** The table of that name (as a CHCampo_Combo names it). */
  static CTabela get(String nome)
  {
    // get(null) reads the static field; an unknown name or a field that is not a CTabela raises an
    // exception that becomes an IllegalArgumentException naming the table.
    try { return (CTabela) CTabelas.class.getDeclaredField(nome).get(null); }
    catch (Exception e) { throw new IllegalArgumentException("Tabela desconhecida: " + nome, e); }
  }

  /** The rows of a section, read from the data file now. */
  static Vector<String[]> ler(String seccao)
  {
    // A section absent from the file gives an empty vector, so a table without a section has no
    // rows instead of null.
    Vector<String[]> v = ler_ficheiro().get(seccao);
    return v == null ? new Vector<String[]>() : v;
  }

  private static HashMap<String, Vector<String[]>> ler_ficheiro()
  {
    HashMap<String, Vector<String[]>> m = new HashMap<String, Vector<String[]>>();
    // The resource name is resolved next to this class, in the fme package on the classpath.
    InputStream in = CTabelas.class.getResourceAsStream("tabelas.txt");
    if (in == null) throw new IllegalStateException("tabelas.txt em falta");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
    {
      Vector<String[]> atual = null;
      for (String l; (l = r.readLine()) != null; )
      {
        // Blank or whitespace-only lines, and lines whose first character is "#", are skipped.
        if (l.trim().length() == 0 || l.startsWith("#")) continue;
        // The section name is the text between "[" and the first "]". A repeated name replaces the
        // earlier section's rows, and rows before the first section are dropped because atual is
        // still null.
        if (l.startsWith("["))
          m.put(l.substring(1, l.indexOf(']')), atual = new Vector<String[]>());
        else if (atual != null)
          atual.add(l.split(";", -1));
      }
    }
    catch (IOException e)
    {
      // A read error becomes unchecked, so it aborts the loading of the table being built.
      throw new IllegalStateException(e);
    }
    // The limit -1 keeps trailing empty columns: "a;b;" gives three columns, "a", "b" and "".
    return m;
  }
}
