package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Desp_Esp extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// Scroll pane size. TAB_H shows 12 of the 14 rows (18 px) under a 3-line header (48 px), plus
	// the horizontal scrollbar, since the column widths add up to 1.26 of the pane.
	private static final int TAB_W = 580;
	private static final int TAB_H = 48+12*18+17+4;
	private static final int PANEL_H = 36+TAB_H+12;

	private JPanel jContentPane = null;
	private JPanel jPanel_Ben = null;
	private JScrollPane jScrollPane_ben = null;
	private JTable_Tip jTable_ben = null;

	public Frame_Desp_Esp()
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
			jContentPane = contentPane("   DESPESAS ESPECÍFICAS DE TIPOLOGIAS");
			jContentPane.add(getJPanel_Ben(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_Ben()
		{
		if (jPanel_Ben == null)
			{
			jPanel_Ben = section("Beneficiação material base", fmeFrame.letra_bold, 12, new Rectangle(15, 50, 640, PANEL_H));
			jPanel_Ben.add(getJScrollPane_ben(), null);
			// Row buttons 8 px right of the scroll pane (12+580+8), from its top down, 30 px apart.
			int x = 600, y = 36;
			rowButtons(jPanel_Ben, x, y, "beneficiacao");
			}
		return jPanel_Ben;
		}


	public JScrollPane getJScrollPane_ben()
		{
		if (jScrollPane_ben == null)
			jScrollPane_ben = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H), getJTable_ben());
		return jScrollPane_ben;
		}

	public JTable_Tip getJTable_ben()
		{
		if (jTable_ben == null)
			jTable_ben = newTable(48, TAB_W);
		return jTable_ben;
		}

	public void print_page()
		{
		imprimir(getJPanel_Ben().getWidth());
		}

	public int print(Graphics g, PageFormat pf, int pageIndex)
		{
		return print_handler.print(g, pf, pageIndex);
		}

	public void clear_page()
		{
		CBData.beneficiacao.clear();
		}

	public CHValid_Grp validar_pg()
		{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Desp_Esp"));
		grp.add_grp(CBData.beneficiacao.validar(null));
		grp.add_grp(CBData.beneficiacao.validar2(null));
		return grp;
		}
	}
