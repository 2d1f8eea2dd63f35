/*
 * Tests form-wide jobs by driving components through the FormTest helpers as a user would. The
 * jobs covered are saving and reopening, recomputing totals left out of a file, refusing files
 * that are not forms, new form and clear page, navigating from validation messages, page and form
 * validation, printing, and the text and document pages. State is the static data of fmeFrame and
 * CBData, which FormTest.start rebuilds before each test. estado snapshots everything visible so
 * that a reset can be compared with the starting form, and tinta looks for ink in regions of a
 * printed image.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Form-wide jobs (new, open, save, validate, clear, print) and the text and document pages. */
public class FormularioTest extends FormTest
{
  /**
   * Dates are built relative to the current year, so the tests hold whatever year they run in.
   */
  static final int ANO = Calendar.getInstance().get(Calendar.YEAR);
  /**
   * This is the suffix of every required-field message checked below.
   */
  static final String OBR = " - preenchimento obrigatório";

  /**
   * Each call gives a separate file, deleted when the JVM exits.
   */
  static File temp() throws Exception
  {
    File f = File.createTempFile("form", ".xml");
    f.deleteOnExit();
    return f;
  }

  /** Operacao with 2.3.1.2 ticked from next year, one 2.3.1.2 OCE row (2 x 100 + 23% VAT at 50% pro-rata) and its elab row. */
  static Frame_Operacao preencherInvestimento()
  {
    // The pro-rata VAT regime at 50 is set first, and the expected totals depend on it. 2 × 100
    // gives 200 without VAT. 23% VAT is 46, and the tests expect 223.0 with VAT, which is 200 plus
    // half the VAT. Adding the elab row's 50 gives the 273 expected in FinancInd row 3 and in
    // invTotal.
    Frame_IdPromotor id = (Frame_IdPromotor) mostrar("IdPromotor");
    clicar(id.getJCheckBox_PR());
    escrever(id.getJTextField_Taxa(), "50");
    Frame_Operacao op = (Frame_Operacao) mostrar("Operacao");
    clicar(op.getJCheckBox_2333());
    // The investment runs from 1 January next year to 31 December of the year after. Both data_rel
    // months below fall inside that period.
    escrever(op.getJTextField_initInv(), (ANO + 1) + "-01-01");
    escrever(op.getJTextField_endInv(), (ANO + 2) + "-12-31");
    // editar writes through the table model at the view column, as the cell editor would. Row 0 is
    // edited without adding it first.
    editar(CBData.elab, 0, "s_iva", "50");
    editar(CBData.elab, 0, "data_rel", (ANO + 1) + "/02");
    editar(CBData.OCE, 0, "tipo_d", "Controlo de pragas ou doenças");
    editar(CBData.OCE, 0, "despesas_d", "Redução de densidades excessivas");
    editar(CBData.OCE, 0, "quantidade_d", "2");
    editar(CBData.OCE, 0, "valor_d", "100");
    editar(CBData.OCE, 0, "taxa_iva_d", "23");
    editar(CBData.OCE, 0, "data_rel", (ANO + 1) + "/03");
    return op;
  }

