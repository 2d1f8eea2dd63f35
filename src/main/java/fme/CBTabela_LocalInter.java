/*
 * Keeps one row per intervention site with slope class, stoniness, operation type, share of area
 * and vegetation height, each picked from a combo as a visible description column beside a hidden
 * code column. on_update copies the code into the hidden column whenever a description changes,
 * and it clears a site number already used by another row. The site combo offers the distinct
 * non-empty site numbers found in CBData.preds. validar checks required cells row by row through
 * getMask, and validar2 checks that operation, abundance and height agree.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalInter extends CBTabela{
	@Override
	public String getPagina() { return "LocInter"; };

	Frame_LocInter PAG = null;

	CBTabela_LocalInter(){

		tag="LocalInter";

		PAG = (Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
		// When the page is not registered the constructor stops here, so started is not set and no
		// columns, data or handler are configured.
		if (PAG==null)return;

		PAG.getJTable_localInter().setName("LocInter_Tabela");
		started=true;
		// Each visible column ending in _d is paired with the hidden code column just before it,
		// which on_update fills from the lookup tables.
		cols = new CHTabColModel[11];	cols[0] = new CHTabColModel("n_local","Local",true,true,true,null);
										cols[1] = new CHTabColModel("declive","",true,true,false,null);
										cols[2] = new CHTabColModel("declive_d","<html>Classe de<br>Declive mais<br>Representativa<br>(%)</html>",true,true,true,null);
										cols[3] = new CHTabColModel("elems","",true,true,false,null);
										cols[4] = new CHTabColModel("elems_d","<html>Grau de<br>Pedregosidade<br>(%)</html>",true,true,true,null);
										cols[5] = new CHTabColModel("vegetacao","",true,true,false,null);
										cols[6] = new CHTabColModel("vegetacao_d","<html>Tipo de<br> Operação</html>",true,true,true,null);
										cols[7] = new CHTabColModel("abundancia","",true,true,false,null);
										cols[8] = new CHTabColModel("abundancia_d","<html>% da área<br> do local a<br> intervir",true,true,true,null);
										cols[9] = new CHTabColModel("alt_vege","",true,true,false,null);
										cols[10] = new CHTabColModel("alt_vege_d","<html>Altura da <br>vegetação herbácea <br>e/ou arbustiva </html>",true,true,true,null);
		init_dados(14);

		init_handler(PAG.getJTable_localInter());
		PAG.getJTable_localInter().addKeyListener(new TableKeyListener(this));

		// handler.width is taken from the scroll pane before the column setups below; their second
		// arguments add up to 0.985.
		handler.width=PAG.getJScrollPane_localInter().getWidth();
		handler.set_col_comboF(	0,0.065,"C",CTabelas.N_Local,1,100);
		handler.set_col_comboS(	2,0.160,null,CTabelas.Declive,1,50);
		handler.set_col_comboS(	4,0.160,null,CTabelas.ElemsGross,1,50);
		handler.set_col_comboS(	6,0.200,null,CTabelas.TipoOperacoes,1,110);
		handler.set_col_comboS( 8,0.200,null,CTabelas.AbunVege,1,100);
		handler.set_col_comboS(10,0.200,null,CTabelas.AlturaVeg,1,100);

	}

	@Override
	boolean on_del_row(){
		if (!super.on_del_row())return false;

		return true;
	}

	@Override
	boolean on_up_row(){
		if (!super.on_up_row())return false;
		return true;
	}
	@Override
	boolean on_copy_row(){
		if (!super.on_copy_row())return false;
		return true;
	}

	/**
	 * Builds a throwaway CTabela from CBData.preds with one row per distinct, non-empty n_local,
	 * in first-seen order, then fills the combo with the current value preselected; for example
	 * preds values "1", "1", "", "2" give the choices "1" and "2".
	 */
	void _populate_n_local(SteppedComboBox cboFiltered,int row){
		String n_local=getColValue("n_local",row);

		CTabela N_local=new CTabela();
		Vector<String> locs = new Vector<String>();

		N_local.dCol=0;
		N_local.cCol=0;

		if(!CBData.preds.dados.isEmpty()){
			for(int i=0; i<CBData.preds.dados.size();i++){
				if(!CBData.preds.getColValue("n_local",i).equalsIgnoreCase("") && !locs.contains(CBData.preds.getColValue("n_local",i))){
					N_local.data_table.add(CBData.preds.dados.elementAt(i));
					locs.add(CBData.preds.getColValue("n_local",i));
				}
			}
		}else{
			// With no rows in CBData.preds the list is replaced by an empty vector, so the combo
			// gets no site choices.
			N_local.data_table = new Vector<String[]>();
		}

		N_local._populateComboBox(cboFiltered, n_local);
	}

	@Override
	void on_update(String colname,int nRow,String v) {
		// A site number already present in another row is rejected by clearing it in the edited
		// row; for example typing "2" when row 0 already has "2" leaves the edited row empty.
		if (colname.equals("n_local")){
			for (int i=0;i<dados.size();i++) {
				if(i!=nRow && getColValue("n_local",i).equals(v)){
					setColValue("n_local", nRow, "");
				}
			}
		}

		if (colname.equals("declive_d")){

			// lookup matches v in column 1 and returns column 0, turning the chosen description
			// into its code; every branch below follows the same pattern.
			String declive=CTabelas.Declive.lookup(1,v,0);
			setColValue("declive", nRow,declive);
		}
		if (colname.equals("elems_d")){
			String elems=CTabelas.ElemsGross.lookup(1,v,0);
			setColValue("elems", nRow,elems);
		}

		if (colname.equals("vegetacao_d")){
			String vegetacao=CTabelas.TipoOperacoes.lookup(1,v,0);
			setColValue("vegetacao", nRow,vegetacao);
		}

		if (colname.equals("abundancia_d")){
			String abundancia=CTabelas.AbunVege.lookup(1,v,0);
			setColValue("abundancia", nRow,abundancia);
		}

		if (colname.equals("alt_vege_d")){
			String alt=CTabelas.AlturaVeg.lookup(1,v,0);
			setColValue("alt_vege", nRow, alt);
		}

		// Repaints so that the hidden codes and any cleared site number are shown at once.
		handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização dos Locais: Controlo da Vegetação Espontânea");
		for (int i=0; i<dados.size();i++) {
			String mask = this.getMask(i);
			// isIncompletAll returns null or an array of errors for the current row, hence the
			// null check in the loop.
			TabError[] e = isIncompletAll(i,mask);
			for (int ii=0; e!=null && ii <e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
		}

		return err_list;
	}

	CHValid_Grp validar2(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização dos Locais: Controlo da Vegetação Espontânea");

		// vegetacao "03": abundância e altura ficam vazias; caso contrário a altura depende da abundância ("01" = sem altura)
		for (int i=0; i<dados.size();i++) {
			if(getColValue("vegetacao", i).equalsIgnoreCase("03")){
				if(!getColValue("abundancia", i).isEmpty()) err_list.add_msg(new CHValid_Msg(new TabError( i, 20, ""),"Na Linha %L o campo Abundância de Vegetação no sub-bosque não pode ser preenchido"));
				if(!getColValue("alt_vege", i).isEmpty()) err_list.add_msg(new CHValid_Msg(new TabError( i, 20, ""),"Na Linha %L o campo Altura da Vegetação não pode ser preenchido"));
			}
			else if(!getColValue("abundancia", i).equalsIgnoreCase("")){
				if(!getColValue("abundancia", i).equalsIgnoreCase("01") && getColValue("alt_vege", i).equalsIgnoreCase("")) err_list.add_msg(new CHValid_Msg(new TabError( i, 20, ""),"Na Linha %L o campo Altura da Vegetação - %o"));
				if(getColValue("abundancia", i).equalsIgnoreCase("01") && !getColValue("alt_vege", i).equalsIgnoreCase("")) err_list.add_msg(new CHValid_Msg(new TabError( i, 20, ""),"Na Linha %L o campo Altura da Vegetação não pode ser preenchido"));
			}
		}
		return err_list;
	}

	/**
	 * Builds one character per column, with "R" marking a column that must be filled. The first 7
	 * columns give "R-R-R-R" from their visibility. Abundance is required only when the operation
	 * text contains "Localizada", and vegetation height is required where validar2 allows it: not
	 * for operation type "03" nor for abundance "01". This gives 11 characters, for example
	 * "R-R-R-R-R-R".
	 */
	private String getMask(int nRow) {
		StringBuffer mask = new StringBuffer();
		for (int i=0; i< cols.length-4; i++)
			if (cols[i].visible) mask.append("R");
			else					mask.append("-");
		if (getColValue("vegetacao_d",nRow).contains("Localizada")) mask.append("-R");
		else mask.append("--");
		if (getColValue("vegetacao", nRow).equals("03") || getColValue("abundancia", nRow).equals("01")) mask.append("--");
		else mask.append("-R");
		return mask.toString();
	}
}
