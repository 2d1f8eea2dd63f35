/*
 * Keeps the Intervencoes2 page's elab table, one row for each filled a2331, a2332 or a2333 field
 * of the operation. Its columns hold the cost without VAT, the VAT rate, the cost with VAT and the
 * realisation month. updateUI, called from the constructor, rebuilds the columns and editors from
 * the page's showIVA flag and resizes the scroll pane. Edits to the cost, rate or date recompute
 * c_iva through calcTotal, then the investment totals and numbering kept in CBData. validar checks
 * each row for missing fields and warns when the month falls outside the investment's start and
 * end dates.
 */
package fme;

import java.awt.Rectangle;
import java.util.Date;

/*
 * Este objecto substitui o objecto CBTabela, permitindo a redifinição de certos eventos.
 */
class CBTabela_elaboracao extends CBTabela {
	public String getPagina() { return "Intervencoes2"; }
	Frame_Intervencoes2 PAG = null;
        /**
         * Copied from the page in updateUI; it decides whether the VAT columns show and whether
         * c_iva adds VAT to the cost.
         */
        boolean showIVA;
	CBTabela_elaboracao() {

		tag = "elab";
		PAG = (Frame_Intervencoes2)fmeFrame.Paginas.getPage("Intervencoes2");
		if (PAG == null)	return;
		started = true;
                updateUI();
	}
	void updateUI() {
            showIVA = PAG.showIVA;
	    cols = new CHTabColModel[7]; // Captar informacao
	    cols[0] = new CHTabColModel("dossier_d", "<html>N.º no Dossier</html>",true,false,true, null);
	    cols[1] = new CHTabColModel("accao_d", "<html>Acção</html>",true,false,true, null);
	    cols[2] = new CHTabColModel("s_iva", "<html>Custo s/ IVA</html>",true,true,true, CFLib.VLD_VALOR_0);
            cols[3] = new CHTabColModel("t_iva", "<html>Taxa IVA</html>",true, true, false, CFLib.VLD_VALOR_0);
            cols[4] = new CHTabColModel("t_iva_d", "<html>Taxa IVA</html>",true, true, showIVA, CFLib.VLD_VALOR_0);
            cols[5] = new CHTabColModel("c_iva", "<html>Custo c/ IVA</html>",true,false, showIVA, CFLib.VLD_VALOR_0);
	    cols[6] = new CHTabColModel("data_rel", "<html>Data de<br> Realização<br>(A/M)</html>",true, true, true, CFLib.VLD_ANO_MES);

            int count = 0;
            // Counts filled fields: with a2331 and a2333 filled and a2332 empty, count is 2.
            count += !CBData.Operacao.getByName("a2331").isEmpty() ? 1 : 0;
            count += !CBData.Operacao.getByName("a2332").isEmpty() ? 1 : 0;
            count += !CBData.Operacao.getByName("a2333").isEmpty() ? 1 : 0;
            // Only a new number of rows rebuilds them, so a new column layout keeps the entries.
            if (count != dados.size()) init_dados(count); //tamanho do cartao

	    // Height follows the row count: 78+(23-count)*count gives 78 for no rows, 100 for one, 120
	    // for two and 138 for three.
	    PAG.getJScrollPane_elab().setBounds(new Rectangle(14,36,529,78+(23-count)*count));
	    PAG.getJTable_elab().addKeyListener(new TableKeyListener(this));
	    // A CHTabQuadro handler is used here; its start_rows call at the end comes after the
	    // accao_d labels are written.
	    init_handler(new CHTabQuadro(),PAG.getJTable_elab());
	    handler.width = PAG.getJScrollPane_elab().getWidth();

	    force_xml = true; // neste caso, nao perder linhas em blanco...
	    handler.set_col_text(0, 0.15, "C");
	    handler.set_col_text(1, 0.2, "C");
	    handler.set_col_text(2, 0.258, "C");
            // The rate combo and the c_iva editor are set only when VAT is shown; otherwise
            // columns 4 and 5 are hidden and get no editor.
            if (showIVA) {
                handler.set_col_comboS(4,0.1,null,CTabelas.Iva,1,100);
                handler.set_col_text(5, 0.258, "C");
            }
	    handler.set_col_text(6, 0.12, "C");
            count = 0;
            // Only a2331 and a2333 write an accao_d label, filling rows from index 0 upward.
            if (!CBData.Operacao.getByName("a2331").isEmpty()) {
                setColValue("accao_d",count,"231.1");
                count ++;
            }
            if (!CBData.Operacao.getByName("a2333").isEmpty()) {
                setColValue("accao_d",count,"231.2");
            }
	    ((CHTabQuadro)handler).start_rows();
            keyCol = 0; //selecionar a 1ª coluna ao começar!.
	}