  @Test
  public void saveNewOpenRoundTripRestoresFieldsPanelsTotalsAndSameFile() throws Exception
  {
    Frame_Operacao op = preencherInvestimento();
    Frame_IdPromotor id = (Frame_IdPromotor) mostrar("IdPromotor");
    // The characters &, < and > check that the saved XML escapes them and that reopening restores
    // them.
    escrever(id.getJTextField_Nome(), "Ana Sá & Filhos <Lda>");
    // An individual beneficiary makes marital status visible, which is checked after reopening.
    escolher(id.getJComboBox_Beneficiario(), "Produtor florestal individual");
    escolher(id.getComboEstadoCivil(), "Casado");
    // Choosing only the municipality must also set its district, which is expected as "Lisboa"
    // after reopening.
    escolher(id.getJComboBox_Concelho(), "Alenquer");
    mostrar("Operacao");
    escrever(op.getJTextField_designacao(), "Herdade do Freixo");
    clicar(op.getJCheckBox_ZIF_Sim());
    clicar(op.getJCheckBox_2333_1());
    editar(CBData.QCA, 0, "programa_d", "AGRO");
    editar(CBData.preds, 0, "n_local", "1");
    editar(CBData.preds, 0, "tipologia_d", "Controlo de pragas ou doenças");
    // A Boolean cell value is stored as "1", as the assertion on "zif" below shows.
    editar(CBData.preds, 0, "zif", Boolean.TRUE);
    CBData.OCE.on_add_row();
    // Rows 1 to 11 are edited after one on_add_row call. Row 11 is checked after reopening.
    for (int i = 1; i < 12; i++) editar(CBData.OCE, i, "designacaoDespesa", "Despesa " + i);
    // FinancInd rows 1 and 2 get 150 and 100. After reopening, totalApoio is 150 and row 3 holds
    // the computed 273.
    editar(CBData.FinancInd, 1, "val_0", "150");
    editar(CBData.FinancInd, 2, "val_0", "100");
    Frame_Texto1B_2 obj = (Frame_Texto1B_2) mostrar("txt_proj_objectivos");
    // The newline, % and > check that multi-line text survives saving unchanged.
    escrever(obj.getJTextArea_Txt(), "Controlar pragas\ne doenças: 50% > 0");
    clicar(((Frame_Doc1) mostrar("Doc1")).getJCheckBox_Visto());
    // The second file is written after reopening. Comparing it byte for byte with the first shows
    // that a round trip neither loses nor adds anything.
    File f = temp(), g = temp();
    CBData.gravar(f);

    CBData.novo();
    assertEquals("", CBData.Operacao.getByName("designacao").v);
    assertFalse(op.getJCheckBox_2333().isSelected() || op.jPanel_2333.isVisible());
    CBData.abrir(f);

    assertEquals("Ana Sá & Filhos <Lda>", id.getJTextField_Nome().getText());
    // Combo fields are saved as codes ("02" for "Casado") and shown again as their text.
    assertEquals("02", CBData.Promotor.getByName("estadocivil").v);
    assertTrue(id.getComboEstadoCivil().isVisible() && id.getJTextField_Taxa().isVisible());
    assertEquals("Lisboa", id.getJComboBox_Distrito().getSelectedItem());
    assertEquals("Herdade do Freixo", op.getJTextField_designacao().getText());
    assertTrue(op.getJCheckBox_2333().isSelected() && op.jPanel_2333.isVisible() && op.getJCheckBox_2333_1().isSelected());
    assertEquals("02", CBData.QCA.getColValue("programa", 0));
    assertEquals(12, CBData.preds.cols.length);
    assertEquals("1", CBData.preds.getColValue("zif", 0));
    assertEquals("05", CBData.preds.getColValue("tipologia", 0));
    assertEquals("Despesa 11", CBData.OCE.getColValue("designacaoDespesa", 11));
    assertEquals("223.0", CBData.OCE.getColValue("total_civa", 0));
    assertEquals("231.2", CBData.elab.getColValue("accao_d", 0));
    // The header of FinancInd column 2 is expected to match the start year of the investment
    // period.
    assertEquals(Integer.toString(ANO + 1), CBData.FinancInd.cols[2].col_name);
    assertTrue(((CHTabQuadro) CBData.FinancInd.handler).row_editable[1]);
    assertEquals("273", CBData.FinancInd.getColValue("val_0", 3));
    assertEquals("150", CBData.FinancIndR.getByName("totalApoio").v);
    assertEquals("Controlar pragas\ne doenças: 50% > 0", obj.getJTextArea_Txt().getText());
    assertEquals("1", CBData.Doc1.getByName("visto").v);
    CBData.gravar(g);
    assertTrue(Arrays.equals(Files.readAllBytes(f.toPath()), Files.readAllBytes(g.toPath())));
  }

  @Test
  public void openingRecomputesTheTotalsTheFileLacks() throws Exception
  {
    // The file is saved, the derived values are blanked, and the file is reopened. Every number
    // checked afterwards therefore comes from recomputation on opening.
    preencherInvestimento();
    File f = temp();
    CBData.gravar(f);
    String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    // $1 keeps the tag name, so "<val_0>273</val_0>" becomes "<val_0></val_0>". The element stays
    // present but empty.
    xml = xml.replaceAll("<(total_siva|total_civa|c_iva|dossier|dossier_d|val_0|totalSiva)>[^<]*<", "<$1><");
    Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    CBData.abrir(f);
    assertEquals("200", CBData.OCE.getColValue("total_siva", 0));
    assertEquals("223.0", CBData.OCE.getColValue("total_civa", 0));
    assertEquals("50", CBData.elab.getColValue("c_iva", 0));
    assertEquals("1", CBData.elab.getColValue("dossier_d", 0));
    assertEquals("2", CBData.OCE.getColValue("dossier", 0));
    assertEquals("273", CBData.FinancInd.getColValue("val_0", 3));
    assertEquals("273", CBData.Operacao.getByName("invTotal").v);
  }

