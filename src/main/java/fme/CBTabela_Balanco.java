/*
 * Holds the balance table on the Balanco page and checks it. The constructor defines five columns,
 * the second using a combo over CTabelas.Especies, allocates the data and wires the JTable with a
 * key listener. validar compares rows 11 and 31 in each value column, and uses the application
 * year and the activity start date to decide which columns must hold a balance.
 */
package fme;

class CBTabela_Balanco extends CBTabela
{
    @Override
    public String getPagina() { return "Balanco"; }

	@SuppressWarnings("unused")
	Frame_Balanco PAG = null;

	CBTabela_Balanco()
	{
		tag = "Balanco";
		PAG = ((Frame_Balanco) fmeFrame.Paginas.getPage("Balanco"));
		// Without the Balanco page the table stays unstarted, and validar adds nothing.
		if (PAG == null) return;
		PAG.getJTable_Balanco().setName("Balanco_Tabela");  

		started = true;

		cols = new CHTabColModel[5];
		cols[0] = new CHTabColModel("designacao",  	 "Designação",				  			true, false, false, null);
		cols[1] = new CHTabColModel("designacao_d", "Designação",				  			true, true,  true,  null);
		cols[2] = new CHTabColModel("custoInv_d",   "<html>Custo de<br>Investimento</html>",           true, true,  true,  CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("apoio_d",   	"<html>Valor<br>do<br>Apoio</html>",                         true, true,  true,  CFLib.VLD_VALOR_0);
		cols[4] = new CHTabColModel("autofinanc_d",	"<html>Autofinanciamento</html>",  				        true, true,  true,  CFLib.VLD_VALOR_0);

		init_dados(15);
		init_handler(PAG.getJTable_Balanco());

		PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_Balanco().getWidth();

		handler.set_col_text(2, 0.1, "C");
		handler.set_col_text(3, 0.1, "C");
		handler.set_col_comboS(1, 0.2, null, CTabelas.Especies, 1, 150);
		handler.set_col_text(4, 0.1, "C");
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Balanço");
		if (!started) return err_list;
		int ano_cand = (int) CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
        int ano_inicial = ano_cand;
        String v = CBData.Promotor.getByName("data_inicio_contorg").v;
        if (v.length() == 10) ano_inicial = Integer.parseInt(v.substring(0,4));
		// idx is the first column whose balance is required. For example, ano_cand 2020 and a
		// start in 2018 give 4 - (2020 - 2018 - 1) = 3. A start in the application year, or no
		// 10-character date, gives 5, so no column is required; an older start is floored at 0.
		int idx = 4 - (ano_cand - ano_inicial - 1);
        if (idx < 0) idx = 0;

        int validation_range;

        // The last column is checked only when the BI yes box on IdProm_2 is selected; otherwise
        // the loop stops one column earlier.
        if (((Frame_IdProm_2) fmeFrame.Paginas.getPage("IdProm_2")).getJCheckBox_BISim().isSelected())
        	validation_range = cols.length;
		else 
			validation_range = cols.length-1;

		for (int i = 2; i < validation_range; i++)
		{
			// Rows 11 and 31 are compared only after rounding.
			double activo = _lib.round((_lib.to_double(dados.elementAt(11)[i])));
			double pass_mais_cap = _lib.round(_lib.to_double(dados.elementAt(31)[i]));
			String aux;
			// Column cols.length-2 (index 3) is labelled Intercalar. The other columns get
			// ano_cand + i - 6, for example 2016 for column 2 when ano_cand is 2020.
			if (i==(cols.length-2)){
				aux="Intercalar";
			} else aux = "" + (ano_cand + i - 6);

			if (activo != pass_mais_cap)
				err_list.add_msg(new CHValid_Msg("balanco", aux +" - O Activo é diferente da soma do Cap.Próprio com o Passivo"));
			if (i >= idx)
				if (!(activo > 0))
                {
                    String ano_s;
                    if (i==(cols.length-2)) ano_s = "ano Intercalar"; else ano_s = "" + (ano_cand + i - 6);
                   	if ((i != getColIndex("val_i") && (i != getColIndex("val_c")))) ano_s = "ano " + ano_s;
                    err_list.add_msg(new CHValid_Msg("balanco", "Balanço obrigatório para o " + ano_s));
                }
			// Values in columns before idx only raise a 'W' message, and only when a start date is
			// given.
			if (v.length() > 0 && i < idx)
				if (dados.elementAt(11)[i].length() > 0 || dados.elementAt(31)[i].length() > 0)
					                        err_list.add_msg(new CHValid_Msg("balanco", 'W',"Balanço do ano " + (ano_cand + i - 6) + " - Anterior ao Início da Actividade "));
		}

		return err_list;
	}
}
