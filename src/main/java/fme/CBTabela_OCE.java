/*
 * Backs the "Other eligible costs" table on the "Intervencoes2" page. Each row ties a site and
 * typology to an expense heading, quantity, unit value, optional VAT, realization month and parcel
 * number. updateUI rebuilds the columns from the page's showIVA flag and recalculates the totals.
 * Combos for typology and heading are filtered from the predio data and the chosen typology.
 * on_update keeps hidden value columns, totals, numbering (CBData.numerarMult) and investment sums
 * (CBData.calcInvestimentos) in step after each edit. validar checks each row's required fields,
 * dates and parcel format. validar2 checks that every site in the site, control and pruning tables
 * has a matching expense heading here.
 */
package fme;

import java.util.Date;
import java.util.Vector;

class CBTabela_OCE extends CBTabela 
{
	public String getPagina() 
	{ 
		return "Intervencoes2";
	}

	Frame_Intervencoes2 PAG=null;
	
	/**
	 * Copy of the page's showIVA. It is refreshed on each updateUI and decides whether calcTotal
	 * applies VAT and whether the VAT columns are shown.
	 */
	boolean showIVA;
	
	/**
	 * Construtor da tabela da pagina
	 * 		deffine as propriedades da tabela
	 */
	CBTabela_OCE () 
	{ 
		this.tag = "OCE";
		this.PAG = (Frame_Intervencoes2)fmeFrame.Paginas.getPage("Intervencoes2");
		
		if(this.PAG==null) return;
		
		PAG.getJTable_OCE().setName("OCE_Tabela");
		showIVA=this.PAG.showIVA;
		this.started=true;
		
		// updateUI runs before init_dados here and needs started already true, otherwise it
		// returns at once.
		this.updateUI();
		PAG.getJTable_OCE().addKeyListener(new TableKeyListener(this));
		this.init_dados(11);
	}

	/**
	 * Can be called again when the page's VAT setting changes. It rebuilds all 16 column models
	 * and the handler, so column widths and combos are reset each time.
	 */
	public void updateUI()
	{
		if(!this.started) return ;
		
		showIVA=this.PAG.showIVA;
		
		this.cols = new CHTabColModel[16];
		this.cols[0] = new CHTabColModel("dossier","Nº <br>Dossier",true,false,true, null);
		this.cols[1] = new CHTabColModel("n_local","Local",true,true,true, null);
		
		this.cols[2] = new CHTabColModel("tipo","",true,false,false, null);
		this.cols[3] = new CHTabColModel("tipo_d","Tipologia",true,true,true, null);
		this.cols[4] = new CHTabColModel("despesas","",true,true,false, null);
		this.cols[5] = new CHTabColModel("despesas_d","Rubrica",true,true,true, null);
		this.cols[6] = new CHTabColModel("designacaoDespesa","Designação da Despesa",true,true,true, null);
		this.cols[7] = new CHTabColModel("unidade_d","Unidade Física",true,true,true, null);

		this.cols[8] = new CHTabColModel("quantidade_d","Quantificação",true,true,true, CFLib.VLD_VALOR_S);
		this.cols[9] = new CHTabColModel("valor_d","Valor Unitário",true,true,true, CFLib.VLD_VALOR_S);
		this.cols[10] = new CHTabColModel("total_siva","Total S/IVA",true,false,true, CFLib.VLD_VALOR_S);
		this.cols[11] = new CHTabColModel("taxa_iva","Taxa IVA",true,true,false, CFLib.VLD_PERC);
		// The fifth argument of taxa_iva_d and total_civa follows showIVA, and getMask reads
		// cols[12].visible. The combo and text editor for these two columns are set only when
		// showIVA is true.
		this.cols[12] = new CHTabColModel("taxa_iva_d","Taxa<br>IVA",true,true,showIVA, CFLib.VLD_PERC);
		this.cols[13] = new CHTabColModel("total_civa","Total C/IVA",true,false,showIVA, CFLib.VLD_VALOR_S);
		this.cols[14] = new CHTabColModel("data_rel","<html>Data de<br> Realização<br>(A/M)</html>",true,true,true, CFLib.VLD_ANO_MES);
		this.cols[15] = new CHTabColModel("nparcelario","<html>N.º de parcelário/<br>n.º P3 PINV</html>",true,true,true, null);

		this.init_handler(PAG.getJTable_OCE());
		handler.width=PAG.getJScrollPane_OCE().getWidth();
				
		handler.set_col_text(0, 0.07, "C");
		handler.set_col_comboF(1, 0.06, null, CTabelas.N_Local1,1,60);
		handler.set_col_comboF(3, 0.20,null, CTabelas.TipoFlor,1,500);
		handler.set_col_comboF(5, 0.40,null, CTabelas.Despesas,1,300);
		handler.set_col_text(6, 0.50, "C");
		handler.set_col_comboS(7, 0.15,null, CTabelas.UniVend,1,100);
		
		
		handler.set_col_text(8, 0.24,"C");
		handler.set_col_text(9, 0.24,"C");
		handler.set_col_text(10, 0.24,"C");
		if (showIVA){
		handler.set_col_comboS(12, 0.07, null, CTabelas.Iva,1,40);
		handler.set_col_text(13, 0.24,"C");
		}
		
		handler.set_col_check(14, 0.07);
		handler.set_col_text(14, 0.12, "C");

		handler.set_col_text(15, 0.25, "C");

		// Totals are recomputed at the end so total_civa matches the current showIVA.
		calcTotal();
	}
	
	
	/**
	 * Same combo source as the site combo of the pruning table: the first predio row for each
	 * distinct, non-empty n_local.
	 */
	void _populate_n_local2(SteppedComboBox cboFiltered, int row)
	{		
		String n_local = getColValue("n_local", row);
		
		CTabela N_local = new CTabela();
		
		Vector<String> locs=new Vector<String>();
		
		N_local.dCol = 0;
		N_local.cCol = 0;
		if(!CBData.preds.dados.isEmpty())
		{
			for(int i=0; i<CBData.preds.dados.size(); i++){
				if(!CBData.preds.getColValue("n_local", i).equalsIgnoreCase("") && !locs.contains(CBData.preds.getColValue("n_local", i))){
					N_local.data_table.add(CBData.preds.dados.elementAt(i));
					locs.add(CBData.preds.getColValue("n_local", i));
				}	
			}
		}
		else 
			N_local.data_table=new Vector<String[]>();

		N_local._populateComboBox(cboFiltered, n_local);
	}
	