  @Test
  public void openingAFileThatIsNotAFormKeepsTheData() throws Exception
  {
    escrever(((Frame_IdPromotor) mostrar("IdPromotor")).getJTextField_Nome(), "Rui");
    // One content is not XML at all, and the other is well-formed XML with a foreign root. Both
    // must be refused.
    for (String conteudo : new String[] { "não é um formulário", "<catalogo><item/></catalogo>" })
    {
      File f = temp();
      Files.write(f.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
      try
      {
        CBData.abrir(f);
        // AssertionError is an Error, not an Exception. The catch below does not swallow it, so
        // the test fails if abrir returns normally.
        throw new AssertionError("no error: " + conteudo);
      }
      catch (Exception e)
      {
        // A refused file must leave the data already in the form untouched.
        assertEquals("Rui", CBData.Promotor.getByName("nome").v);
      }
    }
  }

  /** What a user sees of the pages (all, or the one of that tag): each component's state, each table's header and cells. */
  static List<String> estado(String tag)
  {
    // A null tag selects every loaded page. Entries follow fmeFrame.Load and then depth-first
    // component order, so two snapshots can be compared element by element.
    List<String> l = new ArrayList<String>();
    for (CHPagina p : fmeFrame.Load)
      if (tag == null || tag.equals(p.tag)) estado(p.frame, p.tag, l);
    return l;
  }

  static void estado(Component c, String onde, List<String> l)
  {
    // Each entry holds the page tag, class, bounds, visibility and enabled state. Because bounds
    // are included, a layout change shows up as a difference.
    String s = onde + " " + c.getClass().getSimpleName() + c.getBounds() + c.isVisible() + c.isEnabled();
    if (c instanceof JTextComponent) s += ((JTextComponent) c).isEditable() + ((JTextComponent) c).getText();
    if (c instanceof AbstractButton) s += ((AbstractButton) c).isSelected();
    if (c instanceof JLabel) s += ((JLabel) c).getText();
    // Both the selected item and the item count are recorded, so a list filtered by another choice
    // also differs.
    if (c instanceof JComboBox) s += ((JComboBox<?>) c).getSelectedItem() + "/" + ((JComboBox<?>) c).getItemCount();
    if (c instanceof JTable)
    {
      JTable t = (JTable) c;
      for (int j = 0; j < t.getColumnCount(); j++) s += "|" + t.getColumnName(j);
      for (int i = 0; i < t.getRowCount(); i++)
        for (int j = 0; j < t.getColumnCount(); j++) s += "|" + t.getValueAt(i, j);
    }
    l.add(s);
    // Swing components are Containers, so the recursion reaches every nested component.
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents()) estado(k, onde, l);
  }

  /**
   * Answers the ZIF part of Operacao: yes to ZIF with a name and diploma, and yes to PGF with a
   * reference.
   */
  static void responderZif(Frame_Operacao op)
  {
    mostrar("Operacao");
    clicar(op.getJCheckBox_ZIF_Sim());
    escrever(op.getJTextField_Zif(), "ZIF do Freixo");
    escrever(op.getJTextField_diploma(), "Portaria");
    clicar(op.getJCheckBox_PGF_Sim());
    escrever(op.getJTextField_PGF_ref(), "PGF 12");
  }

