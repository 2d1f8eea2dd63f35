package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A page of one table whose rows the user manages (LocInv, LocInter2, Desp_Esp): the title, and a
 * section holding the table's scroll pane and the row buttons. The page clears and validates its
 * table.
 */
public abstract class Frame_Tabela extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// Scroll pane size: 12 rows of 18 px under a 3-line header (48 px), plus the horizontal
	// scrollbar (the columns of each of these tables add up to more than the pane) and the border.
	private static final int TAB_W = 580;
	/**
	 * 48 + 12 x 18 + 17 + 4 = 285 px.
	 */
	private static final int TAB_H = 48+12*18+17+4;
	/**
	 * 36 + 285 + 12 = 333 px.
	 */
	private static final int PANEL_H = 36+TAB_H+12;

	private final String pagina;
	private final JPanel jPanel_Tabela;
	/**
	 * These fields are set before the constructor body runs, so the section below can take the
	 * scroll pane.
	 */
	final JTable_Tip jTable_Tabela = newTable(48, TAB_W);
	final JScrollPane jScrollPane_Tabela = newScrollPane(new Rectangle(12, 36, TAB_W, TAB_H), jTable_Tabela);

	/** The page of that tag, with that title and section title, for the table of that tag. */
	Frame_Tabela(String title, String seccao, String pagina, String tabela)
		{
		super();
		this.pagina = pagina;
		// Needs the scroll pane field, so it comes after the field initialisers.
		jPanel_Tabela = section(seccao, fmeFrame.letra_bold, 12, new Rectangle(15, 50, 640, PANEL_H));
		jPanel_Tabela.add(jScrollPane_Tabela, null);
		// Row buttons 8 px right of the scroll pane (12+580+8), from its top down, 30 px apart.
		rowButtons(jPanel_Tabela, 600, 36, tabela);
		JPanel jContentPane = contentPane(title);
		jContentPane.add(jPanel_Tabela, null);
		// 50 + 333 + 10 = 393 px high. This is valid here because getPreferredSize uses only
		// constants.
		this.setSize(getPreferredSize());
		this.setContentPane(jContentPane);
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		titulo = jLabel_PAG.getText();
		}

	/** The table that the page clears and validates. */
	abstract CBTabela tabela();

	public Dimension getPreferredSize()
		{
		return new Dimension(670, 50+PANEL_H+10);
		}

	public void print_page()
		{
		imprimir(jPanel_Tabela.getWidth());
		}

	public void clear_page()
		{
		tabela().clear();
		}

	public CHValid_Grp validar_pg()
		{
		// Uses the page tag given to the constructor, which is not the table tag used by the row
		// buttons.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(pagina));
		grp.add_grp(tabela().validar(null));
		return grp;
		}
	}