    /**
     * Typology choices are the predio rows of the current row's site (compared ignoring case),
     * with one row per distinct, non-empty tipologia_d. dCol is 2 here, against 0 for the site
     * combo.
     */
    void _populate_tipologia(SteppedComboBox cboFiltered, int row)
	{		
		String tipo_d=getColValue("tipo_d", row);
		
		CTabela tipo = new CTabela();
		String currLocal=getColValue("n_local", row);
		
		Vector<String> selTipos=new Vector<String>();
		tipo.dCol = 2;
		tipo.cCol = 0;
		if(!CBData.preds.dados.isEmpty())
		{
			for(int i=0; i<CBData.preds.dados.size(); i++){
				if(CBData.preds.getColValue("n_local", i).equalsIgnoreCase(currLocal) && !CBData.preds.getColValue("tipologia_d", i).equals("") && !selTipos.contains(CBData.preds.getColValue("tipologia_d", i))){
					tipo.data_table.add(CBData.preds.dados.elementAt(i));
					selTipos.add(CBData.preds.getColValue("tipologia_d", i));
				}	
			}
		}
		else 
			tipo.data_table=new Vector<String[]>();

		tipo._populateComboBox(cboFiltered, tipo_d);
	}
    
    
    /**
     * With no typology chosen, RubricaF1 is cleared before populating. Otherwise it is filtered on
     * its column 2 by the value TipoFlor gives from column 4 for that typology. The combo is then
     * filled with the current heading selected.
     */
    void _populate_rubrica(SteppedComboBox cboFiltered, int row)
    {		
    	
    	String tipologia=getColValue("tipo_d", row);
    	String currRubrica=getColValue("despesas_d", row);
    	//filtrar as rubricas conforme a tipologia selecionada
    	if(tipologia.length()==0)
    	{
    		//limpar a tabela de rubricas
    		CTabelas.RubricaF1.clear_combo();
    	}
    	
    	else{
    		String codDesp=CTabelas.TipoFlor.lookup(1, tipologia, 4);
    		
    		CTabelas.RubricaF1.set_filter(2, codDesp);
    	
    	}
    	CTabelas.RubricaF1._populateComboBox(cboFiltered, currRubrica);
    }

