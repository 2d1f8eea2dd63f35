/*
 * Exercises the site tables of CBData through the FormTest helpers. The preds table holds the
 * sites and their tipologias, and the place columns of the characterisation tables take their
 * options from it. The tests check the row buttons and the idx renumbering, option lists that
 * depend on ticked sub-actions and on other rows, and description columns that fill a two-digit
 * code. They also check cells cleared or refused when the cell they depend on is empty, and the
 * messages each page's validation returns. Entries go through editar, which refuses bad values,
 * while setColValue writes a cell without renumbering.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

/** The sites and their characterisation tables (LocInv, LocInter, LocInter2, Desp_Esp). */
public class LocaisTest extends FormTest
{
  /**
   * Tipologia labels as the option lists show them.
   */
  private static final String REDE = "Rede primária de faixas de gestão de combustível";
  private static final String MOSAICOS = "Mosaicos de parcelas de gestão de combustível";
  private static final String PRAGAS = "Controlo de pragas ou doenças";

  private static void selecionar(CBTabela t, int row)
  {
    // Selects a single row, which the row buttons act on.
    t.handler.j.setRowSelectionInterval(row, row);
  }

  private static String[] coluna(CBTabela t, String col, int n)
  {
    // Reads the first n cells of a column, for comparison as a list.
    String[] s = new String[n];
    for (int i = 0; i < n; i++) s[i] = t.getColValue(col, i);
    return s;
  }

  private static void sites(String... locais)
  {
    // Writes the given sites into preds from row 0 on, one per row; an empty string leaves that
    // row's site blank.
    for (int i = 0; i < locais.length; i++) editar(CBData.preds, i, "n_local", locais[i]);
  }

  @Test
  public void rowButtonsAddInsertDeleteSwapAndCopyAndRenumber()
  {
    // especies keeps a repeated site, so the copied row still reads 1, which LocalInter, controlos
    // and Podas would refuse.
    CBTabela_especies t = CBData.especies;
    editar(t, 0, "n_local", "1");
    editar(t, 1, "n_local", "2");
    selecionar(t, 0);
    assertTrue(t.on_copy_row());
    assertEquals(Arrays.asList("1", "1", "2"), Arrays.asList(coluna(t, "n_local", 3)));
    // idx numbers only the filled rows, so the blank fourth row has none.
    assertEquals(Arrays.asList("1", "2", "3", ""), Arrays.asList(coluna(t, "idx", 4)));
    // the renumbering keeps the copy selected, for the next button
    assertEquals(1, t.handler.j.getSelectedRow());
    selecionar(t, 2);
    // Moving row 2 up swaps it with row 1.
    assertTrue(t.on_up_row());
    assertEquals(Arrays.asList("1", "2", "1"), Arrays.asList(coluna(t, "n_local", 3)));
    selecionar(t, 1);
    // Insert puts a blank row above the selection, and the table then holds 17 rows.
    assertTrue(t.on_ins_row());
    assertEquals(Arrays.asList("1", "", "2", "1"), Arrays.asList(coluna(t, "n_local", 4)));
    assertEquals(17, t.dados.size());
    selecionar(t, 0);
    assertTrue(t.on_del_row());
    assertEquals(Arrays.asList("", "2", "1"), Arrays.asList(coluna(t, "n_local", 3)));
    // After deleting row 0 the blank row comes first and gets no number, so the filled rows are 1
    // and 2.
    assertEquals(Arrays.asList("", "1", "2"), Arrays.asList(coluna(t, "idx", 3)));
    // After the add the table holds 17 rows, and the new last row, index 16, is selected.
    assertTrue(t.on_add_row());
    assertEquals(17, t.dados.size());
    assertEquals(16, t.handler.j.getSelectedRow());
  }

