/*
 * Builds a fixed 670 by 108 page with a heading and one bordered panel that holds a single check
 * box and its caption. The constructor runs initialize, which builds the content pane through lazy
 * getters, so each widget is made once and later calls return the same instance. clear_page does
 * nothing, print_page prints at the panel's width, and validar_pg returns a group that carries
 * only the page caption, with nothing added to it.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Page "IdProm_2": not in this form's config. It exists because CBTabela_Balanco casts a page to
 * this class to read getJCheckBox_BISim(); it holds only the title and that box. No record binds
 * it, so there is nothing to clear or validate.
 */
public class Frame_IdProm_2 extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_BI = null;
	private JLabel jLabel_BI = null;
	private JCheckBox jCheckBox_BISim = null;

	public Frame_IdProm_2()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, 108);
		}

	private void initialize()
		{
		// The size comes from getPreferredSize, so changing the dimension there resizes both the
		// frame and its content pane.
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
			jContentPane = contentPane("   IDENTIFICAÇÃO DO PROMOTOR (CONTINUAÇÃO)");
			jContentPane.setSize(getPreferredSize());
			jContentPane.add(getJPanel_BI(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_BI()
		{
		if (jPanel_BI == null)
			{
			jLabel_BI = new JLabel();
			// The caption starts at x 65, just after the box, which sits at x 35 and is 30 px
			// wide.
			jLabel_BI.setBounds(new Rectangle(65, 12, 400, 18));
			jLabel_BI.setText("Apresenta Balanço Intercalar");
			jLabel_BI.setFont(fmeFrame.letra);
			jPanel_BI = new JPanel();
			jPanel_BI.setLayout(null);
			jPanel_BI.setBounds(new Rectangle(15, 50, 640, 48));
			jPanel_BI.setBorder(BorderFactory.createEtchedBorder());
			jPanel_BI.add(getJCheckBox_BISim(), null);
			jPanel_BI.add(jLabel_BI, null);
			}
		return jPanel_BI;
		}

	public JCheckBox getJCheckBox_BISim()
		{
		if (jCheckBox_BISim == null)
			{
			jCheckBox_BISim = new JCheckBox();
			jCheckBox_BISim.setBounds(new Rectangle(35, 12, 30, 18));
			jCheckBox_BISim.setFont(fmeFrame.letra);
			jCheckBox_BISim.setText("");
			}
		return jCheckBox_BISim;
		}

	public void clear_page()
		{
		}

	public void print_page()
		{
		// jPanel_BI exists once the constructor has run, so the value passed here is its width of
		// 640.
		imprimir(jPanel_BI.getWidth());
		}

	public CHValid_Grp validar_pg()
		{
		return new CHValid_Grp(fmeFrame.Paginas.getCaption("IdProm_2"));
		}
	}
