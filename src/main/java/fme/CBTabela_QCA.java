/*
 * Binds the Operacao page's programas table to four columns: a hidden n_local, a hidden programa
 * code, the visible programa_d combo and the projecto number. The constructor stops early when the
 * page is absent, which leaves started false. Otherwise it sizes five rows and wires the handler,
 * the key listener and the column editors. Row deletes, moves and copies renumber the rows, and
 * picking a programa_d description stores its code in programa. validar checks the list against
 * the operation's apoioQCA flag.
 */
package fme;

/*
 * Este objecto substitui o objecto CBTabela, permitindo a redifinição de certos eventos.
 */
class CBTabela_QCA extends CBTabela {
	public String getPagina() { return "Operacao"; }
	Frame_Operacao PAG = null;
	CBTabela_QCA() {

		tag = "QCA";
		// The page lookup must succeed before anything else; with no page, cols, dados and handler
		// stay unset.
		PAG = (Frame_Operacao)fmeFrame.Paginas.getPage("Operacao");
		if (PAG == null)	return;
		started = true;

		cols = new CHTabColModel[4]; // Captar informacao
		cols[0] = new CHTabColModel("n_local", "", true, false, false, null);
		cols[1] = new CHTabColModel("programa", "Programa", true, true, false, null);
		cols[2] = new CHTabColModel("programa_d", "Programa", true, true, true, null);
		cols[3] = new CHTabColModel("projecto", "N.ºProjecto", true, true, true, CFLib.VLD_NUM);

		init_dados(5);
		init_handler(PAG.getJTable_programas());
		PAG.getJTable_programas().addKeyListener(new TableKeyListener(this));
		// Width is read from the scroll pane so the column fractions below, 0.5 and 0.445, are
		// taken of it.
		handler.width = PAG.getJScrollPane_programas().getWidth();
		handler.set_col_comboS(2,0.5,null,CTabelas.Programas,1,150);
		handler.set_col_text(3,0.445,"R");
	}

	boolean on_del_row() {
		if (!super.on_del_row())
			return false;
		// Renumbering runs only after the base change succeeds, so a refused delete leaves the
		// numbering as it was.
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
		numerar(0);
		if (colname.equals("programa_d")) {
			// Reverse lookup: finds the description v in column 1 of Programas and returns column
			// 0, the code kept in the hidden programa column.
			String programa = CTabelas.Programas.lookup(1,v,0);
			setColValue("programa", nRow, programa);
		}
	     handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Caracterização da Operação");

		// Não confundir com CHCampo.isEmpty
		if (CBData.QCA.isEmpty() && CBData.Operacao.getByName("apoioQCA").v.equals("1")) {
			// Flag "1" with no rows is an error, and flag "0" with rows is the opposite error;
			// rows are checked only when the flag is "1" and the list has entries.
			err_list.add_msg(new CHValid_Msg("Operacao", "Lista vazia"));
		} else if ((!CBData.QCA.isEmpty()) && CBData.Operacao.getByName("apoioQCA").v.equals("0")) {
			err_list.add_msg(new CHValid_Msg("Operacao", "Lista não deve ser preenchida"));
		} else if ((!CBData.QCA.isEmpty()) && CBData.Operacao.getByName("apoioQCA").v.equals("1")) {
			for (int i = 0; i < dados.size(); ++i) {
				// The mask has one character per column; the 'R' at positions 2 and 3 lines up
				// with programa_d and projecto.
				String mask = getMask(i);
				TabError [] e = isIncompletAll(i,mask);
				for (int ii=0;e!=null && ii<e.length;ii++)
					err_list.add_msg(new CHValid_Msg("incomplet",
							e[ii].msg("Linha %L incompleta: %T - %o"),
							e[ii].row,e[ii].col));
			}
			return err_list;
		}
		return err_list;
	}

	private String getMask(int nRow) {
		return "--RR";
	}
}
