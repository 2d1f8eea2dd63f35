/*
 * Builds a fixed-size page of three titled sections stacked top to bottom, each with a scroll pane
 * around a JTable_Tip and a column of row buttons. Components are created lazily. Building the
 * content pane builds each section, each section builds its scroll pane, and each scroll pane
 * builds its table. The layout constants chain together: each section's y is the previous
 * section's y plus its height plus a 10 px gap, and the page height comes from the last section.
 * Clearing and validating act on CBData.LocalInter, CBData.controlos and CBData.Podas together.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_LocInter extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// TAB_W is the scroll panes' width. Each scroll pane shows 10 rows of 18 px under its header,
	// plus 4 px of border and, where the column widths exceed the viewport, a 17 px horizontal
	// scrollbar. Headers: localInter 4 lines
	// (64 px); localControlo setH(10) = 60 px; localPodas setH(8) = 48 px, columns fit (0.785).
	private static final int TAB_W = 580;
	private static final int HDR_INTER = 64, HDR_CONTROLO = 60, HDR_PODAS = 48;
	/**
	 * Inter and Controlo allow for the 17 px scrollbar: 64+180+17+4 = 265 px and 60+180+17+4 = 261
	 * px. Podas does not: 48+180+4 = 232 px.
	 */
	private static final int TAB_H_INTER = HDR_INTER+10*18+17+4;
	private static final int TAB_H_CONTROLO = HDR_CONTROLO+10*18+17+4;
	private static final int TAB_H_PODAS = HDR_PODAS+10*18+4;
	/**
	 * A section's height is the 36 px offset of its scroll pane, plus the table height, plus a 12
	 * px bottom margin, so localInter's section is 36+265+12 = 313 px.
	 */
	private static final int Y_INTER = 50, PANEL_H_INTER = 36+TAB_H_INTER+12;
	/**
	 * Sections are stacked with 10 px gaps: Y_CONTROLO = 50+313+10 = 373, and PANEL_H_CONTROLO =
	 * 36+261+12 = 309.
	 */
	private static final int Y_CONTROLO = Y_INTER+PANEL_H_INTER+10, PANEL_H_CONTROLO = 36+TAB_H_CONTROLO+12;
	/**
	 * Y_PODAS = 373+309+10 = 692 and PANEL_H_PODAS = 36+232+12 = 280.
	 */
	private static final int Y_PODAS = Y_CONTROLO+PANEL_H_CONTROLO+10, PANEL_H_PODAS = 36+TAB_H_PODAS+12;

	/**
	 * Each component field stays null until its getter first runs; after that the getter returns
	 * the same instance.
	 */
	private JPanel jContentPane = null;
	private JPanel jPanel_LocalInter = null;
	private JScrollPane jScrollPane_localInter = null;
	private JTable_Tip jTable_localInter = null;
	private JPanel jPanel_LocalControlo = null;
	private JScrollPane jScrollPane_localControlo = null;
	private JTable_Tip jTable_localControlo = null;
	private JPanel jPanel_LocalPodas = null;
	private JScrollPane jScrollPane_localPodas = null;
	private JTable_Tip jTable_localPodas = null;

	public Frame_LocInter()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		// The height is the bottom of the last section plus 10 px: 692+280+10 = 982.
		return new Dimension(670, Y_PODAS+PANEL_H_PODAS+10);
		}

	private void initialize()
		{
		this.setSize(getPreferredSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		// titulo is read only after the content pane, built with the page title, has been set.
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane()
		{
		if (jContentPane == null)
			{
			// Adding the three sections here is what builds every section, scroll pane and table
			// of the page.
			jContentPane = contentPane("   CARACTERIZAÇÃO DOS LOCAIS DE INTERVENÇÃO");
			jContentPane.add(getJPanel_LocalInter(), null);
			jContentPane.add(getJPanel_LocalControlo(), null);
			jContentPane.add(getJPanel_LocalPodas(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_LocalInter()
		{
		if (jPanel_LocalInter == null)
			{
			jPanel_LocalInter = section("Controlo da Vegetação Espontânea", fmeFrame.letra_bold, 12, new Rectangle(15, Y_INTER, 640, PANEL_H_INTER));
			jPanel_LocalInter.add(getJScrollPane_localInter(), null);
			// Row buttons 8 px right of the scroll pane (12+580+8), from its top down, 30 px apart.
			int x = 600, y = 36;
			rowButtons(jPanel_LocalInter, x, y, "LocalInter");
			}
		return jPanel_LocalInter;
		}

	private JPanel getJPanel_LocalControlo()
		{
		if (jPanel_LocalControlo == null)
			{
			jPanel_LocalControlo = section("Redução de Densidades", fmeFrame.letra_bold, 12, new Rectangle(15, Y_CONTROLO, 640, PANEL_H_CONTROLO));
			jPanel_LocalControlo.add(getJScrollPane_localControlo(), null);
			// Uses the same button offsets as the first section, with this section's own tag.
			int x = 600, y = 36;
			rowButtons(jPanel_LocalControlo, x, y, "LocalControlo");
			}
		return jPanel_LocalControlo;
		}

	private JPanel getJPanel_LocalPodas()
		{
		if (jPanel_LocalPodas == null)
			{
			jPanel_LocalPodas = section("Podas e Desramações", fmeFrame.letra_bold, 12, new Rectangle(15, Y_PODAS, 640, PANEL_H_PODAS));
			jPanel_LocalPodas.add(getJScrollPane_localPodas(), null);
			int x = 600, y = 36;
			rowButtons(jPanel_LocalPodas, x, y, "LocalPodas");
			}
		return jPanel_LocalPodas;
		}



	public JScrollPane getJScrollPane_localInter()
		{
		// The table comes through its getter, so the scroll pane and table getters share one table
		// whichever of them is called first.
		if (jScrollPane_localInter == null)
			jScrollPane_localInter = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H_INTER), getJTable_localInter());
		return jScrollPane_localInter;
		}

	public JTable_Tip getJTable_localInter()
		{
		if (jTable_localInter == null)
			jTable_localInter = newTable(HDR_INTER, TAB_W);
		return jTable_localInter;
		}

	public JScrollPane getJScrollPane_localControlo()
		{
		if (jScrollPane_localControlo == null)
			jScrollPane_localControlo = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H_CONTROLO), getJTable_localControlo());
		return jScrollPane_localControlo;
		}

	public JTable_Tip getJTable_localControlo()
		{
		if (jTable_localControlo == null)
			jTable_localControlo = newTable(HDR_CONTROLO, TAB_W);
		return jTable_localControlo;
		}

	public JScrollPane getJScrollPane_localPodas()
		{
		if (jScrollPane_localPodas == null)
			jScrollPane_localPodas = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H_PODAS), getJTable_localPodas());
		return jScrollPane_localPodas;
		}

	public JTable_Tip getJTable_localPodas()
		{
		if (jTable_localPodas == null)
			jTable_localPodas = newTable(HDR_PODAS, TAB_W);
		return jTable_localPodas;
		}

	public void print_page()
		{
		// Prints at a section's width, 640 px.
		imprimir(getJPanel_LocalInter().getWidth());
		}

	public void clear_page()
		{
		// Clears all three tables at once, not only one section.
		CBData.LocalInter.clear();
		CBData.controlos.clear();
		CBData.Podas.clear();
		}

	public CHValid_Grp validar_pg()
		{
		// Messages are grouped under the caption of the "LocInter" page. Each table adds both its
		// validar and validar2 results, in section order.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInter"));
		grp.add_grp(CBData.LocalInter.validar(null));
		grp.add_grp(CBData.LocalInter.validar2(null));
		grp.add_grp(CBData.controlos.validar(null));
		grp.add_grp(CBData.controlos.validar2(null));
		grp.add_grp(CBData.Podas.validar(null));
		grp.add_grp(CBData.Podas.validar2(null));
		return grp;
		}
	}