    void on_set_geo(){		
		CBData.on_set_geo(this);
		this.PAG.enable_PromLocal2();
	}
    

	//calcula o total da linha com ou sem imposto
	public void calcTotal(){
		if(this.isEmpty()) return ;
		for(int i=0; i<dados.size(); i++)
		{
			if(this.isRowEmpty(i)) continue;
			
			String val=_lib.to_string(_lib.to_double(this.getColValue("quantidade_d",i))*_lib.to_double(this.getColValue("valor_d",i)));
			this.setColValue("total_siva", i, val);
			
			if(val.equals(""))
				this.setColValue("total_civa", i, val);
			else{
				if(!showIVA){
					this.setColValue("total_civa", i, val);
				}else{
					double perc = 0;
					double rata = 0;
					// The rate is taken as 0 when the hidden code taxa_iva is empty. Otherwise the
					// displayed taxa_iva_d is used.
					if(this.getColValue("taxa_iva", i).equals(""))
						 perc = 0;
					else
						 perc = _lib.to_double(this.getColValue("taxa_iva_d", i))/100;
					
					if(CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
									rata=CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100;
					
					perc = _lib.to_double(val)*(1+perc*(1-rata));
					this.setColValue("total_civa", i, String.valueOf(_lib.round(perc, 2)) );
				}
			}
		}
	}
	
	boolean on_del_row()
	{
		if(!super.on_del_row())return false;
		CBData.numerarMult(0);
		CBData.calcInvestimentos(showIVA);
		return true;
	}		
	
	/**
	 * Moving a row changes only the order, so it renumbers but leaves the investment sums as they
	 * were.
	 */
	boolean on_up_row()
	{
		if(!super.on_up_row())return false;
		CBData.numerarMult(0);
		return true;
	}
	
	boolean on_copy_row()
	{
		if(!super.on_copy_row())return false;
		CBData.numerarMult(0);
		CBData.calcInvestimentos(showIVA);
		return true;
	}

	void on_update(String nomeCol, int nRow, String v)
	{
		if (nomeCol.equals("tipo_d")){
			String tipo=CTabelas.TipoFlor.lookup(1, v, 0);
			this.setColValue("tipo", nRow, tipo);
			CBData.calcInvestimentos(showIVA);
		}
		// taxa_iva must be stored before the block below, because calcTotal tests taxa_iva to
		// decide whether any rate applies.
		if (nomeCol.equals("taxa_iva_d")){
			String taxa=CTabelas.Iva.lookup(1, v, 0);
			this.setColValue("taxa_iva", nRow, taxa);
		}
		if (nomeCol.equals("total_siva") || nomeCol.equals("taxa_iva_d") || nomeCol.equals("valor_d") || nomeCol.equals("quantidade_d")){
			calcTotal();
			CBData.calcInvestimentos(showIVA);
		}
		if (nomeCol.equals("total_civa")) {
			if(this.getColValue("total_siva", nRow).length()==0){
				this.setColValue("total_civa", nRow, "");
			}	
		}
		
		// A heading choice also sets the row's physical unit from column 3 of Despesas, alongside
		// the hidden code from column 0.
		if (nomeCol.equals("despesas_d")){
			String uni = CTabelas.Despesas.lookup(1, v, 3);
			this.setColValue("unidade_d", nRow, uni);
			
			String despesa=CTabelas.Despesas.lookup(1, v, 0);
			this.setColValue("despesas", nRow, despesa);
		}
		
		if (nomeCol.equals("data_rel")){
			CBData.calcInvestimentos(showIVA);
		}
		// Every edit, whatever the column, ends with renumbering and a repaint.
		CBData.numerarMult(0);
		handler.j.repaint();
	}
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.__garbage_stop_editing();		
		if  (err_list==null) err_list=new CHValid_Grp(this,"Caracterização das Intervenções - Outros Custos elegíveis");
		
		if(this.isEmpty()) err_list.add_msg(new CHValid_Msg("Outros Custos Elegíveis","Lista vazia"));
		for(int i=0; i<dados.size(); i++)
		{
			String mask = getMask(i);
			TabError e[] = isIncompletAll(i,mask);
			for(int ii=0; e!=null && ii<e.length; ii++) 
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
			
			// The investment start and end are re-read for each row. Either may be null, and then
			// its check is skipped.
			Date di=CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v);
			Date df= CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v);

		
			Date d=null;
			// The A/M value is split on "/" and turned into the first day of that month before
			// comparing. Both date checks add warnings ('W'), not errors.
			if(!this.getColValue("data_rel", i).equals("")){
				String s[]=this.getColValue("data_rel", i).split("/");
				d=CFType_Data.parse_date(s[0]+"-"+s[1]+"-01");
			}

