/*
 * Builds a page of two stacked sections, each holding a table in a scroll pane; the second section
 * also gets a set of row buttons beside its table. The sections are placed from y 50 down, each 10
 * px below the one before it. getPreferredSize reads the lower section's bounds, so the content
 * pane must be built before it is called. clear_page resets both tables' records before calling
 * the numbering and project updates, and validar_pg gathers their checks.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Intervencoes2 extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// The scroll panes' widths.
	private static final int ELAB_WIDTH = 529;
	private static final int OCE_WIDTH = 570;

	private JPanel jContentPane = null;

	private JPanel jPanel_Elab = null;
	private JScrollPane jScrollPane_elab = null;
	private JTable_Tip jTable_elab = null;

	private JPanel jPanel_OCE = null;
	private JScrollPane jScrollPane_OCE = null;
	private JTable_Tip jTable_OCE = null;

	// Read by CBTabela_OCE and CBTabela_elaboracao, set by CBRegisto_RegimeIva.
	public boolean showIVA = true;

	public Frame_Intervencoes2()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		// With the fixed sizes used here, the lower section sits at y 244 and is 313 high, giving
		// 244+313+10 = 567. jPanel_OCE must already exist when this runs.
		return new Dimension(670, jPanel_OCE.getY()+jPanel_OCE.getHeight()+10);
		}

	private void initialize()
		{
		this.setSize(new Dimension(670, 580));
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
			jContentPane = contentPane("   CARACTERIZAÇÃO DAS INTERVENÇÕES");
			jContentPane.add(getJPanel_Elab(), null);
			jContentPane.add(getJPanel_OCE(), null);
			}
		return jContentPane;
		}

	/**
	 * CBTabela_elaboracao resizes the scroll pane to 78+(23-rows)*rows (at most 138 px, 3 rows), so
	 * the panel is sized for that largest case.
	 */
	private JPanel getJPanel_Elab()
		{
		if (jPanel_Elab == null)
			{
			jPanel_Elab = section("Elaboração e acompanhamento do projecto", fmeFrame.letra_bold, 14, new Rectangle(15, 50, 640, 36+138+10));
			jPanel_Elab.add(getJScrollPane_elab(), null);
			}
		return jPanel_Elab;
		}

	public JScrollPane getJScrollPane_elab()
		{
		if (jScrollPane_elab == null)
			jScrollPane_elab = newScrollPane(new Rectangle(14, 36, ELAB_WIDTH, 138), getJTable_elab());
		return jScrollPane_elab;
		}

	public JTable_Tip getJTable_elab()
		{
		if (jTable_elab == null)
			jTable_elab = newTable(48, ELAB_WIDTH);
		return jTable_elab;
		}

	private JPanel getJPanel_OCE()
		{
		if (jPanel_OCE == null)
			{
			Rectangle elab = getJPanel_Elab().getBounds();
			// The section's y follows the elaboration section (50+184+10 = 244), and its height
			// wraps the scroll pane: 36+267+10 = 313.
			jPanel_OCE = section("Outros Custos Elegíveis", fmeFrame.letra_bold, 14, new Rectangle(15, elab.y+elab.height+10, 640, 36+getJScrollPane_OCE().getHeight()+10));
			jPanel_OCE.add(getJScrollPane_OCE(), null);
			// The buttons start 10 px to the right of the table's right edge, at 14+570+10 = 594,
			// level with the table top at 36.
			int x = 14+OCE_WIDTH+10, y = 36;
			rowButtons(jPanel_OCE, x, y, "OCE");
			}
		return jPanel_OCE;
		}

	/**
	 * Header of 3 lines (48 px) plus 11 rows of 18 px, the horizontal scrollbar and the border.
	 */
	public JScrollPane getJScrollPane_OCE()
		{
		if (jScrollPane_OCE == null)
			jScrollPane_OCE = newScrollPane(new Rectangle(14, 36, OCE_WIDTH, 48+11*18+17+4), getJTable_OCE());
		return jScrollPane_OCE;
		}

	public JTable_Tip getJTable_OCE()
		{
		if (jTable_OCE == null)
			jTable_OCE = newTable(48, OCE_WIDTH);
		return jTable_OCE;
		}

	public void enable_PromLocal2()
		{
		// Only the OCE table is enabled here; the elaboration table is left untouched.
		getJTable_OCE().setEnabled(true);
		}

	public void print_page()
		{
		imprimir(jPanel_OCE.getWidth());
		}

	public void clear_page()
		{
		CBData.elab.clear();
		CBData.OCE.clear();
		// what no costs imply: no "Custo c/ IVA", no numbering, no investment
		for (int i = 0; i < CBData.elab.dados.size(); i++) CBData.elab.setColValue("c_iva", i, "");
		// Called after both clears and the loop, so these calls see the reset records.
		CBData.numerarMult(0);
		CBData.on_update_proj_ind();
		}

	public CHValid_Grp validar_pg()
		{
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Intervencoes2"));
		grp.add_grp(CBData.elab.validar(null));
		grp.add_grp(CBData.OCE.validar(null));
		grp.add_grp(CBData.OCE.validar2(null));
		return(grp);
		}
	}
