package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every record and table of the form, created by start() once the pages exist, and the
 * calculations that join several of them.
 */
class CBData
{
  static CBRegisto_Promotor Promotor;
  static CBRegisto_DadosGerais DadosGerais;
  static CBRegisto_RegimeIva RegimeIva;
  static CBRegisto_Operacao Operacao;
  static CBTabela_QCA QCA;
  static CBTabela_LocalInv preds;
  static CBTabela_LocalInter LocalInter;
  static CBTabela_LocalControlo controlos;
  static CBTabela_LocalPodas Podas;
  static CBTabela_especies especies;
  static CBTabela_beneficiacao beneficiacao;
  static CBTabela_OCE OCE;
  static CBTabela_elaboracao elab;
  static CBRegisto FinancIndR;
  static CBTabela_FinancInd FinancInd;
  static CBTabela_Balanco Balanco;
  static CBRegisto_Params Params;
  static CBRegisto_DescInd DescInd;
  static CBRegisto_Doc1 Doc1;
  static CBRegisto Doc2;
  static CBRegisto_Doc3 Doc3;
  static CBRegisto Grupo;

  /** Suffix of the measure chosen by CBRegisto_Params.mount_config_*. */
  static String medida = "";

  /** Every record and table, in the order of the saved file. */
  static Vector<CBElemento> todos = new Vector<CBElemento>();

  static void start()
  {
    // A new list, so a second start does not keep the elements of the one before.
    todos = new Vector<CBElemento>();
    // Grupo stays null while the other elements are built, and is set only once they all exist.
    Grupo = null;
    Promotor = add(new CBRegisto_Promotor());
    DadosGerais = add(new CBRegisto_DadosGerais());
    RegimeIva = add(new CBRegisto_RegimeIva());
    Operacao = add(new CBRegisto_Operacao());
    QCA = add(new CBTabela_QCA());
    preds = add(new CBTabela_LocalInv());
    LocalInter = add(new CBTabela_LocalInter());
    controlos = add(new CBTabela_LocalControlo());
    Podas = add(new CBTabela_LocalPodas());
    especies = add(new CBTabela_especies());
    beneficiacao = add(new CBTabela_beneficiacao());
    OCE = add(new CBTabela_OCE());
    elab = add(new CBTabela_elaboracao());
    // record with no page: the totals that the financing table and the calculations keep
    FinancIndR = add(new CBRegisto());
    // The tag names this record's XML element. Being started puts it in novo, xml and abrir even
    // though it has no page.
    FinancIndR.tag = "FinancIndR";
    FinancIndR.started = true;
    FinancIndR.Campos.add(new CHCampo("totalApoio", null, FinancIndR));
    FinancIndR.Campos.add(new CHCampo("totalSiva", null, FinancIndR));
    FinancInd = add(new CBTabela_FinancInd());
    Balanco = add(new CBTabela_Balanco());
    Params = add(new CBRegisto_Params());
    DescInd = add(new CBRegisto_DescInd());
    Doc1 = add(new CBRegisto_Doc1());
    // this form has no Doc2 page: a record that is never started
    Doc2 = add(new CBRegisto());
    // Doc2 has a tag but stays unstarted, so it is never cleared, saved or read.
    Doc2.tag = "Doc2";
    Doc3 = add(new CBRegisto_Doc3());
    // PAG is used only when the record has started.
    if (Doc1.started) Doc1.mostra = new DocList(Doc1.PAG.getJPanel_Docs(), "Doc1");
    if (Doc3.started) Doc3.mostra = new DocList(Doc3.PAG.getJPanel_Docs(), "Doc3");
    // created last: once it has started, every record exists
    Grupo = add(new CBRegisto());
    Grupo.tag = "Grupo";
    Grupo.started = true;
    novo();
  }

  /**
   * Returns e with its own type, so each static field keeps its subclass.
   */
  private static <T extends CBElemento> T add(T e)
  {
    todos.add(e);
    return e;
  }

  /** Empties every record and table (every text page too) and sets the defaults again, as at start. */
  static void novo()
  {
    // The fields are cleared here as well as by clear, so a record whose clear is overridden still
    // ends with empty fields.
    for (CBElemento e : todos)
      if (e.started)
      {
        e.clear();
        if (e instanceof CBRegisto)
          for (CHCampo c : ((CBRegisto) e).Campos) c.clear();
      }
    // the financing years of a start: six from ano_inicial (no investment dates set others)
    if (ready(FinancInd)) FinancInd.on_update_limites(CFLib.VLD_ANO_CAND.ano_inicial, CFLib.VLD_ANO_CAND.ano_inicial + 5, false, false);
    for (CBElemento e : todos)
      if (e.started) e.init();
  }

  /** Reads every widget into its record and ends the tables' cell edits. */
  static void extract()
  {
    for (CBElemento e : todos)
      if (e.started)
      {
        if (e instanceof CBRegisto) ((CBRegisto) e).extract();
        if (e instanceof CBTabela && ((CBTabela) e).handler != null) ((CBTabela) e).handler.__garbage_stop_editing();
      }
  }

  private static boolean ready(CBTabela t)
  {
    return t != null && t.started;
  }

