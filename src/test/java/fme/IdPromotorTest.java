/*
 * Tests the identification page: promoter, application year and VAT regime. Each test shows the
 * page through pag, acts on its components through the FormTest helpers, and checks the values
 * stored in CBData records and the state of components on this and other pages. v reads a stored
 * field value, and rotulo finds a label by its exact text. escreverAviso captures what a refused
 * input prints to System.err, so messages can be checked without a window. The tests cover
 * cascading choices, validators of typed text, required-field messages, and how option and combo
 * fields stay in step with their records.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/** The identification page (promoter, application year, VAT regime). */
public class IdPromotorTest extends FormTest
{
  /**
   * Showing the page also makes it current, which validarPagina and fmeFrame.pagina rely on.
   */
  static Frame_IdPromotor pag()
  {
    return (Frame_IdPromotor) mostrar("IdPromotor");
  }

  /**
   * Returns the stored string value of the field with this tag. Combo fields hold codes, not their
   * shown text.
   */
  static String v(CBRegisto r, String tag)
  {
    return r.getByName(tag).v;
  }

  /**
   * Depth-first search for a label with exactly this text. Returns the first match, or null when
   * there is none.
   */
  static JLabel rotulo(Container c, String text)
  {
    for (Component k : c.getComponents())
    {
      if (k instanceof JLabel && text.equals(((JLabel) k).getText())) return (JLabel) k;
      if (k instanceof Container && rotulo((Container) k, text) != null) return rotulo((Container) k, text);
    }
    return null;
  }

  /** Types s in t and returns what was said to the user. */
  static String escreverAviso(JTextField t, String s)
  {
    // The previous stream is put back in the finally block, even if escrever throws. Autoflush
    // makes sure every message is in the buffer before it is read.
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setErr(new PrintStream(out, true));
    try { escrever(t, s); }
    finally { System.setErr(err); }
    return out.toString();
  }

  @Test
  public void districtFiltersMunicipalitiesAndMunicipalitySetsDistrictAndNuts()
  {
    Frame_IdPromotor p = pag();
    JComboBox<?> conc = p.getJComboBox_Concelho();
    // With no district chosen, the municipality list holds the full 309 entries.
    assertEquals(309, conc.getItemCount());
    escolher(p.getJComboBox_Distrito(), "Faro");
    assertEquals(17, conc.getItemCount());
    // Every row of the filtered table has "08" in column 3, the same code stored as the district
    // when Faro is chosen at the end.
    for (String[] r : CTabelas.ConcelhosF1.rows()) assertEquals("08", r[3]);
    escolher(p.getJComboBox_Distrito(), "");
    assertEquals(309, conc.getItemCount());
    escolher(conc, "Alenquer");
    CBRegisto pr = CBData.Promotor;
    // Choosing a municipality fills its district, region and NUTS fields both in the record and on
    // screen.
    assertEquals("1101", v(pr, "concelho"));
    assertEquals("11", v(pr, "distrito"));
    assertEquals("Lisboa", p.getJComboBox_Distrito().getSelectedItem());
    assertEquals("16", p.getJTextField_Regiao().getText());
    assertEquals("Centro", p.getJTextField_RegiaoD().getText());
    assertEquals("16B", v(pr, "nuts_iii"));
    assertEquals("Oeste", p.getJTextField_NutsIIID().getText());
    // a district whose list lacks the municipality empties it and its NUTS, as the empty item does
    escolher(p.getJComboBox_Distrito(), "Faro");
    // Alenquer is not in Faro's list, so choosing Faro empties the municipality and its NUTS
    // fields. The district still takes Faro's code.
    for (String c : new String[] { "concelho", "nuts_ii", "nuts_ii_d", "nuts_iii", "nuts_iii_d" }) assertEquals(c, "", v(pr, c));
    assertEquals("", p.getJTextField_RegiaoD().getText() + p.getJTextField_NutsIIID().getText() + conc.getSelectedItem());
    assertEquals("08", v(pr, "distrito"));
  }

