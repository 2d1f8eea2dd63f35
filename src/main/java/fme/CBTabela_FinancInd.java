/*
 * Keeps a four-row financing table with a heading, support, self-financing and investment rows
 * over six year slots, starting at the candidate's initial year, plus total and percentage
 * columns. The constructor finds the "Financ" page and calls on_update_limites, which rebuilds the
 * column models, widths, row flags and labels. on_update recomputes totals and percentages after a
 * year cell changes and copies the support total into CBData.FinancIndR. The set233x methods fill
 * the investment row from DateInv lists by year offset, validar checks each year's balance, and
 * xmlPrint exports the rows.
 */
package fme;

import java.util.Vector;

  class CBTabela_FinancInd extends CBTabela
  {
    public String getPagina () { return "Financ"; }

    Frame_Financ PAG = null;

        boolean showIVA;
        int financiamento = -1;
    	int investimento = -1;
    	int elegivel = -1;
    	
    	int ano_inicio, ano_fim;
    	
    	//	!-------------------------------------------------------------------
    	//	! INICIALIZAR
    	//	!

    	CBTabela_FinancInd ()	// Constructor
    	{
    	  this.tag = "Financ";

    	  // If the page is not registered the constructor returns before started is set, so
    	  // on_update_limites does nothing and no columns are built.
    	  PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
    	  if ( PAG == null )
    		return;

    	  started = true;

    	  showIVA = PAG.showIVA;

    	  PAG.getJTable_Financ().setName("Financ");
          // The window spans six years: anoF = anoI + 5, so an initial year of 2015 gives 2015 to
          // 2020 and fills all six val_ slots.
          int anoI = CFLib.VLD_ANO_CAND.ano_inicial,
        	  anoF = anoI + 6 - 1;
          // The flags say whether operation fields a2331 and a2333 hold values; the second decides
          // whether the support and self-financing rows are editable.
          on_update_limites(anoI, anoF, !CBData.Operacao.getByName("a2331").isEmpty(), !CBData.Operacao.getByName("a2333").isEmpty());
    	
    		// Called with 0, so the component size comes from df_nlines alone.
    		PAG.setComponentSize (df_nlines, 0);
    	}

  	//	!-------------------------------------------------------------------
  	//	! EXPORTAR
  	//	!

  	   public String xmlPrint ()
       {
         int nRows = dados.size();
         int nCols = cols.length;
         String xml = "", xml_reg, value, value2;
         boolean has_data;

         for ( int i = 0; i < nRows; i++ )
         {
           // has_data turns true at the first xml-enabled column, whatever its value, so a row is
           // left out only when no column is xml-enabled.
           has_data = false;

           xml_reg = "<Reg>\n";
           for ( int j = 0; j < nCols; j++ )
           if ( cols[j].xml_enabled )
           {
             value = ((String[]) dados.elementAt(i))[j];
             has_data = true;
             
             // on_xml may return the complete element for a column; an empty result falls back to
             // xml_encode of the raw cell value.
             value2 = on_xml(cols[j].col_tag, i, value);

             if ( value2.length() == 0 )
              xml_reg += _lib.xml_encode(cols[j].col_tag, value);
             else  xml_reg += value2;
           }

           // Extra per-row content from xmlPrintInternal goes after the column elements, inside
           // the same Reg element.
           xml_reg += xmlPrintInternal(i);
           xml_reg += "</Reg>\n";

           if ( has_data )
            xml += "\n" + xml_reg;
         }

         return xml;
       }

    	//	!-------------------------------------------------------------------
    	//	! COMPORTAMENTOS
    	//	!

    	void on_update_limites (int anoI, int anoF, boolean showComponent, boolean showComponent2)
    	{
    		if ( !started	)
    		return;
    		
    		ano_inicio = anoI;
    		ano_fim = anoF;

    	//	!------------------------------------------------------
    	//	! Tabela Financiamento
    	//	!
    	int n, c, ano;
    	// Eleven columns: conta, sub, six val_ slots at indices 2 to 7, total at 8, perc at 9 and
    	// n_ordem at 10.
    	cols = new CHTabColModel[11];
    	cols[0] = new CHTabColModel ( "conta", "", false, false, false, null );
    	cols[1] = new CHTabColModel ( "sub", "", false, false, true, null );
    	
    	// Each year inside the window gets a visible, editable column titled with the year; n
    	// keeps counting so the tags run val_0 to val_5.
    	for(c = 2, n=0 , ano=anoI ; ano <=anoF ; ano++, n++ )
    		cols[c++] = new CHTabColModel ( "val_"+n, Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);    	
    	
    	// Remaining slots up to six become untitled placeholders so that total always sits at
    	// index 8; a 2015 to 2017 window uses val_0 to val_2 for years and val_3 to val_5 as
    	// placeholders.
    	for(; ano<anoI + 6 ; ano++, n++)
    		cols[c++] = new CHTabColModel ( "val_"+n, null, true, false, false, null);
    	
    	cols[c++] =new CHTabColModel ( "total", "Total", true, false, true, CFLib.VLD_VALOR_S);
    	cols[c++] =new CHTabColModel ( "perc", "%", true, false, true, CFLib.VLD_VALOR_S);

    	cols[c++] = new CHTabColModel ( "n_ordem", null, false, false, false, null );
    		
    	init_handler (new CHTabQuadro(), PAG.getJTable_Financ());
    	handler.width = PAG.getJScrollPane_Financ().getWidth();
    	
    	handler.set_col_text (1, .3, null);
    	for(c = 2,ano=anoI ; ano <=anoF ; ano++)  	
    		handler.set_col_text (c++, .125, "R");    	
    	
    	// Placeholder indices are skipped by advancing c alone, so they get no width or alignment.
    	for( ;ano<anoI + 6 ; ano++)
    		c++;
    	
    	handler.set_col_text (c++, .125, "R");
    	handler.set_col_text (c++, .072, "R");
    	

    	cols[0].disable_row_calc = true;
    	cols[1].disable_row_calc = true;
    	// Index 8 is fixed by the six slots, so total, perc and n_ordem are kept out of row
    	// calculation, as are conta and sub.
    	c = 8;
    	cols[c++].disable_row_calc = true;
    	cols[c++].disable_row_calc = true;
    	cols[c++].disable_row_calc = true;

    	init_dados ( 4 );
    	
    	// With no rows allocated, the editable flags, labels and numbering are skipped.
    	if ( df_nlines == 0 )
    	return;
    	
        ((CHTabQuadro)handler).start_rows();
        ((CHTabQuadro)handler).row_editable[0] = false;
        ((CHTabQuadro)handler).row_editable[1] = showComponent2;
        ((CHTabQuadro)handler).row_editable[2] = showComponent2;
        ((CHTabQuadro)handler).row_editable[3] = false;

        setColValue ( "sub", 0, "<html><b>Subacção 2.3.1.2</html></b>");
        setColValue ( "sub", 1, "  Valor do Apoio");
        setColValue ( "sub", 2, "  Autofinanciamento");
        setColValue ( "sub", 3, "  Investimento");
        
    	
    	keyCol = 0;
        
        numerarAll(0);
    	
    	}

      void on_update(String colname, int nRow, String v)
      {
        double totalinv = 0.0,
    		   totalapoio = 0.0,
    		   totalauto = 0.0;
        
        // Only year-cell edits recompute totals; every edit still renumbers and repaints below.
        if(colname.startsWith("val_")){
			int anos = ano_fim - ano_inicio;
			// i runs from 2 to 2 + (ano_fim - ano_inicio), which is exactly the year columns; for
			// 2015 to 2020 that is indices 2 to 7, leaving placeholders out.
			for(int i= 2 ; i < 3+anos ; i++){    					
				totalapoio += _lib.to_double(getColValue(cols[i].col_tag, 1));
				totalauto += _lib.to_double(getColValue(cols[i].col_tag, 2));
				totalinv += _lib.to_double(getColValue(cols[i].col_tag, 3));
			}
			setColValue("total", 1, _lib.to_string(totalapoio));
			setColValue("total", 2, _lib.to_string(totalauto));
			setColValue("total", 3, _lib.to_string(totalinv));
			
        double invtotal = 0,
         		apoiototal = 0, 
         		autototal = 0,
         		per = 0.0,
         		somaPer = 0;
					
			// "%": support and self-financing as shares of the investment total, and their sum on
			// the investment row; empty while that total is 0.
			for(int i= 2 ; i < 3+anos ; i++){
				apoiototal += _lib.to_double(getColValue(cols[i].col_tag, 1));
				autototal += _lib.to_double(getColValue(cols[i].col_tag, 2));
				invtotal += _lib.to_double(getColValue(cols[i].col_tag, 3));
			}
			// Example: support 600 against investment 1000 gives 60, self-financing 400 gives 40,
			// and the investment row shows their sum, 100.
			per = invtotal == 0 ? 0 : _lib.round(apoiototal * 100 / invtotal);
			setColValue("perc", 1, _lib.to_string(per));
			somaPer = per;
			per = invtotal == 0 ? 0 : _lib.round(autototal * 100 / invtotal);
			setColValue("perc", 2, _lib.to_string(per));
			setColValue("perc", 3, _lib.to_string(somaPer + per));
				
			// The support total is read back from the table and stored as FinancIndR "totalApoio".
			CBData.FinancIndR.getByName("totalApoio").setStringValue(_lib.to_string(_lib.to_double(getColValue("total", 1))));
    	}
        	numerarAll(0);
        	handler.j.repaint();
   }

   /**
    * One character per column: two for conta and sub, an R per year in the window, three for
    * total, perc and n_ordem; 2015 to 2020 gives "--RRRRRR---", eleven characters for eleven
    * columns.
    */
   private String getMask (int nRow)
   {
	   StringBuffer mask = new StringBuffer("--");
	   for (int anoI = ano_inicio; anoI <= ano_fim; anoI++)
		   mask.append ( "R" );
	   mask.append("---");
	   return mask.toString();
   }


	   
	   public void clear233Vals()
	   {
	      // Blanks the investment row from the first year column to the end, including total, perc
	      // and n_ordem.
	      for (int i = 2; i < cols.length; i++)
	         setColValue(cols[i].col_tag, 3, "");
	   }
	   
	   /**
	    * Adds each entry's investment onto the existing cell for its year, so entries sharing a
	    * year sum and earlier contents are kept; clearing with clear233Vals first starts from
	    * empty.
	    */
	   public void set2331Vals(Vector<DateInv> v)
	   {
	      double prev = 0.0;
	      for (DateInv inv : v)
		   {
	         // Years outside the window are skipped.
	         if (_lib.to_double(inv.getAno()) < ano_inicio)
	        	 continue;
	         // The year offset picks column 2 + dif: ano_inicio 2015 and year 2017 give dif 2,
	         // index 4 (val_2); years after ano_fim fail the next test and are dropped.
	         double dif = _lib.to_double(inv.getAno()) - ano_inicio;
	         if (dif <= ano_fim - ano_inicio)
	         {
		         prev = _lib.to_double(getColValue(cols[2 + (int)dif].col_tag, 3));
  		         setColValue(cols[2 + (int)dif].col_tag, 3, _lib.to_string(prev + inv.getInv()));
   		  	 }
		   }   
	   }
	   
	   /**
	    * Unlike the other two fillers, this overwrites the cell, so the last entry for a year
	    * wins.
	    */
	   public void set2332Vals(Vector<DateInv> v)
	   {
		   for (DateInv inv : v)
		   {
	         if (_lib.to_double(inv.getAno()) < ano_inicio)
	        	 continue;
	         double dif = _lib.to_double(inv.getAno()) - ano_inicio;
	         if (dif <= ano_fim - ano_inicio)
	            setColValue(cols[2 + (int)dif].col_tag, 3, _lib.to_string(inv.getInv()));
		   }
	   }
	   
	   /**
	    * Same accumulation as set2331Vals: each in-window entry is added to the current investment
	    * cell for its year.
	    */
	   public void set2333Vals(Vector<DateInv> v)
	   {
	      double prev = 0.0;
	      for (DateInv inv : v)
	      {
	         if (_lib.to_double(inv.getAno()) < ano_inicio)
	        	 continue;
	         double dif = _lib.to_double(inv.getAno()) - ano_inicio;
	         if (dif <= ano_fim - ano_inicio)
	         {
		         prev = _lib.to_double(getColValue(cols[2 + (int)dif].col_tag, 3));
		         setColValue(cols[2 + (int)dif].col_tag, 3, _lib.to_string(inv.getInv() + prev));
	         }
	      }
	   }
	   
	   /**
	    * Both total setters overwrite the investment row's total; a later year-cell edit
	    * recomputes it through on_update.
	    */
	   public void set2331Total(double t)
	   {
		   setColValue("total", 3, _lib.to_string(t));
	   }
	   
	   public void set2333Total(double t)
	   {
		   setColValue("total", 3, _lib.to_string(t));
	   }
	   
	   /**
	    * The same figure goes to FinancIndR "totalSiva" and Operacao "invTotal".
	    */
	   public void setTotalInv(double t)
	   {
		   CBData.FinancIndR.getByName("totalSiva").setStringValue(_lib.to_string(t));
		   CBData.Operacao.getByName("invTotal").setStringValue(_lib.to_string(t));
	   }
	   
      //	!-------------------------------------------------------------------
      //	! VALIDAR
      //	!

       CHValid_Grp validar ( CHValid_Grp err_list )
       {
           // Ends any cell edit first so the value being typed is in the data before it is read.
           handler.__garbage_stop_editing();

           if ( err_list == null )
             err_list = new CHValid_Grp ( this, "Estrutura de Financiamento" );
           if ( !  isEmpty ()	)
           {
        	   int n = 0;
        	   double soma = 0;	
                // n is the val_ index matching year anoI, so only in-window years are checked.
                for(int anoI = ano_inicio; anoI <=ano_fim; anoI++, n++ ){
                	
                	soma = _lib.to_double(getColValue("val_" + n, 1)) + _lib.to_double(getColValue("val_" + n, 2));
                	
                    // For each year, support plus self-financing must equal the investment (to the cent).
                    if(_lib.round(soma) != _lib.to_double(getColValue("val_" + n, 3)))
                    	err_list.add_msg(new CHValid_Msg ("val_"+ n, "Valor de apoio e autofinancimanto do ano " + _lib.to_string(anoI)+ " não verificam o investimento!"));	
                }
                
        	   return err_list;
           }

           // An empty table yields the single "Lista vazia" message instead of per-year checks.
           err_list.add_msg ( new CHValid_Msg ( "Financiamento", "Lista vazia" ) );
           return err_list;
        }
  }
