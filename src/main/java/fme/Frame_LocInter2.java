/*
 * Single-table page for CBData.especies, built by Frame_Tabela under tag "LocInter2". The getters
 * return the inherited scroll pane and table.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_LocInter2 extends Frame_Tabela
	{
	private static final long serialVersionUID = 1L;

	public Frame_LocInter2()
		{
		super("   ESPÉCIES A INSTALAR", "Caracterização das Espécies a Instalar", "LocInter2", "especies");
		}

	CBTabela tabela()
		{
		return CBData.especies;
		}

	public JScrollPane getJScrollPane_especies()
		{
		return jScrollPane_Tabela;
		}

	public JTable_Tip getJTable_especies()
		{
		return jTable_Tabela;
		}
	}