  @Test
  public void novoGivesTheStartFormAndLimparPaginaTheStartZifPart()
  {
    // These snapshots are taken right after FormTest.start, before anything is changed, and serve
    // as the reference for both resets below.
    List<String> inicio = estado(null), operacao = estado("Operacao");
    Frame_Operacao op = (Frame_Operacao) mostrar("Operacao");
    responderZif(op);
    // Operacao is the current page because responderZif showed it. Clearing it must restore
    // exactly its starting snapshot, visibility and layout included.
    fmeFrame.pagina().clear_page();
    assertEquals(operacao, estado("Operacao"));

    preencherInvestimento();
    responderZif(op);
    // Fixed future dates replace the relative ones, so the dates entered differ from the defaults.
    escrever(op.getJTextField_initInv(), "2030-01-01");
    escrever(op.getJTextField_endInv(), "2031-12-31");
    Frame_IdPromotor id = (Frame_IdPromotor) mostrar("IdPromotor");
    escrever(id.getJTextField_Nome(), "Rui");
    clicar(id.getJCheckBox_Colectiva());
    escolher(id.getJComboBox_Concelho(), "Barcelos");
    clicar(id.getJCheckBox_RN());
    editar(CBData.FinancInd, 1, "val_0", "100");
    // novo must undo every change above on every page, including checkbox side effects such as the
    // VAT and entity choices.
    CBData.novo();
    assertEquals(inicio, estado(null));
  }

  @Test
  public void doubleClickOnATextPageMessageOpensThatPage()
  {
    DefaultListModel<fmeFrame.Linha> m = new DefaultListModel<fmeFrame.Linha>();
    // validar(true) validates the whole form, and linhas flattens the result into list lines
    // starting at level 0.
    fmeFrame.linhas(fmeFrame.validar(true), 0, m);
    List<String> abertas = new ArrayList<String>();
    for (int i = 0; i < m.size(); i++)
      if (m.elementAt(i).msg != null && m.elementAt(i).grp.owner == CBData.DescInd)
      {
        // Going back to IdPromotor before each jump makes ir_para actually switch pages, which
        // shows where each message leads.
        mostrar("IdPromotor");
        fmeFrame.ir_para(m.elementAt(i));
        abertas.add(fmeFrame.Paginas.getTag());
      }
    // The three DescInd messages must open their three text pages, in this order.
    assertEquals(Arrays.asList("txt_proj_objectivos", "txt_proj_fundamentacao", "txt_inf_comp"), abertas);
  }

  @Test
  public void novoEmptiesEveryPageAndSetsTheCurrentYear()
  {
    Frame_Operacao op = preencherInvestimento();
    // The application year is emptied so that novo has to set it back to the current year.
    escrever(((Frame_IdPromotor) mostrar("IdPromotor")).getJTextField_AnoCand(), "");
    Frame_Texto1B_1 inf = (Frame_Texto1B_1) mostrar("txt_inf_comp");
    escrever(inf.getJTextArea_Txt(), "nota");
    clicar(((Frame_Doc3) mostrar("Doc3")).getJCheckBox_Visto());
    CBData.novo();
    assertEquals(Integer.toString(ANO), CBData.DadosGerais.getByName("ano_cand").v);
    assertEquals("", inf.getJTextArea_Txt().getText() + CBData.DescInd.getByName("txt_inf_comp").v);
    assertEquals("", CBData.Doc3.getByName("visto").v + CBData.Operacao.getByName("initInv").v);
    assertFalse(op.jPanel_2333.isVisible());
    assertTrue(CBData.OCE.isEmpty() && CBData.FinancInd.isEmpty());
    assertEquals(0, CBData.elab.dados.size());
    assertFalse(((CHTabQuadro) CBData.FinancInd.handler).row_editable[1]);
  }

  @Test
  public void validarPaginaGivesTheCurrentPagesMessagesWithWarningsMarked()
  {
    escrever(preencherInvestimento().getJTextField_initInv(), (ANO + 1) + "-06-01");
    List<String> m = validarPagina("Intervencoes2");
    assertTrue(m.contains("W:Linha 1: Data de realização anterior à de inicio do investimento"));
    assertTrue(contem(m, "Linha 1 incompleta: Local"));
    // Messages of other pages must not appear, because page validation covers only the current
    // page.
    assertFalse(contem(m, "Descrição de Objectivos") || contem(m, "Tem dez dias"));
  }

  @Test
  public void validarFormularioValidatesEveryPageAsTheCurrentOne()
  {
    mostrar("Financ");
    // Financ is current when the whole form is validated. There must be one group per loaded page,
    // and the current page must not change.
    CHValid_Grp g = fmeFrame.validar(true);
    List<String> m = msgs(g);
    assertEquals(fmeFrame.Load.size(), g.grps.size());
    assertTrue(m.contains("Descrição de Objectivos" + OBR));
    assertTrue(m.contains("Fundamentação dos Investimentos" + OBR));
    assertTrue(m.contains("Informação Complementar" + OBR));
    assertTrue(contem(m, "Tem dez dias úteis") && contem(m, "O Promotor compromete-se"));
    assertEquals("Financ", fmeFrame.Paginas.getTag());
  }