  @Test
  public void tipologiaListFollowsTickedSubActionsAndTheSiteGroup()
  {
    CBTabela_LocalInv t = CBData.preds;
    // With no sub-action ticked only the blank option is offered.
    assertEquals(Arrays.asList(""), lista(t, 0, "tipologia_d"));
    clicar(CBData.Operacao.PAG.getJCheckBox_2331_1());
    clicar(CBData.Operacao.PAG.getJCheckBox_2331_2());
    clicar(CBData.Operacao.PAG.getJCheckBox_2333_1());
    List<String> todas = Arrays.asList("", REDE, MOSAICOS, PRAGAS);
    assertEquals(todas, lista(t, 0, "tipologia_d"));
    // Rows 0 and 1 share site 1; row 2 has site 2.
    sites("1", "1", "2");
    // Each group is the tipologia chosen on row 0, its expected code, then the options row 1 is
    // offered. Rows of one site stay within one group, while row 2, on another site, keeps every
    // option.
    String[][] grupos = { { PRAGAS, "05", PRAGAS }, { REDE, "01", REDE, MOSAICOS } };
    for (String[] g : grupos)
    {
      editar(t, 0, "tipologia_d", g[0]);
      assertEquals(g[1], t.getColValue("tipologia", 0));
      List<String> esperada = new ArrayList<String>(Arrays.asList(g).subList(2, g.length));
      esperada.add(0, "");
      assertEquals(esperada, lista(t, 1, "tipologia_d"));
      assertEquals(todas, lista(t, 2, "tipologia_d"));
    }
    // Unticking the sub-action behind REDE clears row 0's choice of it.
    clicar(CBData.Operacao.PAG.getJCheckBox_2331_1());
    assertEquals("", t.getColValue("tipologia_d", 0));
  }

  @Test
  public void placeColumnsListTheSitesOnceAndRefuseARepeatedPlace()
  {
    // Each site is listed once, in order of first appearance, after a blank; the blank row 3 adds
    // nothing.
    sites("3", "1", "3", "", "2");
    List<String> locais = Arrays.asList("", "3", "1", "2");
    CBTabela[] tabs = { CBData.LocalInter, CBData.controlos, CBData.Podas, CBData.especies };
    for (CBTabela t : tabs) assertEquals(t.tag, locais, lista(t, 0, "n_local"));
    // beneficiacao's place list does not follow the sites; here it has 100 entries.
    assertEquals(100, lista(CBData.beneficiacao, 0, "n_local").size());
    // In these three tables a site can be used on one row only: once the new row has 3, entering 3
    // on row 0 is refused and that cell stays blank.
    for (CBTabela t : new CBTabela[] { CBData.LocalInter, CBData.controlos, CBData.Podas })
    {
      t.on_add_row();
      int nova = t.dados.size() - 1;
      editar(t, nova, "n_local", "3");
      editar(t, 0, "n_local", "3");
      assertEquals(t.tag, "3", t.getColValue("n_local", nova));
      assertEquals(t.tag, "", t.getColValue("n_local", 0));
    }
  }

  @Test
  public void everyDescriptionColumnSetsItsCode()
  {
    // The species cells come first because the beneficiacao cells that depend on them refuse
    // entries otherwise.
    editar(CBData.beneficiacao, 0, "desramacoes_especie", "Pinheiro bravo");
    editar(CBData.beneficiacao, 0, "podas_formacao", "Sobreiro");
    Object[][] pares = { { CBData.LocalInter, "declive", "elems", "vegetacao", "abundancia", "alt_vege" },
        { CBData.controlos, "declive", "pedregosidade", "vegetacao", "nPlantas", "altPlantas", "cap", "varas", "idadeVaras" },
        { CBData.Podas, "declive", "cap", "altDesr", "dim" }, { CBData.especies, "especie", "regeneracao" },
        { CBData.beneficiacao, "seleccao_arvores", "altura_desramacao", "cap" } };
    for (Object[] p : pares)
    {
      CBTabela t = (CBTabela) p[0];
      // Lists start with a blank, so the last option of n entries has code n-1 in two digits, e.g.
      // blank plus four options gives 04; clearing the description clears the code.
      for (int i = 1; i < p.length; i++)
      {
        String col = (String) p[i];
        List<String> l = lista(t, 0, col + "_d");
        editar(t, 0, col + "_d", l.get(l.size() - 1));
        assertEquals(t.tag + " " + col, String.format("%02d", l.size() - 1), t.getColValue(col, 0));
        editar(t, 0, col + "_d", "");
        assertEquals(t.tag + " " + col, "", t.getColValue(col, 0));
      }
    }
  }

