/*
 * Backs the table of sites for pruning and branch removal on the "LocInter" page, kept in the
 * form's data model. The constructor defines the columns and grouped header and hooks a key
 * listener and handler onto the page's JTable. Each slope, CAP, branch-removal height and diameter
 * value is chosen by its visible description in a "_d" column. on_update then copies the matching
 * value from the CTabelas list into the hidden partner column. Validation combines a per-row mask
 * of required columns with one extra rule: a row with a site or slope must have either the CAP or
 * the branch-removal fields filled.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalPodas extends CBTabela 
{
	public String getPagina() 
	{ 
		return "LocInter";
	}

	Frame_LocInter PAG=null;
	
	/**
	 * Construtor da tabela da pagina
	 * 		deffine as propriedades da tabela
	 */
	CBTabela_LocalPodas () 
	{ 
		this.tag = "LocalPodas";
		this.PAG = (Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
		
		// Without the page the constructor stops here, so started is not set to true and no
		// columns, header or handler are set up by this constructor.
		if(this.PAG==null) return;
		
		PAG.getJTable_localPodas().setName("LocalPodas_Tabela");
		this.started=true;
		
		// Index 0 is the site. The other eight come in pairs: a hidden value column (fifth
		// argument false), then its "_d" column shown in the grid. The handler and getMask below
		// address columns by these indices.
		this.cols = new CHTabColModel[9];
		this.cols[0] = new CHTabColModel("n_local",			"Local",										true,true,true,  null);
		this.cols[1] = new CHTabColModel("declive",			null,											true,true,false, null);
		this.cols[2] = new CHTabColModel("declive_d",		"Classe de declive mais representativa (%)",	true,true,true,  null);
		this.cols[3] = new CHTabColModel("cap",				null,											true,true,false, null);
		this.cols[4] = new CHTabColModel("cap_d",			"CAP das árvores a podar",						true,true,true,  null);
		this.cols[5] = new CHTabColModel("altDesr",			null,											true,true,false, null);
		this.cols[6] = new CHTabColModel("altDesr_d",		"Altura de desramação",							true,true,true,  null);
		this.cols[7] = new CHTabColModel("dim",				null,											true,true,false, null);
		this.cols[8] = new CHTabColModel("dim_d",			"Diâmetro dos ramos no colo",					true,true,true,  null);
	
		this.init_dados(12);
	
		// The group header refers to the five shown columns by position 0–4, not by cols index.
		// "Desramação" spans two rows over positions 3 and 4, and the cells for height and
		// diameter sit under it from row 2.
		this.ui = new GroupableTableHeaderUI();
		this.ui.setH(8, PAG.getJTable_localPodas());
		 
		this.ui.add_col(0     ,0       ,1 ,8 ,"Nº do Local");
		this.ui.add_col(1     ,0       ,1 ,8 ,"<html>Classe de <br>declive mais <br>representativa (%)</html>");
		this.ui.add_col(2     ,0       ,1 ,8 ,"<html>CAP de árvores a podar</html>");
		this.ui.add_col(3     ,0       ,2 ,2 ,"<html>Desramação</html>");
		this.ui.add_col(3     ,2       ,1 ,6 ,"<html>Altura de desramação</html>");
		this.ui.add_col(4     ,2       ,1 ,6 ,"<html>Diâmetro dos ramos no colo</html>");
		
        PAG.getJTable_localPodas().getTableHeader().setUI(ui);

		this.init_handler(PAG.getJTable_localPodas());
		PAG.getJTable_localPodas().addKeyListener(new TableKeyListener(this));
		handler.width=PAG.getJScrollPane_localPodas().getWidth();
		
		handler.set_col_comboF(0, 0.065, "C",	CTabelas.N_Local				,1,40);				
		handler.set_col_comboS(2, 0.16, "C",	CTabelas.Declive			    ,1,100);		
		handler.set_col_comboS(4, 0.16, "C",	CTabelas.cap			        ,1,100);		
		handler.set_col_comboS(6, 0.2, "C",	    CTabelas.alt_desramacao	        ,1,100);		
		handler.set_col_comboS(8, 0.2, "C",	    CTabelas.diametro			    ,1,100);		
	}
	
	boolean on_del_row()
	{
		if(!super.on_del_row())return false;
		return true;
	}		
	
	boolean on_up_row()
	{
		if(!super.on_up_row())return false;
		return true;
	}
	
	boolean on_copy_row()
	{
		if(!super.on_copy_row())return false;
		return true;
	}
	
	/**
	 * Builds a throwaway CTabela for the site combo from CBData.preds. It keeps only the first
	 * predio row for each distinct, non-empty n_local, so a site shared by three predio rows
	 * appears once. It then fills the combo with the row's current n_local selected.
	 */
	void _populate_n_local(SteppedComboBox cboFiltered, int row)
	{		
		String n_local=getColValue("n_local", row);
		
		
		CTabela N_local = new CTabela();
		
		Vector<String> locs=new Vector<String>();
		
		N_local.dCol = 0;
		N_local.cCol = 0;
		// With no predio rows, the list is replaced by a fresh empty vector, so the combo is
		// filled with no choices.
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
	
	void on_update(String nomeCol, int nRow, String v)
	{
		// A site number may appear in only one row. If any other row already holds v, the edited
		// row's n_local is cleared rather than the older row's.
		if(nomeCol.equals("n_local")){
			for (int i = 0; i < dados.size(); i++){ 
				if (i != nRow && getColValue("n_local", i).equals(v)){
					setColValue("n_local", nRow, "");
				}
			}
		}		
		// Each description edit stores in the hidden partner column what the matching CTabelas
		// list returns for v, so the two columns stay in step.
		if (nomeCol.equals("declive_d")){
			String declive=CTabelas.Declive.lookup(1, v, 0);
			setColValue("declive", nRow, declive);
		}
		
		if (nomeCol.equals("cap_d")){
			String cap=CTabelas.cap.lookup(1, v, 0);
			setColValue("cap", nRow, cap);
		}
		if (nomeCol.equals("altDesr_d")){
			String altDesr=CTabelas.alt_desramacao.lookup(1, v, 0);
			setColValue("altDesr", nRow, altDesr);
		}
		if (nomeCol.equals("dim_d")){
			String dim=CTabelas.diametro.lookup(1, v, 0);
			setColValue("dim", nRow, dim);
		}
		handler.j.repaint();
	}
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.__garbage_stop_editing();		
		if  (err_list==null) err_list=new CHValid_Grp(this,"Caracterização dos Locais: Podas e Desramações");
		
		for(int i=0; i<dados.size(); i++)
		{
			String mask = getMask(i);
			TabError e[] = isIncompletAll(i,mask);
			// Extra rule beyond the mask: a row that has a site or a slope but none of CAP, height
			// or diameter is reported once as incorrect. A fully empty row is not reported here.
			if(getColValue("altDesr_d", i).isEmpty() && getColValue("dim_d", i).isEmpty() && getColValue("cap_d", i).isEmpty() && (!getColValue("declive_d", i).isEmpty() || !getColValue("n_local", i).isEmpty()))
				err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incorrecta: Deve estar preenchido o CAP das árvores a podar ou os campos relativos à desramação"));			
			for(int ii=0; e!=null && ii<e.length; ii++) 
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
		}
		
		return err_list;
	}
	
	CHValid_Grp validar2(CHValid_Grp err_list){
		handler.__garbage_stop_editing();	
		if  (err_list==null) err_list=new CHValid_Grp(this,"Caracterização dos Locais: Podas e Desramações");
		return err_list;
	}
	
	//mascara de campos obrigatorios da linha; a desramacao so e exigida se um dos seus campos estiver preenchido
	private String getMask(int nRow)
	{
		StringBuffer mask = new StringBuffer("R-R--");
		if(getColValue("altDesr_d", nRow).isEmpty() && getColValue("dim_d", nRow).isEmpty())
			mask.append("----");
		else
			mask.append("-R-R");
		
		return mask.toString();
	}
}
