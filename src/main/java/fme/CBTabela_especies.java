/*
 * Edits the LocInter2 page's especies table, fifteen rows of species to plant per local, with
 * hidden code columns next to the visible especie and regeneracao combos. The local combo is
 * filled from the distinct locals of CBData.preds rather than from a fixed table. on_update maps
 * combo descriptions to codes and turns a compasso spacing 'a:b' into a density per hectare.
 * validar returns early for an empty table and otherwise checks each row against one fixed mask.
 */
package fme;

import java.util.Vector;

/*
 * Este objecto substitui o objecto CBTabela, permitindo a redifinição de certos eventos.
 */
class CBTabela_especies extends CBTabela {
	public String getPagina() { return "LocInter2"; }
	Frame_LocInter2 PAG = null;
	CBTabela_especies() {

		tag = "especies";
		PAG = (Frame_LocInter2)fmeFrame.Paginas.getPage("LocInter2");
		if (PAG == null)	return;
		PAG.getJTable_especies().setName("especies");
		started = true;

		cols = new CHTabColModel[9]; // Captar informacao
		cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
		cols[2] = new CHTabColModel("especie", null, true, true, false, null);
		cols[3] = new CHTabColModel("especie_d", "<html>Espécie</html>", true, true, true, null);
		cols[4] = new CHTabColModel("perc_intervencao", "<html>% Intervenção<br>(se<br>adensamento)</html>", true, true, true, CFLib.VLD_INT);
		cols[5] = new CHTabColModel("regeneracao", null, true, true, false, null);
		cols[6] = new CHTabColModel("regeneracao_d", "<html>Aproveitamento<br>regeneração</html>", true, true, true, null);
		cols[7] = new CHTabColModel("compasso", "<html>Compasso<br>(n:n)</html>", true, true, true, null);
		cols[8] = new CHTabColModel("densidade", "<html>Densidade<br>(N/ha)</html>", true, false, true, null);

		init_dados(15);
		init_handler(PAG.getJTable_especies());
		PAG.getJTable_especies().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_especies().getWidth();
                handler.set_col_comboF(1,0.065,"C",CTabelas.N_Local1,1,100);
		handler.set_col_comboS(3,0.285,null,CTabelas.Especies,1,150);
		handler.set_col_text(4,0.2,"C");
		handler.set_col_comboS(6,0.14,null,CTabelas.Regeneracao,1,65);
		handler.set_col_text(7,0.13,"C");
		handler.set_col_text(8,0.15,"C");
	}

	/*
	 * Preenche a combo de locais com os locais distintos dos prédios.
	 */
	void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
		// This row's current n_local is passed to _populateComboBox together with the candidate
		// rows.
		String n_local = getColValue("n_local",row);
		CTabela N_local = new CTabela();
		Vector<String> locs = new Vector<String>();
		// Column 0 serves as both dCol and cCol of this table built on the fly.
		N_local.dCol = 0;
		N_local.cCol = 0;
		if(!CBData.preds.dados.isEmpty()) {
			for (int i=0;i< CBData.preds.dados.size();i++) {
				// Rows with an empty n_local are skipped, and locs drops repeats: preds locals
				// 1,1,2 give two combo rows, each one the whole preds row.
				if(!CBData.preds.getColValue("n_local",i).equalsIgnoreCase("") && !locs.contains(CBData.preds.getColValue("n_local",i))) {
					N_local.data_table.add(CBData.preds.dados.elementAt(i));
					locs.add(CBData.preds.getColValue("n_local",i));
				}
			}
		}
		else
			N_local.data_table = new Vector<String[]>();
		N_local._populateComboBox(cboFiltered, n_local);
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
		if (colname.equals("especie_d")) {
			String especie = CTabelas.Especies.lookup(1,v,0);
			setColValue("especie", nRow, especie);
		}
		if (colname.equals("objectivo_d")) {
			String objectivo = CTabelas.ObjProd.lookup(1,v,0);
			setColValue("objectivo", nRow, objectivo);
		}
		if (colname.equals("regeneracao_d")) {
			String regeneracao = CTabelas.Regeneracao.lookup(1,v,0);
			setColValue("regeneracao", nRow, regeneracao);
		}
		// A spacing of 3:2 gives 10000/(3*2), about 1666.67 trees per hectare. Input that does not
		// split into exactly two parts clears both compasso and densidade.
		if (colname.equals("compasso") && v.length() > 0) {
			String [] res = v.split(":");
			if (res.length == 2) {
				double v1 = 0,v2 = 0;
				try {
					double dens;
					v1 = Double.parseDouble(res[0]);
					v2 = Double.parseDouble(res[1]);
					// Double.parseDouble accepts "NaN", so a part typed as NaN is caught here and
					// clears both cells.
					if (Double.isNaN(v1) || Double.isNaN(v2)) {
						setColValue("compasso", nRow, "");
						setColValue("densidade", nRow, "");
					} else {
						setColValue("compasso", nRow, res[0]+":"+res[1]);
						dens = (10000.0 / (v1*v2));
						setColValue("densidade", nRow, _lib.to_string(dens));
					}
				} catch (Exception e) {
					setColValue("compasso", nRow, "");
					setColValue("densidade", nRow, "");
				}
			}
			else {
				setColValue("compasso", nRow, "");
				setColValue("densidade", nRow, "");
			}
		}
	     handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Caracterização dos Investimentos - Espécies Instalar");


		// An empty table yields no messages.
		if(isEmpty())
			return err_list;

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
	 * 'R' at positions 1, 3, 6, 7 and 8 lines up with n_local, especie_d, regeneracao_d, compasso
	 * and densidade; perc_intervencao is not among them.
	 */
	private String getMask(int nRow) {
		return "-R-R--RRR";
	}



}