  @Test
  public void spacingGivesDensityAndAnInvalidSpacingClearsBoth()
  {
    CBTabela t = CBData.especies;
    // Density per hectare is 10000 m² over the product of the two spacings: 10000 / (2 x 2.5) =
    // 2000.
    editar(t, 0, "compasso", "2:2.5");
    assertEquals("2:2.5", t.getColValue("compasso", 0));
    assertEquals("2000", t.getColValue("densidade", 0));
    // Each bad spacing is entered over a valid one; three parts or a non-number clear both the
    // spacing and its density.
    for (String mau : new String[] { "1:2:3", "2:a" })
    {
      editar(t, 0, "compasso", "2:2.5");
      editar(t, 0, "compasso", mau);
      assertEquals(mau, "", t.getColValue("compasso", 0));
      assertEquals(mau, "", t.getColValue("densidade", 0));
    }
    // a zero gives no density, so the row still lacks one
    editar(t, 0, "compasso", "0:2");
    assertEquals("", t.getColValue("densidade", 0));
    assertTrue(validarPagina("LocInter2").contains("Linha 1 incompleta: Densidade (N/ha) - preenchimento obrigatório"));
  }

  @Test
  public void clearingASpeciesClearsItsDependentCellsInBeneficiacao()
  {
    CBTabela t = CBData.beneficiacao;
    editar(t, 0, "desramacoes_especie", "Pinheiro bravo");
    editar(t, 0, "n_arvores_desramar", "200");
    editar(t, 0, "altura_desramacao_d", "<2 m / <3 cm");
    editar(t, 0, "podas_formacao", "Sobreiro");
    editar(t, 0, "n_arvores_podar", "100");
    editar(t, 0, "cap_d", "<30 cm");
    assertEquals(Arrays.asList("200", "01", "100", "01"),
        Arrays.asList(t.getColValue("n_arvores_desramar", 0), t.getColValue("altura_desramacao", 0), t.getColValue("n_arvores_podar", 0), t.getColValue("cap", 0)));
    // Clearing desramacoes_especie clears the tree count and height it governs; clearing
    // podas_formacao clears the count and the CAP.
    editar(t, 0, "desramacoes_especie", "");
    editar(t, 0, "podas_formacao", "");
    for (String c : new String[] { "n_arvores_desramar", "altura_desramacao", "altura_desramacao_d", "n_arvores_podar", "cap", "cap_d" })
      assertEquals(c, "", t.getColValue(c, 0));
    // Row 1 has no species, so these entries are refused and the cells stay blank.
    editar(t, 1, "cap_d", "<30 cm");
    editar(t, 1, "altura_desramacao_d", "<2 m / <3 cm");
    editar(t, 1, "n_arvores_podar", "5");
    for (String c : new String[] { "cap", "cap_d", "altura_desramacao", "altura_desramacao_d", "n_arvores_podar" })
      assertEquals(c, "", t.getColValue(c, 1));
  }

