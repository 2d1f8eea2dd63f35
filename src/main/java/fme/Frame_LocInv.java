package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_LocInv extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// Scroll pane size. TAB_H shows 12 rows of 18 px under a 3-line header (48 px), plus the
	// horizontal scrollbar, since the column widths add up to more than the pane (1.08, or 1.14
	// with the ZIF column).
	private static final int TAB_W = 580;
	private static final int TAB_H = 48+12*18+17+4;
	private static final int PANEL_H = 36+TAB_H+12;

	private JPanel jContentPane = null;
	private JPanel jPanel_LocalInv = null;
	private JScrollPane jScrollPane_localInv = null;
	private JTable_Tip jTable_localInv = null;

	public Frame_LocInv()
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
			jContentPane = contentPane("   LOCALIZAÇÃO DOS INVESTIMENTOS");
			jContentPane.add(getJPanel_LocalInv(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_LocalInv()
		{
		if (jPanel_LocalInv == null)
			{
			jPanel_LocalInv = section("Caracterização da Localização dos Investimentos", fmeFrame.letra_bold, 12, new Rectangle(15, 50, 640, PANEL_H));
			jPanel_LocalInv.add(getJScrollPane_localInv(), null);
			// Row buttons 8 px right of the scroll pane (12+580+8), from its top down, 30 px apart.
			int x = 600, y = 36;
			rowButtons(jPanel_LocalInv, x, y, "LocalInv");
			}
		return jPanel_LocalInv;
		}


	public JScrollPane getJScrollPane_localInv()
		{
		if (jScrollPane_localInv == null)
			jScrollPane_localInv = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H), getJTable_localInv());
		return jScrollPane_localInv;
		}

	public JTable_Tip getJTable_localInv()
		{
		if (jTable_localInv == null)
			jTable_localInv = newTable(48, TAB_W);
		return jTable_localInv;
		}

	public void print_page()
		{
		imprimir(getJPanel_LocalInv().getWidth());
		}

	public int print(Graphics g, PageFormat pf, int pageIndex)
		{
		return print_handler.print(g, pf, pageIndex);
		}

	public void clear_page()
		{
		CBData.preds.clear();
		}

	public CHValid_Grp validar_pg()
		{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInv"));
		grp.add_grp(CBData.preds.validar(null));
		return grp;
		}
	}
