/*
 * Builds the Swing page that collects an operation's general data: its location, ZIF and
 * forest-plan answers, one collapsible subaction block, and the investment dates. The constructor
 * first builds the whole component tree through lazy getters, each of which creates its widget
 * once and stores it in a field. It then calls positionPanels, which stacks the top-level panels
 * vertically and resizes the page. Checkbox listeners toggle which fields are editable or visible
 * and call positionPanels again whenever a block grows or shrinks. Clearing, validation and row
 * edits are handed to the CBData model objects, and printing is handed to a CHPrint handler kept
 * in print_handler.
 */
package fme;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_Operacao extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Local = null;
	private JLabel jLabel_Local = null;
	private JLabel jLabel_Regiao = null;
	private JTextField jTextField_Regiao = null;
	private JLabel jLabel_NutsIII = null;
	private JTextField jTextField_NutsIII = null;
	private JLabel jLabel_PGF_N = null;
	private JLabel jLabel_PGF_ref = null;
	private JTextField jTextField_PGF_ref = null;
	private JLabel jLabel_temZIF	= null;
	private JCheckBox jCheckBox_ZIF_Sim = null;
	private JCheckBox jCheckBox_ZIF_Nao = null;
	/**
	 * Hidden member of the ZIF button group that is never placed in a panel. A ButtonGroup keeps
	 * at most one member selected, so selecting this box leaves both the visible Sim and Não boxes
	 * unselected. It is public so code outside this page can reset the answer.
	 */
	public JCheckBox jCheckBox_ZIF_Clear = new JCheckBox();
	/**
	 * Same role for the PGF Sim/Não pair: selecting it deselects both visible PGF boxes.
	 */
	public JCheckBox jCheckBox_PGF_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Zif = null;
	private ButtonGroup jButtonGroup_PGF = null;
	private ButtonGroup jButtonGroup_lenha = null;
	private JLabel jLabel_Zif = null;
	private JTextField jTextField_Zif = null;
	
	private JLabel jLabel_Prof = null;
	private JTextField jTextField_Prof = null;
	
	private JLabel jLabel_nProdutores;
	private JTextField jTextField_nProdutores;
	
	private JPanel jPanel_a2332 = null;
	private JLabel jLabel_a2332 = null;
	public JCheckBox jCheckBox_alineaC_combo1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo1 = null;
	public JCheckBox jCheckBox_alineaC_combo2_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo2 = null;
	public JCheckBox jCheckBox_alineaC_combo3_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo3 = null;

	private JPanel jPanel_Hist = null;
	private JLabel jLabel_Hist = null;
	private JLabel jLabel_apoioQCA = null;
	private JCheckBox jCheckBox_apoioQCA_Sim = null;
	private JCheckBox jCheckBox_apoioQCA_Nao = null;
	/**
	 * Hidden third member of the apoioQCA group, used the same way to reset that Sim/Não answer.
	 */
	public JCheckBox jCheckBox_apoioQCA_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_1_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2331_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2332_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_Clear =  new JCheckBox();
	public JCheckBox jCheckBox_2333_1_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2333_6_Clear = new JCheckBox();
	public JCheckBox jCheckBox_2332_62_Clear = new JCheckBox();
	public JCheckBox jCheckBox_pgf_Clear = new JCheckBox();
	/**
	 * Hidden member of the PovFlor group. Selecting it deselects the PovFlorestal box, whose item
	 * listener then hides the PovFlorestal combo.
	 */
	public JCheckBox jCheckBox_PovFlor_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_apoioQCA = null;
	private ButtonGroup jButtonGroup_PovFlor = null;
	private JScrollPane jScrollPane_programas = null;
	private JTable_Tip jTable_programas = null;
	private JButton jButton_QCACopy = null;
	private JButton jButton_QCAUp = null;
	private JButton jButton_QCAAdd = null;
	private JButton jButton_QCAIns = null;
	private JButton jButton_QCADel = null;

	private JPanel jPanel_Inv = null;
	private JLabel jLabel_Inv = null;
	private JLabel jLabel_invTotal = null;
	private JTextField jTextField_invTotal = null;
	private JLabel jLabel_initInv = null;
	private JLabel jLabel_endInv = null;
	private JFormattedTextField jTextField_initInv = null;
	private JFormattedTextField jTextField_endInv = null;
    
    /**
     * Panels stacked by positionPanels, from top to bottom. The list is null until positionPanels
     * first runs, and getPreferredSize checks for that.
     */
    private Vector<JPanel>	panels = null;
    /**
     * Layout constants in pixels: the y of the first stacked panel, the left margin of every
     * stacked panel, the vertical space between panels, and the width forced on each of them.
     */
    private int top=  50;
    private int left = 15;
    private int gap = 10;
    private int width = 640;
	private JLabel jLabel_diploma = null;
	private JCheckBox jCheckBox_PGF_Sim = null;
	private JCheckBox jCheckBox_PGF_Nao = null;
	private JPanel jPanel_2332 = null;
	private JLabel jLabel_especie = null;
	private JLabel jLabel_pgf = null;
	private JLabel jLabel_pgf1 = null;
	private JLabel jLabel_ref = null;
	private JTextField jTextField_pgf = null;
	private JTextField jTextField_ref = null;
	private JCheckBox jCheckBox_pgf = null;
	private JCheckBox jCheckBox_2332 = null;

	private SteppedComboBox	jComboBox_especie	= null;
	private JPanel jPanel_a2331 = null;
	private JLabel jLabel_a2331 = null;
	public JPanel jPanel_2331 = null;
	private JLabel jLabel_2331_1 = null;
	private JLabel jLabel_2331_3 = null;
	private JLabel jLabel_2331_2 = null;
	private JLabel jLabel_2331_4 = null;
	private JCheckBox jCheckBox_2331_1 = null;
	private JCheckBox jCheckBox_2331 = null;
	private JCheckBox jCheckBox_2331_2 = null;
	private JCheckBox jCheckBox_2331_3 = null;
	private JCheckBox jCheckBox_2331_4 = null;
	private JPanel jPanel_a2333 = null;
	private JLabel jLabel_a2333 = null;
	public JPanel jPanel_2333 = null;
	private JLabel jLabel_2333_1 = null;
	private JLabel jLabel_2333_2 = null;
	private JCheckBox jCheckBox_2333_1 = null;
	private JCheckBox jCheckBox_2333_2 = null;
	private JCheckBox jCheckBox_2333 = null;
	private JTextField jTextField_diploma = null;
	private JLabel jLabel_nome = null;
	private JTextField jTextField_designacao = null;
	private JLabel jLabel_diplomaN = null;
	private JTextField jTextField_diplomaN = null;
	private JLabel jLabel_diplomaN2 = null;
	private JTextField jTextField_diplomaN2 = null;
	private JLabel jLabel_diplomaD = null;
	private JTextField jTextField_diplomaD = null;
	private JLabel	jLabel_PovFlorestal	= null;
	private JCheckBox jCheckBox_PovFlorestal = null;
	private SteppedComboBox jComboBox_PovFlorestal = null;

	
	public Frame_Operacao() 
		{
		// initialize must run before positionPanels, because positionPanels reads jPanel_2333 and
		// jCheckBox_2333. Those exist only after getJContentPane has built the a2333 block.
		super();
		initialize();
		positionPanels();
		}
    
	public void positionPanels()
		{	
        // Collapses or expands the a2333 block before stacking. Its height is the inner panel's
        // top (42) when the box is clear, or 42 + 94 + 6 = 142 when it is ticked, so the inner
        // panel only gets room while it is shown.
        jPanel_a2333.setSize(width, jPanel_2333.getY()+(jCheckBox_2333.isSelected() ? jPanel_2333.getHeight()+6: 0));

		// The list is rebuilt on every call, so the stack order is always Local, a2333, Inv. The
		// getters return the panels that already exist rather than new ones.
		panels= new Vector<JPanel>();
		panels.add(getJPanel_Local());
		panels.add(getJPanel_a2333());
		panels.add(getJPanel_Inv());

		// The first panel sits at (15, 50), and each later one starts gap pixels below the bottom
		// of the one before. With the box clear, Local spans 50 to 309, a2333 starts at 319 with
		// height 42, and Inv starts at 371. With the box ticked, Inv moves down to 471.
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		for (int i= 1; i < panels.size(); i++)
		    panels.elementAt(i).setBounds(new Rectangle(left, panels.elementAt(i-1).getY()+panels.elementAt(i-1).getHeight()+gap, width, panels.elementAt(i).getHeight()));

		// Resizes the page to fit the stack. With the numbers above that gives 670 by 477 when the
		// box is clear and 670 by 577 when it is ticked.
		setSize(getPreferredSize());
		}
    
    public Dimension getPreferredSize()
    	{
        // Width is the stacked width plus a left margin on each side: 15 + 640 + 15 = 670. Height
        // is the last panel's bottom plus gap. Before positionPanels first runs, panels is null
        // and a fixed 670 by 100 is returned, so calls made during construction do not fail.
        if (panels != null)
            return new Dimension(left+width+left, panels.elementAt(panels.size()-1).getY()+panels.elementAt(panels.size()-1).getHeight()+gap);
        else
            return new Dimension(655+15, 100);
    	}

	private void initialize() 
		{
		// Provisional size, which positionPanels replaces as soon as the constructor finishes.
		this.setSize(new Dimension(655+15, 1020));
		// getJContentPane builds every stacked panel and creates the jLabel_PAG that is read
		// further down, so this call must come before the title line.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: each component is placed by its own setBounds, and the top-level panels are
		// moved only by positionPanels.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

		// The page title is taken from the heading label's text, leading spaces included.
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane() 
		{
		if (jContentPane == null) 
			{
			// The heading fills the strip from y 10 to 40, which is why top puts the first stacked
			// panel at y 50.
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   DADOS GERAIS DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 1344));
			jContentPane.add(jLabel_PAG, null);
			// Panels are added once here, in the order Local, Inv, a2333. positionPanels only
			// moves them, so their vertical order comes from its list and not from this add order.
			jContentPane.add(getJPanel_Local());
			jContentPane.add(getJPanel_Inv());
			jContentPane.add(getJPanel_a2333(), null);
			}

		return jContentPane;
		}

	private JPanel getJPanel_Local() 
		{
		if (jPanel_Local == null) 
			{
			// Every coordinate in this block is relative to jPanel_Local. The diploma label,
			// number, slash, second number and date fields share the rows at y 181 and 208 on the
			// right side of the panel.
			jLabel_diplomaD = new JLabel();
			jLabel_diplomaD.setBounds(new Rectangle(446, 208, 29, 18));
			jLabel_diplomaD.setText("data:");
			jLabel_diplomaD.setFont(fmeFrame.letra_pequena);
			jLabel_diplomaN2 = new JLabel();
			jLabel_diplomaN2.setBounds(new Rectangle(582, 181, 8, 18));
			jLabel_diplomaN2.setText("/");
			jLabel_diplomaN2.setFont(fmeFrame.letra_pequena);
			jLabel_diplomaN = new JLabel();
			jLabel_diplomaN.setBounds(new Rectangle(520, 181, 21, 18));
			jLabel_diplomaN.setText("N.º");
			jLabel_diplomaN.setFont(fmeFrame.letra_pequena);
			jLabel_nome = new JLabel();
			jLabel_nome.setBounds(new Rectangle(31, 41, 186, 18));
			jLabel_nome.setText("Designação da exploração florestal");
			jLabel_nome.setFont(fmeFrame.letra);
			jLabel_diploma = new JLabel();
			jLabel_diploma.setBounds(new Rectangle(374, 181, 104, 18));
			jLabel_diploma.setText("Diploma de criação:");
			jLabel_diploma.setFont(fmeFrame.letra_pequena);
			jLabel_Prof = new JLabel();
			jLabel_Prof.setBounds(new Rectangle(31, 91, 40, 18));
			jLabel_Prof.setText("PROF");
			jLabel_Prof.setFont(fmeFrame.letra);
			jLabel_Zif = new JLabel();
			jLabel_Zif.setBounds(new Rectangle(29, 157, 62, 18));
			jLabel_Zif.setText("Designação");
			jLabel_Zif.setFont(fmeFrame.letra);
			jLabel_temZIF = new JLabel();
			jLabel_temZIF.setBounds(new Rectangle(30, 128, 210, 18));
			jLabel_temZIF.setText("Inserção em ZIF ?");
            jLabel_temZIF.setFont(fmeFrame.letra);
			jLabel_PGF_ref = new JLabel();
			jLabel_PGF_ref.setBounds(new Rectangle(27, 230, 57, 18));
			jLabel_PGF_ref.setText("Referência");
			jLabel_PGF_ref.setFont(fmeFrame.letra);
			jLabel_PGF_N = new JLabel();
			jLabel_PGF_N.setBounds(new Rectangle(29, 184, 246, 41));
			jLabel_PGF_N.setText("<html>Plano Específico de Intervenção Florestal aprovado pela AFN");
			jLabel_PGF_N.setFont(fmeFrame.letra);
			jLabel_Regiao = new JLabel();
			jLabel_Regiao.setBounds(new Rectangle(31, 66, 40, 18));
			jLabel_Regiao.setText("Nuts II");
			jLabel_Regiao.setFont(fmeFrame.letra);
			jLabel_NutsIII = new JLabel();
			jLabel_NutsIII.setBounds(new Rectangle(267, 66, 40, 18));
			jLabel_NutsIII.setText("Nuts III");
			jLabel_NutsIII.setFont(fmeFrame.letra);
			jLabel_Local = new JLabel();
			jLabel_Local.setBounds(new Rectangle(12, 10, 80, 18));
			jLabel_Local.setText("Localização");
			jLabel_Local.setFont(fmeFrame.letra_titulo);
			jPanel_Local = new JPanel();
			jPanel_Local.setLayout(null);
			// Uses the same position and width that positionPanels gives the first stacked panel,
			// so the first layout pass leaves it where it is.
			jPanel_Local.setBounds(new Rectangle(15, 50, 640, 259));
			jPanel_Local.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Local.add(jLabel_Local, null);
			jPanel_Local.add(jLabel_Regiao, null);
			jPanel_Local.add(getJTextField_Regiao(), null);
			jPanel_Local.add(jLabel_NutsIII, null);
			jPanel_Local.add(getJTextField_NutsIII(), null);
			jPanel_Local.add(jLabel_PGF_N, null);
			jPanel_Local.add(jLabel_PGF_ref, null);
			jPanel_Local.add(getJTextField_PGF_ref(), null);
			jPanel_Local.add(jLabel_temZIF, null);
			jPanel_Local.add(getJCheckBox_ZIF_Sim(), null);
			jPanel_Local.add(getJCheckBox_ZIF_Nao(), null);
			// Built only after both ZIF boxes exist, because the group adds the fields directly
			// rather than through their getters. A ButtonGroup ignores null buttons, so building
			// it earlier would leave the visible boxes outside the group.
			getJButtonGroup_Zif();			
			jPanel_Local.add(jLabel_Zif, null);
			jPanel_Local.add(getJTextField_Zif(), null);
			jPanel_Local.add(jLabel_Prof, null);
			jPanel_Local.add(getJTextField_Prof(), null);
			jPanel_Local.add(jLabel_diploma, null);
			jPanel_Local.add(getJCheckBox_PGF_Sim(), null);
			jPanel_Local.add(getJCheckBox_PGF_Nao(), null);
			jPanel_Local.add(getJTextField_diploma(), null);
			jPanel_Local.add(jLabel_nome, null);
			jPanel_Local.add(getJTextField_designacao(), null);
			jPanel_Local.add(jLabel_diplomaN, null);
			jPanel_Local.add(getJTextField_diplomaN(), null);
			jPanel_Local.add(jLabel_diplomaN2, null);
			jPanel_Local.add(getJTextField_diplomaN2(), null);
			jPanel_Local.add(jLabel_diplomaD, null);
			jPanel_Local.add(getJTextField_diplomaD(), null);
            // Same ordering rule as the ZIF group: the PGF boxes it reads by field were created a
            // few lines above.
            getJButtonGroup_PGF();
			}

		return jPanel_Local;
		}

    private ButtonGroup getJButtonGroup_Zif()
    	{
    	if(jButtonGroup_Zif == null)
    		{
    		jButtonGroup_Zif = new ButtonGroup();
    		jButtonGroup_Zif.add(jCheckBox_ZIF_Sim);
    		jButtonGroup_Zif.add(jCheckBox_ZIF_Nao);
    		jButtonGroup_Zif.add(jCheckBox_ZIF_Clear);    		
    		}
    	return jButtonGroup_Zif;
    	}

    private ButtonGroup getJButtonGroup_PGF()
    	{
    	if(jButtonGroup_PGF == null)
    		{
    		jButtonGroup_PGF = new ButtonGroup();
    		jButtonGroup_PGF.add(jCheckBox_PGF_Sim);
    		jButtonGroup_PGF.add(jCheckBox_PGF_Nao);
    		jButtonGroup_PGF.add(jCheckBox_PGF_Clear);
    		}
    	return jButtonGroup_PGF;
    	}

	public JTextField getJTextField_NutsIII() 
		{
		if (jTextField_NutsIII == null) 
			{
			jTextField_NutsIII = new JTextField();
			jTextField_NutsIII.setBounds(new Rectangle(310,66,191,18));
			jTextField_NutsIII.setBorder(BorderFactory.createLineBorder(Color.black));
			// Read-only, and nothing in this class makes it editable; the value is only displayed.
			// The Regiao and PROF fields follow the same rule.
			jTextField_NutsIII.setEditable(false);
			}

		return jTextField_NutsIII;
		}

	public JTextField getJTextField_Regiao() 
		{
		if (jTextField_Regiao == null) 
			{
			jTextField_Regiao = new JTextField();
			jTextField_Regiao.setBounds(new Rectangle(74,66,191,18));
			jTextField_Regiao.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Regiao.setEditable(false);
			}

		return jTextField_Regiao;
		}

	public JTextField getJTextField_PGF_ref() 
		{
		if (jTextField_PGF_ref == null) 
			{
			jTextField_PGF_ref = new JTextField();
			jTextField_PGF_ref.setBounds(new Rectangle(87, 230, 158, 18));
			jTextField_PGF_ref.setBorder(BorderFactory.createLineBorder(Color.black));
			// Starts read-only. pgfsim makes it editable, and pgfnao locks it again; pgfnao also
			// runs when ZIF is answered Não.
			jTextField_PGF_ref.setEditable(false);
			}

		return jTextField_PGF_ref;
		}

	public JCheckBox getJCheckBox_ZIF_Sim() 
		{
		if(jCheckBox_ZIF_Sim == null)
			{
			jCheckBox_ZIF_Sim = new JCheckBox();
			jCheckBox_ZIF_Sim.setText("Sim");
			jCheckBox_ZIF_Sim.setBounds(new Rectangle(283,128,43,18));
			jCheckBox_ZIF_Sim.setFont(fmeFrame.letra);
			jCheckBox_ZIF_Sim.setHorizontalTextPosition(SwingConstants.LEFT);
			// Right-to-left orientation, combined with the text placed on the left, puts the label
			// "Sim" before the box; the other Sim/Não boxes on this page use the same pair of
			// settings.
			jCheckBox_ZIF_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   			// An ActionListener fires on user clicks, not on setSelected calls made from code.
   			// Restoring an answer that way does not unlock the fields, but ambitoZif is public and
   			// can be called directly for that.
   			jCheckBox_ZIF_Sim.addActionListener( new java.awt.event.ActionListener() 
    			{
				public void actionPerformed(ActionEvent e) 
    				{
    				ambitoZif();
    				}
    			});
			}

		return jCheckBox_ZIF_Sim;
		}

	public void ambitoZif()
		{
		// Unlocks the ZIF designation field and the diploma number, second number and date fields.
		// It also enables the PGF Sim/Não pair, which is created disabled and enabled only here.
		// The PGF reference field is left alone, since it follows the PGF answer instead.
		jTextField_Zif.setEditable(true);
		jTextField_diploma.setEditable(true);
		jTextField_diplomaN.setEditable(true);
		jTextField_diplomaN2.setEditable(true);
		jTextField_diplomaD.setEditable(true);
		jCheckBox_PGF_Sim.setEnabled(true);
		jCheckBox_PGF_Nao.setEnabled(true);
		}
    		
	public JCheckBox getJCheckBox_ZIF_Nao() 
		{
		if (jCheckBox_ZIF_Nao == null)
			{
			jCheckBox_ZIF_Nao = new JCheckBox();
			jCheckBox_ZIF_Nao.setBounds(new Rectangle(344,128,49,18));
            jCheckBox_ZIF_Nao.setFont(fmeFrame.letra);
			jCheckBox_ZIF_Nao.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_ZIF_Nao.setText("Não");
			jCheckBox_ZIF_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   			jCheckBox_ZIF_Nao.addActionListener( new java.awt.event.ActionListener() 
    			{
				public void actionPerformed(ActionEvent e) 
    				{
    				// Answering Não runs two steps: the ZIF section is locked, then pgfnao locks
    				// the PGF reference as well. The PGF boxes that would unlock the reference
    				// become disabled in the first step.
    				notAmbitoZif();
    				pgfnao();
    				}
    			});
			}

		return jCheckBox_ZIF_Nao;
		}

	public void notAmbitoZif()
		{
		// Informs CBData.Operacao first, then undoes ambitoZif on the same seven widgets. Text
		// already typed into the locked fields is not cleared by this method.
		CBData.Operacao.notZif();
 		jTextField_Zif.setEditable(false);  
 		jTextField_diploma.setEditable(false);
 		jTextField_diplomaN.setEditable(false);
 		jTextField_diplomaN2.setEditable(false);
 		jTextField_diplomaD.setEditable(false);
		jCheckBox_PGF_Sim.setEnabled(false);
		jCheckBox_PGF_Nao.setEnabled(false);
		}

	public JTextField getJTextField_Zif() 
		{
		if(jTextField_Zif == null) 
			{
			jTextField_Zif = new JTextField();
			// Starts read-only and is editable only between a call to ambitoZif and the next call
			// to notAmbitoZif.
			jTextField_Zif.setBounds(new Rectangle(91,157,494,18));
			jTextField_Zif.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Zif.setEditable(false);
			}

		return jTextField_Zif;
		}

	public JTextField getJTextField_Prof() 
		{
		if(jTextField_Prof == null) 
			{
			jTextField_Prof = new JTextField();
			jTextField_Prof.setBounds(new Rectangle(74,91,191,18));
			jTextField_Prof.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Prof.setEditable(false);
			}

		return jTextField_Prof;
		}		

	/**
	 * This panel is never added to the content pane or to the panels list, so positionPanels never
	 * places it.
	 */
	private JPanel getJPanel_a2332() 
		{
		if (jPanel_a2332 == null) 
			{
			jLabel_a2332 = new JLabel();
			jLabel_a2332.setBounds(new Rectangle(12,10,407,18));
			jLabel_a2332.setText("Subacção2.3.3.2: Reconversão de Povoamentos com Fins Ambientais");
			jLabel_a2332.setFont(fmeFrame.letra_titulo);
			jPanel_a2332 = new JPanel();
			jPanel_a2332.setLayout(null);
			jPanel_a2332.setBorder(BorderFactory.createEtchedBorder());
			jPanel_a2332.add(jLabel_a2332);
			getJButtonGroup_alineaC_combo1();
            jPanel_a2332.add(getJPanel_2332(), null);
			jPanel_a2332.add(getJCheckBox_2332(), null);
			getJButtonGroup_alineaC_combo2();
			getJButtonGroup_alineaC_combo3();
			}

		return jPanel_a2332;
		}

	private ButtonGroup getJButtonGroup_alineaC_combo1()
		{
		if(jButtonGroup_alineaC_combo1 == null)
			{
			jButtonGroup_alineaC_combo1 = new ButtonGroup();
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Clear);
			}
		return jButtonGroup_alineaC_combo1;
		}
		
	private ButtonGroup getJButtonGroup_alineaC_combo2()
		{
		if(jButtonGroup_alineaC_combo2 == null)
			{
			jButtonGroup_alineaC_combo2 = new ButtonGroup();
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Clear);
			}
		return jButtonGroup_alineaC_combo2;
		}
		
	private ButtonGroup getJButtonGroup_alineaC_combo3()
		{
		if(jButtonGroup_alineaC_combo3 == null)
			{
			jButtonGroup_alineaC_combo3 = new ButtonGroup();
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Clear);
			}
		return jButtonGroup_alineaC_combo1;
		}
			
	private JPanel getJPanel_Hist() 
		{
		if (jPanel_Hist == null) 
			{
			jLabel_apoioQCA = new JLabel();
			jLabel_apoioQCA.setBounds(new Rectangle(31,40,243,18));
			jLabel_apoioQCA.setText("Objecto de apoio nos Quadros de apoio anteriores");
			jLabel_apoioQCA.setFont(fmeFrame.letra);
			jLabel_Hist = new JLabel();
			jLabel_Hist.setBounds(new Rectangle(12,10,398,18));
			jLabel_Hist.setText("Histórico de Intervenções nos Anteriores QCA");
			jLabel_Hist.setFont(fmeFrame.letra_titulo);
			jButton_QCACopy = new JButton(fmeFrame.copiarLinha);
			jButton_QCACopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCACopy.addMouseListener(new Frame_Operacao_jButton_QCACopy_mouseAdapter(this));
			jButton_QCACopy.setToolTipText("Copiar Linha");
			jButton_QCACopy.setBounds(new Rectangle(404,66,30,22));
			jButton_QCAUp = new JButton(fmeFrame.subirLinha);
			jButton_QCAUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAUp.addMouseListener(new Frame_Operacao_jButton_QCAUp_mouseAdapter(this));
			jButton_QCAUp.setToolTipText("Trocar Linhas");
			jButton_QCAUp.setBounds(new Rectangle(404,96,30,22));
			jButton_QCAAdd = new JButton(fmeFrame.novaLinha);
			jButton_QCAAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAAdd.addMouseListener(new Frame_Operacao_jButton_QCAAdd_mouseAdapter(this));
			jButton_QCAAdd.setToolTipText("Nova Linha");
			jButton_QCAAdd.setBounds(new Rectangle(404,126,30,22));
			jButton_QCAIns = new JButton(fmeFrame.inserirLinha);
			jButton_QCAIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAIns.addMouseListener(new Frame_Operacao_jButton_QCAIns_mouseAdapter(this));
			jButton_QCAIns.setToolTipText("Inserir Linha");
			jButton_QCAIns.setBounds(new Rectangle(404,156,30,22));
			jButton_QCADel = new JButton(fmeFrame.apagarLinha);
			jButton_QCADel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCADel.addMouseListener(new Frame_Operacao_jButton_QCADel_mouseAdapter(this));
			jButton_QCADel.setToolTipText("Apagar Linha");
			jButton_QCADel.setBounds(new Rectangle(404,186,30,22));
			jPanel_Hist = new JPanel();
			jPanel_Hist.setLayout(null);
			jPanel_Hist.setBounds(new Rectangle(11,935,640,218));
			jPanel_Hist.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Hist.add(jLabel_Hist, null);
			jPanel_Hist.add(jLabel_apoioQCA, null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Sim(), null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Nao(), null);
			jPanel_Hist.add(getJScrollPane_programas(), null);
			jPanel_Hist.add(jButton_QCACopy, null);
			jPanel_Hist.add(jButton_QCAUp, null);
			jPanel_Hist.add(jButton_QCAAdd, null);
			jPanel_Hist.add(jButton_QCAIns, null);
			jPanel_Hist.add(jButton_QCADel, null);
			getJButtonGroup_apoioQCA();
			}

		return jPanel_Hist;
		}

    public JScrollPane getJScrollPane_programas()
    	{
    	if (jScrollPane_programas == null)
    	   	{
    	   	jScrollPane_programas = new JScrollPane();
    	   	// Bounds are set, and the field is already assigned, before setViewportView runs.
    	   	// getJTable_programas calls back into this getter to read the width, and the nested
    	   	// call returns this same pane with width 363.
    	   	jScrollPane_programas.setBounds(new Rectangle(31,66,363,142));
    	   	jScrollPane_programas.setViewportView(getJTable_programas());
    	    jScrollPane_programas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    	    jScrollPane_programas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	    jScrollPane_programas.setBorder(BorderFactory.createEtchedBorder());
    	    jScrollPane_programas.setVisible(false);
    	    }
    	return jScrollPane_programas;
      	}

	/**
	 * The scroll pane's width is passed to the table, so the scroll pane is built first.
	 */
	public JTable_Tip getJTable_programas()
		{
		if(jTable_programas == null)
			{
			jTable_programas= new JTable_Tip (60, getJScrollPane_programas().getWidth());
			jTable_programas.setRowHeight(18);
			jTable_programas.setFont(fmeFrame.letra);
			jTable_programas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}
		return jTable_programas;
		}

    void jButton_QCACopy_mouseClicked(MouseEvent e)
    	{
    	// Every QCA row operation (copy, swap, add, delete, insert) is delegated to CBData.QCA;
    	// the page itself holds no row state.
    	CBData.QCA.on_copy_row();
    	}

    void jButton_QCAUp_mouseClicked(MouseEvent e)
    	{
    	CBData.QCA.on_up_row();
    	}

    void jButton_QCAAdd_mouseClicked(MouseEvent e)
    	{
    	CBData.QCA.on_add_row();
    	}

    void jButton_QCADel_mouseClicked(MouseEvent e)
    	{
    	CBData.QCA.on_del_row();
    	}

    void jButton_QCAIns_mouseClicked(MouseEvent e)
    	{
    	CBData.QCA.on_ins_row();
    	}
		
	private ButtonGroup getJButtonGroup_apoioQCA()
		{
		if(jButtonGroup_apoioQCA == null)
			{
			jButtonGroup_apoioQCA = new ButtonGroup();
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Sim);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Nao);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Clear);
			}
		return jButtonGroup_apoioQCA;
		}
		
	private ButtonGroup getJButtonGroup_PovFlor()
		{
		if(jButtonGroup_PovFlor == null)
			{
			jButtonGroup_PovFlor = new ButtonGroup();
			// The hidden Clear member lets the PovFlorestal answer be reset from code. That reset
			// also hides the PovFlorestal combo through the box's item listener.
			jButtonGroup_PovFlor.add(getJCheckBox_PovFlorestal());
			jButtonGroup_PovFlor.add(jCheckBox_PovFlor_Clear);			
			}
		return jButtonGroup_PovFlor;
		}

	public JCheckBox getJCheckBox_apoioQCA_Sim() 
		{
		if (jCheckBox_apoioQCA_Sim == null) 
			{
			jCheckBox_apoioQCA_Sim = new JCheckBox();
			jCheckBox_apoioQCA_Sim.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Sim.setText("Sim");
			jCheckBox_apoioQCA_Sim.setBounds(new Rectangle(284,40,43,18));
			jCheckBox_apoioQCA_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_apoioQCA_Sim.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_apoioQCA_Sim.addItemListener(new java.awt.event.ItemListener()
    			{
            	public void itemStateChanged(ItemEvent e)
            		{
            		positionPanels();
            		jScrollPane_programas.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		jButton_QCACopy.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		jButton_QCAUp.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		jButton_QCAAdd.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		jButton_QCAIns.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		jButton_QCADel.setVisible(jCheckBox_apoioQCA_Sim.isSelected());
            		}
    			});
			}

		return jCheckBox_apoioQCA_Sim;
		}

	public JCheckBox getJCheckBox_apoioQCA_Nao() 
		{
		if (jCheckBox_apoioQCA_Nao == null) 
			{
			jCheckBox_apoioQCA_Nao = new JCheckBox();
			jCheckBox_apoioQCA_Nao.setBounds(new Rectangle(345,40,49,18));
			jCheckBox_apoioQCA_Nao.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Nao.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_apoioQCA_Nao.setText("Não");
			jCheckBox_apoioQCA_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_apoioQCA_Nao.addItemListener(new java.awt.event.ItemListener()
				{
            	public void itemStateChanged(ItemEvent e)
            		{
					positionPanels();
            		jScrollPane_programas.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
					jButton_QCACopy.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
					jButton_QCAUp.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
					jButton_QCAAdd.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
					jButton_QCAIns.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
					jButton_QCADel.setVisible(!jCheckBox_apoioQCA_Nao.isSelected());
            		}
    			});
			}

		return jCheckBox_apoioQCA_Nao;
		}

	private JPanel getJPanel_Inv() 
		{
		if (jPanel_Inv == null) 
			{
			jLabel_endInv = new JLabel();
			jLabel_endInv.setBounds(new Rectangle(300,68,175,18));
			jLabel_endInv.setText("Data de Conclusão do Investimento");
			jLabel_endInv.setFont(fmeFrame.letra);
			jLabel_initInv = new JLabel();
			jLabel_initInv.setBounds(new Rectangle(300,40,175,18));
			jLabel_initInv.setText("Data de Início do Investimento");
			jLabel_initInv.setFont(fmeFrame.letra);
			jLabel_invTotal = new JLabel();
			jLabel_invTotal.setBounds(new Rectangle(31,40,126,18));
			jLabel_invTotal.setText("Investimento Total");
			jLabel_invTotal.setFont(fmeFrame.letra);
			jLabel_Inv = new JLabel();
			jLabel_Inv.setBounds(new Rectangle(12,10,195,18));
			jLabel_Inv.setText(" Investimento e Calendarização");
			jLabel_Inv.setFont(fmeFrame.letra_titulo);
			jPanel_Inv = new JPanel();
			jPanel_Inv.setLayout(null);
			// This initial position is overwritten by positionPanels, which puts the panel last in
			// the stack, at y 371 or 471.
			jPanel_Inv.setBounds(new Rectangle(10,1160,640,96));
			jPanel_Inv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inv.add(jLabel_Inv, null);
			jPanel_Inv.add(jLabel_invTotal, null);
			jPanel_Inv.add(getJTextField_invTotal(), null);
			jPanel_Inv.add(jLabel_initInv, null);
			jPanel_Inv.add(jLabel_endInv, null);
			jPanel_Inv.add(getJTextField_initInv(), null);
			jPanel_Inv.add(getJTextField_endInv(), null);
			}

		return jPanel_Inv;
		}

	public JTextField getJTextField_invTotal()
		{
		if (jTextField_invTotal == null)
			{
			jTextField_invTotal = new JTextField();
			jTextField_invTotal.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			jTextField_invTotal.setBounds(new Rectangle(167,40,108,18));
			// Read-only: the total is displayed here and cannot be typed.
			jTextField_invTotal.setEditable(false);
			}
		return jTextField_invTotal;
		}	
	
	public JFormattedTextField getJTextField_initInv()
		{
		if (jTextField_initInv == null)
			{
			jTextField_initInv = new JFormattedTextField();
			jTextField_initInv.setBounds(new Rectangle(485,40,108,18));
			jTextField_initInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			}
		return jTextField_initInv;
		}

	public JFormattedTextField getJTextField_endInv()
		{
		if (jTextField_endInv == null)
			{
			jTextField_endInv = new JFormattedTextField();
			jTextField_endInv.setBounds(new Rectangle(485,68,108,18));
			jTextField_endInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			}
		return jTextField_endInv;
		}
	
	public void clear_page()
		{
		// Clears through the data model only; this method does not reset any widget on the page
		// directly.
		CBData.Operacao.clear();
		}

	public void print_page()
		{
		// Caption of the page currently shown. It supplies both the header title and the page
		// number in the footer.
		final String caption = fmeFrame.Paginas.getCaption();
		
		// A new CHPrint is created on every print and kept in print_handler, which print later
		// delegates to.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to 5% wider than the Local panel: 640 × 1.05 = 672 after the int cast.
		print_handler.scaleToWidth((int)(jPanel_Local.getWidth()*1.05));
		print_handler.margem_y = 50;		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the promoter's nome field, read from CBData.Promotor at the moment of
		// printing.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
		}

	public CHValid_Grp validar_pg()
		{
		// Collects the page's checks under the caption of the Operacao page. They are the general
		// check, then the 2311 check, then the 2312 check of CBData.Operacao, each added as its
		// own subgroup in that order.
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Operacao"));
		
		grp.add_grp(CBData.Operacao.validar(null));
		grp.add_grp(CBData.Operacao.validar2311(null));
		grp.add_grp(CBData.Operacao.validar2312(null));
		
		return(grp);
		}
	
	public int print(Graphics g, PageFormat pf, int pageIndex)
		{
		// Relies on the handler created by print_page, so print_page must have run for this page
		// before pages are requested.
		return(print_handler.print(g, pf, pageIndex));
		}
	
	/**
	 * Mouse adapters for the five QCA row buttons. Each one forwards mouseClicked to the matching
	 * handler on the frame it was given.
	 */
	class Frame_Operacao_jButton_QCACopy_mouseAdapter extends java.awt.event.MouseAdapter 
		{
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCACopy_mouseAdapter(Frame_Operacao adaptee) 
			{
			this.adaptee = adaptee;
			}

		public void mouseClicked(MouseEvent e) 
			{
			adaptee.jButton_QCACopy_mouseClicked(e);
			}
		}

	class Frame_Operacao_jButton_QCAUp_mouseAdapter extends java.awt.event.MouseAdapter 
		{
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAUp_mouseAdapter(Frame_Operacao adaptee) 
			{
			this.adaptee = adaptee;
			}

		public void mouseClicked(MouseEvent e) 
			{
			adaptee.jButton_QCAUp_mouseClicked(e);
			}
		}

	class Frame_Operacao_jButton_QCAAdd_mouseAdapter extends java.awt.event.MouseAdapter 
		{
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAAdd_mouseAdapter(Frame_Operacao adaptee) 
			{
			this.adaptee = adaptee;
			}

		public void mouseClicked(MouseEvent e) 
			{
			adaptee.jButton_QCAAdd_mouseClicked(e);
			}
		}

	class Frame_Operacao_jButton_QCADel_mouseAdapter extends java.awt.event.MouseAdapter 
		{
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCADel_mouseAdapter(Frame_Operacao adaptee) 
			{
			this.adaptee = adaptee;
			}

		public void mouseClicked(MouseEvent e) 
			{
			adaptee.jButton_QCADel_mouseClicked(e);
			}
		}

	class Frame_Operacao_jButton_QCAIns_mouseAdapter extends java.awt.event.MouseAdapter 
		{
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAIns_mouseAdapter(Frame_Operacao adaptee) 
			{
			this.adaptee = adaptee;
			}

		public void mouseClicked(MouseEvent e) 
			{
			adaptee.jButton_QCAIns_mouseClicked(e);
			}
		}

		
	public JCheckBox getJCheckBox_PGF_Sim()
		{
		if(jCheckBox_PGF_Sim == null)
			{
			jCheckBox_PGF_Sim = new JCheckBox();
			jCheckBox_PGF_Sim.setBounds(new Rectangle(264,194,44,16));
			jCheckBox_PGF_Sim.setFont(fmeFrame.letra);
			jCheckBox_PGF_Sim.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_PGF_Sim.setText("Sim");
			// Created disabled; ambitoZif enables this box and its Não partner once ZIF is
			// answered Sim.
			jCheckBox_PGF_Sim.setEnabled(false);
			jCheckBox_PGF_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   			// An action listener rather than an item listener, so only user clicks unlock the
   			// reference field; setSelected from code does not.
   			jCheckBox_PGF_Sim.addActionListener( new java.awt.event.ActionListener() 
    			{
				public void actionPerformed(ActionEvent e) 
    				{
    				pgfsim();
    				}
    			});
			}
		return jCheckBox_PGF_Sim;
		}

		//Com PGF aprovado, o campo da referência ao PGF passa a poder ser preenchido
		void pgfsim()
			{
			jTextField_PGF_ref.setEditable(true);
			}

	public JCheckBox getJCheckBox_PGF_Nao()
		{
		if(jCheckBox_PGF_Nao == null)
			{
			jCheckBox_PGF_Nao = new JCheckBox();
			jCheckBox_PGF_Nao.setBounds(new Rectangle(313,195,44,16));
			jCheckBox_PGF_Nao.setFont(fmeFrame.letra);
			jCheckBox_PGF_Nao.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_PGF_Nao.setText("Não");
			jCheckBox_PGF_Nao.setEnabled(false);
			jCheckBox_PGF_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   			jCheckBox_PGF_Nao.addActionListener( new java.awt.event.ActionListener() 
    			{
				public void actionPerformed(ActionEvent e) 
    				{
    				pgfnao();
    				}
    			});
			}
		return jCheckBox_PGF_Nao;
		}
	
		void pgfnao()
		{
			// Also called from the ZIF Não handler, so the reference locks whenever ZIF is
			// answered Não, whatever the PGF answer was.
			jTextField_PGF_ref.setEditable(false);
		}

	
	
	private JPanel getJPanel_2332()
		{
		if(jPanel_2332 == null)
			{
			jLabel_ref = new JLabel();
			jLabel_ref.setBounds(new Rectangle(363,42,61,18));
			jLabel_ref.setText("Referência");
			jLabel_ref.setFont(fmeFrame.letra);
			jLabel_pgf1 = new JLabel();
			jLabel_pgf1.setBounds(new Rectangle(34,44,122,18));
			jLabel_pgf1.setText("PGF aprovado pela AFN");
			jLabel_pgf1.setFont(fmeFrame.letra);
			jLabel_pgf = new JLabel();
			jLabel_pgf.setBounds(new Rectangle(363,17,118,18));
			jLabel_pgf.setText("Dimensão do PGF (ha)");
			jLabel_pgf.setFont(fmeFrame.letra);
			jLabel_especie = new JLabel();
			jLabel_especie.setBounds(new Rectangle(35,17,89,18));
			jLabel_especie.setText("Espécie principal");
			jLabel_especie.setFont(fmeFrame.letra);
			jPanel_2332 = new JPanel();
			jPanel_2332.setLayout(null);
			jPanel_2332.setBounds(new Rectangle(10,42,620,72));
			jPanel_2332.setBorder(null);
			jPanel_2332.add(jLabel_especie, jLabel_especie.getName());
			jPanel_2332.add(jLabel_pgf, null);
			jPanel_2332.add(jLabel_pgf1, null);
			jPanel_2332.add(jLabel_ref, null);
			jPanel_2332.add(getJTextField_pgf(), null);
			jPanel_2332.add(getJTextField_ref(), null);
			jPanel_2332.add(getJCheckBox_pgf(), null);
			jPanel_2332.add(getJComboBox_especie(), null);
			}
		return jPanel_2332;
		}

	public JTextField getJTextField_pgf()
		{
		if(jTextField_pgf == null)
			{
			jTextField_pgf = new JTextField();
			jTextField_pgf.setBounds(new Rectangle(518,17,80,19));
			jTextField_pgf.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_pgf;
		}

	public JTextField getJTextField_ref()
		{
		if(jTextField_ref == null)
			{
			jTextField_ref = new JTextField();
			jTextField_ref.setBounds(new Rectangle(518,42,80,19));
			jTextField_ref.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_ref;
		}

	public JCheckBox getJCheckBox_pgf()
		{
		if(jCheckBox_pgf == null)
			{
			jCheckBox_pgf = new JCheckBox();
			jCheckBox_pgf.setBounds(new Rectangle(168,42,40,20));
			jCheckBox_pgf.setFont(fmeFrame.letra);
			jCheckBox_pgf.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_pgf.setText("");
			jCheckBox_pgf.setVisible(true);
			}
		return jCheckBox_pgf;
		}
	
	public JCheckBox getJCheckBox_2332()
		{
		if(jCheckBox_2332 == null)
			{
			jCheckBox_2332 = new JCheckBox();
			jCheckBox_2332.setBounds(new Rectangle(439,10,36,18));
			jCheckBox_2332.setFont(fmeFrame.letra);
			jCheckBox_2332.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2332.setText("");
			jCheckBox_2332.addItemListener(new java.awt.event.ItemListener()
				{
     			public void itemStateChanged(ItemEvent e)
            		{
					positionPanels();
            		}
    			});
			jCheckBox_2332.setVisible(true);
			}
		return jCheckBox_2332;
		}

	public SteppedComboBox getJComboBox_especie()
		{
		if(jComboBox_especie == null) 
			{
			jComboBox_especie = new SteppedComboBox();
			jComboBox_especie.setBounds(new Rectangle(143,17,136,19));
			jComboBox_especie.setFont(fmeFrame.letra);
			jComboBox_especie.setBorder(BorderFactory.createLineBorder(Color.black));
			jComboBox_especie.setBackground(Color.WHITE);
			// Validates the model's especie field as soon as a choice is made. Any exception
			// thrown by the check is caught and discarded.
			jComboBox_especie.addActionListener(new java.awt.event.ActionListener() 
    			{
            	public void actionPerformed(ActionEvent e) 
            		{
            		try
            			{
						CBData.Operacao.getByName("especie").vldOnline();
						}
					catch (Exception e1) { }
            		}
        		});
			}
		return (jComboBox_especie);
		}
	
	private JPanel getJPanel_a2331() 
		{
			if (jPanel_a2331 == null) 
				{
				jLabel_a2331 = new JLabel();
				jLabel_a2331.setBounds(new Rectangle(12,10,416,18));
				jLabel_a2331.setText("Subacção 2.3.1.1: Defesa da floresta contra incêndios");
				jLabel_a2331.setFont(fmeFrame.letra_titulo);
				jPanel_a2331 = new JPanel();
				jPanel_a2331.setLayout(null);
				jPanel_a2331.setBounds(new Rectangle(15,324,633,175));			
				jPanel_a2331.setBorder(BorderFactory.createEtchedBorder());		
				jPanel_a2331.add(jLabel_a2331, jLabel_a2331.getName());
                jPanel_a2331.add(getJPanel_2331(), null);
				jPanel_a2331.add(getJCheckBox_2331(), null);
				}
			return jPanel_a2331;
		}	

	private JPanel getJPanel_2331()
		{
		if(jPanel_2331 == null)
			{
			jLabel_2331_4 = new JLabel();
			jLabel_2331_4.setBounds(new Rectangle(65,90,245,18));
			jLabel_2331_4.setText("Beneficiação de pontos de água");
			jLabel_2331_4.setFont(fmeFrame.letra);
			jLabel_2331_2 = new JLabel();
			jLabel_2331_2.setBounds(new Rectangle(65,40,253,18));
			jLabel_2331_2.setText("Mosaicos de parcelas de gestão de combustível");
			jLabel_2331_2.setFont(fmeFrame.letra);
			jLabel_2331_3 = new JLabel();
			jLabel_2331_3.setBounds(new Rectangle(65,65,451,18));
			jLabel_2331_3.setText("Construção de pontos de água");
			jLabel_2331_3.setFont(fmeFrame.letra);
			jLabel_2331_1 = new JLabel();
			jLabel_2331_1.setBounds(new Rectangle(65,15,252,18));
			jLabel_2331_1.setText("Rede primária de faixas de gestão de combustível");
			jLabel_2331_1.setFont(fmeFrame.letra);
			jPanel_2331 = new JPanel();
			jPanel_2331.setLayout(null);
			jPanel_2331.setBounds(new Rectangle(10,42,620,124));
			jPanel_2331.setBorder(null);
			jPanel_2331.add(jLabel_2331_1, jLabel_2331_1.getName());
			jPanel_2331.add(jLabel_2331_3, null);
			jPanel_2331.add(jLabel_2331_2, null);
			jPanel_2331.add(jLabel_2331_4, null);
			jPanel_2331.add(getJCheckBox_2331_1(), null);
			jPanel_2331.add(getJCheckBox_2331_2(), null);
			jPanel_2331.add(getJCheckBox_2331_3(), null);
			jPanel_2331.add(getJCheckBox_2331_4(), null);
			jPanel_2331.setVisible(false);
			}
		return jPanel_2331;
		}

	public JCheckBox getJCheckBox_2331_1()
		{
		if(jCheckBox_2331_1 == null)
			{
			jCheckBox_2331_1 = new JCheckBox();
			jCheckBox_2331_1.setBounds(new Rectangle(35,15,30,18));
			jCheckBox_2331_1.setFont(fmeFrame.letra);
			jCheckBox_2331_1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_1.setText("");
			jCheckBox_2331_1.setVisible(true);
			}
		return jCheckBox_2331_1;
		}
	
	public JCheckBox getJCheckBox_2331()
		{
		if(jCheckBox_2331 == null)
			{
			jCheckBox_2331 = new JCheckBox();
			jCheckBox_2331.setBounds(new Rectangle(439,10,36,18));
			jCheckBox_2331.setFont(fmeFrame.letra);
			jCheckBox_2331.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331.setText("");
			// Created disabled, so the user cannot click it; only code can change its selection.
			jCheckBox_2331.setEnabled(false);
			jCheckBox_2331.addItemListener(new java.awt.event.ItemListener()
				{
     			public void itemStateChanged(ItemEvent e)
            		{
					positionPanels();
					jPanel_2331.setVisible(jCheckBox_2331.isSelected());
					// Recomputes the financing limits from the model's current start and end years
					// plus the selection state of both subaction boxes. The 2333 listener makes
					// the same call, so the limits always reflect both boxes together.
					CBData.FinancInd.on_update_limites(CBData.FinancInd.ano_inicio, CBData.FinancInd.ano_fim, jCheckBox_2331.isSelected(), jCheckBox_2333.isSelected());
            		}
    			});
			jCheckBox_2331.setVisible(true);
			}
		return jCheckBox_2331;
		}
	
	public JCheckBox getJCheckBox_2331_2()
		{
		if(jCheckBox_2331_2 == null)
			{
			jCheckBox_2331_2 = new JCheckBox();
			jCheckBox_2331_2.setBounds(new Rectangle(35,40,30,18));
			jCheckBox_2331_2.setFont(fmeFrame.letra);
			jCheckBox_2331_2.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_2.setText("");
			jCheckBox_2331_2.setVisible(true);
			}
		return jCheckBox_2331_2;
		}
	
	public JCheckBox getJCheckBox_2331_3()
		{
		if(jCheckBox_2331_3 == null)
			{
			jCheckBox_2331_3 = new JCheckBox();
			jCheckBox_2331_3.setBounds(new Rectangle(35,65,30,18));
			jCheckBox_2331_3.setFont(fmeFrame.letra);
			jCheckBox_2331_3.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_3.setText("");
			jCheckBox_2331_3.setVisible(true);
			}
		return jCheckBox_2331_3;
		}
	
	public JCheckBox getJCheckBox_2331_4()
		{
		if(jCheckBox_2331_4 == null)
			{
			jCheckBox_2331_4 = new JCheckBox();
			jCheckBox_2331_4.setBounds(new Rectangle(35,90,30,18));
			jCheckBox_2331_4.setFont(fmeFrame.letra);
			jCheckBox_2331_4.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2331_4.setText("");
			jCheckBox_2331_4.setVisible(true);
			}
		return jCheckBox_2331_4;
		}
	
	private JPanel getJPanel_a2333() 
		{
			if (jPanel_a2333 == null) 
				{
				jLabel_a2333 = new JLabel();
				// The title runs from x 12 to 428, and the toggle box sits just after it at x 439.
				// The same x is used for the toggle boxes of the other subaction blocks.
				jLabel_a2333.setBounds(new Rectangle(12,10,416,18));
				jLabel_a2333.setText("Subacção 2.3.1.2: Minimização de riscos bióticos após incêndio");
				jLabel_a2333.setFont(fmeFrame.letra_titulo);
				jPanel_a2333 = new JPanel();
				jPanel_a2333.setLayout(null);
				jPanel_a2333.setBorder(BorderFactory.createEtchedBorder());		
				// Height 119 is provisional: positionPanels resets it to 42 or 142 depending on
				// the toggle, and the width to 640.
				jPanel_a2333.setBounds(new Rectangle(15,508,630,119));			
				jPanel_a2333.add(jLabel_a2333, jLabel_a2333.getName());
                jPanel_a2333.add(getJPanel_2333(), null);
				jPanel_a2333.add(getJCheckBox_2333(), null);
				}
			return jPanel_a2333;
		}	

	private JPanel getJPanel_2333()
		{
		if(jPanel_2333 == null)
			{
			jLabel_PovFlorestal = new JLabel();
			jLabel_PovFlorestal.setBounds(new Rectangle(437,14,109,18));
			jLabel_PovFlorestal.setText("Povoamento Florestal");
			jLabel_PovFlorestal.setFont(fmeFrame.letra);
			jLabel_2333_2 = new JLabel();
			jLabel_2333_2.setBounds(new Rectangle(65,40,227,18));
			jLabel_2333_2.setText("Controlo de invasoras lenhosas não indígenas");
			jLabel_2333_2.setFont(fmeFrame.letra);
			jLabel_2333_1 = new JLabel();
			jLabel_2333_1.setBounds(new Rectangle(65,15,227,18));
			jLabel_2333_1.setText("Controlo de pragas ou doenças");
			jLabel_2333_1.setFont(fmeFrame.letra);
			jLabel_nProdutores = new JLabel();
			jLabel_nProdutores.setText("N.º de produtores florestais abrangidos pela operação");
			jLabel_nProdutores.setBounds(new Rectangle(40,60,300,25));
			jLabel_nProdutores.setFont(fmeFrame.letra);
			
			jPanel_2333 = new JPanel();
			jPanel_2333.setLayout(null);
			// Placed at y 42, under the title. positionPanels uses this top and the height of 94
			// to size the outer block.
			jPanel_2333.setBounds(new Rectangle(10,42,620,94));
			jPanel_2333.setBorder(null);
			jPanel_2333.add(jLabel_2333_1, jLabel_2333_1.getName());
			jPanel_2333.add(jLabel_2333_2, null);
			jPanel_2333.add(getJCheckBox_2333_1(), null);
			jPanel_2333.add(getJCheckBox_2333_2(), null);
			// Hidden at start. The 2333 box's listener shows it, and positionPanels makes room for
			// it in the same event.
			jPanel_2333.setVisible(false);	
            // The PovFlor group is built before its box is added here; the group creates the box
            // through its getter.
            getJButtonGroup_PovFlor();
 			jPanel_2333.add(jLabel_PovFlorestal, null);
			jPanel_2333.add(getJCheckBox_PovFlorestal(), null);
			// The combo stays hidden until the PovFlorestal box is ticked.
			jPanel_2333.add(getJComboBox_PovFlorestal(), null);
			jPanel_2333.add(jLabel_nProdutores, null);
			jPanel_2333.add(getJTextFieldNProdutores(), null);
			}
		return jPanel_2333;
		}

    private ButtonGroup getJButtonGroup_lenha() 
    	{
    	if(jButtonGroup_lenha == null)
    		{
    		jButtonGroup_PGF = new ButtonGroup();
    		jButtonGroup_PGF.add(jCheckBox_2332_62_Clear);
    		}
    	return jButtonGroup_PGF;
    	}

	public JCheckBox getJCheckBox_2333_1()
		{
		if(jCheckBox_2333_1 == null)
			{
			jCheckBox_2333_1 = new JCheckBox();
			jCheckBox_2333_1.setBounds(new Rectangle(35,15,30,18));
			jCheckBox_2333_1.setFont(fmeFrame.letra);
			jCheckBox_2333_1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2333_1.setText("");
			jCheckBox_2333_1.setVisible(true);
			}
		return jCheckBox_2333_1;
		}
	
	public JCheckBox getJCheckBox_2333_2()
		{
		if(jCheckBox_2333_2 == null)
			{
			jCheckBox_2333_2 = new JCheckBox();
			jCheckBox_2333_2.setBounds(new Rectangle(35,40,30,18));
			jCheckBox_2333_2.setFont(fmeFrame.letra);
			jCheckBox_2333_2.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2333_2.setText("");
			jCheckBox_2333_2.setVisible(true);
			}
		return jCheckBox_2333_2;
		}

	public JCheckBox getJCheckBox_2333()
		{
		if(jCheckBox_2333 == null)
			{
			jCheckBox_2333 = new JCheckBox();
			jCheckBox_2333.setBounds(new Rectangle(439,10,36,18));
			jCheckBox_2333.setFont(fmeFrame.letra);
			jCheckBox_2333.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_2333.setText("");
			jCheckBox_2333.setVisible(true);
			// An ItemListener, so it fires on deselection and also when code calls setSelected,
			// not only on user clicks.
			jCheckBox_2333.addItemListener(new java.awt.event.ItemListener()
				{
     			public void itemStateChanged(ItemEvent e)
            		{
					// Lays the page out before showing the panel. The sizing reads isSelected,
					// which already holds the new state, so the order relative to setVisible does
					// not change the height.
					positionPanels();
					jPanel_2333.setVisible(jCheckBox_2333.isSelected());
					// Reads the 2331 box as well, through its getter, since getJPanel_a2331 is never built.
					CBData.FinancInd.on_update_limites(CBData.FinancInd.ano_inicio, CBData.FinancInd.ano_fim, getJCheckBox_2331().isSelected(), jCheckBox_2333.isSelected());
            		}
    			});			
			}
		return jCheckBox_2333;
		}

	public JTextField getJTextField_diploma()
		{
		if(jTextField_diploma == null)
			{
			jTextField_diploma = new JTextField();
			jTextField_diploma.setBounds(new Rectangle(480,181,36,18));
			// Read-only until ambitoZif runs. The diploma number, second number and date fields
			// follow the same rule and are locked again by notAmbitoZif.
			jTextField_diploma.setEditable(false);
			jTextField_diploma.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_diploma;
		}

	public JTextField getJTextField_designacao()
		{
		if(jTextField_designacao == null)
			{
			jTextField_designacao = new JTextField();
			jTextField_designacao.setBounds(new Rectangle(222,41,363,18));
			// Always editable: unlike the diploma fields, no ZIF answer changes it.
			jTextField_designacao.setEditable(true);
			jTextField_designacao.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_designacao;
		}

	public JTextField getJTextField_diplomaN()
		{
		if(jTextField_diplomaN == null)
			{
			jTextField_diplomaN = new JTextField();
			jTextField_diplomaN.setBounds(new Rectangle(545,181,32,18));
			jTextField_diplomaN.setEditable(false);
			jTextField_diplomaN.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_diplomaN;
		}

	public JTextField getJTextField_diplomaN2()
		{
		if(jTextField_diplomaN2 == null)
			{
			jTextField_diplomaN2 = new JTextField();
			jTextField_diplomaN2.setBounds(new Rectangle(593,181,32,18));
			jTextField_diplomaN2.setEditable(false);
			jTextField_diplomaN2.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_diplomaN2;
		}

	public JTextField getJTextField_diplomaD()
		{
		if(jTextField_diplomaD == null)
			{
			jTextField_diplomaD = new JTextField();
			jTextField_diplomaD.setBounds(new Rectangle(480,208,98,18));
			jTextField_diplomaD.setEditable(false);
			jTextField_diplomaD.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_diplomaD;
		}
		
	public JCheckBox getJCheckBox_PovFlorestal()
		{
		if(jCheckBox_PovFlorestal == null)
			{
			jCheckBox_PovFlorestal = new JCheckBox();
			jCheckBox_PovFlorestal.setBounds(new Rectangle(548,15,32,18));
			jCheckBox_PovFlorestal.setFont(fmeFrame.letra);
			jCheckBox_PovFlorestal.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_PovFlorestal.setText("");
			jCheckBox_PovFlorestal.setVisible(true);
			jCheckBox_PovFlorestal.addItemListener(new java.awt.event.ItemListener()
				{
     			public void itemStateChanged(ItemEvent e)
            		{
					// Uses the combo by field. getJPanel_2333 creates the combo in the same call,
					// right after this box, so it exists by the time the box can change state.
					jComboBox_PovFlorestal.setVisible(jCheckBox_PovFlorestal.isSelected());
            		}
    			});		
			}
		return jCheckBox_PovFlorestal;
		}
	
	public SteppedComboBox getJComboBox_PovFlorestal()
		{
		if(jComboBox_PovFlorestal == null) 
			{
			jComboBox_PovFlorestal = new SteppedComboBox();
			jComboBox_PovFlorestal.setBounds(new Rectangle(467,43,142,18));
			jComboBox_PovFlorestal.setFont(fmeFrame.letra);
			jComboBox_PovFlorestal.setBorder(BorderFactory.createLineBorder(Color.black));
			jComboBox_PovFlorestal.setBackground(Color.WHITE);
			// Starts hidden and is shown only while the PovFlorestal box is selected.
			jComboBox_PovFlorestal.setVisible(false);
			}
		return (jComboBox_PovFlorestal);
		}

	public JTextField getJTextFieldNProdutores()
		{
		if (jTextField_nProdutores == null)
			{
			jTextField_nProdutores = new JTextField();
			// Always editable. Nothing on this page checks the number typed here.
			jTextField_nProdutores.setBounds(320,60,90,20);
			jTextField_nProdutores.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jTextField_nProdutores;
		}

	}
