/*
 * Tests for the operation page, which drive its Swing controls and tables through helpers
 * inherited from FormTest and then check both the widgets and the values stored in CBData.Operacao
 * and the related tables. The small static helpers read the page and its data back: the page
 * object, a stored field value, the four-digit year columns of the financing table, and whether a
 * named cell is editable. Several tests assert empty starting state, such as six default year
 * columns, no elab rows and a hidden 2333 panel, so each test relies on getting a fresh page and
 * fresh data when it starts.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

/** The operation page (Frame_Operacao with CBRegisto_Operacao and CBTabela_QCA). */
public class OperacaoTest extends FormTest
{
  /**
   * Looks up the page registered as "Operacao" and casts it, so it fails with a ClassCastException
   * if that page is not a Frame_Operacao.
   */
  static Frame_Operacao pag()
  {
    return (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
  }

  /**
   * Returns the stored string for a tag, so a test can check the data model and not only what the
   * widget shows.
   */
  static String val(String tag)
  {
    return CBData.Operacao.getByName(tag).v;
  }

  /** The financing table's column titles as the user sees them. */
  static List<String> anosFinanc()
  {
    // Keeps only column names of exactly four digits, so label and total columns are skipped. For
    // example, columns "desc", "2014", "2015" and "total" give ["2014", "2015"].
    List<String> l = new ArrayList<String>();
    javax.swing.table.TableModel m = CBData.FinancInd.handler.j.getModel();
    for (int i = 0; i < m.getColumnCount(); i++)
      if (m.getColumnName(i).matches("\\d{4}")) l.add(m.getColumnName(i));
    return l;
  }

  static boolean editavel(CBTabela t, int row, String col)
  {
    // The named column is turned into a model index by getColIndex and passed through handler.view
    // before the model is asked, so the answer follows the handler's column mapping.
    return t.handler.j.getModel().isCellEditable(row, t.handler.view(t.getColIndex(col)));
  }

  static void zifSimPreenchido(Frame_Operacao p)
  {
    // Sets ZIF to yes and fills all five ZIF fields. Two tests use it to start from a complete ZIF
    // answer.
    clicar(p.getJCheckBox_ZIF_Sim());
    escrever(p.getJTextField_Zif(), "ZIF do Pinhal");
    escrever(p.getJTextField_diploma(), "Portaria");
    escrever(p.getJTextField_diplomaN(), "123");
    escrever(p.getJTextField_diplomaN2(), "2009");
    escrever(p.getJTextField_diplomaD(), "2009-05-04");
  }

  @Test
  public void zifYesOpensItsFieldsAndNoEmptiesAndLocksThem()
  {
    Frame_Operacao p = pag();
    JTextField[] campos = { p.getJTextField_Zif(), p.getJTextField_diploma(), p.getJTextField_diplomaN(),
        p.getJTextField_diplomaN2(), p.getJTextField_diplomaD() };
    zifSimPreenchido(p);
    assertEquals("1", val("temZif"));
    assertTrue(CBData.preds.getColIndex("zif") >= 0);
    for (JTextField t : campos) assertTrue(t.isEditable());
    assertTrue(p.getJCheckBox_PGF_Sim().isEnabled() && p.getJCheckBox_PGF_Nao().isEnabled());
    clicar(p.getJCheckBox_PGF_Sim());
    escrever(p.getJTextField_PGF_ref(), "PEIF-7");
    assertEquals("ZIF do Pinhal", val("Zif"));
    assertEquals("2009-05-04", val("diplomaD"));

    clicar(p.getJCheckBox_ZIF_Nao());
    assertEquals("0", val("temZif"));
    assertEquals(-1, CBData.preds.getColIndex("zif"));
    for (String tag : new String[] { "Zif", "diploma", "diplomaN", "diplomaN2", "diplomaD", "pgf", "referencia" })
      assertEquals(tag, "", val(tag));
    for (JTextField t : campos)
    {
      assertFalse(t.isEditable());
      assertEquals("", t.getText());
    }
    // Answering no to ZIF also clears and disables the PGF answer, so any earlier yes does not
    // stay behind.
    assertFalse(p.getJCheckBox_PGF_Sim().isSelected() || p.getJCheckBox_PGF_Sim().isEnabled());
    assertFalse(p.getJCheckBox_PGF_Nao().isEnabled());
    assertFalse(p.getJTextField_PGF_ref().isEditable());
  }

  @Test
  public void pgfYesOpensReferenceAndNoLocksIt()
  {
    Frame_Operacao p = pag();
    clicar(p.getJCheckBox_ZIF_Sim());
    // With ZIF yes but no PGF answer yet, the reference field is still locked. Only PGF yes opens
    // it.
    assertFalse(p.getJTextField_PGF_ref().isEditable());
    clicar(p.getJCheckBox_PGF_Sim());
    assertEquals("1", val("pgf"));
    assertTrue(p.getJTextField_PGF_ref().isEditable());
    clicar(p.getJCheckBox_PGF_Nao());
    assertEquals("0", val("pgf"));
    assertFalse(p.getJTextField_PGF_ref().isEditable());
  }

  @Test
  public void tickingSubAction2312ShowsItsPanelAndRebuildsDependentRows()
  {
    Frame_Operacao p = pag();
    JTextField nprod = p.getJTextFieldNProdutores();
    // Records where the investment total's container sits. Showing the 2333 panel must push it
    // down by the panel height plus 6, and hiding the panel must move it back.
    int yInv = p.getJTextField_invTotal().getParent().getY();
    assertFalse(p.jPanel_2333.isVisible());
    assertEquals(0, CBData.elab.dados.size());
    assertFalse(editavel(CBData.FinancInd, 1, "val_0"));

    clicar(p.getJCheckBox_2333());
    assertEquals("1", val("a2333"));
    assertTrue(p.jPanel_2333.isVisible());
    assertTrue(p.getJCheckBox_2333_1().getParent() == p.jPanel_2333 && nprod.getParent() == p.jPanel_2333);
    assertTrue(p.getJCheckBox_PovFlorestal().getParent() == p.jPanel_2333);
    assertEquals(yInv + p.jPanel_2333.getHeight() + 6, p.getJTextField_invTotal().getParent().getY());
    assertEquals(1, CBData.elab.dados.size());
    // Ticking adds exactly one intervention row, with action "231.2". Unticking removes it and
    // stores "" rather than "0".
    assertEquals("231.2", CBData.elab.getColValue("accao_d", 0));
    assertTrue(editavel(CBData.FinancInd, 1, "val_0") && editavel(CBData.FinancInd, 2, "val_0"));
    assertFalse(editavel(CBData.FinancInd, 3, "val_0"));

    clicar(p.getJCheckBox_2333());
    assertEquals("", val("a2333"));
    assertFalse(p.jPanel_2333.isVisible());
    assertEquals(yInv, p.getJTextField_invTotal().getParent().getY());
    assertEquals(0, CBData.elab.dados.size());
    assertFalse(editavel(CBData.FinancInd, 1, "val_0"));
  }

  @Test
  public void forestStandBoxShowsStandTypeList()
  {
    Frame_Operacao p = pag();
    clicar(p.getJCheckBox_2333());
    assertFalse(p.getJComboBox_PovFlorestal().isVisible());
    clicar(p.getJCheckBox_PovFlorestal());
    assertEquals("1", val("povFlorestal"));
    assertTrue(p.getJComboBox_PovFlorestal().isVisible());
    // Column 1 of the first stand type row is the text shown in the list, and column 0 is the code
    // that gets stored.
    String tipo = CTabelas.PovoamentoFlorestal.data_table.elementAt(0)[1];
    escolher(p.getJComboBox_PovFlorestal(), tipo);
    assertEquals(CTabelas.PovoamentoFlorestal.data_table.elementAt(0)[0], val("povFlorestal_d"));
    // The clear box is set directly, not clicked, and that alone must untick the stand box and
    // hide the list.
    p.jCheckBox_PovFlor_Clear.setSelected(true);
    assertFalse(p.getJCheckBox_PovFlorestal().isSelected() || p.getJComboBox_PovFlorestal().isVisible());
  }

  @Test
  public void untickingATypologyClearsOnlyItsSiteRows()
  {
    Frame_Operacao p = pag();
    clicar(p.getJCheckBox_2333());
    clicar(p.getJCheckBox_2333_1());
    clicar(p.getJCheckBox_2333_2());
    CBTabela t = CBData.preds;
    // Each typology description maps to a code: pests give "05" and invasive woody plants give
    // "06". Unticking a typology must blank only the row that holds its code.
    editar(t, 0, "tipologia_d", "Controlo de pragas ou doenças");
    editar(t, 1, "tipologia_d", "Controlo de invasoras lenhosas não indígenas");
    assertEquals("05", t.getColValue("tipologia", 0));
    assertEquals("06", t.getColValue("tipologia", 1));

    clicar(p.getJCheckBox_2333_1());
    assertEquals("", val("a2333_1"));
    assertEquals("", t.getColValue("tipologia", 0));
    assertEquals("", t.getColValue("tipologia_d", 0));
    assertEquals("06", t.getColValue("tipologia", 1));

    clicar(p.getJCheckBox_2333_2());
    assertEquals("", t.getColValue("tipologia", 1));
    assertEquals("", t.getColValue("tipologia_d", 1));
  }

  @Test
  public void bothInvestmentDatesSetTheFinancingYearColumns()
  {
    Frame_Operacao p = pag();
    List<String> antes = anosFinanc();
    // Before both dates are set there are six default year columns. A start date alone changes
    // nothing, and only the second date rebuilds the columns to cover 2014 to 2016.
    assertEquals(6, antes.size());
    clicar(p.getJCheckBox_2333());
    escrever(p.getJTextField_initInv(), "2014-03-01");
    assertEquals(antes, anosFinanc());
    escrever(p.getJTextField_endInv(), "2016-10-31");
    assertEquals(Arrays.asList("2014", "2015", "2016"), anosFinanc());
    assertEquals(2014, CBData.FinancInd.ano_inicio);
    assertEquals(2016, CBData.FinancInd.ano_fim);
    // val_2 is the third year column, 2016, and it opens for rows 1 and 2 once the sub-action is
    // ticked.
    assertTrue(editavel(CBData.FinancInd, 1, "val_2") && editavel(CBData.FinancInd, 2, "val_2"));
  }

  @Test
  public void yearColumnsRunAtMostSixYears()
  {
    Frame_Operacao p = pag();
    escrever(p.getJTextField_initInv(), "2014-03-01");
    // From 2014 to 2019 is six columns. An end date in 2020 still stops at 2019, so the span is
    // capped at six years from the start year. A start in 2020 with an end in 2020 gives one
    // column.
    escrever(p.getJTextField_endInv(), "2019-12-31");
    assertEquals(Arrays.asList("2014", "2015", "2016", "2017", "2018", "2019"), anosFinanc());
    escrever(p.getJTextField_endInv(), "2020-01-31");
    assertEquals(Arrays.asList("2014", "2015", "2016", "2017", "2018", "2019"), anosFinanc());
    escrever(p.getJTextField_initInv(), "2020-01-01");
    assertEquals(Arrays.asList("2020"), anosFinanc());
  }

  @Test
  public void investmentTotalShowsTheInterventionsSum()
  {
    Frame_Operacao p = pag();
    escrever(p.getJTextField_initInv(), "2014-03-01");
    escrever(p.getJTextField_endInv(), "2016-10-31");
    clicar(p.getJCheckBox_2333());
    // The intervention's 1250.5, dated 2015/06, becomes the investment total. The extra cost of 2
    // × 100 = 200, dated 2016/01, raises it to 1450.5. Row 3 of the financing table splits it by
    // year: 1250.5 under 2015 (val_1) and 200 under 2016 (val_2).
    editar(CBData.elab, 0, "s_iva", "1250.5");
    editar(CBData.elab, 0, "data_rel", "2015/06");
    assertEquals("1250.5", val("invTotal"));
    assertEquals("1250.5", p.getJTextField_invTotal().getText());
    editar(CBData.OCE, 0, "tipo_d", "Controlo de invasoras lenhosas não indígenas");
    editar(CBData.OCE, 0, "quantidade_d", "2");
    editar(CBData.OCE, 0, "valor_d", "100");
    editar(CBData.OCE, 0, "data_rel", "2016/01");
    assertEquals("1450.5", p.getJTextField_invTotal().getText());
    assertEquals("1250.5", CBData.FinancInd.getColValue("val_1", 3));
    assertEquals("200", CBData.FinancInd.getColValue("val_2", 3));
    // new dates rebuild the year columns, which get the investment again
    escrever(p.getJTextField_initInv(), "2015-01-01");
    // With 2015 as the start year, val_0 now stands for 2015.
    assertEquals("1250.5", CBData.FinancInd.getColValue("val_0", 3));
    assertEquals("1450.5", CBData.FinancInd.getColValue("total", 3));
  }

  @Test
  public void programmesTableStoresTheChosenCodeAndNumbersItsRows()
  {
    CBTabela t = CBData.QCA;
    // Choosing AGRIS stores code "03" and numbers row 1 with n_local "1", while row 0 is left
    // unnumbered. The project value "12a" is rejected and left empty.
    assertTrue(lista(t, 1, "programa_d").contains("AGRIS"));
    editar(t, 1, "programa_d", "AGRIS");
    assertEquals("03", t.getColValue("programa", 1));
    assertEquals("1", t.getColValue("n_local", 1));
    assertEquals("", t.getColValue("n_local", 0));
    editar(t, 1, "projecto", "12a");
    assertEquals("", t.getColValue("projecto", 1));
  }

  @Test
  public void validatingAnEmptyPageAsksForDesignationZifAndDates()
  {
    List<String> m = validarPagina("Operacao");
    // An empty page gives exactly these four messages. Filling them in with equal start and end
    // dates leaves none, so equal dates pass the order check.
    assertEquals(4, m.size());
    assertTrue(contem(m, "Designação da exploração florestal - preenchimento obrigatório"));
    assertTrue(contem(m, "ZIF ? - preenchimento obrigatório"));
    assertTrue(contem(m, "Data de Início do Investimento"));
    assertTrue(contem(m, "Data de Conclusão do Investimento"));

    Frame_Operacao p = pag();
    escrever(p.getJTextField_designacao(), "Herdade");
    clicar(p.getJCheckBox_ZIF_Nao());
    escrever(p.getJTextField_initInv(), "2014-03-01");
    escrever(p.getJTextField_endInv(), "2014-03-01");
    assertEquals(new ArrayList<String>(), validarPagina("Operacao"));
  }

  @Test
  public void zifYesAsksForEachZifFieldAndPgfAnswerAndReference()
  {
    Frame_Operacao p = pag();
    clicar(p.getJCheckBox_ZIF_Sim());
    List<String> m = validarPagina("Operacao");
    // ZIF yes alone asks for each ZIF field and for the PGF answer. After the fields are filled,
    // blanking only diplomaN2 still brings back the "(N.º)" message.
    assertTrue(contem(m, "ZIF - preenchimento"));
    assertTrue(contem(m, "Diploma de criação - "));
    assertTrue(contem(m, "Diploma de criação(N.º)"));
    assertTrue(contem(m, "Diploma de criação(data)"));
    assertTrue(contem(m, "PDF aprovado?"));

    zifSimPreenchido(p);
    escrever(p.getJTextField_diplomaN2(), "");
    clicar(p.getJCheckBox_PGF_Sim());
    m = validarPagina("Operacao");
    assertTrue(contem(m, "Diploma de criação(N.º)"));
    assertFalse(contem(m, "ZIF - ") || contem(m, "(data)") || contem(m, "PDF aprovado?"));
    // The PDF reference is required only while PGF is yes.
    assertTrue(contem(m, "Referência PDF"));
    clicar(p.getJCheckBox_PGF_Nao());
    assertFalse(contem(validarPagina("Operacao"), "Referência PDF"));
  }

  @Test
  public void datesAreCheckedAndOrderedOnlyWhenBothAreValid()
  {
    Frame_Operacao p = pag();
    // An impossible date such as 30 February is rejected: it is not stored, and the field is
    // emptied.
    escrever(p.getJTextField_initInv(), "2014-02-30");
    assertEquals("", val("initInv"));
    assertEquals("", p.getJTextField_initInv().getText());
    escrever(p.getJTextField_initInv(), "2015-06-02");
    List<String> m = validarPagina("Operacao");
    // With only the start date set, the order check is skipped and only the missing end date is
    // reported.
    assertFalse(contem(m, "Data de Inicio superior"));
    assertTrue(contem(m, "Data de Conclusão do Investimento"));
    // An end date one day before the start gives the order message instead of a missing-date
    // message.
    escrever(p.getJTextField_endInv(), "2015-06-01");
    m = validarPagina("Operacao");
    assertTrue(contem(m, "Data de Inicio superior a Data de Conclusão"));
    assertFalse(contem(m, "Data de Conclusão do Investimento"));
  }

  @Test
  public void subAction2312AsksForTypologyStandTypeAndProducers()
  {
    Frame_Operacao p = pag();
    clicar(p.getJCheckBox_2333());
    List<String> m = validarPagina("Operacao");
    // Ticking the sub-action adds three requirements: a typology, a stand answer and a number of
    // producers.
    assertTrue(contem(m, "pelo menos uma tipologia"));
    assertTrue(contem(m, "Povoamento Florestal - Preenchimento obrigatório"));
    assertTrue(contem(m, "número de produtores"));

    clicar(p.getJCheckBox_2333_2());
    clicar(p.getJCheckBox_PovFlorestal());
    escrever(p.getJTextFieldNProdutores(), "x");
    // A non-numeric producer count such as "x" is not stored.
    assertEquals("", val("nprodutores"));
    escrever(p.getJTextFieldNProdutores(), "3");
    m = validarPagina("Operacao");
    assertFalse(contem(m, "tipologia") || contem(m, "produtores"));
    // Ticking the stand box and answering the other two leaves only the stand-type choice, and
    // picking one clears every Povoamento message.
    assertTrue(contem(m, "Obrigatório escolher o tipo de povoamento florestal"));
    escolher(p.getJComboBox_PovFlorestal(), CTabelas.PovoamentoFlorestal.data_table.elementAt(0)[1]);
    assertFalse(contem(validarPagina("Operacao"), "Povoamento"));
  }
}
