/*
 * The Desp_Esp page: a Frame_Tabela over the beneficiacao table, whose validation adds validar2's
 * checks to the inherited ones.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_Desp_Esp extends Frame_Tabela
	{
	private static final long serialVersionUID = 1L;

	public Frame_Desp_Esp()
		{
		super("   DESPESAS ESPECÍFICAS DE TIPOLOGIAS", "Beneficiação material base", "Desp_Esp", "beneficiacao");
		}

	CBTabela tabela()
		{
		return CBData.beneficiacao;
		}

	public JScrollPane getJScrollPane_ben()
		{
		return jScrollPane_Tabela;
		}

	public JTable_Tip getJTable_ben()
		{
		return jTable_Tabela;
		}

	public CHValid_Grp validar_pg()
		{
		CHValid_Grp grp = super.validar_pg();
		// When validar2 returns null, nothing is added, because add_grp ignores null.
		grp.add_grp(CBData.beneficiacao.validar2(null));
		return grp;
		}
	}