  @Test
  public void limparPaginaEmptiesOnlyTheCurrentPage()
  {
    Frame_Texto1B_2 obj = (Frame_Texto1B_2) mostrar("txt_proj_objectivos");
    escrever(obj.getJTextArea_Txt(), "objectivos");
    Frame_Texto1B_2 fund = (Frame_Texto1B_2) mostrar("txt_proj_fundamentacao");
    escrever(fund.getJTextArea_Txt(), "fundamentação");
    clicar(((Frame_Doc1) mostrar("Doc1")).getJCheckBox_Visto());
    clicar(((Frame_Doc3) mostrar("Doc3")).getJCheckBox_Visto());
    // The clear runs on txt_proj_objectivos only. The other text page and Doc1 keep their values.
    mostrar("txt_proj_objectivos");
    fmeFrame.pagina().clear_page();
    assertEquals("", obj.getJTextArea_Txt().getText() + CBData.DescInd.getByName("txt_proj_objectivos").v);
    assertEquals("fundamentação", CBData.DescInd.getByName("txt_proj_fundamentacao").v);
    mostrar("Doc3");
    fmeFrame.pagina().clear_page();
    assertEquals("", CBData.Doc3.getByName("visto").v);
    assertEquals("1", CBData.Doc1.getByName("visto").v);
  }

  @Test
  public void imprimirPaginaDrawsHeaderPageAndFootersInsideThePrintableArea() throws Exception
  {
    Frame_Doc1 p = (Frame_Doc1) mostrar("Doc1");
    // The page is sized to its preferred size before printing, and the handler is scaled so the
    // documents panel fills the printable width.
    p.setSize(p.getPreferredSize());
    p.print_handler = new CHPrint(p);
    p.print_handler.start();
    p.print_handler.scaleToWidth(p.getJPanel_Docs().getWidth());
    p.print_handler.margem_x = 20;
    p.print_handler.margem_y = 50;
    p.print_handler.header = _lib.get_titulo(fmeFrame.Paginas.getCaption());
    p.print_handler.footer_medida = "Formulário";
    p.print_handler.footer_pag = _lib.get_pagina(fmeFrame.Paginas.getCaption());
    p.print_handler.footer_promotor = "Ana";
    // The default PageFormat is used. Its imageable area is inset from the paper edges, so drawing
    // outside the margins can be detected.
    PageFormat pf = new PageFormat();
    BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics gr = img.getGraphics();
    // The image is painted white first, so any non-white pixel counts as ink.
    gr.setColor(java.awt.Color.WHITE);
    gr.fillRect(0, 0, img.getWidth(), img.getHeight());
    gr.setColor(java.awt.Color.BLACK);
    assertEquals(Printable.PAGE_EXISTS, p.print(gr, pf, 0));
    // Page index 1 must not exist, so the whole page fits on one printed sheet.
    assertEquals(Printable.NO_SUCH_PAGE, p.print(gr, pf, 1));
    int x0 = (int) pf.getImageableX(), y0 = (int) pf.getImageableY(), w = (int) pf.getImageableWidth(), h = (int) pf.getImageableHeight();
    // Ink is expected in the 12-pixel header strip, in the body starting 70 pixels down, and in
    // both bottom-corner footer strips.
    assertTrue("header", tinta(img, x0, y0, w, 12));
    assertTrue("page", tinta(img, x0, y0 + 70, w, 100));
    assertTrue("footers", tinta(img, x0, y0 + h - 12, 60, 12) && tinta(img, x0 + w - 30, y0 + h - 12, 30, 12));
    int W = img.getWidth(), H = img.getHeight();
    // No ink may fall outside the imageable rectangle. The right and bottom strips start one pixel
    // past its edge.
    assertFalse("outside", tinta(img, 0, 0, W, y0) || tinta(img, 0, y0 + h + 1, W, H - y0 - h - 1) || tinta(img, 0, 0, x0, H) || tinta(img, x0 + w + 1, 0, W - x0 - w - 1, H));
  }

