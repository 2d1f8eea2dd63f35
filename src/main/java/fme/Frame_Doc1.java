/*
 * Builds a fixed-layout Swing page: a title banner sits above a documents panel, which holds a
 * boxed notice with a checkbox, a section heading, a right-hand column frame and a notes label,
 * all placed by absolute coordinates. Each component is created once by its getter, and the
 * constructor triggers these getters through initialize. setComponentSize resizes the column frame
 * and the notes, then recomputes the height that getPreferredSize returns. Refreshing, clearing
 * and validating the data are delegated to CBData.Doc1, and print_page builds the CHPrint handler
 * that print then reuses.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_Doc1 extends DefaultFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	private JPanel jPanel_Docs = null;
	private JLabel jLabel_Visto = null;
	private JLabel jLabel_VistoFrame = null;
	private JCheckBox jCheckBox_Visto = null;
	public JCheckBox jCheckBox_VistoClear = new JCheckBox();

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_TituloFrame = null;
	
	public JLabel jLabel_ColunaFrame = null;	
	public JLabel jLabel_Notas = null;
	
	/**
	 * Shared horizontal geometry: frames and notes start at x 12 and span 616 pixels, ending at x
	 * 628 inside the 640-pixel documents panel, and the column frame is 49 pixels wide.
	 */
	public static final int box_left=12;
	public static final int box_width=616;
	public static final int col_width=49;
	
	public String ambito=null;
	
	/**
	 * Height reported by getPreferredSize; it starts equal to the initial size of 470 and is
	 * replaced whenever setComponentSize runs, while my_width stays 670.
	 */
	private int my_height=470;
	private int my_width=670;
	
	public Frame_Doc1() {
		super();
		initialize();
	}
	public void set_params(HashMap params){
		super.set_params(params);
		
		// A missing ambito key yields an empty string instead of null; a present value must be a
		// String or the cast throws ClassCastException. The refresh below runs only once
		// CBData.Doc1 exists and reports started.
		ambito=((params.get("ambito")==null)?"":(String)params.get("ambito"));
		// fazer "refresh" dos dados.
		if(CBData.Doc1!=null)
			if(CBData.Doc1.started)
				CBData.Doc1.refresh();
	}
	/**
	 * Esta função passa a graphica da página para o tamanho adequado
	 * 
	 * @param box_height altura da moldura da coluna.
	 * @param notas_count número de linhas de notas.
	 */
	public void setComponentSize(int box_height, int notas_count) {
		// The column frame keeps its fixed top at y 107 and the rest is stacked below it: for
		// box_height 100 and notas_count 3, the notes go to y 107+100+6=213 with height 39, the
		// panel becomes 213+39+8=260 tall and my_height becomes 54+260+30=344; a notas_count of 0
		// gives the notes zero height.
		jLabel_ColunaFrame.setSize(col_width,box_height);
		
		jLabel_Notas.setLocation(box_left,jLabel_ColunaFrame.getY()+jLabel_ColunaFrame.getHeight()+6);
		jLabel_Notas.setSize(box_width,13*notas_count);
		
		// tamanho do panel_docs.
		jPanel_Docs.setSize(640,(jLabel_Notas.getY()+jLabel_Notas.getHeight()+8));
		
		/*
		 * 
		 * ajustar a altura da página PREFERENCIAL 
		 */
		my_height=jPanel_Docs.getY()+jPanel_Docs.getHeight()+30;
		// forçar re-validação da página.
		revalidate();		
	}
	/**
	 * Parent layouts and scroll panes size the page from this value, so the page height changes
	 * only through setComponentSize.
	 */
	public Dimension getPreferredSize(){
		return new Dimension(my_width,my_height); 
	}
	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child keeps exactly the bounds set in the getters; nothing is
		// repositioned automatically.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG is created inside getJContentPane, so titulo can only be read after the
		// content pane has been built above.
		titulo=jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {

			jLabel_PAG = new JLabel();
			// The banner occupies y 10 to 40; the documents panel is placed at y 54 below it, and
			// that 54 is the offset setComponentSize adds when computing my_height.
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jLabel_PAG.setFont(fmeFrame.letra_titulo);			
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(650, 214));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Docs(), null);			

		}
		return jContentPane;
	}

	public JPanel getJPanel_Docs() {
		if (jPanel_Docs == null) {
			/*
			 *	Label:  Moldura1 - jLabel_VistoFrame 
			 */
			jLabel_VistoFrame=new JLabel();
			jLabel_VistoFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
			// The notice box spans y 4 to 72; its text and, at the right edge, the checkbox (x 587
			// to 622) are placed inside it.
			jLabel_VistoFrame.setBounds(new Rectangle(box_left, 4, box_width, 68));
			
			/*
			 *	Label:  Texto2 - jLabel_Visto
			 */
			jLabel_Visto = new JLabel();
			jLabel_Visto.setText("<html>Tem 10 dias úteis após o encerramento do período de candidaturas para entregar os documentos " +
					"de suporte da sua candidatura através do Balcão do Beneficiário.<br>Consulte a lista de documentos " +
					"obrigatórios, no menú candidaturas, no site do PRODER em www.proder.pt."+
					"</html>");
			jLabel_Visto.setBounds(new Rectangle(18,5,564,67));
			jLabel_Visto.setFont(fmeFrame.letra_bold);
						
			/*
			 *	Label:  Moldura - jLabel_TituloFrame
			 */			
			jLabel_TituloFrame= new JLabel();			
			jLabel_TituloFrame.setBounds(new Rectangle(box_left, 81, box_width, 15));
			jLabel_TituloFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
					
			/*
			 *	Label:  Texto2 - jLabel_Titulo
			 */			
			jLabel_Titulo= new JLabel();			
			jLabel_Titulo.setBounds(new Rectangle(16, 90, 608, 18));
			jLabel_Titulo.setText("DOCUMENTAÇÃO PARA CARACTERIZAÇÃO DO PROPONENTE E DA EXPLORAÇÃO");
			jLabel_Titulo.setFont(fmeFrame.letra_bold);
			
			
			/*
			 *	Moldura 1 - jLabel_ColunaFrame 
			 */
			jLabel_ColunaFrame=new JLabel();
			// setComponentSize changes only the height.
			jLabel_ColunaFrame.setBounds(new Rectangle(579, 107, col_width,49));
			jLabel_ColunaFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
			
			jLabel_Notas=new JLabel();
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jLabel_Notas.setBounds(new Rectangle(18, 156, box_width, 13));			
			
			
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			// The initial height 76 only covers the notice box; setComponentSize later extends the
			// panel to enclose the notes.
			jPanel_Docs.setBounds(new Rectangle(6, 54, 640, 76));
			jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Docs.add(jLabel_VistoFrame, null);
			jPanel_Docs.add(jLabel_Visto, null);
			jPanel_Docs.add(getJCheckBox_Visto(), null);
			jPanel_Docs.add(jLabel_TituloFrame,null);
			// The title, the column frame and the notes are placed in jPanel_Docs' coordinates.
			jPanel_Docs.add(jLabel_Titulo,null);
			jPanel_Docs.add(jLabel_ColunaFrame,null);
			jPanel_Docs.add(jLabel_Notas,null);
		}
		return jPanel_Docs;
	}

	/**
	 * Created once, so every call returns the same checkbox instance that was added to the
	 * documents panel.
	 */
	public JCheckBox getJCheckBox_Visto() {
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setBounds(new Rectangle(587, 16, 35, 35));
			jCheckBox_Visto.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Visto;
	}
	public void print_page(){
		String page_name=fmeFrame.Paginas.getCaption();
	
		// A fresh CHPrint is created on each call and kept in print_handler, which print then uses
		// for every page index.
		print_handler=new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth(getJPanel_Docs().getWidth());
		// The height target is 110% of the documents panel, e.g. 286 for a panel 260 tall; the int
		// cast truncates fractions.
		print_handler.scaleToHeight((int)(1.1*getJPanel_Docs().getHeight()));
		print_handler.margem_x=20;
		print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(page_name);
		print_handler.footer_medida="Formulário PRODER";
		print_handler.footer_pag=_lib.get_pagina(page_name);
		print_handler.footer_promotor=(CBData.Promotor.getByName("nome")).v;
		print_handler.print_page();
		
	}
	public int print(Graphics g, PageFormat pf, int pageIndex){
		// Relies on print_page having set print_handler first.
		return print_handler.print(g,pf,pageIndex);
	}	
	public void clear_page(){
		// Clears the underlying Doc1 data held in CBData, not the widgets of this page.
		CBData.Doc1.clear();
		
	}

	public CHValid_Grp validar_pg(){	
		// Errors are grouped under the caption registered for Doc1, and validar receives null.
		CHValid_Grp erros=new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc1"));
		erros.add_grp(CBData.Doc1.validar(null));
		return erros;
	}
}
