package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_LocInter2 extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// Scroll pane size. TAB_H shows 12 of the 15 rows (18 px) under a 3-line header (48 px), plus
	// the horizontal scrollbar: with the vertical one shown, the column widths (0.97 of the pane)
	// exceed the viewport.
	private static final int TAB_W = 580;
	private static final int TAB_H = 48+12*18+17+4;
	private static final int PANEL_H = 36+TAB_H+12;

	private JPanel jContentPane = null;
	private JPanel jPanel_Especies = null;
	private JScrollPane jScrollPane_especies = null;
	private JTable_Tip jTable_especies = null;

	public Frame_LocInter2()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, 50+PANEL_H+10);
		}

	private void initialize()
		{
		this.setSize(getPreferredSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane()
		{
		if (jContentPane == null)
			{
			jContentPane = contentPane("   ESPÉCIES A INSTALAR");
			jContentPane.add(getJPanel_Especies(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_Especies()
		{
		if (jPanel_Especies == null)
			{
			jPanel_Especies = section("Caracterização das Espécies a Instalar", fmeFrame.letra_bold, 12, new Rectangle(15, 50, 640, PANEL_H));
			jPanel_Especies.add(getJScrollPane_especies(), null);
			// Row buttons 8 px right of the scroll pane (12+580+8), from its top down, 30 px apart.
			int x = 600, y = 36;
			rowButtons(jPanel_Especies, x, y, "especies");
			}
		return jPanel_Especies;
		}


	public JScrollPane getJScrollPane_especies()
		{
		if (jScrollPane_especies == null)
			jScrollPane_especies = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H), getJTable_especies());
		return jScrollPane_especies;
		}

	public JTable_Tip getJTable_especies()
		{
		if (jTable_especies == null)
			jTable_especies = newTable(48, TAB_W);
		return jTable_especies;
		}

	public void print_page()
		{
		imprimir(getJPanel_Especies().getWidth());
		}

	public int print(Graphics g, PageFormat pf, int pageIndex)
		{
		return print_handler.print(g, pf, pageIndex);
		}

	public void clear_page()
		{
		CBData.especies.clear();
		}

	public CHValid_Grp validar_pg()
		{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInter2"));
		grp.add_grp(CBData.especies.validar(null));
		return grp;
		}
	}
