/*
 * Page of only a 670×50 title area. Clearing and validating act on CBData.Params, and its messages
 * are grouped under the caption of the "Params" page.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Page "Params": not in this form's config. It exists because CBRegisto_Params casts its page to
 * this class; it holds only the title.
 */
public class Frame_Params extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	public Frame_Params()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, 50);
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
			jContentPane = contentPane("   PARÂMETROS");
			// The content pane is given the page's 670×50 size itself, since no section inside it
			// sets its extent.
			jContentPane.setSize(getPreferredSize());
			}
		return jContentPane;
		}

	public void clear_page()
		{
		CBData.Params.clear();
		}

	public void print_page()
		{
		// With no section on the page, printing uses the title label's width.
		imprimir(jLabel_PAG.getWidth());
		}

	public CHValid_Grp validar_pg()
		{
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
		grp.add_grp(CBData.Params.validar(null));
		return(grp);
		}
	}
