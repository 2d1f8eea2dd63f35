/*
 * Holds the "Caracterização dos Locais: Redução de Densidades" table on the LocInter page. Each
 * row has a location number plus eight characteristics, each picked in a combo on a "_d" column
 * whose lookup result is copied into a paired plain column. The constructor builds 17 column
 * models, twelve rows, a grouped header and the combo editors. on_update keeps location numbers
 * unique across rows and fills the paired columns. validar combines a per-row mask from getMask
 * with isIncompletAll and a cross-field rule, while validar2 reports rows that mix plant and tree
 * fields; _populate_n_local fills the location combo from CBData.preds.
 */
package fme;

import java.util.Vector;

  class CBTabela_LocalControlo extends CBTabela
  {
    public String getPagina () { return "LocInter"; }


    Frame_LocInter PAG = null;

      CBTabela_LocalControlo ()	// Constructor
      {
        this.tag = "LocalControlo";

        PAG = (Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
        // Without the page the constructor stops before started is set and before any columns
        // exist.
        if ( PAG == null )
          return;

        PAG.getJTable_localControlo().setName("LocControlo_Tabela");

        started = true;

        // n_local comes first, then eight pairs of a plain column and its "_d" partner (declive,
        // pedregosidade, vegetacao, nPlantas, altPlantas, cap, varas, idadeVaras); only the "_d"
        // columns carry titles.
        cols = new CHTabColModel[17];
        cols[0] = new CHTabColModel ( "n_local", "Local", true, true, true, null );
        cols[1] = new CHTabColModel ( "declive", "", true, true, false, null );
        cols[2] = new CHTabColModel ( "declive_d", "Classe de declive mais representativa (%)", true, true, true, null );
        cols[3] = new CHTabColModel ( "pedregosidade", "", true, true, false, null );
        cols[4] = new CHTabColModel ( "pedregosidade_d", "Grau de Pedregosidade", true, true, true, null );
        cols[5] = new CHTabColModel ( "vegetacao", "", true, true, false, null );
        cols[6] = new CHTabColModel ( "vegetacao_d", "Altura da vegetação herbácea e/ou arbustiva", true, true, true, null );
        cols[7] = new CHTabColModel ( "nPlantas", "", true, true, false, null );
        cols[8] = new CHTabColModel ( "nPlantas_d", "N.º de Plantas a retirar", true, true, true, null );
        cols[9] = new CHTabColModel ( "altPlantas", "", true, true, false, null );
        cols[10] = new CHTabColModel ( "altPlantas_d", "Altura das plantas a retirar", true, true, true, null );
        cols[11] = new CHTabColModel ( "cap", "", true, true, false, null );
        cols[12] = new CHTabColModel ( "cap_d", "CAP de árvores com mais de 8 anos a retirar", true, true, true, null );
        cols[13] = new CHTabColModel ( "varas", "", true, true, false, null );
        cols[14] = new CHTabColModel ( "varas_d", "Varas a retirar por árvore", true, true, true, null );
        cols[15] = new CHTabColModel ( "idadeVaras", "", true, true, false, null );
        cols[16] = new CHTabColModel ( "idadeVaras_d", "Idade das varas", true, true, true, null );
        
      	init_dados ( 12 );
         
		this.ui = new GroupableTableHeaderUI();
		this.ui.setH(10, PAG.getJTable_localControlo());
		
	
        // Header positions 0 to 8 follow, by title, n_local and the eight "_d" columns in order;
        // "Selecção de varas" is added as an extra heading at position 7 with different arguments
        // from the two varas headings.
        this.ui.add_col(0, 0, 1, 10, "Nº do Local");
        this.ui.add_col(1, 0, 1, 10, "<html>Classe de declive mais representativa (%)</html>");
        this.ui.add_col(2, 0, 1, 10, "<html>Grau de Pedregosidade (%) </html>");
        this.ui.add_col(3, 0, 1, 10, "<html>Altura da vegetação<br> herbácea <br>e/ou arbustiva </html>");
        this.ui.add_col(4, 0, 1, 10, "<html>N.º de Plantas a retirar</html>");
        this.ui.add_col(5, 0, 1, 10, "<html>Altura das plantas a retirar<html>");
        this.ui.add_col(6, 0, 1, 10, "<html>CAP de árvores <br>com mais de 8 anos<br> a retirar<html>");
        this.ui.add_col(7, 0, 2, 2, "<html>Selecção de varas <html>");
        this.ui.add_col(7, 2, 1, 8, "<html>Varas a retirar por árvore<html>");
        this.ui.add_col(8, 2, 1, 8, "<html>Idade das varas<html>");
        
        
        // The grouped header UI is installed on the table header before init_handler sets up the
        // table.
        PAG.getJTable_localControlo().getTableHeader().setUI(ui);
         
        init_handler ( PAG.getJTable_localControlo() );
        
        PAG.getJTable_localControlo().addKeyListener(new TableKeyListener (this));
     	handler.width = PAG.getJScrollPane_localControlo().getWidth();
        
        // Column 0 gets set_col_comboF with N_Local; every other combo sits on an even-indexed
        // "_d" column and uses the same CTabelas table that on_update later uses for that column's
        // lookup.
        handler.set_col_comboF(0,.065,"C",CTabelas.N_Local,1,40);
        handler.set_col_comboS(2,.2,"C",CTabelas.Declive,1,100);
        handler.set_col_comboS(4,.2,"C",CTabelas.ElemsGross,1,100);
        handler.set_col_comboS(6,.2,"C",CTabelas.alt_plantas,1,100);
        handler.set_col_comboS(8,.2,"C",CTabelas.controlo_densidade,1,100);
        handler.set_col_comboS(10,.2,"C",CTabelas.AlturaPlantas,1,100);
        handler.set_col_comboS(12,.2,"C",CTabelas.capControlo,1,100);
        handler.set_col_comboS(14,.2,"C",CTabelas.varas_retirar,1,100);
        handler.set_col_comboS(16,.2,"C",CTabelas.idade_varas,1,100);
        
      }
      
      //	!-------------------------------------------------------------------
  	//	! ACÇÕES
  	//	!
      
  	boolean on_del_row ()
  	{
  		// The delete, move and copy actions add no checks of their own and return whatever the
  		// base class returns.
  		if ( ! super.on_del_row() )
  			return false;
  		return true;
  	}

	boolean on_up_row ()
     {
		if ( ! super.on_up_row() )
			return false;
		
		return true;
     }
	
	boolean on_copy_row ()
	{ 
		if ( ! super.on_copy_row() )
			return false;
		
		return true;
	}

	/**
	 * Builds a throwaway CTabela of location rows from CBData.preds and loads it into the given
	 * combo, passing this row's current n_local.
	 */
	void _populate_n_local(SteppedComboBox cboFiltered, int row){
		
		String n_local = getColValue("n_local", row);
		CTabela N_local = new CTabela();			
		Vector<String> locs = new Vector<>();
		N_local.dCol = 0;
		N_local.cCol = 0;
		
		if(!CBData.preds.dados.isEmpty()){
			for(int i = 0; i< CBData.preds.dados.size(); i++){
				// Blank numbers are skipped and a number already in locs is not added again, so
				// the first preds row for each number is the one kept.
				if(!CBData.preds.getColValue("n_local", i).equalsIgnoreCase("")
						&& !locs.contains(CBData.preds.getColValue("n_local", i))){
					N_local.data_table.add(CBData.preds.dados.elementAt(i));
					locs.add(CBData.preds.getColValue("n_local", i));
				}
			}}
			
			else{							
				// With no preds rows the combo gets an empty table and offers no locations.
				N_local.data_table = new Vector<>();
			}
		
			N_local._populateComboBox(cboFiltered, n_local);
				
	}
      //	!-------------------------------------------------------------------
    	//!COMPORTAMENTOS
    	//	!

    	void on_update(String colname, int nRow, String v)
        {
    		
    		// A number already used in another row is rejected by blanking it in the edited row;
    		// if row 0 holds "3" and "3" is entered in row 2, row 2 is cleared.
    		if(colname.equals("n_local")){
    			for(int i= 0; i< dados.size();i++){
    				if(i!=nRow && getColValue("n_local", i).equals(v)){
    					setColValue("n_local", nRow,"");
    				}
    			}
    		}
    		
    		// Each "_d" edit stores, in the matching plain column, the lookup result for v from
    		// the table that backs that column's combo.
    		if(colname.equals("declive_d")){
    			String declive = CTabelas.Declive.lookup(1, v, 0);
    			setColValue("declive", nRow, declive);
    		}
    		
    		if(colname.equals("pedregosidade_d")){
    			String pedregosidade = CTabelas.ElemsGross.lookup(1, v, 0);
    			setColValue("pedregosidade", nRow, pedregosidade);
    		}
    		
    		if(colname.equals("vegetacao_d")){
    			String vegetacao = CTabelas.alt_plantas.lookup(1, v, 0);
    			setColValue("vegetacao", nRow, vegetacao);
    		}
    		
    		if(colname.equals("nPlantas_d")){
    			String nPlantas = CTabelas.controlo_densidade.lookup(1, v, 0);
    			setColValue("nPlantas", nRow, nPlantas);
    		}
    		
    		if(colname.equals("altPlantas_d")){
    			String altPlantas = CTabelas.AlturaPlantas.lookup(1, v, 0);
    			setColValue("altPlantas", nRow, altPlantas);
    		}
    		
    		if(colname.equals("cap_d")){
    			String cap = CTabelas.capControlo.lookup(1, v, 0);
    			setColValue("cap", nRow, cap);
    		}
    		
    		if(colname.equals("idadeVaras_d")){
    			String idade = CTabelas.idade_varas.lookup(1, v, 0);
    			setColValue("idadeVaras", nRow, idade);
    		}
    		
    		if(colname.equals("varas_d")){
    			String varas = CTabelas.varas_retirar.lookup(1, v, 0);
    			setColValue("varas", nRow, varas);
    		}
    		// The table is repainted after every edit so cleared or looked-up values show at once.
    		handler.j.repaint();
        }
    	
    	//	!-------------------------------------------------------------------
     	//	! VALIDAR
     	//	!
     	/** Validate Controlo Densidades
     	 * 
     	 */
     	CHValid_Grp validar ( CHValid_Grp err_list )
        {
            handler.__garbage_stop_editing();

            if ( err_list == null )
              err_list = new CHValid_Grp ( this, "Caracterização dos Locais: Redução de Densidades" );

            for ( int i = 0; i < dados.size(); i++ )
    		{
    			// The mask depends on which optional groups the row has, so it is rebuilt for each
    			// row.
    			String mask = getMask (i);
    			
    			TabError[] e = isIncompletAll (i, mask);

                
    			// A row that names a location, declive or pedregosidade but leaves nPlantas,
    			// altPlantas, cap_d, varas and idadeVaras all blank gets the "incorrecta" message.
    			if((getColValue("nPlantas",i).isEmpty() && getColValue("altPlantas",i).isEmpty()
    				&& getColValue("cap_d",i).isEmpty() && getColValue("varas",i).isEmpty() && 
    				getColValue("idadeVaras",i).isEmpty()) &&
    				(!getColValue("declive_d", i).isEmpty() || !getColValue("n_local", i).isEmpty()
    				|| !getColValue("pedregosidade", i).isEmpty() || !getColValue("pedregosidade", i).isEmpty() ))
                  err_list.add_msg(new CHValid_Msg ("incomplet", "Linha " + (i+1) + " incorrecta: Deve estar preenchido os campos relativos às plantas a retirar ou o CAP das árvores com mais de 8 anos a retirar ou os campos relativos à selecção de varas" ));
    	        
    			// isIncompletAll may return null, which the loop condition treats as no errors.
    			for ( int ii = 0; e != null && ii < e.length; ii++ )
    	              err_list.add_msg ( new CHValid_Msg ( "incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col ) );
    		}

            
            return err_list;
       }
     	
     	/**
     	 * Second check on the plant fields (nPlantas, altPlantas) against cap; a row where a plant
     	 * field and cap are both filled reaches the final else and gets the message that only one
     	 * of the two groups may be filled.
     	 */
     	CHValid_Grp validar2 ( CHValid_Grp err_list )
        {
            handler.__garbage_stop_editing();

            if ( err_list == null )
              err_list = new CHValid_Grp ( this, "Caracterização dos Locais: Redução de Densidades" );

            for ( int i = 0; i < dados.size(); i++ )
            {
           
           	  if((getColValue("nPlantas",i).isEmpty() && getColValue("altPlantas",i).isEmpty()) ||
           			(getColValue("cap",i).isEmpty()))
           	  {
           		  if(getColValue("nPlantas",i).isEmpty() && getColValue("altPlantas",i).isEmpty() )
           		  {
           			  if(!getColValue("cap",i).isEmpty() )
           			  {
           				  if(!getColValue("nPlantas",i).isEmpty() )
           					 err_list.add_msg(new CHValid_Msg (new TabError(i,20,""), "Na Linha %L o campo Nº de Plantas a Retirar não pode ser preenchido"));
           	
           				  if(!getColValue("altPlantas",i).isEmpty() )
           					 err_list.add_msg(new CHValid_Msg (new TabError(i,20,""), "Na Linha %L o campo Altura das Plantas a Retirar do Controlo de Densidades Excessivas não pode ser preenchido"));
           			  }
           		  }
           		  
           		  else if(!getColValue("cap",i).isEmpty())
           	        err_list.add_msg(new CHValid_Msg (new TabError(i,20,""), "Na Linha %L o campo Nº de Árvores a Retirar não pode ser preenchido"));
           	  }
           	  else
           		  err_list.add_msg(new CHValid_Msg (new TabError(i,20,""), "Na Linha %L apenas devem ser preenchidos os campos relativos a Nº Plantas a Retirar ou Nº Árvores a Retirar"));
            }

            
            return err_list;
       }
     //	!-------------------------------------------------------------------
  	//	! MASCARA TABELA
  	//	!

  	private String getMask (int nRow)
  	   {
  		// One character per column, 17 in all: R at n_local, declive_d, pedregosidade_d and
  		// vegetacao_d, always.
  		String mask = "R-R-R-R";
  		
  		// Filling nPlantas or altPlantas puts R on both nPlantas_d and altPlantas_d; if only
  		// altPlantas is filled and varas are blank the mask is "R-R-R-R-R-R------".
  		if (getColValue("nPlantas", nRow).isEmpty() &&  getColValue("altPlantas", nRow).isEmpty())
  			mask += "----";
  		else
  			 mask += "-R-R";
  		
  		// cap and cap_d never get an R.
  		mask += "--";
  		
  		// The varas pair works the same way: either varas or idadeVaras filled makes both varas_d
  		// and idadeVaras_d R.
  		if (getColValue("idadeVaras", nRow).isEmpty() &&  getColValue("varas", nRow).isEmpty())
  			mask += "----";
  		else
  			 mask += "-R-R";
  		
  		return mask;
  	   }
    	
    	 
  }
