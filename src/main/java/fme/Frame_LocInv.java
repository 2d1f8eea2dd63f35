/*
 * Single-table page for CBData.preds, built by Frame_Tabela under tag "LocInv". The getters return
 * the inherited scroll pane and table.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_LocInv extends Frame_Tabela
	{
	private static final long serialVersionUID = 1L;

	public Frame_LocInv()
		{
		super("   LOCALIZAÇÃO DOS INVESTIMENTOS", "Caracterização da Localização dos Investimentos", "LocInv", "LocalInv");
		}

	CBTabela tabela()
		{
		return CBData.preds;
		}

	public JScrollPane getJScrollPane_localInv()
		{
		return jScrollPane_Tabela;
		}

	public JTable_Tip getJTable_localInv()
		{
		return jTable_Tabela;
		}
	}
