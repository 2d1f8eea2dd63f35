package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page "Balanco": not in this form's config. It exists because CBTabela_Balanco casts its page to
 * this class; it holds only the title and the balance table (a fixed grid, so no row buttons).
 */
public class Frame_Balanco extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	// Width of the scroll pane; the table is built with it, whichever getter runs first.
	private static final int BALANCO_WIDTH = 640;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_Balanco = null;
	private JTable_Tip jTable_Balanco = null;

	public Frame_Balanco()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		// 50 for the title area, 330 for the table and 10 below it gives 390.
		return new Dimension(670, 50+330+10);
		}

	private void initialize()
		{
		this.setSize(getPreferredSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		// titulo is taken from the built label, so set_params can compare a new title with it.
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane()
		{
		if (jContentPane == null)
			{
			jContentPane = contentPane("   BALANÇO");
			jContentPane.setSize(getPreferredSize());
			jContentPane.add(getJScrollPane_Balanco(), null);
			}
		return jContentPane;
		}

	public JScrollPane getJScrollPane_Balanco()
		{
		if (jScrollPane_Balanco == null)
			jScrollPane_Balanco = newScrollPane(new Rectangle(15, 50, BALANCO_WIDTH, 330), getJTable_Balanco());
		return jScrollPane_Balanco;
		}

	// Header of three lines: the column titles are HTML with up to two <br>.
	public JTable_Tip getJTable_Balanco()
		{
		if (jTable_Balanco == null)
			jTable_Balanco = newTable(50, BALANCO_WIDTH);
		return jTable_Balanco;
		}

	public void clear_page()
		{
		// Clearing the page empties only the balance table.
		CBData.Balanco.clear();
		}

	public void print_page()
		{
		imprimir(BALANCO_WIDTH);
		}

	public CHValid_Grp validar_pg()
		{
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
		// A null result from validar is dropped by add_grp.
		grp.add_grp(CBData.Balanco.validar(null));
		return(grp);
		}
	}