  /**
   * The investment by year: the filled OCE rows (total with VAT when iva) and elaboration rows,
   * summed by the year of their date "AAAA/MM", per sub-action, into the financing table, whose
   * totals and percentages follow.
   */
  static void calcInvestimentos(boolean iva)
  {
    // All three tables must exist. Otherwise nothing changes.
    if (!ready(OCE) || !ready(elab) || !ready(FinancInd)) return;
    Vector<DateInv> v2331 = new Vector<DateInv>();
    Vector<DateInv> v2333 = new Vector<DateInv>();
    double total = 0;
    for (int i = 0; i < elab.dados.size(); i++)
    {
      if (elab.isRowEmpty(i)) continue;
      double inv = _lib.to_double(elab.getColValue(iva ? "c_iva" : "s_iva", i));
      String accao = elab.getColValue("accao_d", i);
      // Only sub-actions 231.1 and 231.2 are counted. Any other gives a null vector, so somar adds
      // 0.
      total += somar(accao.equals("231.1") ? v2331 : accao.equals("231.2") ? v2333 : null, elab.getColValue("data_rel", i), inv);
    }
    for (int i = 0; i < OCE.dados.size(); i++)
    {
      if (OCE.isRowEmpty(i)) continue;
      double inv = _lib.to_double(OCE.getColValue(iva ? "total_civa" : "total_siva", i));
      // The group comes from column 2 of TipoFlor: "1" goes with 231.1 and "3" with 231.3.
      String grupo = CTabelas.TipoFlor.lookup(0, OCE.getColValue("tipo", i), 2);
      total += somar(grupo.equals("1") ? v2331 : grupo.equals("3") ? v2333 : null, OCE.getColValue("data_rel", i), inv);
    }
    // The old values are cleared first, so a year with no rows left does not keep its old amount.
    FinancInd.clear233Vals();
    FinancInd.set2331Vals(v2331);
    FinancInd.set2333Vals(v2333);
    on_update_proj_agr();
    // total holds only amounts that were placed in a year, across both sub-actions.
    FinancInd.set2333Total(total);
    FinancInd.setTotalInv(total);
  }

  /** Adds inv to the year of data ("AAAA/MM") in v; the amount counted (0 when it has no sub-action or no year of the financing table). */
  private static double somar(Vector<DateInv> v, String data, double inv)
  {
    // No sub-action, or a date shorter than "AAAA", counts nothing.
    if (v == null || data.length() < 4) return 0;
    String ano = data.substring(0, 4);
    // A year outside ano_inicio..ano_fim is left out of the vector and out of the total.
    if (_lib.to_double(ano) < FinancInd.ano_inicio || _lib.to_double(ano) > FinancInd.ano_fim) return 0;
    for (int i = 0; i < v.size(); i++)
      if (v.elementAt(i).getAno().equals(ano))
      {
        // Example: rows of 100 and 50 in the same year leave one DateInv of 150 for that year.
        v.setElementAt(new DateInv(ano, v.elementAt(i).getInv() + inv), i);
        return inv;
      }
    v.add(new DateInv(ano, inv));
    return inv;
  }

  /** One numbering across the elaboration rows and then the OCE rows: filled rows 1, 2, ..., empty rows "". */
  static void numerarMult(int nCol)
  {
    int n = 0;
    // elab is numbered first and OCE goes on from it. With 2 filled elab rows, the OCE rows get 3,
    // 4, 5.
    for (CBTabela t : new CBTabela[] { elab, OCE })
    {
      // A table that has not started is skipped, and the count carries on into the next table.
      if (!ready(t)) continue;
      for (int i = 0; i < t.dados.size(); i++)
        t.dados.elementAt(i)[nCol] = t.isRowEmpty(i) ? "" : Integer.toString(++n);
      t.refresh();
    }
  }

  /** The application year changed: the investment by year. */
  static void on_update_proj_ind()
  {
    if (RegimeIva != null && RegimeIva.started) calcInvestimentos(RegimeIva.isIva());
  }

  /** The application year changed: the financing totals. */
  static void on_update_proj_agr()
  {
    // Sets cell val_0 of row 1 to its own value so that the table's on_update works out its totals
    // again.
    if (ready(FinancInd) && FinancIndR != null) FinancInd.on_update("val_0", 1, FinancInd.getColValue("val_0", 1));
  }

  /** A table's places changed. */
  static void on_set_geo(CBTabela t)
  {
    // Both tables are renumbered, whichever table t is.
    numerarMult(0);
    on_update_proj_ind();
  }

  //	!-------------------------------------------------------------------
  //	! FILE
  //	!

  /** The whole form as XML: one element per started record or table, named by its tag. */
  static String xml()
  {
    // Commits any text still in a widget or a cell editor, so it is saved.
    extract();
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
    for (CBElemento e : todos)
      if (e.started) sb.append("<" + e.tag + ">\n").append(e.xmlPrint()).append("</" + e.tag + ">\n");
    return sb.append("</fme>\n").toString();
  }

  static void gravar(File f) throws IOException
  {
    // The encoding matches the declaration written by xml(). The writer is closed even when
    // writing fails.
    try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8))
    {
      w.write(xml());
    }
  }

  /**
   * Reads a saved form back: Novo's clear first, then each element in document order (fields
   * through setStringValue, so the pages follow), then the totals that depend on the tables. A
   * file whose root is not a form's is refused before anything changes.
   */
  static void abrir(File f) throws Exception
  {
    // A file that cannot be parsed throws here, before the form changes.
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
    if (!root.getNodeName().equals("fme")) throw new IOException("o ficheiro não é um formulário (<" + root.getNodeName() + ">)");
    // Cleared only after the root check, so a refused file leaves the form as it was.
    novo();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        for (CBElemento e : todos)
          if (e.started && e.tag.equals(n.getNodeName())) e.xmlRead((Element) n);
    // The totals come first, then the numbering, then the investment by year, which reads the
    // filled rows.
    if (ready(OCE)) OCE.calcTotal();
    if (ready(elab)) elab.calcTotal();
    numerarMult(0);
    on_update_proj_ind();
    on_update_proj_agr();
  }
}