        /**
         * c_iva copies s_iva when VAT is hidden or the cost is empty. Otherwise, under regime "2",
         * only the part above the pro rata is added: s_iva 1000, rate 23, pro_rata 50 gives
         * 1000*(1+0.23*0.5) = 1115.
         */
        public void calcTotal() {
        if (isEmpty()) return;
        for (int i = 0; i<dados.size(); ++i) {
            if (!isRowEmpty(i)) {
                String val = getColValue("s_iva", i);
                if (val.equals(""))
                    setColValue("c_iva" , i , val);
                else if (!showIVA)
                    setColValue("c_iva" , i , val);
                else {
                    double rata = 0;
                    // The rate is a percent, and an empty rate counts as 0: '23' becomes 0.23.
                    double perc = getColValue("t_iva_d" , i).equals("") ? 0 : _lib.to_double(getColValue("t_iva_d" , i))/100.0;
                    // Under any regime other than "2", rata stays 0 and the full rate applies:
                    // 1000 at 23 gives 1230.
                    if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) {
                        rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100.0;
                    }
                    perc = _lib.to_double(val) * (1 + perc*(1-rata));
                    setColValue("c_iva", i, _lib.to_string(perc));
                }
            }
        }
    }
        
	void on_update(String colname,int nRow,String v) {
	     // A date change is treated as a cost change, so it also triggers the recompute.
	     if (colname.equals("data_rel")) colname = "s_iva";
            if (colname.equals("t_iva_d") || colname.equals("s_iva")) {
                calcTotal();
                CBData.calcInvestimentos(showIVA);
            }
	     // Numbering goes through CBData across tables, not through this table's numerar.
	     CBData.numerarMult(0);
	     handler.j.repaint();
	}


	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Elaboração e acompanhamento do projecto");

		for (int i = 0; i < dados.size(); ++i) {
			String mask = getMask(i);
			TabError [] e = isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",
						e[ii].msg("Linha %L incompleta: %T - %o"),
						e[ii].row,e[ii].col));

			// Each date check below is skipped when either date it compares is null.
			Date di = CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v);
			Date df = CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v);
			Date d  = null;
			if (!getColValue("data_rel", i).equals("")) {
				// data_rel in year/month form is turned into year-month-01, the first day of that
				// month, before the comparison; both messages are warnings marked 'W'.
				String [] s = getColValue("data_rel", i).split("/");
				d = CFType_Data.parse_date(s[0]+"-"+s[1]+"-01");
			}

			if (di != null && d!= null && d.before(di))
				err_list.add_msg(new CHValid_Msg("data1",'W',"Linha " + (i+1) + ": Data de realização anterior à de inicio do investimento"));
			if (df != null && d!= null && df.before(d))
				err_list.add_msg(new CHValid_Msg("data2",'W',"Linha " + (i+1) + ": Data de realização posterior à de conclusão do investimento"));

		}

		return err_list;
	}

	/**
	 * Seven characters: dossier_d and accao_d are never marked. A row with any of s_iva, t_iva_d,
	 * c_iva or data_rel filled gives '--R---R', marking s_iva and data_rel; a row with all four
	 * empty gives '-------'.
	 */
	private String getMask(int nRow) {
		StringBuffer mask = new StringBuffer("--");

		if (getColValue("s_iva", nRow).isEmpty() &&
                    getColValue("t_iva_d", nRow).isEmpty() &&
                    getColValue("c_iva", nRow).isEmpty() &&
                    getColValue("data_rel", nRow).isEmpty())
                    mask.append("-----");
		else {
			mask.append("R");
			if (cols[getColIndex("c_iva")].visible)
			    mask.append("---");
			else
			    mask.append("---");
			mask.append("R");
		}
		return mask.toString();
	}
}