  /**
   * Tells whether any pixel of the rectangle is not white. The mask drops the alpha byte that
   * getRGB returns. An empty rectangle gives false, and the rectangle must lie inside the image.
   */
  static boolean tinta(BufferedImage img, int x, int y, int w, int h)
  {
    for (int i = x; i < x + w; i++)
      for (int j = y; j < y + h; j++)
        if ((img.getRGB(i, j) & 0xffffff) != 0xffffff) return true;
    return false;
  }

  @Test
  public void textPagesKeepTypedTextAndRequireIt()
  {
    // Both text pages report their required message while empty.
    assertTrue(validarPagina("txt_proj_fundamentacao").contains("Fundamentação dos Investimentos" + OBR));
    assertTrue(validarPagina("txt_inf_comp").contains("Informação Complementar" + OBR));
    escrever(((Frame_Texto1B_1) mostrar("txt_inf_comp")).getJTextArea_Txt(), "Área ardida em 2025");
    assertEquals("Área ardida em 2025", CBData.DescInd.getByName("txt_inf_comp").v);
    assertTrue(validarPagina("txt_inf_comp").isEmpty());
    // The typed text is also checked in the saved XML as a plain element.
    assertTrue(CBData.xml().contains("<txt_inf_comp>Área ardida em 2025</txt_inf_comp>"));
  }

  @Test
  public void docPagesListTheirDocumentsAndNotesGrowAndRequireTheBox()
  {
    Frame_Doc1 d1 = (Frame_Doc1) mostrar("Doc1");
    JPanel docs = d1.getJPanel_Docs();
    int n = 0;
    // The labels of Doc1 are scanned. None may mention "Plano municipal", and four must match the
    // listed documents.
    for (Component c : docs.getComponents())
    {
      String t = c instanceof JLabel ? ((JLabel) c).getText() : "";
      assertFalse(t.contains("Plano municipal"));
      if (t.contains("Certidão") || t.contains("Relatório de avaliação") || t.contains("Cartografia")) n++;
      // The cartography label must end no lower than the column label beside it.
      if (t.contains("Cartografia")) assertTrue(c.getY() + c.getHeight() <= d1.jLabel_ColunaFrame.getY() + d1.jLabel_ColunaFrame.getHeight());
    }
    assertEquals(4, n);
    assertTrue(IdPromotorTest.rotulo(docs, "DOCUMENTAÇÃO PARA CARACTERIZAÇÃO DO PROPONENTE E DA EXPLORAÇÃO") != null && d1.jLabel_Notas.getParent() == docs);
    assertEquals(2, CBData.Doc1.mostra.n_notas);
    // With 2 notes the notes label is 26 pixels high, 13 per note. Doc3 has 1 note, and its tick
    // box starts at least 13 pixels below the notes label.
    assertTrue(d1.jLabel_Notas.getText().contains("Caderneta predial") && d1.jLabel_Notas.getHeight() == 26);
    assertTrue(docs.getHeight() >= d1.jLabel_Notas.getY() + 26 && d1.getPreferredSize().height >= docs.getY() + docs.getHeight());
    // The tick box is required: its message goes away once it is ticked.
    assertTrue(validarPagina("Doc1").contains("Tem dez dias úteis para..." + OBR));
    clicar(d1.getJCheckBox_Visto());
    assertTrue(validarPagina("Doc1").isEmpty());
    Frame_Doc3 d3 = (Frame_Doc3) mostrar("Doc3");
    assertEquals(1, CBData.Doc3.mostra.n_notas);
    assertTrue(IdPromotorTest.rotulo(d3.getJPanel_Docs(), "DOCUMENTOS COMPLEMENTARES") != null);
    assertTrue(d3.jLabel_ColunaFrame.getHeight() > 49 && d3.jLabel_Notas.getText().contains("Autoridade Florestal"));
    assertTrue(d3.getJPanel_Visto().getY() >= d3.jLabel_Notas.getY() + 13 && d3.jLabel_Notas.getY() >= d3.jLabel_ColunaFrame.getY() + d3.jLabel_ColunaFrame.getHeight());
    assertTrue(validarPagina("Doc3").contains("O Promotor compromete-se a manter..." + OBR));
  }
}