  @Test
  public void beneficiaryTypeDrivesMaritalStatusAndZif()
  {
    Frame_IdPromotor p = pag();
    CBRegisto pr = CBData.Promotor;
    // An individual producer shows marital status. A ZIF managing entity hides and empties it, and
    // also forces ZIF membership to yes with both boxes locked.
    escolher(p.getJComboBox_Beneficiario(), "Produtor florestal individual");
    assertTrue(p.getComboEstadoCivil().isVisible());
    assertTrue(rotulo(p, "Estado Civil").isVisible());
    escolher(p.getComboEstadoCivil(), "Casado");
    assertEquals("02", v(pr, "estadocivil"));
    escolher(p.getJComboBox_Beneficiario(), "Entidade gestora de ZIF");
    assertFalse(p.getComboEstadoCivil().isVisible());
    assertFalse(rotulo(p, "Estado Civil").isVisible());
    assertEquals("", v(pr, "estadocivil"));
    assertEquals("", p.getComboEstadoCivil().getSelectedItem());
    assertEquals("1", v(pr, "tem_zif"));
    assertTrue(p.getJCheckBox_sim().isSelected());
    assertFalse(p.getJCheckBox_sim().isEnabled() || p.getJCheckBox_nao().isEnabled());
    // Another beneficiary type releases the lock and empties tem_zif again.
    escolher(p.getJComboBox_Beneficiario(), "Autarquia local");
    assertEquals("", v(pr, "tem_zif"));
    assertFalse(p.getJCheckBox_sim().isSelected());
    assertTrue(p.getJCheckBox_sim().isEnabled() && p.getJCheckBox_nao().isEnabled());
  }

  @Test
  public void nameIsAddedToEveryPageTitleAndRemovedWhenEmptied()
  {
    Frame_IdPromotor p = pag();
    // Every page title gets "   [ name ]" appended, three spaces before the bracket. Emptying the
    // name restores each page's get_text.
    escrever(p.getJTextField_Nome(), "Baldio de Arouca");
    for (CHPagina g : fmeFrame.Load)
      assertEquals(g.tag, g.frame.get_text() + "   [ Baldio de Arouca ]", g.frame.jLabel_PAG.getText());
    DefaultFrame t = mostrar("txt_proj_objectivos");
    assertEquals("   OBJECTIVOS DA OPERAÇÃO   [ Baldio de Arouca ]", t.jLabel_PAG.getText());
    escrever(p.getJTextField_Nome(), "");
    for (CHPagina g : fmeFrame.Load)
      assertEquals(g.tag, g.frame.get_text(), g.frame.jLabel_PAG.getText());
  }

  @Test
  public void switchingEntityKindRenamesNameLabelAndRebuildsSitesTable()
  {
    Frame_IdPromotor p = pag();
    // A value is placed in preds first to show that switching entity kind rebuilds the table and
    // empties it.
    editar(CBData.preds, 0, "n_local", "3");
    assertEquals("3", CBData.preds.getColValue("n_local", 0));
    clicar(p.getJCheckBox_Singular());
    assertEquals("0", v(CBData.Promotor, "pessoa_sc"));
    assertNull(rotulo(p, "Designação Social"));
    assertEquals("", CBData.preds.getColValue("n_local", 0));
    // A single person's sites table has 11 columns.
    assertEquals(11, CBData.preds.cols.length);
    clicar(p.getJCheckBox_Colectiva());
    assertEquals("1", v(CBData.Promotor, "pessoa_sc"));
    assertNotNull(rotulo(p, "Designação Social"));
  }

  @Test
  public void applicationYearDefaultsToCurrentAndOutOfRangeIsReported()
  {
    Frame_IdPromotor p = pag();
    int ano = Calendar.getInstance().get(Calendar.YEAR);
    // The application year starts as the current year and gives no message.
    assertEquals("" + ano, p.getJTextField_AnoCand().getText());
    assertFalse(contem(validarPagina("IdPromotor"), "Ano de Candidatura"));
    escrever(p.getJTextField_AnoCand(), "" + (ano + 1));
    assertEquals("" + (ano + 1), v(CBData.DadosGerais, "ano_cand"));
    // A later year is stored as typed, but the page reports that only the current year is allowed.
    assertTrue(validarPagina("IdPromotor").contains("Ano de Candidatura só pode ser " + ano));
  }