  @Test
  public void sitesPageReportsEmptyListIncompleteRowsAndMissingTipologias()
  {
    assertTrue(contem(validarPagina("LocInv"), "Lista vazia"));
    // Each ticked sub-action needs a site with its tipologia; with site 1 untyped both are
    // reported missing, and typing REDE leaves only the invasoras message.
    clicar(CBData.Operacao.PAG.getJCheckBox_2331_1());
    clicar(CBData.Operacao.PAG.getJCheckBox_2333_2());
    sites("1");
    List<String> m = validarPagina("LocInv");
    assertFalse(contem(m, "Lista vazia"));
    assertTrue(m.contains("Linha 1 incompleta: Tipologia - preenchimento obrigatório"));
    assertTrue(m.contains("Tipologia " + REDE + " - não introduzida"));
    assertTrue(m.contains("Tipologia Controlo de invasoras lenhosas não indígenas - não introduzida"));
    editar(CBData.preds, 0, "tipologia_d", REDE);
    m = validarPagina("LocInv");
    assertEquals(Arrays.asList("Tipologia Controlo de invasoras lenhosas não indígenas - não introduzida"), m);
    // deleting a site keeps the PROF that a file gave
    CBData.Operacao.getByName("Prof").setStringValue("PROF Centro Litoral");
    selecionar(CBData.preds, 0);
    assertTrue(CBData.preds.on_del_row());
    assertEquals("PROF Centro Litoral", CBData.Operacao.PAG.getJTextField_Prof().getText());
  }

  @Test
  public void interventionSitesPageReportsItsTablesRules()
  {
    CBTabela a = CBData.LocalInter, c = CBData.controlos, p = CBData.Podas;
    editar(a, 0, "n_local", "1");
    editar(a, 0, "vegetacao_d", "Controlo em manchas (Localizada)");
    editar(a, 1, "n_local", "2");
    editar(a, 1, "vegetacao_d", "Controlo na linha");
    editar(a, 1, "abundancia_d", "<25%");
    editar(c, 0, "n_local", "1");
    editar(c, 1, "nPlantas_d", "<500 plantas/ha");
    editar(c, 1, "cap_d", "<15 cm");
    editar(p, 0, "n_local", "1");
    editar(p, 1, "dim_d", "<3 cm");
    List<String> m = validarPagina("LocInter");
    String[] esperadas = { "Linha 1 incompleta: % da área do local a intervir - preenchimento obrigatório",
        "Linha 1 incompleta: Classe de Declive mais Representativa (%) - preenchimento obrigatório",
        "Na Linha 2 o campo Abundância de Vegetação no sub-bosque não pode ser preenchido",
        "Linha 1 incorrecta: Deve estar preenchido os campos relativos às plantas a retirar",
        "Linha 2 incompleta: Altura das plantas a retirar - preenchimento obrigatório",
        "Na Linha 2 apenas devem ser preenchidos os campos relativos a Nº Plantas a Retirar ou Nº Árvores a Retirar",
        "Linha 1 incorrecta: Deve estar preenchido o CAP das árvores a podar",
        "Linha 2 incompleta: Altura de desramação - preenchimento obrigatório" };
    for (String s : esperadas) assertTrue(s + " in " + m, contem(m, s));
  }

  @Test
  public void vegetationHeightIsRequiredOnlyWhereItMayBeFilled()
  {
    CBTabela a = CBData.LocalInter;
    // type 03, and abundance 01, take no height; other rows need one
    String[][] linhas = { { "Controlo na linha", "" }, { "Controlo generalizado", "Sem vegetação" }, { "Controlo generalizado", "<25%" } };
    for (int i = 0; i < linhas.length; i++)
    {
      editar(a, i, "n_local", "" + (i + 1));
      editar(a, i, "declive_d", "0-10");
      editar(a, i, "elems_d", "<10");
      editar(a, i, "vegetacao_d", linhas[i][0]);
      editar(a, i, "abundancia_d", linhas[i][1]);
    }
    List<String> m = validarPagina("LocInter");
    assertFalse(m.toString(), contem(m, "Linha 1") || contem(m, "Linha 2"));
    assertTrue(contem(m, "Linha 3 incompleta: Altura da vegetação"));
    editar(a, 2, "alt_vege_d", "<0,5 m");
    // With declive and elems entered and the third row's height given, no message remains.
    assertEquals(Arrays.asList(), validarPagina("LocInter"));
  }

