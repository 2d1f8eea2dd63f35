/*
 * Keeps the investment locations, one row per site and typology with yes/no flags for regimes and
 * protected zones. updateUI builds the column layout, inserting an optional ZIF column that shifts
 * every later column by one, and getMask follows the same layout through temzif. The typology
 * combo is filtered by which 2.3.3 subaction fields are filled in CBData.Operacao. Edits to
 * typology and protected area rewrite flags in CBData.Doc2, and deleting a row recomputes them.
 * validar checks required cells per row and, through validar233, that each filled subaction has a
 * matching typology row.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalInv extends CBTabela{
	@Override
	public String getPagina(){return "LocInv";}

	Frame_LocInv PAG = null;

	/**
	 * Records whether the current layout has a ZIF column; getMask reads it so the mask length
	 * matches the column count.
	 */
	boolean temzif=false;
	CBTabela_LocalInv(){


		tag="LocalInv";

		PAG=(Frame_LocInv)fmeFrame.Paginas.getPage("LocInv");
		// Without the page the constructor returns before started is set, and updateUI then does
		// nothing.
		if (PAG==null)return;
		PAG.getJTable_localInv().setName("LocInv");

		started=true;

		PAG.getJTable_localInv().addKeyListener(new TableKeyListener(this));

		// The first layout has no ZIF column; calling updateUI(true) later rebuilds the columns
		// with ZIF at index 5.
		updateUI(false);

	}

	/**
	 * Returns the typology descriptions of every row with site l, skipping empty ones; duplicates
	 * are kept in row order.
	 */
	Vector<String> getTipologiaFromLocal(String l){
		Vector<String> v =new Vector<String>();
		for(int i=0;i<dados.size();i++){
			if(getColValue("n_local",i).equals(l) && !getColValue("tipologia_d",i).equals("")){
				v.add(getColValue("tipologia_d",i));
			}
		}
		return v;
	}

	void updateUI(boolean _zif){
		// Does nothing before the constructor has found its page and set started.
		if(!started) return;

		temzif=_zif;
		// zif is 0 or 1 and is added to every index after zona_des; with _zif true there are 12
		// columns, ren moves from 5 to 6 and fauna from 10 to 11.
		int zif = (_zif?1:0);
		cols = new CHTabColModel[11+zif];
		cols[0] = new CHTabColModel("n_local", "<html>Local</html>", true, true, true, CFLib.VLD_INT);

		cols[1] = new CHTabColModel("tipologia",null,true,true,false,null);
		cols[2] = new CHTabColModel("tipologia_d","Tipologia", true, true, true, null);
		cols[3] = new CHTabColModel("reg_flor", "<html>Regime<br>Florestal</html>", true, true, true, null);
		cols[3].is_check = true;

		cols[4] = new CHTabColModel("zona_des", "<html>Zona com elevada<br>susceptibilidade<br>à desertificação</html>", true, true, true, null);
		cols[4].is_check = true;

		if(temzif) {
			cols[5] = new CHTabColModel("zif", "<html>ZIF</html>", true, true, true, null);
			cols[5].is_check = true;
		}
		cols[5+zif] = new CHTabColModel("ren", "Ren", true, true, true, null);
		cols[5+zif].is_check = true;
		cols[6+zif] = new CHTabColModel("ran", "Ran", true, true, true, null);
		cols[6+zif].is_check = true;
		cols[7+zif] = new CHTabColModel("ap", "<html>Área<br>Protegida</html>", true, true, true, null);
		cols[7+zif].is_check = true;
		cols[8+zif] = new CHTabColModel("zec", "<html>Zona especial<br>de conservação</html>", true, true, true, null);
		cols[8+zif].is_check = true;
		cols[9+zif] = new CHTabColModel("zpe", "<html>Zona de<br>protecção<br>especial</html>", true, true, true, null);
		cols[9+zif].is_check = true;
		cols[10+zif] = new CHTabColModel("fauna", "<html>Presença de<br>fauna selvagem</html>", true, true, true, null);
		cols[10+zif].is_check = true;

		// The handler and data are set up again after the column array is replaced, so the new
		// layout is the one shown.
		init_handler(PAG.getJTable_localInv());

		handler.width=PAG.getJScrollPane_localInv().getWidth();

		handler.set_col_text(0,0.06,"C");
		handler.set_col_comboF(2,0.2,null,CTabelas.TipoFlor,1,450);
		handler.set_col_check(3, 0.1);
		handler.set_col_check(4, 0.16);
		if(zif==1) handler.set_col_check(5, 0.06);
		handler.set_col_check(5+zif, 0.06);
		handler.set_col_check(6+zif, 0.06);
		handler.set_col_check(7+zif, 0.10);
		handler.set_col_check(8+zif, 0.15);
		handler.set_col_check(9+zif, 0.10);
		handler.set_col_check(10+zif, 0.15);

		init_dados(14);

		}

	/**
	 * Clears both the code and the description of each row whose typology code is in v, comparing
	 * with equals through exists.
	 */
	void clearTipologia(Vector<String> v){
		for(int i=0;i<dados.size();i++){
			if(exists(v,getColValue("tipologia",i))) {
				setColValue("tipologia",i,"");
				setColValue("tipologia_d",i,"");
			}
		}
	}


	private boolean exists(Vector<String> v, String s){
		for(String str:v){
			if(str.equals(s)) return true;
		}
		return false;
	}

	/**
	 * When any of the six subaction fields is filled, the typology combo is filtered by a 13-digit
	 * string, and otherwise the filter is cleared; the combo is then filled with the row's current
	 * description preselected.
	 */
	void _filter_populate_tipologia(SteppedComboBox cboFiltered,int row){
		String tipologia_d = getColValue("tipologia_d",row);
		int i=0;
		if(!CBData.Operacao.getByName("a2331_1").isEmpty() || !CBData.Operacao.getByName("a2331_2").isEmpty() ||
				!CBData.Operacao.getByName("a2331_3").isEmpty() || !CBData.Operacao.getByName("a2331_4").isEmpty() || 
				!CBData.Operacao.getByName("a2333_1").isEmpty() || !CBData.Operacao.getByName("a2333_2").isEmpty()){

			String sub = "";
			// sub is column 2 of TipoFlor for the typology code of the last other row with the
			// same site, or "" when there is none.
			for(i=0;i<dados.size();i++){
				if(i!=row && getColValue("n_local",i).equals(getColValue("n_local", row)) && !getColValue("tipologia", i).equals("")){
					sub = CTabelas.TipoFlor.lookup(0, getColValue("tipologia",i), 2);
				}
			}
			// Each filled field sets one decimal digit: a2331_1 to a2331_4 give 1, 10, 100 and
			// 1000, a2333_1 and a2333_2 give 10000 and 100000; sub "1" keeps only the a2331
			// digits, sub "3" only the a2333 digits, any other non-empty sub gives 0.
			long filter = 0;
			if(sub.equals("1") || sub.equals("")){
				if(!CBData.Operacao.getByName("a2331_1").isEmpty()) filter+=1;
				if(!CBData.Operacao.getByName("a2331_2").isEmpty()) filter+=10;
				if(!CBData.Operacao.getByName("a2331_3").isEmpty()) filter+=100;
				if(!CBData.Operacao.getByName("a2331_4").isEmpty()) filter+=1000;
			}
			if(sub.equals("3") || sub.equals("")){
				if(!CBData.Operacao.getByName("a2333_1").isEmpty()) filter+=10000;
				if(!CBData.Operacao.getByName("a2333_2").isEmpty()) filter+=100000;
			}

			StringBuilder sb=new StringBuilder();
			sb.append(filter);
			// Left-pads with zeros to 13 characters; for example a2331_2 and a2333_1 filled with
			// sub "" give 10010, sent as "0000000010010".
			while(sb.length()<13){
				sb.insert(0, "0");
			}
			CTabelas.TipoFlorF1.set_filterProd(3,sb.toString());
		}else CTabelas.TipoFlorF1.clear_combo();

		CTabelas.TipoFlorF1._populateComboBox(cboFiltered,tipologia_d);
	}

	@Override
	boolean on_del_row(){
		if (!super.on_del_row())return false;
		// The deleted row may have been the one that set the PROF field or a Doc2 flag, so they
		// are recomputed.
		this.analisar();
		analisarTipo();
		// The "ap" branch of on_update ignores the row and value, so this call only recomputes
		// doc_2032 from the rows left.
		on_update("ap", 0, "");
		return true;
	}

	@Override
	boolean on_up_row() {
		if(!super.on_up_row())return false;
		return true;
	}

	@Override
	boolean on_copy_row(){
		if (!super.on_copy_row())return false;

		return true;
	}

	@Override
	void numerar(int nCol){
		int n=0;

		for (int i=0;i<dados.size();i++) {
			// Numbers non-empty rows from 1 in order and blanks empty ones; rows filled, empty,
			// filled get "1", "", "2".
			dados.elementAt(i)[nCol]= (isRowEmpty(i)?"":Integer.toString(++n));
		}

		// CTabelas.EstabFlor is refreshed after every renumbering.
		CTabelas.EstabFlor.refresh();
	}

	@Override
	void on_update(String colname,int nRow,String v){
		if(colname.equals("tipologia_d")){
			// The chosen description is turned into its code, and the Doc2 typology flags are
			// recomputed from all rows.
			String tipologia = CTabelas.TipoFlor.lookup(1,v,0);
			setColValue("tipologia",nRow,tipologia);
			analisarTipo();
		}
		if(colname.equals("ap")){
			boolean protegida =false;
			// doc_2032 becomes "1" when any non-empty row has ap set to "1", else "0"; it is
			// written only once Doc2 has started.
			for(int i=0;i<dados.size();i++){
				if(!isRowEmpty(i)
						&& getColValue("ap",i).equals("1"))protegida=true;
			}
			if(CBData.Doc2.started)
				CBData.Doc2.getByName("doc_2032").setStringValue(protegida?"1":"0");
		}


		handler.j.repaint();
	}

	/**
	 * Scans the typology codes: "03" sets isBeneficiacao, "01" sets isReconversao and "05" sets
	 * isInstalacao; every flag is then written as "1" or "0", so a flag with no matching row is
	 * cleared.
	 */
	private void analisarTipo() {
		boolean isBeneficiacao = false;
		boolean isReconversao = false;
		boolean isInstalacao = false;
		if(!isEmpty()){

			for (int i=0;i<dados.size();i++) {
				if(!isRowEmpty(i) && !isColEmpty("tipologia_d")){
					String code = getColValue("tipologia",i);
					if(code.equals("03")) isBeneficiacao = true;
					else if(code.equals("01")) isReconversao = true;
					else if(code.equals("05")) isInstalacao = true;
				}
			}
		}
		if(CBData.Doc2.started){
			CBData.Doc2.getByName("doc_2011").setStringValue(isBeneficiacao?"1":"0");
			CBData.Doc2.getByName("doc_2012").setStringValue(isReconversao?"1":"0");
			CBData.Doc2.getByName("doc_2013").setStringValue(isReconversao?"1":"0");
			CBData.Doc2.getByName("doc_2021").setStringValue(isReconversao?"1":"0");
			CBData.Doc2.getByName("doc_2031").setStringValue(isReconversao?"1":"0");
			CBData.Doc2.getByName("doc_2035").setStringValue(isReconversao?"1":"0");

			CBData.Doc2.getByName("doc_2034").setStringValue(isInstalacao?"1":"0");
			CBData.Doc2.getByName("doc_2036").setStringValue(isInstalacao?"1":"0");
			// doc_2037 is set for either "05" or "01"; rows with codes "01" and "05" turn on every
			// flag listed here except doc_2011.
			CBData.Doc2.getByName("doc_2037").setStringValue((isInstalacao||isReconversao)?"1":"0");
		}

	}

	/**
	 * Copies prof_d from the row with the largest area into the PROF field. The comparison is
	 * strict, so the first row wins on a tie. The field is cleared when no row has a positive
	 * area. A non-integer area throws NumberFormatException. This table has no area column, so the
	 * field, read from a file, is left as it is.
	 */
	private void analisar(){
		if(getColIndex("area")<0) return;
		int currMax=0;
		if(!isEmpty()){
			for (int i=0;i<dados.size();i++) {
				if(!isRowEmpty(i) && getColValue("area", i).length()!=0 && getColValue("prof", i).length()!=0){
					int area = Integer.valueOf(getColValue("area",i));
					if(area > currMax){
						currMax=area;
						CBData.Operacao.PAG.getJTextField_Prof().setText(getColValue("prof_d", i));
					}
				}
			}
		}
		if(currMax==0) CBData.Operacao.PAG.getJTextField_Prof().setText("");
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Localização dos Investimentos");
		// An empty list adds one message, and the per-row checks and validar233 still run.
		if (isEmpty()) {err_list.add_msg(new CHValid_Msg("localInv", "Lista vazia"));}
		for (int i=0; i<dados.size();i++) {
			String mask = this.getMask(i);
			TabError[] e = isIncompletAll(i,mask);
			for (int ii=0; e!=null && ii <e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
		}
		// Appends its messages to the same group, so one call reports both row gaps and missing
		// typologies.
		validar233(err_list);
		return err_list;
	}

	// Cada subacção 2.3.3 preenchida exige uma linha com a tipologia correspondente
	CHValid_Grp validar233(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Subacções 2.3.3");

		// Filled fields map to typology codes padded to two digits: a2331_1 to a2331_4 give "01"
		// to "04", a2332 gives "12", and a2333_1 and a2333_2 give "05" and "06" through the offset
		// i+4.
		int a2331_invs = 4;
		int a2333_invs = 2;

		String val = "";
		Vector<String> v = new Vector<String>();

		for (int i=1; i <= a2331_invs; i++)
			if (!CBData.Operacao.getByName("a2331_" + i).isEmpty()) {
				val = _lib.to_string(i);
				v.add(val.length() == 1 ? "0" + val : val);
			}

		if (!CBData.Operacao.getByName("a2332").isEmpty())
			v.add("12");

		for (int i=1; i <= a2333_invs; i++)
			if (!CBData.Operacao.getByName("a2333_" + i).isEmpty()) {
				val = _lib.to_string(i+a2331_invs);
				v.add(val.length() == 1 ? "0" + val : val);
			}

		// Each code found in some row is removed from v; each code is added at most once, so one
		// matching row is enough.
		for (int i=0; i < this.dados.size(); i++) {
			if (!this.getColValue("tipologia", i).equals(""))
				if (v.contains(this.getColValue("tipologia", i)))
					v.removeElement(this.getColValue("tipologia", i));
		}

		// Each code still missing is reported by its description from TipoFlor column 1; for
		// example a2332 filled with no row coded "12" gives one message.
		for (String s: v) {
			val = CTabelas.TipoFlor.lookup(0, s , 1);
			err_list.add_msg(new CHValid_Msg("sub", "Tipologia " + val + " - não introduzida"));
		}

		return err_list;
	}

	private String getMask(int nRow) {
		// Only n_local and tipologia_d are required and no flag column is; the ZIF dash keeps the
		// mask at 11 or 12 characters, matching the columns.
		StringBuffer mask = new StringBuffer("R-R--");

		if (this.temzif)	  mask.append("-");
		mask.append("------");
		return mask.toString();
	}
}
