/*
 * Builds the promoter identification page as five titled sections that getJContentPane stacks.
 * Every widget comes from a lazy getter that creates it on the first call and returns that same
 * instance afterwards. Small helpers give each label, text field, combo and check box an 18 px
 * row. The layout grid puts left labels at x 31 with their fields at 165, and right-hand labels at
 * 365 with their fields at 445. The yes/no and regime choices sit in button groups, and selecting
 * the pro-rata box shows its rate field. The public getters expose the widgets, while clear_page
 * and validar_pg both work through CBData's Promotor, DadosGerais and RegimeIva records.
 */
package fme;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Page "IdPromotor": the promoter, the person responsible for the operation, the consultant, the
 * application year and the IVA regime. Its widgets are bound by CBRegisto_Promotor,
 * CBRegisto_DadosGerais and CBRegisto_RegimeIva.
 */
public class Frame_IdPromotor extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Promotor = null;
	private JPanel jPanel_Resp = null;
	private JPanel jPanel_Consult = null;
	private JPanel jPanel_DadosGerais = null;
	private JPanel jPanel_Iva = null;

	/**
	 * These labels are kept in fields because they change after construction: set_individual
	 * rewrites the name label's text, while showJLabelCivil and the pro-rata listener toggle the
	 * other two labels' visibility.
	 */
	private JLabel jLabel_Nome = null;
	private JLabel jLabel_Civil = null;
	private JLabel jLabel_Taxa = null;

	private JCheckBox jCheckBox_Colectiva = null;
	private JCheckBox jCheckBox_Singular = null;
	private JTextField jTextField_NIF = null;
	private JTextField jTextField_NIFAP = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_Morada = null;
	private JTextField jTextField_Localidade = null;
	private JTextField jTextField_CodPostal = null;
	private JTextField jTextField_LocPostal = null;
	private SteppedComboBox jComboBox_Distrito = null;
	private SteppedComboBox jComboBox_Concelho = null;
	private JTextField jTextField_Regiao = null;
	private JTextField jTextField_RegiaoD = null;
	private JTextField jTextField_NutsIII = null;
	private JTextField jTextField_NutsIIID = null;
	private JTextField jTextField_Telefone = null;
	private JTextField jTextField_Telefax = null;
	private JTextField jTextField_EMail = null;
	private JTextField jTextField_URL = null;
	private SteppedComboBox jComboBox_Beneficiario = null;
	private SteppedComboBox jComboBox_EstadoCivil = null;
	private JCheckBox jCheckBox_sim = null;
	private JCheckBox jCheckBox_nao = null;

	private JTextField jTextField_RespNome = null;
	private JTextField jTextField_RespFunc = null;
	private JTextField jTextField_RespMovel = null;
	private JTextField jTextField_RespEMail = null;

	private JCheckBox jCheckBox_Consult_Sim = null;
	private JCheckBox jCheckBox_Consult_Nao = null;
	private JTextField jTextField_ConsNIF = null;
	private JTextField jTextField_ConsNome = null;
	private JTextField jTextField_ConsMorada = null;
	private JTextField jTextField_ConsCodPostal = null;
	private JTextField jTextField_ConsLocPostal = null;
	private JTextField jTextField_ConsContacto = null;
	private JTextField jTextField_ConsTelefone = null;
	private JTextField jTextField_ConsEmail = null;
	private JTextField jTextField_NomeTecnico = null;
	private JTextField jTextField_HabTecnico = null;

	private JTextField jTextField_AnoCand = null;
	/**
	 * The only box in the Dados Gerais section. It is in no ButtonGroup here, so it toggles on its
	 * own.
	 */
	private JCheckBox jCheckBox_AutSim = null;

	private JCheckBox jCheckBox_AR = null;
	private JCheckBox jCheckBox_RN = null;
	private JCheckBox jCheckBox_PR = null;
	private JCheckBox jCheckBox_art2 = null;
	private JCheckBox jCheckBox_art9 = null;
	private JCheckBox jCheckBox_art53 = null;
	private JCheckBox jCheckBox_np = null;
	private JTextField jTextField_Taxa = null;

	// Hidden boxes, never added to the page: the records select them to clear an option field.
	public JCheckBox jCheckBox_PessoaClear = new JCheckBox();
	public JCheckBox jCheckBox_ConsultClear = new JCheckBox();
	public JCheckBox jCheckBox_zifClear = new JCheckBox();
	public JCheckBox jCheckBox_AutClear = new JCheckBox();
	public JCheckBox jCheckBox_IvaClear = new JCheckBox();
	public JCheckBox jCheckBox_ivaClear = new JCheckBox();

	/**
	 * A group allows at most one of its boxes to be selected at a time. Each group is created
	 * once, after its boxes, while its section is being built.
	 */
	private ButtonGroup jButtonGroup_Pessoa = null;
	private ButtonGroup jButtonGroup_Consult = null;
	private ButtonGroup jButtonGroup_Zif = null;
	private ButtonGroup jButtonGroup_Iva = null;

	/**
	 * Holds the total page height. It stays 0 until getJContentPane has stacked the sections, so
	 * getPreferredSize reports a height of 0 before then.
	 */
	private int my_height = 0;

	public Frame_IdPromotor()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, my_height);
		}

	private void initialize()
		{
		// The content pane is built first: it stacks the sections and sets my_height.
		this.setContentPane(getJContentPane());
		// my_height is set by this point: with the current section heights it is 1115, so the
		// frame becomes 670 by 1115.
		this.setSize(getPreferredSize());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane()
		{
		if (jContentPane == null)
			{
			jContentPane = contentPane("   IDENTIFICAÇÃO DO PROMOTOR");
			// The sections are stacked from y 50 down, 10 px apart, each keeping its own height.
			JPanel[] panels = { getJPanel_Promotor(), getJPanel_Resp(), getJPanel_Consult(), getJPanel_DadosGerais(), getJPanel_Iva() };
			// Worked example with section heights 318, 118, 268, 93 and 218: the sections start at
			// y 50, 378, 506, 784 and 887, and y ends at 887+218+10 = 1115.
			int y = 50;
			for (int i = 0; i < panels.length; i++)
				{
				// Each section is built at (0, 0), so this call sets its only position. Reordering
				// the array therefore reorders the page and recomputes the height.
				panels[i].setLocation(15, y);
				jContentPane.add(panels[i], null);
				y += panels[i].getHeight() + 10;
				}
			// The 10 px added after the last section stays in my_height as a bottom margin.
			my_height = y;
			jContentPane.setSize(new Dimension(670, my_height));
			}
		return jContentPane;
		}

	private JLabel label(String text, int x, int y, int w)
		{
		JLabel l = new JLabel();
		// Every row is 18 px high, and the sections step their rows 25 px apart, for example from
		// y 40 to y 290 in the promoter section.
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setText(text);
		l.setFont(fmeFrame.letra);
		return l;
		}

	private JTextField field(int x, int y, int w)
		{
		JTextField f = new JTextField();
		f.setBounds(new Rectangle(x, y, w, 18));
		// Each text field gets a black line border, matching the border that combo gives the
		// combos.
		f.setBorder(BorderFactory.createLineBorder(Color.black));
		return f;
		}

	private SteppedComboBox combo(int x, int y, int w)
		{
		SteppedComboBox c = new SteppedComboBox();
		c.setBounds(new Rectangle(x, y, w, 18));
		c.setFont(fmeFrame.letra);
		c.setBorder(BorderFactory.createLineBorder(Color.black));
		c.setBackground(Color.WHITE);
		return c;
		}

	// Option box with its text on the left, as Frame_Operacao's Sim/Não boxes.
	private JCheckBox option(String text, int x, int y, int w)
		{
		JCheckBox b = new JCheckBox();
		b.setBounds(new Rectangle(x, y, w, 18));
		b.setText(text);
		b.setFont(fmeFrame.letra);
		b.setHorizontalTextPosition(SwingConstants.LEFT);
		b.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return b;
		}

	// Box without text, named by the label to its right.
	private JCheckBox box(int x, int y)
		{
		JCheckBox b = new JCheckBox();
		// The box is 30 px wide, so a caption at x 65 starts just after a box at x 35, which is
		// how every box-and-caption pair on this page is laid out.
		b.setBounds(new Rectangle(x, y, 30, 18));
		b.setFont(fmeFrame.letra);
		b.setText("");
		return b;
		}

	private JPanel getJPanel_Promotor()
		{
		if (jPanel_Promotor == null)
			{
			// Both labels are kept in fields and added further down. The Estado Civil label is
			// hidden at first, together with its combo.
			jLabel_Nome = label("Nome", 31, 90, 130);
			jLabel_Civil = label("Estado Civil", 365, 290, 78);
			jLabel_Civil.setVisible(false);
			// Built at (0, 0) with a height of 318, which is the last row at y 290 plus 18 px plus
			// a 10 px margin. Every section here follows this pattern: its height is its last
			// row's y plus 28.
			jPanel_Promotor = section("Identificação do Promotor", fmeFrame.letra_titulo, 12, new Rectangle(0, 0, 640, 318));
			jPanel_Promotor.add(label("Entidade", 31, 40, 130), null);
			jPanel_Promotor.add(getJCheckBox_Colectiva(), null);
			jPanel_Promotor.add(getJCheckBox_Singular(), null);
			jPanel_Promotor.add(label("NIF", 31, 65, 130), null);
			jPanel_Promotor.add(getJTextField_NIF(), null);
			jPanel_Promotor.add(label("NIFAP", 365, 65, 78), null);
			jPanel_Promotor.add(getJTextField_NIFAP(), null);
			jPanel_Promotor.add(jLabel_Nome, null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(label("Morada (Sede Social)", 31, 115, 130), null);
			jPanel_Promotor.add(getJTextField_Morada(), null);
			jPanel_Promotor.add(label("Localidade", 31, 140, 130), null);
			jPanel_Promotor.add(getJTextField_Localidade(), null);
			// The postal code and its locality share one row: 445+60 ends at 505, then 510+105
			// ends at 615, the same right edge as the full-width fields (165+450).
			jPanel_Promotor.add(label("Código Postal", 365, 140, 78), null);
			jPanel_Promotor.add(getJTextField_CodPostal(), null);
			jPanel_Promotor.add(getJTextField_LocPostal(), null);
			jPanel_Promotor.add(label("Distrito", 31, 165, 130), null);
			jPanel_Promotor.add(getJComboBox_Distrito(), null);
			jPanel_Promotor.add(label("Concelho", 365, 165, 78), null);
			jPanel_Promotor.add(getJComboBox_Concelho(), null);
			jPanel_Promotor.add(label("NUTS II", 31, 190, 130), null);
			// Each NUTS level shows a 40 px code field followed by a description field, and both
			// fields are read-only.
			jPanel_Promotor.add(getJTextField_Regiao(), null);
			jPanel_Promotor.add(getJTextField_RegiaoD(), null);
			jPanel_Promotor.add(label("NUTS III", 365, 190, 78), null);
			jPanel_Promotor.add(getJTextField_NutsIII(), null);
			jPanel_Promotor.add(getJTextField_NutsIIID(), null);
			jPanel_Promotor.add(label("Telefone", 31, 215, 130), null);
			jPanel_Promotor.add(getJTextField_Telefone(), null);
			jPanel_Promotor.add(label("Fax", 365, 215, 78), null);
			jPanel_Promotor.add(getJTextField_Telefax(), null);
			jPanel_Promotor.add(label("E-mail", 31, 240, 130), null);
			jPanel_Promotor.add(getJTextField_EMail(), null);
			jPanel_Promotor.add(label("URL", 365, 240, 78), null);
			jPanel_Promotor.add(getJTextField_URL(), null);
			jPanel_Promotor.add(label("Tipo de Beneficiário", 31, 265, 130), null);
			// A full-width combo running from 165 to 615.
			jPanel_Promotor.add(getJComboBox_Beneficiario(), null);
			jPanel_Promotor.add(label("Adesão a ZIF ?", 31, 290, 130), null);
			jPanel_Promotor.add(getJCheckBox_sim(), null);
			jPanel_Promotor.add(getJCheckBox_nao(), null);
			// Added to the panel while hidden. showJLabelCivil reveals the label, and the combo
			// becomes visible through getComboEstadoCivil.
			jPanel_Promotor.add(jLabel_Civil, null);
			jPanel_Promotor.add(getComboEstadoCivil(), null);
			// The groups are built after their boxes are on the panel. Their getters call the same
			// lazy box getters, so no second instances are created.
			getJButtonGroup_Pessoa();
			getJButtonGroup_Zif();
			}
		return jPanel_Promotor;
		}

	private JPanel getJPanel_Resp()
		{
		if (jPanel_Resp == null)
			{
			// The last row is at y 90, giving a height of 90+18+10 = 118.
			jPanel_Resp = section("Responsável pela Operação", fmeFrame.letra_titulo, 12, new Rectangle(0, 0, 640, 118));
			jPanel_Resp.add(label("Nome", 31, 40, 130), null);
			jPanel_Resp.add(getJTextField_RespNome(), null);
			jPanel_Resp.add(label("Função", 31, 65, 130), null);
			jPanel_Resp.add(getJTextField_RespFunc(), null);
			jPanel_Resp.add(label("Telefone", 31, 90, 130), null);
			jPanel_Resp.add(getJTextField_RespMovel(), null);
			jPanel_Resp.add(label("E-mail", 365, 90, 78), null);
			jPanel_Resp.add(getJTextField_RespEMail(), null);
			}
		return jPanel_Resp;
		}

	private JPanel getJPanel_Consult()
		{
		if (jPanel_Consult == null)
			{
			jPanel_Consult = section("Entidade consultora", fmeFrame.letra_titulo, 12, new Rectangle(0, 0, 640, 268));
			// The question label is 400 px wide starting at x 31, so it ends at 431, just before
			// the Sim box at 440.
			jPanel_Consult.add(label("O pedido de apoio foi elaborado por uma entidade consultora?", 31, 40, 400), null);
			jPanel_Consult.add(getJCheckBox_Consult_Sim(), null);
			jPanel_Consult.add(getJCheckBox_Consult_Nao(), null);
			jPanel_Consult.add(label("NIF", 31, 65, 130), null);
			jPanel_Consult.add(getJTextField_ConsNIF(), null);
			jPanel_Consult.add(label("Nome / Designação", 31, 90, 130), null);
			jPanel_Consult.add(getJTextField_ConsNome(), null);
			jPanel_Consult.add(label("Morada (Sede Social)", 31, 115, 130), null);
			jPanel_Consult.add(getJTextField_ConsMorada(), null);
			jPanel_Consult.add(label("Código Postal", 31, 140, 130), null);
			jPanel_Consult.add(getJTextField_ConsCodPostal(), null);
			jPanel_Consult.add(getJTextField_ConsLocPostal(), null);
			jPanel_Consult.add(label("Contacto", 31, 165, 130), null);
			jPanel_Consult.add(getJTextField_ConsContacto(), null);
			jPanel_Consult.add(label("Telefone", 365, 165, 78), null);
			jPanel_Consult.add(getJTextField_ConsTelefone(), null);
			jPanel_Consult.add(label("E-mail", 31, 190, 130), null);
			jPanel_Consult.add(getJTextField_ConsEmail(), null);
			jPanel_Consult.add(label("Técnico responsável", 31, 215, 130), null);
			jPanel_Consult.add(getJTextField_NomeTecnico(), null);
			jPanel_Consult.add(label("Habilitações", 31, 240, 130), null);
			jPanel_Consult.add(getJTextField_HabTecnico(), null);
			getJButtonGroup_Consult();
			}
		return jPanel_Consult;
		}

	private JPanel getJPanel_DadosGerais()
		{
		if (jPanel_DadosGerais == null)
			{
			// Two rows, at y 40 and y 65, give a height of 65+28 = 93.
			jPanel_DadosGerais = section("Dados Gerais", fmeFrame.letra_titulo, 12, new Rectangle(0, 0, 640, 93));
			jPanel_DadosGerais.add(label("Ano de Candidatura", 31, 40, 130), null);
			jPanel_DadosGerais.add(getJTextField_AnoCand(), null);
			jPanel_DadosGerais.add(getJCheckBox_AutSim(), null);
			// This 560 px caption starts at x 65 and ends at 625, inside the 640 px section.
			jPanel_DadosGerais.add(label("Autorizo a utilização dos dados deste pedido de apoio para fins estatísticos e de gestão", 65, 65, 560), null);
			}
		return jPanel_DadosGerais;
		}

	private JPanel getJPanel_Iva()
		{
		if (jPanel_Iva == null)
			{
			// Seven rows run from y 40 to y 190, so the height is 190+28 = 218.
			jPanel_Iva = section("Enquadramento do Regime do IVA", fmeFrame.letra_titulo, 12, new Rectangle(0, 0, 640, 218));
			jPanel_Iva.add(getJCheckBox_AR(), null);
			jPanel_Iva.add(label("Regime forfetário dos produtores agrícolas", 65, 40, 300), null);
			jPanel_Iva.add(getJCheckBox_RN(), null);
			jPanel_Iva.add(label("Regime normal", 65, 65, 300), null);
			jPanel_Iva.add(getJCheckBox_PR(), null);
			jPanel_Iva.add(label("Regime de pro-rata", 65, 90, 300), null);
			// The rate label and field share row 90 with the pro-rata box and start hidden. The PR
			// listener is what shows them.
			jPanel_Iva.add(getJLabel_Taxa(), null);
			jPanel_Iva.add(getJTextField_Taxa(), null);
			jPanel_Iva.add(getJCheckBox_art2(), null);
			jPanel_Iva.add(label("Art.º 2.º do CIVA", 65, 115, 300), null);
			jPanel_Iva.add(getJCheckBox_art9(), null);
			jPanel_Iva.add(label("Isento ao abrigo do art.º 9.º do CIVA", 65, 140, 300), null);
			jPanel_Iva.add(getJCheckBox_art53(), null);
			jPanel_Iva.add(label("Regime especial de isenção (art.º 53.º do CIVA)", 65, 165, 300), null);
			jPanel_Iva.add(getJCheckBox_np(), null);
			jPanel_Iva.add(label("Não sujeito passivo de IVA", 65, 190, 300), null);
			getJButtonGroup_Iva();
			}
		return jPanel_Iva;
		}

	// Each group also holds its hidden Clear box, so selecting it leaves no visible box chosen.
	private ButtonGroup getJButtonGroup_Pessoa()
		{
		if (jButtonGroup_Pessoa == null)
			{
			jButtonGroup_Pessoa = new ButtonGroup();
			jButtonGroup_Pessoa.add(getJCheckBox_Colectiva());
			jButtonGroup_Pessoa.add(getJCheckBox_Singular());
			jButtonGroup_Pessoa.add(jCheckBox_PessoaClear);
			}
		return jButtonGroup_Pessoa;
		}

	private ButtonGroup getJButtonGroup_Zif()
		{
		if (jButtonGroup_Zif == null)
			{
			jButtonGroup_Zif = new ButtonGroup();
			jButtonGroup_Zif.add(getJCheckBox_sim());
			jButtonGroup_Zif.add(getJCheckBox_nao());
			jButtonGroup_Zif.add(jCheckBox_zifClear);
			}
		return jButtonGroup_Zif;
		}

	private ButtonGroup getJButtonGroup_Consult()
		{
		if (jButtonGroup_Consult == null)
			{
			jButtonGroup_Consult = new ButtonGroup();
			// The Sim and Não boxes for the consultant question, plus jCheckBox_ConsultClear.
			jButtonGroup_Consult.add(getJCheckBox_Consult_Sim());
			jButtonGroup_Consult.add(getJCheckBox_Consult_Nao());
			jButtonGroup_Consult.add(jCheckBox_ConsultClear);
			}
		return jButtonGroup_Consult;
		}

	private ButtonGroup getJButtonGroup_Iva()
		{
		if (jButtonGroup_Iva == null)
			{
			// Holds the six visible regime boxes AR, RN, PR, art2, art9 and art53, plus
			// jCheckBox_IvaClear. Selecting any one of them deselects the rest, which fires the
			// pro-rata listener whenever PR is the box being deselected.
			jButtonGroup_Iva = new ButtonGroup();
			jButtonGroup_Iva.add(getJCheckBox_AR());
			jButtonGroup_Iva.add(getJCheckBox_RN());
			jButtonGroup_Iva.add(getJCheckBox_PR());
			jButtonGroup_Iva.add(getJCheckBox_art2());
			jButtonGroup_Iva.add(getJCheckBox_art9());
			jButtonGroup_Iva.add(getJCheckBox_art53());
			jButtonGroup_Iva.add(jCheckBox_IvaClear);
			}
		return jButtonGroup_Iva;
		}

	/** The name label reads "Nome" for an individual, else "Designação Social". */
	public void set_individual(boolean individual)
		{
		// jLabel_Nome exists once the constructor has finished, because getJPanel_Promotor creates
		// it during initialize.
		jLabel_Nome.setText(individual ? "Nome" : "Designação Social");
		}

	public void showJLabelCivil(boolean b)
		{
		// Shows or hides only the label. The combo from getComboEstadoCivil has its own visibility
		// and must be set separately to keep the two together.
		jLabel_Civil.setVisible(b);
		}

	public JCheckBox getJCheckBox_Colectiva()
		{
		// Each getter creates its widget on the first call and returns that same instance
		// afterwards, so the panel, the button groups and outside callers all share it.
		if (jCheckBox_Colectiva == null) jCheckBox_Colectiva = option("Colectiva", 165, 40, 75);
		return jCheckBox_Colectiva;
		}

	public JCheckBox getJCheckBox_Singular()
		{
		if (jCheckBox_Singular == null) jCheckBox_Singular = option("Singular", 245, 40, 70);
		return jCheckBox_Singular;
		}

	public JTextField getJTextField_NIF()
		{
		if (jTextField_NIF == null) jTextField_NIF = field(165, 65, 100);
		return jTextField_NIF;
		}

	public JTextField getJTextField_NIFAP()
		{
		if (jTextField_NIFAP == null) jTextField_NIFAP = field(445, 65, 100);
		return jTextField_NIFAP;
		}

	public JTextField getJTextField_Nome()
		{
		if (jTextField_Nome == null) jTextField_Nome = field(165, 90, 450);
		return jTextField_Nome;
		}

	public JTextField getJTextField_Morada()
		{
		if (jTextField_Morada == null) jTextField_Morada = field(165, 115, 450);
		return jTextField_Morada;
		}

	public JTextField getJTextField_Localidade()
		{
		if (jTextField_Localidade == null) jTextField_Localidade = field(165, 140, 180);
		return jTextField_Localidade;
		}

	public JTextField getJTextField_CodPostal()
		{
		if (jTextField_CodPostal == null) jTextField_CodPostal = field(445, 140, 60);
		return jTextField_CodPostal;
		}

	public JTextField getJTextField_LocPostal()
		{
		if (jTextField_LocPostal == null) jTextField_LocPostal = field(510, 140, 105);
		return jTextField_LocPostal;
		}

	public SteppedComboBox getJComboBox_Distrito()
		{
		// The left combo spans 165 to 345 and the right combo spans 445 to 615, matching the field
		// columns.
		if (jComboBox_Distrito == null) jComboBox_Distrito = combo(165, 165, 180);
		return jComboBox_Distrito;
		}

	public SteppedComboBox getJComboBox_Concelho()
		{
		if (jComboBox_Concelho == null) jComboBox_Concelho = combo(445, 165, 170);
		return jComboBox_Concelho;
		}

	// The NUTS fields are filled from the municipality; the user does not type them.
	public JTextField getJTextField_Regiao()
		{
		if (jTextField_Regiao == null)
			{
			jTextField_Regiao = field(165, 190, 40);
			// Not editable but still shown, so its value stays readable.
			jTextField_Regiao.setEditable(false);
			}
		return jTextField_Regiao;
		}

	public JTextField getJTextField_RegiaoD()
		{
		if (jTextField_RegiaoD == null)
			{
			jTextField_RegiaoD = field(210, 190, 135);
			jTextField_RegiaoD.setEditable(false);
			}
		return jTextField_RegiaoD;
		}

	public JTextField getJTextField_NutsIII()
		{
		if (jTextField_NutsIII == null)
			{
			jTextField_NutsIII = field(445, 190, 40);
			jTextField_NutsIII.setEditable(false);
			}
		return jTextField_NutsIII;
		}

	public JTextField getJTextField_NutsIIID()
		{
		if (jTextField_NutsIIID == null)
			{
			jTextField_NutsIIID = field(490, 190, 125);
			jTextField_NutsIIID.setEditable(false);
			}
		return jTextField_NutsIIID;
		}

	public JTextField getJTextField_Telefone()
		{
		if (jTextField_Telefone == null) jTextField_Telefone = field(165, 215, 120);
		return jTextField_Telefone;
		}

	public JTextField getJTextField_Telefax()
		{
		if (jTextField_Telefax == null) jTextField_Telefax = field(445, 215, 120);
		return jTextField_Telefax;
		}

	public JTextField getJTextField_EMail()
		{
		if (jTextField_EMail == null) jTextField_EMail = field(165, 240, 180);
		return jTextField_EMail;
		}

	public JTextField getJTextField_URL()
		{
		if (jTextField_URL == null) jTextField_URL = field(445, 240, 170);
		return jTextField_URL;
		}

	public SteppedComboBox getJComboBox_Beneficiario()
		{
		if (jComboBox_Beneficiario == null) jComboBox_Beneficiario = combo(165, 265, 450);
		return jComboBox_Beneficiario;
		}

	/** Hidden at start; CBRegisto_Promotor shows it for beneficiary "09". */
	public SteppedComboBox getComboEstadoCivil()
		{
		if (jComboBox_EstadoCivil == null)
			{
			jComboBox_EstadoCivil = combo(445, 290, 170);
			// Starts hidden, like jLabel_Civil. It shares the y 290 row with the ZIF Sim and Não
			// boxes on the left.
			jComboBox_EstadoCivil.setVisible(false);
			}
		return jComboBox_EstadoCivil;
		}

	public JCheckBox getJCheckBox_sim()
		{
		// Sim at x 160 and Não at x 215 share the ZIF row. Together with jCheckBox_zifClear they
		// make up jButtonGroup_Zif.
		if (jCheckBox_sim == null) jCheckBox_sim = option("Sim", 160, 290, 48);
		return jCheckBox_sim;
		}

	public JCheckBox getJCheckBox_nao()
		{
		if (jCheckBox_nao == null) jCheckBox_nao = option("Não", 215, 290, 49);
		return jCheckBox_nao;
		}

	public JTextField getJTextField_RespNome()
		{
		// The responsible-person fields reuse the promoter grid, with rows starting again at y 40
		// inside their own section.
		if (jTextField_RespNome == null) jTextField_RespNome = field(165, 40, 450);
		return jTextField_RespNome;
		}

	public JTextField getJTextField_RespFunc()
		{
		if (jTextField_RespFunc == null) jTextField_RespFunc = field(165, 65, 450);
		return jTextField_RespFunc;
		}

	public JTextField getJTextField_RespMovel()
		{
		if (jTextField_RespMovel == null) jTextField_RespMovel = field(165, 90, 120);
		return jTextField_RespMovel;
		}

	public JTextField getJTextField_RespEMail()
		{
		if (jTextField_RespEMail == null) jTextField_RespEMail = field(445, 90, 170);
		return jTextField_RespEMail;
		}

	public JCheckBox getJCheckBox_Consult_Sim()
		{
		// Sim and Não sit at x 440 and x 495 on the question row.
		if (jCheckBox_Consult_Sim == null) jCheckBox_Consult_Sim = option("Sim", 440, 40, 48);
		return jCheckBox_Consult_Sim;
		}

	public JCheckBox getJCheckBox_Consult_Nao()
		{
		if (jCheckBox_Consult_Nao == null) jCheckBox_Consult_Nao = option("Não", 495, 40, 49);
		return jCheckBox_Consult_Nao;
		}

	public JTextField getJTextField_ConsNIF()
		{
		if (jTextField_ConsNIF == null) jTextField_ConsNIF = field(165, 65, 100);
		return jTextField_ConsNIF;
		}

	public JTextField getJTextField_ConsNome()
		{
		if (jTextField_ConsNome == null) jTextField_ConsNome = field(165, 90, 450);
		return jTextField_ConsNome;
		}

	public JTextField getJTextField_ConsMorada()
		{
		if (jTextField_ConsMorada == null) jTextField_ConsMorada = field(165, 115, 450);
		return jTextField_ConsMorada;
		}

	public JTextField getJTextField_ConsCodPostal()
		{
		// The postal code spans 165 to 225 and its locality spans 230 to 345, both on one row.
		if (jTextField_ConsCodPostal == null) jTextField_ConsCodPostal = field(165, 140, 60);
		return jTextField_ConsCodPostal;
		}

	public JTextField getJTextField_ConsLocPostal()
		{
		if (jTextField_ConsLocPostal == null) jTextField_ConsLocPostal = field(230, 140, 115);
		return jTextField_ConsLocPostal;
		}

	public JTextField getJTextField_ConsContacto()
		{
		if (jTextField_ConsContacto == null) jTextField_ConsContacto = field(165, 165, 180);
		return jTextField_ConsContacto;
		}

	public JTextField getJTextField_ConsTelefone()
		{
		if (jTextField_ConsTelefone == null) jTextField_ConsTelefone = field(445, 165, 120);
		return jTextField_ConsTelefone;
		}

	public JTextField getJTextField_ConsEmail()
		{
		if (jTextField_ConsEmail == null) jTextField_ConsEmail = field(165, 190, 180);
		return jTextField_ConsEmail;
		}

	public JTextField getJTextField_NomeTecnico()
		{
		if (jTextField_NomeTecnico == null) jTextField_NomeTecnico = field(165, 215, 450);
		return jTextField_NomeTecnico;
		}

	public JTextField getJTextField_HabTecnico()
		{
		if (jTextField_HabTecnico == null) jTextField_HabTecnico = field(165, 240, 450);
		return jTextField_HabTecnico;
		}

	// Lowercase "j" in the name: this is how CBRegisto_DadosGerais calls it.
	public JTextField getJTextField_AnoCand()
		{
		if (jTextField_AnoCand == null) jTextField_AnoCand = field(165, 40, 60);
		return jTextField_AnoCand;
		}

	public JCheckBox getJCheckBox_AutSim()
		{
		// The box is at x 35 on row 65, with its caption at x 65.
		if (jCheckBox_AutSim == null) jCheckBox_AutSim = box(35, 65);
		return jCheckBox_AutSim;
		}

	public JCheckBox getJCheckBox_AR()
		{
		if (jCheckBox_AR == null) jCheckBox_AR = box(35, 40);
		return jCheckBox_AR;
		}

	public JCheckBox getJCheckBox_RN()
		{
		if (jCheckBox_RN == null) jCheckBox_RN = box(35, 65);
		return jCheckBox_RN;
		}

	public JCheckBox getJCheckBox_PR()
		{
		if (jCheckBox_PR == null)
			{
			jCheckBox_PR = box(35, 90);
			// The pro-rata rate is asked for only while the pro-rata regime is chosen.
			jCheckBox_PR.addItemListener(new java.awt.event.ItemListener()
				{
				// This fires on both selection and deselection, including setSelected calls made
				// from code and deselection caused by another box in the IVA group. As a result,
				// the rate label and field follow PR's state.
				public void itemStateChanged(ItemEvent e)
					{
					getJLabel_Taxa().setVisible(jCheckBox_PR.isSelected());
					getJTextField_Taxa().setVisible(jCheckBox_PR.isSelected());
					}
				});
			}
		return jCheckBox_PR;
		}

	public JCheckBox getJCheckBox_art2()
		{
		if (jCheckBox_art2 == null) jCheckBox_art2 = box(35, 115);
		return jCheckBox_art2;
		}

	public JCheckBox getJCheckBox_art9()
		{
		if (jCheckBox_art9 == null) jCheckBox_art9 = box(35, 140);
		return jCheckBox_art9;
		}

	public JCheckBox getJCheckBox_art53()
		{
		if (jCheckBox_art53 == null) jCheckBox_art53 = box(35, 165);
		return jCheckBox_art53;
		}

	public JCheckBox getJCheckBox_np()
		{
		if (jCheckBox_np == null) jCheckBox_np = box(35, 190);
		return jCheckBox_np;
		}

	public JLabel getJLabel_Taxa()
		{
		if (jLabel_Taxa == null)
			{
			// Sits on the same row as the pro-rata box, in the right-hand column at 365 with its
			// field at 445.
			jLabel_Taxa = label("Pro-rata (%)", 365, 90, 78);
			jLabel_Taxa.setVisible(false);
			}
		return jLabel_Taxa;
		}

	public JTextField getJTextField_Taxa()
		{
		if (jTextField_Taxa == null)
			{
			jTextField_Taxa = field(445, 90, 60);
			jTextField_Taxa.setVisible(false);
			}
		return jTextField_Taxa;
		}

	public void clear_page()
		{
		// Clears through the records rather than the widgets; these are the same three records
		// that validar_pg checks.
		CBData.Promotor.clear();
		CBData.DadosGerais.clear();
		CBData.RegimeIva.clear();
		}

	public void print_page()
		{
		// All five sections are 640 wide, so the promoter section's width stands in for the page
		// width.
		imprimir(jPanel_Promotor.getWidth());
		}

	public CHValid_Grp validar_pg()
		{
		// The group is titled with the caption that fmeFrame.Paginas holds under the key
		// IdPromotor.
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdPromotor"));

		// Promotor contributes three validations, and add_grp adds each result to grp.
		grp.add_grp(CBData.Promotor.validar(null));
		grp.add_grp(CBData.Promotor.validar2(null));
		grp.add_grp(CBData.Promotor.validar3(null));
		grp.add_grp(CBData.DadosGerais.validar(null));
		grp.add_grp(CBData.RegimeIva.validar(null));

		return(grp);
		}
	}