  @Test
  public void vatRegimeIsOneChoiceWithProRataAndEveryChoiceSetsVatColumns()
  {
    Frame_IdPromotor p = pag();
    Frame_Intervencoes2 inter = (Frame_Intervencoes2) fmeFrame.Paginas.getPage("Intervencoes2");
    Frame_Financ fin = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
    // This is the OCE column count with the VAT columns shown, as after FormTest.start.
    int colunas = CBData.OCE.handler.j.getColumnCount();
    clicar(p.getJCheckBox_RN());
    assertEquals("1", v(CBData.RegimeIva, "regime_iva"));
    assertFalse(inter.showIVA || fin.showIVA);
    // Regime RN stores "1", hides two OCE columns and elab's c_iva, and clears showIVA on both
    // pages. A view index of -1 means the model column is hidden.
    assertEquals(colunas - 2, CBData.OCE.handler.j.getColumnCount());
    assertEquals(-1, CBData.elab.handler.view(CBData.elab.getColIndex("c_iva")));
    assertFalse(p.getJTextField_Taxa().isVisible() || p.getJLabel_Taxa().isVisible());
    // Choosing PR turns RN off and shows the rate field. Until a rate is typed, validation asks
    // for it.
    clicar(p.getJCheckBox_PR());
    assertEquals("2", v(CBData.RegimeIva, "regime_iva"));
    assertFalse(p.getJCheckBox_RN().isSelected());
    assertTrue(p.getJTextField_Taxa().isVisible() && p.getJLabel_Taxa().isVisible());
    assertTrue(inter.showIVA && fin.showIVA);
    assertEquals(colunas, CBData.OCE.handler.j.getColumnCount());
    assertTrue(CBData.elab.handler.view(CBData.elab.getColIndex("c_iva")) >= 0);
    assertTrue(contem(validarPagina("IdPromotor"), "Tem indicar a taxa do IVA"));
    // A comma decimal is stored with a point, so "62,5" becomes "62.5".
    escrever(p.getJTextField_Taxa(), "62,5");
    assertEquals("62.5", v(CBData.RegimeIva, "pro_rata"));
    assertFalse(contem(validarPagina("IdPromotor"), "taxa do IVA"));
    // Art. 53 stores "5", turns PR off and hides the rate field.
    clicar(p.getJCheckBox_art53());
    assertEquals("5", v(CBData.RegimeIva, "regime_iva"));
    assertFalse(p.getJCheckBox_PR().isSelected());
    assertFalse(p.getJTextField_Taxa().isVisible() || p.getJLabel_Taxa().isVisible());
    assertFalse(inter.showIVA);
    // a new form starts with the columns shown, and its first choice acts too
    CBData.novo();
    assertTrue(inter.showIVA && fin.showIVA);
    clicar(p.getJCheckBox_RN());
    assertFalse(inter.showIVA);
  }

  @Test
  public void badNifIsRefusedSayingTheExpectedFormAndKeepsLastGoodValue()
  {
    Frame_IdPromotor p = pag();
    escrever(p.getJTextField_NIF(), "123456789");
    // "123456788" differs from the accepted NIF only in its check digit. The message must repeat
    // the input and the expected format, and the last good value stays in both the record and the
    // field.
    String aviso = escreverAviso(p.getJTextField_NIF(), "123456788");
    assertTrue(aviso, aviso.contains("123456788") && aviso.contains(CFLib.VLD_NIF.formato));
    assertEquals("123456789", v(CBData.Promotor, "nif"));
    assertEquals("123456789", p.getJTextField_NIF().getText());
  }