			if(di!=null && d!=null){
				if(d.before(di)) err_list.add_msg(new CHValid_Msg("data1",'W',"Linha " + (i+1) + ": Data de realização anterior à de inicio do investimento"));
			}
			
			if(df!=null && d!=null){
				if(df.before(d)) err_list.add_msg(new CHValid_Msg("data2",'W',"Linha " + (i+1) + ": Data de realização posterior à de conclusão do investimento"));
			}			
		}
		
		// A non-empty parcel number must be either exactly 13 digits or 13 digits, a dash and 3
		// digits. Any other form is reported against that cell.
		for (int k = 0; k != dados.size(); k++) {
			if (!(isRowEmpty(k)) && !getColValue("nparcelario", k).isEmpty()) {
				if (!(getColValue("nparcelario", k).matches("\\d{13}"))
						&& !(getColValue("nparcelario", k).matches("\\d{13}-\\d{3}"))) {
					err_list.add_msg(new CHValid_Msg("nparcelario", "Linha " + (k + 1) + ": Formato de parcelário incorrecto, deve ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos", k, getColIndex("nparcelario")));
				}
			}
		}
		
		
		return err_list;
	}
	
	
	/**
	 * Each call checks one other table's sites. Sites in the site table need heading 01, 02, 08 or
	 * 09; control sites need 03; pruning sites need 39. The last argument picks which warning text
	 * is used.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list)
	{
		handler.__garbage_stop_editing();		
		if  (err_list==null) err_list=new CHValid_Grp(this,"Caracterização das Intervenções - Outros Custos elegíveis");
				
		asRubrica(CBData.LocalInter, "01", "02", "08", "09", 1, err_list);
		asRubrica(CBData.controlos, "03", "", "", "", 2, err_list);
		asRubrica(CBData.Podas, "39", "", "", "", 3, err_list);
				
		return err_list;
	}
	
	//mascara de campos obrigatorios, igual para todas as linhas
	private String getMask(int nRow)
	{
		StringBuffer mask = new StringBuffer("RR-R-RR-RR--");
		if(cols[12].visible) mask.append("-");
		else				mask.append("-");
		mask.append("-R");
		mask.append("-R");
		return mask.toString();
	}
	
	//verifica se cada local da tabela tem em OCE uma das rubricas indicadas
	CHValid_Grp asRubrica(CBTabela tabela,String val1,String val2,String val3, String val4,int local,CHValid_Grp err_list){
		
		boolean find=false;
		
		for (int i=0; i<tabela.dados.size();i++){
			// find is reset per site, so a match for one site is not carried over to the next.
			find=false;
			
			if(!tabela.getColValue("n_local", i).equals("")){
			int nLocal=(int)_lib.to_double(tabela.getColValue("n_local", i));
			for(int j=0; j<CBData.OCE.dados.size(); j++){
				if(nLocal==(int)_lib.to_double(CBData.OCE.getColValue("n_local", j))){
					if(!val2.equals("")){
						if(CBData.OCE.getColValue("despesas", j).equals(val1) || CBData.OCE.getColValue("despesas", j).equals(val2) || CBData.OCE.getColValue("despesas", j).equals(val3) || CBData.OCE.getColValue("despesas", j).equals(val4)){
							find=true;
						}
					}else
						if(CBData.OCE.getColValue("despesas", j).equals(val1))
							find=true;
				}
				if(find) break;
			}
			if(!find){
				if(local==1)
					err_list.add_msg(new CHValid_Msg("despesas", 'W',"É necessário, para o local "+nLocal+", seleccionar a rubrica Controlo da Vegetação Espontânea"));
				else if (local==2)
					err_list.add_msg(new CHValid_Msg("despesas", 'W',"É necessário, para o local "+nLocal+", seleccionar a rubrica Redução de Densidades"));
				else if (local==3)
					err_list.add_msg(new CHValid_Msg("despesas", 'W',"É necessário, para o local "+nLocal+", seleccionar a rubrica Desramações ou Podas"));
			}
			}
		}
		return err_list;
	}
	
}
