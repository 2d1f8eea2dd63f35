/*
 * Edits the Desp_Esp page's beneficiacao table, fourteen rows of twelve columns, with hidden code
 * columns beside the visible combo descriptions for tree selection, pruning height and CAP.
 * on_update keeps dependent cells consistent. Clearing desramacoes_especie, or making any edit to
 * podas_formacao, clears the matching tree count and resets the paired code and description. Combo
 * picks are turned into codes. validar builds a per-row mask, so each group is checked only when
 * its species cell is filled, while validar2 flags a local that appears again further down.
 */
package fme;

/*
 * Este objecto substitui o objecto CBTabela, permitindo a redifinição de certos eventos.
 */
class CBTabela_beneficiacao extends CBTabela {
	public String getPagina() { return "Desp_Esp"; }
	Frame_Desp_Esp PAG = null;
	CBTabela_beneficiacao() {

		tag = "beneficiacao";
		PAG = (Frame_Desp_Esp)fmeFrame.Paginas.getPage("Desp_Esp");
		if (PAG == null)	return;
		PAG.getJTable_ben().setName("beneficiacao");
		started = true;

		cols = new CHTabColModel[12]; // Captar informacao
		cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
		cols[2] = new CHTabColModel("seleccao_arvores", null, true, true, false, null);
		cols[3] = new CHTabColModel("seleccao_arvores_d", "<html>Selecção<br>árvores futuro</html>", true, true, true,null);
		cols[4] = new CHTabColModel("desramacoes_especie", "<html>Desramações (espécie)</html>", true, true, true, null);
		cols[5] = new CHTabColModel("n_arvores_desramar", "<html>Nº. árvores/ha<br>a desramar</html>", true, true, true, CFLib.VLD_INT);
		cols[6] = new CHTabColModel("altura_desramacao", null, true, true, false, null);
		cols[7] = new CHTabColModel("altura_desramacao_d", "<html>Altura de desramação<br>(m)/<br>diâmetro ramos (cm)</html>", true, true, true, null);
		cols[8] = new CHTabColModel("podas_formacao", "<html>Podas de formação<br>/<br>frutificação (espécie)</html>", true, true, true, null);
		cols[9] = new CHTabColModel("n_arvores_podar", "<html>Nº. árvores/ha<br>a podar</html>", true, true, true, CFLib.VLD_INT);
		cols[10] = new CHTabColModel("cap", null, true, true, false, null);
		cols[11] = new CHTabColModel("cap_d", "<html>CAP (cm)</html>", true, true, true, null);

		init_dados(14);
		init_handler(PAG.getJTable_ben());
		PAG.getJTable_ben().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_ben().getWidth();
                handler.set_col_comboF(1,0.1,null,CTabelas.N_Local1,1,60);
		handler.set_col_text(8,0.2,"C");
		handler.set_col_text(5,0.13,"C");
		handler.set_col_comboS(7,0.2,null,CTabelas.alt_desramacao,1,100);
		handler.set_col_text(4,0.2,"C");
		handler.set_col_text(9,0.13,"C");
		handler.set_col_comboS(11,0.1,null,CTabelas.cap,1,60);
		handler.set_col_comboS(3,0.2, null,CTabelas.seleccao_arvores,1,100);
	}