  @Test
  public void pageValidationListsEmptyRequiredFieldsAndConsultantOnlyWhenYes()
  {
    Frame_IdPromotor p = pag();
    List<String> m = validarPagina("IdPromotor");
    // Messages must come in this order, matched by prefix. Telefone and E-mail appear twice, once
    // for the promoter and once for the person in charge.
    String[] esperadas = { "Nº de Identificação Fiscal", "NIFAP", "Entidade", "Nome ou Designação Social", "Morada (Sede Social)",
        "Localidade", "Código Postal", "Código Postal (localidade)", "Distrito", "Concelho", "Telefone", "E-mail",
        "Beneficiário (tipo)", "Adesão a zif", "O pedido de apoio", "Nome", "Função", "Telefone", "E-mail",
        "Autorização de utilização de dados", "Tem que escolher o regime de IVA" };
    assertEquals(m.toString(), esperadas.length, m.size());
    for (int i = 0; i < esperadas.length; i++) assertTrue(m.get(i), m.get(i).startsWith(esperadas[i]));
    // Neither marital status nor consultant fields are required in the starting state.
    assertFalse(contem(m, "Estado Civil") || contem(m, "Consultor"));

    clicar(p.getJCheckBox_Colectiva());
    JTextField[] t = { p.getJTextField_NIF(), p.getJTextField_NIFAP(), p.getJTextField_Nome(), p.getJTextField_Morada(),
        p.getJTextField_Localidade(), p.getJTextField_CodPostal(), p.getJTextField_LocPostal(), p.getJTextField_Telefone(),
        p.getJTextField_EMail(), p.getJTextField_RespNome(), p.getJTextField_RespFunc(), p.getJTextField_RespMovel(),
        p.getJTextField_RespEMail() };
    String[] s = { "123456789", "1234567", "Baldio", "Rua A", "Arouca", "4540-100", "Arouca", "256000000", "a@b.pt", "Ana",
        "Gestora", "910000000", "ana@b.pt" };
    for (int i = 0; i < t.length; i++) escrever(t[i], s[i]);
    escolher(p.getJComboBox_Concelho(), "Alenquer");
    escolher(p.getJComboBox_Beneficiario(), "Órgão de administração de baldios");
    clicar(p.getJCheckBox_nao());
    clicar(p.getJCheckBox_AutSim());
    clicar(p.getJCheckBox_RN());
    // With consultant set to yes, only the 10 consultant and technician messages remain.
    clicar(p.getJCheckBox_Consult_Sim());
    m = validarPagina("IdPromotor");
    assertEquals(m.toString(), 10, m.size());
    for (String x : m) assertTrue(x, x.contains("Consultor") || x.contains("técnico") || x.contains("Habilitações"));

    JTextField[] c = { p.getJTextField_ConsNIF(), p.getJTextField_ConsNome(), p.getJTextField_ConsMorada(),
        p.getJTextField_ConsCodPostal(), p.getJTextField_ConsLocPostal(), p.getJTextField_ConsContacto(),
        p.getJTextField_ConsTelefone(), p.getJTextField_ConsEmail(), p.getJTextField_NomeTecnico(), p.getJTextField_HabTecnico() };
    String[] cs = { "500000000", "Consul", "Rua B", "1000-001", "Lisboa", "Rui", "210000000", "c@d.pt", "Rui", "Eng." };
    for (int i = 0; i < c.length; i++) escrever(c[i], cs[i]);
    assertEquals(new ArrayList<String>(), validarPagina("IdPromotor"));
    // Choosing no makes the consultant fields optional again, so emptying the consultant's name
    // adds no message.
    clicar(p.getJCheckBox_Consult_Nao());
    escrever(p.getJTextField_ConsNome(), "");
    assertEquals(new ArrayList<String>(), validarPagina("IdPromotor"));
  }

