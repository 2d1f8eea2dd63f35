package fme;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Financ extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private static final int FINANC_WIDTH = 612;
	private static final int HEADER_HEIGHT = 20;
	private static final int ROW_HEIGHT = 18;

	private JPanel jContentPane = null;
	private JPanel jPanel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;

	// Set by CBRegisto_RegimeIva, read by CBTabela_FinancInd.
	public boolean showIVA = true;

	private int my_height = 200;

	public Frame_Financ()
		{
		super();
		initialize();
		}

	/**
	 * Fits the scroll pane to the header plus the given rows and the horizontal scrollbar, then the
	 * panel and the page height follow. n (extra note lines) is not used by this page.
	 */
	public void setComponentSize(int rows, int n)
		{
		Insets in = getJScrollPane_Financ().getInsets();
		// With 1 px insets, 4 rows and a scrollbar s px high, h = 1 + 20 + 72 + s + 1 = 94 + s.
		int h = in.top+HEADER_HEIGHT+rows*ROW_HEIGHT
				+jScrollPane_Financ.getHorizontalScrollBar().getPreferredSize().height+in.bottom;
		jScrollPane_Financ.setSize(FINANC_WIDTH, h);
		// The panel holds the scroll pane from its y (36) plus h, with 10 below.
		jPanel_Financ.setSize(640, jScrollPane_Financ.getY()+h+10);
		// The page's preferred height becomes panel y (50) plus panel height plus 10.
		my_height = jPanel_Financ.getY()+jPanel_Financ.getHeight()+10;
		revalidate();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, my_height);
		}

	private void initialize()
		{
		this.setSize(new Dimension(670, 220));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		// Sized for the table's four fixed rows until CBTabela_FinancInd calls it again.
		setComponentSize(4, 0);
		titulo = jLabel_PAG.getText();
		}

	private JPanel getJContentPane()
		{
		if (jContentPane == null)
			{
			jContentPane = contentPane("   ESTRUTURA DE FINANCIAMENTO");
			jContentPane.add(getJPanel_Financ(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_Financ()
		{
		if (jPanel_Financ == null)
			{
			jPanel_Financ = section("Estrutura de Financiamento", fmeFrame.letra_bold, 14, new Rectangle(15, 50, 640, 150));
			jPanel_Financ.add(getJScrollPane_Financ(), null);
			}
		return jPanel_Financ;
		}

	public JScrollPane getJScrollPane_Financ()
		{
		if (jScrollPane_Financ == null)
			jScrollPane_Financ = newScrollPane(new Rectangle(14, 36, FINANC_WIDTH, 100), getJTable_Financ());
		return jScrollPane_Financ;
		}

	public JTable_Tip getJTable_Financ()
		{
		if (jTable_Financ == null)
			jTable_Financ = newTable(HEADER_HEIGHT, FINANC_WIDTH);
		return jTable_Financ;
		}

	public void print_page()
		{
		imprimir(jPanel_Financ.getWidth());
		}

	public void clear_page()
		{
		CBData.FinancInd.clear();
		// the investment by year comes again from the costs, and the totals follow
		CBData.on_update_proj_ind();
		}

	public CHValid_Grp validar_pg()
		{
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Financ"));
		grp.add_grp(CBData.FinancInd.validar(null));
		return(grp);
		}
	}