	void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
	}

	boolean on_del_row() {
		if (!super.on_del_row())
			return false;
		numerar(0);
		return true;
	}

	boolean on_up_row() {
		if (!super.on_up_row())
			return false;
		numerar(0);
		return true;
	}

	boolean on_copy_row() {
		if (!super.on_copy_row())
			return false;
		numerar(0);
		return true;
	}

	void on_update(String colname,int nRow,String v) {

		// Emptying the desramação species resets the whole group: the count is cleared, the hidden
		// altura code takes whatever alt_desramacao maps the empty description to, and the visible
		// height is cleared.
		if (colname.equals("desramacoes_especie") && v.equalsIgnoreCase(""))	{
			setColValue("n_arvores_desramar", nRow, "");
			String s = CTabelas.alt_desramacao.lookup(1,"",0);
			setColValue("altura_desramacao", nRow, s);
			setColValue("altura_desramacao_d", nRow, "");
		}
		// A tree count typed while no species is set is wiped straight back to empty.
		if((colname.equals("n_arvores_desramar") && getColValue("desramacoes_especie", nRow).equalsIgnoreCase("")))
			setColValue("n_arvores_desramar", nRow, "");

		if (colname.equals("seleccao_arvores_d")){
			String seleccao = CTabelas.seleccao_arvores.lookup(1,v,0);
			setColValue("seleccao_arvores", nRow, seleccao);
		}

		// Any edit of podas_formacao, not only clearing it, resets n_arvores_podar and the CAP
		// pair.
		if( colname.equals("podas_formacao" ) )	{
			setColValue("n_arvores_podar", nRow, "");
			String s = CTabelas.cap.lookup(1,"",0);
			setColValue("cap", nRow, s);
			setColValue("cap_d", nRow, "");

		}
		if((colname.equals("n_arvores_podar")) && (getColValue("podas_formacao", nRow).equalsIgnoreCase("")))
			setColValue("n_arvores_podar", nRow, "");

		// A CAP picked while no poda species is set is undone and given the empty description's
		// code; otherwise the description v maps to its code.
		if(colname.equals("cap_d")){
			String cap = null;
			if(getColValue("podas_formacao", nRow).equalsIgnoreCase("")){
				setColValue("cap_d", nRow, "");
				cap = CTabelas.cap.lookup(1,"",0);
			}
			else cap = CTabelas.cap.lookup(1,v,0);
			setColValue("cap", nRow, cap);
		}
		// Same rule as for CAP, but tied to desramacoes_especie and the alt_desramacao table.
		if(colname.equals("altura_desramacao_d")){
			String altura = null;
			if( getColValue("desramacoes_especie" , nRow).equalsIgnoreCase("") ) {
				setColValue("altura_desramacao_d", nRow, "");
				altura = CTabelas.alt_desramacao.lookup(1,"",0);
			}
			else altura = CTabelas.alt_desramacao.lookup(1,v,0);
			setColValue("altura_desramacao", nRow, altura);

		}
		// Renumbering runs after every edit, whatever column changed.
		numerar(0);
	     handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Despesas Especificas de Tipologias - Beneficiação material base");


		for (int i = 0; i < dados.size(); ++i) {
			String mask = getMask(i);
			TabError [] e = isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",
						e[ii].msg("Linha %L incompleta: %T - %o"),
						e[ii].row,e[ii].col));

		}

		return err_list;
	}

	/**
	 * Compares each filled n_local with every later row; the error flag stops a row being reported
	 * more than once. With locals 3,3,3 there is one message for row index 0 and one for index 1,
	 * both pointing at column 1, and the last copy gets none.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Despesas Especificas de Tipologias - Beneficiação material base");

		for (int i=0;i< dados.size();i++)
			if (!getColValue("n_local",i).equalsIgnoreCase("")) {
				boolean error = false;
				for (int j=i+1;j< dados.size();j++) {
					if (!error && getColValue("n_local",j).equalsIgnoreCase(getColValue("n_local",i))) {
						err_list.add_msg(new CHValid_Msg(new TabError(i,1,""),"Na Linha %L encontra-se um local repetido"));
						error = true;
					}
				}
			}
		return err_list;
	}

	/**
	 * Builds twelve characters. '-R--' covers idx, n_local, seleccao_arvores and
	 * seleccao_arvores_d, and then four characters follow for each group. Example: a desramação
	 * species with no poda species gives '-R--RR-R----', so within that group the hidden altura
	 * code is not marked but its description is.
	 */
	private String getMask(int nRow) {
		StringBuffer mask = new StringBuffer("-R--");
		// campos desramacoes_especie,n_arvores_desramar,altura_desramacao,altura_desramacao_d
		// 	e depois podas_formacao,n_arvores_podar,cap,cap_d
		if (getColValue("desramacoes_especie", nRow).equalsIgnoreCase(""))
			mask.append("----");
		else
			mask.append("RR-R");

		if (getColValue("podas_formacao", nRow).equalsIgnoreCase(""))
			mask.append("----");
		else
			mask.append("RR-R");
		return mask.toString();
	}



}