  @Test
  public void nifEmailAndPostalCodeTypesRefuseBadTextAndStoreGoodText()
  {
    Frame_IdPromotor p = pag();
    CBRegisto pr = CBData.Promotor;
    JTextField nif = p.getJTextField_ConsNIF();
    // check digit 0 when 11 - sum % 11 is 10 (sum 45) or 11 (sum 22)
    for (String bom : new String[] { "500000000", "200000020", "123456789" })
    {
      escrever(nif, bom);
      assertEquals(bom, v(pr, "consultor_nif"));
    }
    // The values refused are wrong check digits, eight and ten digits, and a letter. Each keeps
    // "123456789" stored and shown.
    for (String mau : new String[] { "500000001", "200000021", "12345678", "1234567890", "12345678X" })
    {
      escreverAviso(nif, mau);
      assertEquals(mau, "123456789", v(pr, "consultor_nif"));
      assertEquals(mau, "123456789", nif.getText());
    }
    JTextField mail = p.getJTextField_EMail();
    escrever(mail, "ana.silva@quinta.pt");
    // The e-mail values refused are a domain without a dot, a double @, a space, and an empty name
    // before @.
    for (String mau : new String[] { "ana@quinta", "ana@@quinta.pt", "ana silva@quinta.pt", "@quinta.pt" })
    {
      escreverAviso(mail, mau);
      assertEquals(mau, "ana.silva@quinta.pt", v(pr, "email"));
      assertEquals(mau, "ana.silva@quinta.pt", mail.getText());
    }
    JTextField cp = p.getJTextField_CodPostal();
    // Surrounding spaces are trimmed before the postal code is checked and stored.
    escrever(cp, " 4540-100 ");
    assertEquals("4540-100", v(pr, "cod_postal"));
    assertEquals("4540-100", cp.getText());
    // The postal codes refused are too few digits after the dash, no dash, a space instead of the
    // dash, and a misplaced dash.
    for (String mau : new String[] { "4540-10", "4540100", "4540 100", "454-0100" })
    {
      escreverAviso(cp, mau);
      assertEquals(mau, "4540-100", v(pr, "cod_postal"));
      assertEquals(mau, "4540-100", cp.getText());
    }
    // An empty postal code is accepted and clears the stored value.
    escrever(cp, "");
    assertEquals("", v(pr, "cod_postal"));
  }

  @Test
  public void optionAndComboFieldsKeepOneChoiceStoreCodesAndFillSilently()
  {
    Frame_IdPromotor p = pag();
    CBRegisto pr = CBData.Promotor;
    JCheckBox sim = p.getJCheckBox_Consult_Sim(), nao = p.getJCheckBox_Consult_Nao();
    clicar(sim);
    assertEquals("1", v(pr, "tem_cons"));
    // The Sim and Não boxes act as one choice. Não stores "0" and deselects Sim.
    clicar(nao);
    assertFalse(sim.isSelected());
    assertEquals("0", v(pr, "tem_cons"));
    // Setting or clearing the record updates the boxes too, and clear leaves neither box ticked.
    pr.getByName("tem_cons").setStringValue("1");
    assertTrue(sim.isSelected() && !nao.isSelected());
    pr.getByName("tem_cons").clear();
    assertFalse(sim.isSelected() || nao.isSelected());
    assertEquals("", v(pr, "tem_cons"));

    // municipalities of one name in two districts are told apart by name, also in the whole list
    escolher(p.getJComboBox_Concelho(), "Lagoa (São Miguel)");
    assertEquals("4201", v(pr, "concelho"));
    assertEquals("42", v(pr, "distrito"));
    assertEquals("20", v(pr, "nuts_ii"));
    escolher(p.getJComboBox_Distrito(), "Faro");
    assertEquals("", v(pr, "concelho") + v(pr, "nuts_ii"));
    // reconfig rebuilds the form, so the record is read again and the municipality list is back to
    // its full length.
    fmeMain.reconfig("cfg-param1.xml", null);
    pr = CBData.Promotor;
    assertEquals(309, CBData.Promotor.PAG.getJComboBox_Concelho().getItemCount());
    // Storing only the municipality code and then calling extract fills the district from it.
    pr.getByName("concelho").setStringValue("4201");
    pr.extract();
    assertEquals("4201", v(pr, "concelho"));
    assertEquals("42", v(pr, "distrito"));

    final List<String> updates = new ArrayList<String>();
    // The record counts each on_update call, to show when the field reports a change.
    CBRegisto dono = new CBRegisto()
    {
      void on_update(String tag)
      {
        updates.add(tag);
      }
    };
    JComboBox<String> combo = new JComboBox<String>();
    CHCampo_Combo f = new CHCampo_Combo("benef", "Beneficiario", combo, dono);
    CTabelas.Beneficiario._populateComboBox(combo);
    // Filling the combo must not report any update.
    assertEquals(new ArrayList<String>(), updates);
    escolher(combo, "Autarquia local");
    assertEquals("05", f.v);
    f.setStringValue("05");
    // Across the user's choice and setStringValue of the same code, exactly one update is
    // recorded.
    assertEquals(1, updates.size());
  }
}