  @Test
  public void speciesAndBeneficiacaoPagesReportIncompleteRowsAndARepeatedPlace()
  {
    // An untouched species table reports nothing, not even an empty list.
    assertTrue(validarPagina("LocInter2").isEmpty());
    editar(CBData.especies, 0, "especie_d", "Sobreiro");
    List<String> m = validarPagina("LocInter2");
    assertTrue(m.contains("Linha 1 incompleta: Local - preenchimento obrigatório"));
    assertTrue(m.contains("Linha 1 incompleta: Densidade (N/ha) - preenchimento obrigatório"));
    CBTabela b = CBData.beneficiacao;
    editar(b, 0, "n_local", "4");
    editar(b, 0, "podas_formacao", "Sobreiro");
    // Rows 1 and 4 share site 4; only the first of them is reported as repeated.
    editar(b, 3, "n_local", "4");
    m = validarPagina("Desp_Esp");
    assertTrue(m.contains("Linha 1 incompleta: Nº. árvores/ha a podar - preenchimento obrigatório"));
    assertTrue(m.contains("Na Linha 1 encontra-se um local repetido"));
    assertFalse(contem(m, "Na Linha 4"));
  }

  @Test
  public void tableRulesRowActionsMasksTypeCheckAndDeleteKey()
  {
    CBTabela t = CBData.beneficiacao;
    t.handler.j.clearSelection();
    // With no row selected, insert, delete, up and copy all refuse and return false; up also
    // refuses on the first row.
    assertFalse(t.on_ins_row() || t.on_del_row() || t.on_up_row() || t.on_copy_row());
    selecionar(t, 0);
    assertFalse(t.on_up_row());
    // Three deletes leave the table at its df_nlines rows.
    for (int i = 0; i < 3; i++) t.on_del_row();
    assertEquals(t.df_nlines, t.dados.size());

    // setColValue fills the cells without renumbering idx; the non-numeric entry through editar is
    // refused and the old 100 stays.
    t.setColValue("desramacoes_especie", 0, "Pinheiro bravo");
    t.setColValue("n_arvores_desramar", 0, "100");
    editar(t, 0, "n_arvores_desramar", "muitas");
    assertEquals("100", t.getColValue("n_arvores_desramar", 0));
    assertEquals("", t.getColValue("idx", 0));
    // The spaces are trimmed, and the accepted edit renumbers, giving row 0 idx 1.
    editar(t, 0, "n_arvores_desramar", " 120 ");
    assertEquals("120", t.getColValue("n_arvores_desramar", 0));
    assertEquals("1", t.getColValue("idx", 0));

    // A value in idx alone leaves a row empty, and an empty row gives no incompleteness however
    // many columns are required.
    t.setColValue("idx", 1, "7");
    assertTrue(t.isRowEmpty(1));
    assertNull(t.isIncompletAll(1, "RRRRRRRRRRRR"));
    // Each R marks a required column by position, here 1, 4, 5 and 7; two of them are empty on row
    // 0, Local first, then column 7.
    TabError[] e = t.isIncompletAll(0, "-R--RR-R");
    assertEquals(2, e.length);
    // msg fills the template with the line number and the column title.
    assertEquals("Linha 1 incompleta: Local - preenchimento obrigatório", e[0].msg("Linha %L incompleta: %T - %o"));
    assertEquals(7, e[1].col);

    CBTabela c = CBData.controlos;
    editar(c, 0, "declive_d", "0-10");
    JTable j = c.handler.j;
    // The Delete key on a description cell, sent to each of the table's key listeners, clears both
    // the description and its code.
    j.changeSelection(0, c.handler.view(c.getColIndex("declive_d")), false, false);
    KeyEvent del = new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener k : j.getKeyListeners()) k.keyPressed(del);
    assertEquals("", c.getColValue("declive_d", 0));
    assertEquals("", c.getColValue("declive", 0));
  }
}
