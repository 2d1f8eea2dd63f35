/*
 * Builds a fixed-layout Swing page whose documents panel holds a section heading, a right-hand
 * column frame, a notes label and, below them, a sub-panel with a boxed commitment notice and its
 * checkbox, all placed by absolute coordinates. Each component is created once by its getter, and
 * the constructor triggers these getters through initialize. setComponentSize resizes the column
 * frame and the notes, moves the notice sub-panel beneath the notes and recomputes the height that
 * getPreferredSize returns. Refreshing, clearing and validating the data are delegated to
 * CBData.Doc3, and print_page builds the CHPrint handler that print later reuses.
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

public class Frame_Doc3 extends DefaultFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;

	private JPanel jPanel_Docs = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_TituloFrame = null;
	
	public JLabel jLabel_ColunaFrame = null;	
	public JLabel jLabel_Notas = null;
	
	/**
	 * Sub-panel grouping the notice frame, text and checkbox; setComponentSize moves it as one
	 * unit, so its children keep coordinates relative to it.
	 */
	private JPanel jPanel_Visto = null;
	private JLabel jLabel_Visto = null;
	private JLabel jLabel_VistoFrame = null;
	private JCheckBox jCheckBox_Visto = null;
	public JCheckBox jCheckBox_VistoClear = new JCheckBox();
		
	public static final int box_left=12;
	public static final int box_width=616;
	public static final int col_width=49;
	
	public String ambito=null;
	
	/**
	 * Preferred height, starting at 470 while initialize sets the size to 472; setComponentSize
	 * replaces it, and my_width stays 670.
	 */
	private int my_height=470;
	private int my_width=670;
	
	public Frame_Doc3() {
		super();
		initialize();
	}
	public void set_params(HashMap params){
		super.set_params(params);
		
		// A missing ambito key yields an empty string instead of null; a present value must be a
		// String or the cast throws ClassCastException. The refresh below runs only once
		// CBData.Doc3 exists and is started.
		ambito=((params.get("ambito")==null)?"":(String)params.get("ambito"));
		// fazer "refresh" dos dados.
		if(CBData.Doc3!=null)
			if(CBData.Doc3.started)
				CBData.Doc3.refresh();
	}
	/**
	 * Esta função passa a graphica da página para o tamanho adequado
	 * 
	 * @param box_height altura da moldura da coluna.
	 * @param notas_count número de linhas de notas.
	 */
	public void setComponentSize(int box_height, int notas_count) {
		// The column frame keeps its top at y 37 and the rest is chained below it: for box_height
		// 100 and notas_count 2, the notes go to y 37+100+6=143 with height 26, the sub-panel to
		// 143+26+3=172, the panel height to 172+85+5=262 and my_height to 50+262+30=342.
		jLabel_ColunaFrame.setSize(col_width,box_height);
		
		jLabel_Notas.setLocation(box_left,jLabel_ColunaFrame.getY()+jLabel_ColunaFrame.getHeight()+6);
		jLabel_Notas.setSize(box_width,13*notas_count);
		
		// Only the sub-panel's position changes; it keeps its 85-pixel height, which the panel
		// height below depends on.
		jPanel_Visto.setLocation(5,jLabel_Notas.getY()+jLabel_Notas.getHeight()+3);
		
		// tamanho do panel_docs.
		jPanel_Docs.setSize(640,(jPanel_Visto.getY()+jPanel_Visto.getHeight()+5));
		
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
		this.setSize(670, 472);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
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
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jLabel_PAG.setFont(fmeFrame.letra_titulo);			
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 214));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Docs(), null);			

		}
		return jContentPane;
	}

	public JPanel getJPanel_Docs() {
		if (jPanel_Docs == null) {
			
			/*
			 *	Label:  Moldura1 - jLabel_TituloFrame
			 */			
			jLabel_TituloFrame= new JLabel();			
			// The heading frame spans y 12 to 38; the title text, the column frame and the notes
			// take their y from it, so moving this frame shifts them all.
			jLabel_TituloFrame.setBounds(new Rectangle(box_left, 12, box_width, 26));
			jLabel_TituloFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
					
			/*
			 *	Label:  Texto2 - jLabel_Titulo
			 */			
			jLabel_Titulo= new JLabel();			
			// The text sits 4 pixels below the frame top, at y 16.
			jLabel_Titulo.setBounds(new Rectangle(16, jLabel_TituloFrame.getY() + 4 , 608, 18));
			jLabel_Titulo.setText("DOCUMENTOS COMPLEMENTARES");
			jLabel_Titulo.setFont(fmeFrame.letra_bold);
			
			/*
			 *	Moldura 2 - jLabel_ColunaFrame 
			 */
			jLabel_ColunaFrame=new JLabel();
			// y is 12+26-1=37, so the column frame's top border overlaps the heading frame's
			// bottom edge by one pixel.
			jLabel_ColunaFrame.setBounds(new Rectangle(579, jLabel_TituloFrame.getY() + jLabel_TituloFrame.getHeight()-1, 49, 49));
			jLabel_ColunaFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
			
			
			
			/*
			 * Notas 
			 */
			jLabel_Notas=new JLabel();
			// Initial y is 37+49+6=92, the same formula setComponentSize reuses once the column
			// frame has its real height.
			jLabel_Notas.setBounds(new Rectangle(box_left, jLabel_ColunaFrame.getY() + jLabel_ColunaFrame.getHeight() + 6, box_width, 13));			
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			
			/*
			 * Panel documentos
			 */
			
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			// The panel starts at y 50, just under the banner, and that 50 is the offset used for
			// my_height; the initial height 144 is replaced by setComponentSize.
			jPanel_Docs.setBounds(new Rectangle(15, 50, 631, 144));
			jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());
			
			jPanel_Docs.add(getJPanel_Visto(), null);
			jPanel_Docs.add(jLabel_TituloFrame,null);
			jPanel_Docs.add(jLabel_Titulo,null);
			jPanel_Docs.add(jLabel_ColunaFrame,null);
			jPanel_Docs.add(jLabel_Notas,null);
		
		}
		return jPanel_Docs;
	}


	public JPanel getJPanel_Visto() {
		if (jPanel_Visto == null) {
			/*
			 *	Label:  Moldura.Visto
			 */
			jLabel_VistoFrame=new JLabel();
			jLabel_VistoFrame.setBounds(new Rectangle(7, 7, 603, 71));
			jLabel_VistoFrame.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1));
			
			/*
			 *	Label:  Texto2 - jLabel_Visto
			 */
			jLabel_Visto = new JLabel();
			jLabel_Visto.setText("<html>O Promotor compromete-se a manter na empresa, devidamente organizado em dossier, toda a documentação relativa ao pedido de apoio, devendo ser sempre actualizado de acordo com o desenvolvimento da operação, de forma a reunir toda a informação necessária à fundamentação e execução da operação</html>");
			jLabel_Visto.setBounds(new Rectangle(13,11,564,63));
			jLabel_Visto.setFont(fmeFrame.letra_bold);
			
			jPanel_Visto = new JPanel();
			jPanel_Visto.setLayout(null);
			// y 42 is only a starting point: setComponentSize relocates the sub-panel below the
			// notes while keeping this 612 by 85 size.
			jPanel_Visto.setBounds(new Rectangle(9, 42, 612, 85));			
									
			jPanel_Visto.add(jLabel_VistoFrame, null);
			jPanel_Visto.add(jLabel_Visto, null);
			jPanel_Visto.add(getJCheckBox_Visto(), null);
		}
		return jPanel_Visto;
	}
	/**
	 * This method initializes jCheckBox_Visto	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Visto() {
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			// The checkbox covers the notice text's vertical span, y 11 to 74, to the right of the
			// text.
			jCheckBox_Visto.setBounds(new Rectangle(580, 11, 35, 63));
			jCheckBox_Visto.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Visto;
	}
	/**
	 * Para a impressão, a página é escalada para 1.35 x a largura do painel de documentos.
	 */
	public void print_page(){
		String page_name=fmeFrame.Paginas.getCaption();
	
		print_handler=new CHPrint(this);
		print_handler.start();
		// With the panel 631 wide the target is (int)851.85 = 851; no height target is set, so
		// only width scaling applies.
		print_handler.scaleToWidth((int)(1.35*(getJPanel_Docs().getWidth())));
		
		print_handler.margem_y=50;
		print_handler.margem_x=20;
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
		// Clears the underlying Doc3 data held in CBData, not the widgets of this page.
		CBData.Doc3.clear();		
	}

	public CHValid_Grp validar_pg(){	
		// Errors are grouped under the caption registered for Doc3, and validar receives null.
		CHValid_Grp erros=new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc3"));
		erros.add_grp(CBData.Doc3.validar(null));
		return erros;
	}
}
