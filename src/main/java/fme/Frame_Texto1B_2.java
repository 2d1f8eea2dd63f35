/*
 * Text page of one word-wrapping text area inside an etched 640×430 panel. getPreferredSize reads
 * that panel's bounds, so it works only once initialize has built the content pane. For that
 * reason initialize sizes the page with a fixed 670×490, the same as 50+430+10. Clearing and
 * validating go through CBData.DescInd.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Text page used for "txt_proj_objectivos" and "txt_proj_fundamentacao"; the title comes from the
 * config's "titulo" param.
 */
public class Frame_Texto1B_2 extends DefaultFrame implements Pagina_Base
	{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_2()
		{
		super();
		initialize();
		}

	public Dimension getPreferredSize()
		{
		return new Dimension(670, jPanel_Txt.getY()+jPanel_Txt.getHeight()+10);
		}

	private void initialize()
		{
		// The panel does not exist yet here, so the fixed size stands in for getPreferredSize;
		// both give 670×490.
		this.setSize(new Dimension(670, 490));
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
			jContentPane = contentPane("   TEXTO");
			jContentPane.add(getJPanel_Txt(), null);
			}
		return jContentPane;
		}

	private JPanel getJPanel_Txt()
		{
		if (jPanel_Txt == null)
			{
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(new Rectangle(15, 50, 640, 430));
			jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Txt.add(getJScrollPane_Txt(), null);
			}
		return jPanel_Txt;
		}

	private JScrollPane getJScrollPane_Txt()
		{
		if (jScrollPane_Txt == null)
			{
			jScrollPane_Txt = new JScrollPane();
			// Inset 15 px on every side of the panel: 15+610+15 = 640 and 15+400+15 = 430.
			jScrollPane_Txt.setBounds(new Rectangle(15, 15, 610, 400));
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
			// Line wrapping plus no horizontal bar means long lines wrap and the area scrolls only
			// vertically.
			jScrollPane_Txt.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(BorderFactory.createLineBorder(Color.black));
			}
		return jScrollPane_Txt;
		}

	public JTextArea getJTextArea_Txt()
		{
		if (jTextArea_Txt == null)
			{
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			// Word wrap breaks lines between words rather than inside them.
			jTextArea_Txt.setFont(fmeFrame.letra);
			}
		return jTextArea_Txt;
		}

	public void print_page()
		{
		imprimir(jPanel_Txt.getWidth());
		}

	// DescInd.clear() clears only the current page's text.
	public void clear_page()
		{
		CBData.DescInd.clear();
		}

	// One class serves several pages, so the group is titled with the current page's caption.
	public CHValid_Grp validar_pg()
		{
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());
		grp.add_grp(CBData.DescInd.validar(null));
		return(grp);
		}
	}
