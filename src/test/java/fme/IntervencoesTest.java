/*
 * Drives the interventions and financing pages through the FormTest helpers (editar, clicar,
 * escrever, lista, validarPagina) and checks the values that CBData's tables derive. Costs enter
 * through two tables: the elaboration table, whose rows come from ticked sub-actions, and the
 * other-cost table. Each cost's VAT-inclusive value lands in FinancInd row 3 under the year column
 * of its date. From there it feeds the row's total, the operation's investment total and the
 * FinancIndR totals. The promoter page's boxes and pro rata rate decide how much VAT counts, and
 * the operation dates fix which year each val_ column stands for.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Interventions and financing (pages Intervencoes2 and Financ, CBData's calculations). */
public class IntervencoesTest extends FormTest
{
  /**
   * Tipologia labels as the option lists show them; the tests use them both as site tipologias and
   * as other-cost types.
   */
  static final String PRAGAS = "Controlo de pragas ou doenças", INVASORAS = "Controlo de invasoras lenhosas não indígenas";

  /**
   * Each call looks the page up by name again and casts it to the page class its getters need.
   */
  static Frame_Operacao op()
  {
    return (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
  }

  static Frame_IdPromotor prom()
  {
    return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
  }

  /**
   * The start year becomes val_0 and each later year the next column, e.g. 2024-01-01 to
   * 2026-12-31 gives 2024, 2025 and 2026 in val_0 to val_2.
   */
  static void datas(String ini, String fim)
  {
    escrever(op().getJTextField_initInv(), ini);
    escrever(op().getJTextField_endInv(), fim);
  }

  /**
   * Clicks the pro rata box and then writes the rate, so it is called once per test; a second
   * click would untick the box, as clicking a sub-action box twice removes its row, which is why a
   * later rate change writes the field alone.
   */
  static void proRata(String taxa)
  {
    clicar(prom().getJCheckBox_PR());
    escrever(prom().getJTextField_Taxa(), taxa);
  }

  /** An OCE row of that tipologia: quantity x unit value, dated. */
  static void custo(int row, String tipo, String qt, String val, String data)
  {
    // No VAT rate is set, so the row's cost with VAT is quantity times value, e.g. 2 x 50 gives
    // 100 in the year column of its date.
    CBTabela t = CBData.OCE;
    editar(t, row, "tipo_d", tipo);
    editar(t, row, "quantidade_d", qt);
    editar(t, row, "valor_d", val);
    editar(t, row, "data_rel", data);
  }

  static boolean editavel(CBTabela t, int row, String col)
  {
    // The JTable model is asked by view column, so the model index from getColIndex is mapped
    // through handler.view first.
    return t.handler.j.getModel().isCellEditable(row, t.handler.view(t.getColIndex(col)));
  }

  @Test
  public void otherCostRowOffersSitePlacesTipologiasAndRubricsAndComputesTotals()
  {
    // Sites 3 and 5 get one tipologia each; the other-cost row then offers only those sites after
    // a blank, and for site 3 only its tipologia.
    CBTabela p = CBData.preds, o = CBData.OCE;
    editar(p, 0, "n_local", "3");
    editar(p, 0, "tipologia_d", PRAGAS);
    editar(p, 1, "n_local", "5");
    editar(p, 1, "tipologia_d", INVASORAS);
    assertEquals(Arrays.asList("", "3", "5"), lista(o, 0, "n_local"));
    editar(o, 0, "n_local", "3");
    assertEquals(Arrays.asList("", PRAGAS), lista(o, 0, "tipo_d"));
    editar(o, 0, "tipo_d", PRAGAS);
    // The rubric list depends on the chosen type: pest control offers pruning but not building a
    // water point.
    List<String> rubricas = lista(o, 0, "despesas_d");
    assertTrue(rubricas.contains("Desramações ou podas"));
    assertFalse(rubricas.contains("Construção de ponto de água"));
    // Choosing a rubric fills its unit and its code by itself.
    editar(o, 0, "despesas_d", "Corte e remoção de árvores afectadas");
    assertEquals("m3", o.getColValue("unidade_d", 0));
    assertEquals("10", o.getColValue("despesas", 0));
    editar(o, 0, "quantidade_d", "2");
    editar(o, 0, "valor_d", "150.5");
    // 2 x 150.5 = 301 without VAT; 23% on it gives 301 + 69.23 = 370.23.
    assertEquals("301", o.getColValue("total_siva", 0));
    editar(o, 0, "taxa_iva_d", "23");
    assertEquals("370.23", o.getColValue("total_civa", 0));
    // With a 50% pro rata only half the VAT is added: 301 + 69.23 x 0.5 = 335.615, shown rounded
    // as 335.62.
    proRata("50");
    assertEquals("335.62", o.getColValue("total_civa", 0));
  }

  @Test
  public void elaborationHasOneLabelledRowPerTickedSubActionCostedLikeCalcTotal()
  {
    CBTabela e = CBData.elab;
    // Ticking the sub-action box adds one elaboration row labelled 231.2; unticking it removes the
    // row again.
    clicar(op().getJCheckBox_2333());
    assertEquals(1, e.dados.size());
    assertEquals("231.2", e.getColValue("accao_d", 0));
    proRata("50");
    // With no VAT rate the cost with VAT equals the cost without it; at 23% and pro rata 50 it is
    // 1000 + 230 x 0.5 = 1115.
    editar(e, 0, "s_iva", "1000");
    assertEquals("1000", e.getColValue("c_iva", 0));
    editar(e, 0, "t_iva_d", "23");
    assertEquals("1115", e.getColValue("c_iva", 0));
    clicar(op().getJCheckBox_2333());
    assertEquals(0, e.dados.size());
  }

  @Test
  public void elaborationRowKeepsItsEntriesAcrossRegimesAndItsCostFollowsRegimeAndProRata()
  {
    CBTabela e = CBData.elab, f = CBData.FinancInd;
    datas("2026-01-01", "2027-12-31");
    clicar(op().getJCheckBox_2333());
    editar(e, 0, "s_iva", "500");
    editar(e, 0, "t_iva_d", "23");
    editar(e, 0, "data_rel", "2026/05");
    // Ticking RN keeps the row's entries but drops the VAT from its cost, so c_iva and the 2026
    // column both read 500.
    clicar(prom().getJCheckBox_RN());
    assertEquals(Arrays.asList("500", "23", "2026/05", "500"),
        Arrays.asList(e.getColValue("s_iva", 0), e.getColValue("t_iva_d", 0), e.getColValue("data_rel", 0), e.getColValue("c_iva", 0)));
    assertEquals("500", f.getColValue("val_0", 3));
    // Pro rata 40 adds back 60% of the VAT: 500 + 115 x 0.6 = 569, and the year column follows.
    proRata("40");
    assertEquals("569", e.getColValue("c_iva", 0));
    assertEquals("569", f.getColValue("val_0", 3));
    // Rewriting only the rate field recomputes at once: 500 + 115 x 0.5 = 557.5, also in the
    // investment total.
    escrever(prom().getJTextField_Taxa(), "50");
    assertEquals("557.5", e.getColValue("c_iva", 0));
    assertEquals("557.5", op().getJTextField_invTotal().getText());
  }

  @Test
  public void dossierNumberRunsOverFilledElaborationThenOtherCostRows()
  {
    CBTabela e = CBData.elab, o = CBData.OCE;
    clicar(op().getJCheckBox_2333());
    // Only filled other-cost rows get a dossier number, counted in row order with blank rows
    // skipped.
    editar(o, 1, "designacaoDespesa", "Vedação");
    editar(o, 3, "designacaoDespesa", "Poda");
    assertEquals(Arrays.asList("", "1", "", "2"), dossier(o, 4));
    // Once the elaboration row has a cost it takes number 1, and every other-cost number moves up
    // by one.
    editar(e, 0, "s_iva", "100");
    assertEquals("1", e.getColValue("dossier_d", 0));
    assertEquals(Arrays.asList("", "2", "", "3"), dossier(o, 4));
    // The copy is inserted below row 1 with the next number, and the later filled row is
    // renumbered to 4.
    o.handler.j.setRowSelectionInterval(1, 1);
    assertTrue(CBData.OCE.on_copy_row());
    assertEquals(Arrays.asList("", "2", "3", "", "4"), dossier(o, 5));
    o.handler.j.setRowSelectionInterval(2, 2);
    // Moving the copy up swaps two filled rows, so the numbers, which follow position, stay the
    // same.
    assertTrue(CBData.OCE.on_up_row());
    assertEquals(Arrays.asList("", "2", "3", "", "4"), dossier(o, 5));
  }

  static List<String> dossier(CBTabela o, int n)
  {
    List<String> l = new ArrayList<String>();
    // Reads the dossier column of the first n other-cost rows.
    for (int i = 0; i < n; i++) l.add(o.getColValue("dossier", i));
    return l;
  }

  @Test
  public void investmentRowSumsCostsWithVatByYearAndGivesTheTotals()
  {
    // With AR ticked the full VAT counts, so with the dates below val_0 to val_2 stand for 2024 to
    // 2026.
    clicar(prom().getJCheckBox_AR());
    datas("2024-01-01", "2026-12-31");
    clicar(op().getJCheckBox_2333());
    editar(CBData.elab, 0, "s_iva", "1000");
    editar(CBData.elab, 0, "t_iva_d", "23");
    editar(CBData.elab, 0, "data_rel", "2025/03");
    custo(0, PRAGAS, "2", "50", "2024/05");
    custo(1, INVASORAS, "1", "100", "2025/11");
    editar(CBData.OCE, 1, "taxa_iva_d", "6");
    CBTabela f = CBData.FinancInd;
    // Elaboration 1000 at 23% dated 2025 gives 1230, and the other costs give 2 x 50 = 100 in 2024
    // and 100 at 6% = 106 in 2025, so 2025 holds 1230 + 106 = 1336 and the total is 1436.
    assertEquals("100", f.getColValue("val_0", 3));
    assertEquals("1336", f.getColValue("val_1", 3));
    assertEquals("", f.getColValue("val_2", 3));
    assertEquals("1436", f.getColValue("total", 3));
    assertEquals("1436", op().getJTextField_invTotal().getText());
    assertEquals("1436", CBData.FinancIndR.getByName("totalSiva").v);
    // Copying the 106 row adds another 106 to 2025 (1442); deleting the 2024 row empties that
    // column, so totalSiva is 1436 - 100 + 106 = 1442.
    CBData.OCE.handler.j.setRowSelectionInterval(1, 1);
    assertTrue(CBData.OCE.on_copy_row());
    assertEquals("1442", f.getColValue("val_1", 3));
    CBData.OCE.handler.j.setRowSelectionInterval(0, 0);
    assertTrue(CBData.OCE.on_del_row());
    assertEquals("", f.getColValue("val_0", 3));
    assertEquals("1442", CBData.FinancIndR.getByName("totalSiva").v);
  }

  @Test
  public void supportRowsAreEditableOnlyWith2312AndFillTheTotals()
  {
    datas("2024-01-01", "2025-12-31");
    CBTabela f = CBData.FinancInd;
    // Before the sub-action is ticked neither support row can be edited.
    assertFalse(editavel(f, 1, "val_0") || editavel(f, 2, "val_0"));
    clicar(op().getJCheckBox_2333());
    // The support rows 1 and 2 become editable, while row 0 and the investment row 3 stay
    // computed.
    assertTrue(editavel(f, 1, "val_0") && editavel(f, 2, "val_1"));
    assertFalse(editavel(f, 0, "val_0") || editavel(f, 3, "val_0"));
    editar(f, 1, "val_0", "300");
    editar(f, 1, "val_1", "200.5");
    editar(f, 2, "val_0", "100");
    // Each row total sums its year cells: 300 + 200.5 = 500.5; totalApoio follows row 1 alone, not
    // row 2's 100.
    assertEquals("500.5", f.getColValue("total", 1));
    assertEquals("100", f.getColValue("total", 2));
    assertEquals("500.5", CBData.FinancIndR.getByName("totalApoio").v);
  }

  @Test
  public void percentColumnGivesTheSharesOfTheInvestmentAndFollowsCostsAndSupport()
  {
    clicar(prom().getJCheckBox_RN());
    datas("2026-01-01", "2027-12-31");
    clicar(op().getJCheckBox_2333());
    CBTabela f = CBData.FinancInd;
    editar(f, 1, "val_0", "900");
    // With no investment yet, the shares stay blank.
    assertEquals("", f.getColValue("perc", 1) + f.getColValue("perc", 3));
    editar(CBData.elab, 0, "s_iva", "1478.23");
    editar(CBData.elab, 0, "data_rel", "2026/05");
    // 900 / 1478.23 = 0.6088, so row 1 is 60.88%; row 2's 578.23 then gives 39.12%, and row 3
    // shows 100.
    assertEquals("60.88", f.getColValue("perc", 1));
    editar(f, 2, "val_0", "578.23");
    assertEquals(Arrays.asList("60.88", "39.12", "100"), Arrays.asList(f.getColValue("perc", 1), f.getColValue("perc", 2), f.getColValue("perc", 3)));
  }

  @Test
  public void limparPaginaOnCostsAndOnFinancingLeavesWhatTheDataLeftImplies()
  {
    clicar(prom().getJCheckBox_AR());
    datas("2026-01-01", "2027-12-31");
    clicar(op().getJCheckBox_2333());
    editar(CBData.elab, 0, "s_iva", "500");
    editar(CBData.elab, 0, "data_rel", "2026/05");
    custo(0, PRAGAS, "2", "50", "2027/01");
    CBTabela f = CBData.FinancInd;
    editar(f, 1, "val_0", "300");
    editar(f, 2, "val_0", "200");
    // Clearing the financing page empties the entered support rows and their totals and shares,
    // while row 3 keeps what the costs give: 500 in 2026, 2 x 50 = 100 in 2027, 600 in all.
    mostrar("Financ");
    fmeFrame.pagina().clear_page();
    assertEquals("", f.getColValue("val_0", 1) + f.getColValue("val_0", 2) + f.getColValue("total", 1) + f.getColValue("total", 2) + f.getColValue("perc", 3));
    assertEquals(Arrays.asList("500", "100", "600"), Arrays.asList(f.getColValue("val_0", 3), f.getColValue("val_1", 3), f.getColValue("total", 3)));
    mostrar("Intervencoes2");
    // Clearing the costs page empties the costs and their dossier numbers, and with them the
    // investment row and total.
    fmeFrame.pagina().clear_page();
    assertEquals("", CBData.elab.getColValue("c_iva", 0) + CBData.elab.getColValue("dossier_d", 0) + CBData.OCE.getColValue("dossier", 0));
    assertEquals("", f.getColValue("val_0", 3) + f.getColValue("val_1", 3) + f.getColValue("total", 3) + op().getJTextField_invTotal().getText());
  }

  @Test
  public void interventionsValidationReportsIncompleteRowsParcelsAndDatesOutsideTheInvestment()
  {
    // The investment runs from March 2024 to June 2025, so a cost in 2024/01 is early and one in
    // 2025/07 late; both come as warnings, marked by the W: prefix.
    datas("2024-03-01", "2025-06-30");
    clicar(op().getJCheckBox_2333());
    editar(CBData.elab, 0, "t_iva_d", "23");
    editar(CBData.elab, 0, "data_rel", "2024/01");
    editar(CBData.OCE, 0, "n_local", "1");
    editar(CBData.OCE, 0, "nparcelario", "12345");
    editar(CBData.OCE, 1, "data_rel", "2025/07");
    editar(CBData.OCE, 1, "nparcelario", "1234567890123-001");
    List<String> m = validarPagina("Intervencoes2");
    assertTrue(m.toString(), contem(m, "Linha 1 incompleta: Custo s/ IVA - preenchimento obrigatório"));
    assertTrue(contem(m, "Linha 1 incompleta: Data de Realização (A/M) - preenchimento obrigatório"));
    assertFalse(contem(m, "Linha 2 incompleta: Data"));
    assertTrue(contem(m, "Linha 1 incompleta: Tipologia - preenchimento obrigatório"));
    assertTrue(contem(m, "Linha 2 incompleta: Local - preenchimento obrigatório"));
    assertTrue(contem(m, "W:Linha 1: Data de realização anterior à de inicio do investimento"));
    assertTrue(contem(m, "W:Linha 2: Data de realização posterior à de conclusão do investimento"));
    // The 5-digit parcel number is refused while the longer one with a suffix passes.
    assertTrue(contem(m, "Linha 1: Formato de parcelário incorrecto"));
    assertFalse(contem(m, "Linha 2: Formato de parcelário"));
    assertFalse(contem(m, "Lista vazia"));
  }

  @Test
  public void emptyListsAndPlacesWithoutTheirRubricAreReported()
  {
    // With nothing entered both pages report an empty list.
    List<String> m = validarPagina("Intervencoes2");
    assertTrue(contem(m, "Lista vazia"));
    assertTrue(contem(validarPagina("Financ"), "Lista vazia"));
    // Site 4 has a vegetation-control row and site 7 a pruning row, so each needs the matching
    // rubric among its other costs; a pruning rubric on site 4 satisfies neither.
    editar(CBData.LocalInter, 0, "n_local", "4");
    editar(CBData.Podas, 0, "n_local", "7");
    editar(CBData.OCE, 0, "n_local", "4");
    editar(CBData.OCE, 0, "despesas_d", "Desramações ou podas");
    m = validarPagina("Intervencoes2");
    assertTrue(m.toString(), contem(m, "W:É necessário, para o local 4, seleccionar a rubrica Controlo da Vegetação Espontânea"));
    assertTrue(contem(m, "W:É necessário, para o local 7, seleccionar a rubrica Desramações ou Podas"));
    // Giving site 4 the vegetation rubric and site 7 the pruning rubric clears both warnings.
    editar(CBData.OCE, 0, "despesas_d", "Controlo da vegetação espontânea em faixas");
    editar(CBData.OCE, 1, "n_local", "7");
    editar(CBData.OCE, 1, "despesas_d", "Desramações ou podas");
    m = validarPagina("Intervencoes2");
    assertFalse(m.toString(), contem(m, "seleccionar a rubrica"));
  }

  @Test
  public void financingYearsMustMatchTheInvestmentToTheCent()
  {
    clicar(op().getJCheckBox_2333());
    datas("2024-01-01", "2025-12-31");
    editar(CBData.elab, 0, "s_iva", "1000.3");
    editar(CBData.elab, 0, "data_rel", "2024/02");
    // 2024's support, 800.7 + 199.5 = 1000.2, misses the 1000.3 investment by one cent and is
    // reported; 2025 has neither, so it is not. 199.6 closes the gap and no message remains.
    editar(CBData.FinancInd, 1, "val_0", "800.7");
    editar(CBData.FinancInd, 2, "val_0", "199.5");
    List<String> m = validarPagina("Financ");
    assertTrue(m.toString(), contem(m, "do ano 2024 não verificam o investimento"));
    assertFalse(contem(m, "do ano 2025"));
    editar(CBData.FinancInd, 2, "val_0", "199.6");
    assertEquals(Arrays.asList(), validarPagina("Financ"));
  }

  @Test
  public void costsOutsideTheYearWindowStayOutOfTheOtherColumns()
  {
    clicar(prom().getJCheckBox_RN());
    datas("2024-01-01", "2025-12-31");
    // The window covers 2024 and 2025, so the costs dated 2023, 2027 and 2031 fall outside it and
    // reach no cell of row 3, even though 2027 would be the fourth year counted from 2024.
    custo(0, PRAGAS, "1", "100", "2023/12");
    custo(1, PRAGAS, "1", "10", "2027/01");
    custo(2, PRAGAS, "1", "1", "2031/01");
    CBTabela f = CBData.FinancInd;
    for (String c : new String[] { "val_0", "val_1", "val_2", "val_3", "val_4", "val_5", "perc", "total" })
      assertEquals(c, "", f.getColValue(c, 3));
    // the totals count only the costs that the year columns hold, before and after an entry
    custo(3, PRAGAS, "1", "123", "2025/05");
    assertEquals(Arrays.asList("123", "123", "123"), Arrays.asList(f.getColValue("val_1", 3), f.getColValue("total", 3), op().getJTextField_invTotal().getText()));
    clicar(op().getJCheckBox_2333());
    // A support entry in row 1 leaves the investment total and totalSiva at 123.
    editar(f, 1, "val_1", "100");
    assertEquals(Arrays.asList("123", "123"), Arrays.asList(f.getColValue("total", 3), CBData.FinancIndR.getByName("totalSiva").v));
    // an entry of a year past the window reaches no other column
    String antes = Arrays.toString(f.dados.elementAt(3));
    // Seven years with value 7 each, from the year after the window ends; row 3 is compared
    // through its printed array before and after the three setters.
    Vector<DateInv> v = new Vector<DateInv>();
    for (int ano = 2026; ano <= 2032; ano++) v.add(new DateInv("" + ano, 7));
    CBData.FinancInd.set2331Vals(v);
    CBData.FinancInd.set2332Vals(v);
    CBData.FinancInd.set2333Vals(v);
    assertEquals(antes, Arrays.toString(f.dados.elementAt(3)));
  }
}
