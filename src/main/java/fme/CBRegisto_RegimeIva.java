package fme;

class CBRegisto_RegimeIva extends CBRegisto
{
    @Override
    public String getPagina() { return "IdPromotor"; }

	Frame_IdPromotor PAG = null;
	/**
	 * Makes sure the IVA display on the other pages is set only on the first regime change.
	 */
	boolean firstTime = true;

	CBRegisto_RegimeIva()
	{
		tag = "RegimeIva";
		PAG = ((Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor"));
		if (PAG == null) return;
		started = true;

        // Option index and component order match: AR=0, RN=1, PR=2, art2=3, art9=4, art53=5.
        String opt7[] = {"0","1","2","3","4","5"};

    	CHCampo_Opt iva = new CHCampo_Opt("regime_iva", opt7, this); iva.addComponent(PAG.getJCheckBox_AR());
		iva.addComponent(PAG.getJCheckBox_RN());
		iva.addComponent(PAG.getJCheckBox_PR());
		iva.addComponent(PAG.getJCheckBox_art2());
		iva.addComponent(PAG.getJCheckBox_art9());
        iva.addComponent(PAG.getJCheckBox_art53());
		iva.dummy = PAG.jCheckBox_IvaClear; Campos.add(iva);

        String opt1[] = {"1"};
        iva = new CHCampo_Opt("iva", opt1, this); iva.addComponent(PAG.getJCheckBox_np());
		iva.dummy = PAG.jCheckBox_ivaClear; Campos.add(iva);
        
        Campos.add(new CHCampo_Text("pro_rata", PAG.getJTextField_Taxa(),CFLib.VLD_PERC, this));
	}

	/**
	 * Regimes "1", "3" and "5" count as not IVA. Everything else counts as IVA, including an empty
	 * selection.
	 */
	public boolean isIva()
	{
		return (!getByName("regime_iva").v.equals("1") && !getByName("regime_iva").v.equals("3") && !getByName("regime_iva").v.equals("5"));
	}

	@Override
	void clear(){
		super.clear();
		PAG.getJTextField_Taxa().setVisible(false);
		PAG.getJLabel_Taxa().setVisible(false);
	}

	void on_update(String tag)
	{
		if (tag.equals("pro_rata"))
			CBData.OCE.calcTotal();

		if (tag.equals("regime_iva"))
		{
			String iva = getByName("regime_iva").v;

			boolean started = CBData.Doc1.started;

			// Codes 1, 3 and 5 hide the IVA columns and codes 0, 2 and 4 show them. Because of
			// firstTime, later changes of regime do not update the display again.
			if ((getByName("regime_iva").getStringValue().equalsIgnoreCase("1")
					|| getByName("regime_iva").getStringValue().equalsIgnoreCase("3")
					|| getByName("regime_iva").getStringValue().equalsIgnoreCase("5")) && firstTime) {
				Iva(false);
				firstTime = false;
			}
			if ((getByName("regime_iva").getStringValue().equalsIgnoreCase("0")
					|| getByName("regime_iva").getStringValue().equalsIgnoreCase("2")
					|| getByName("regime_iva").getStringValue().equalsIgnoreCase("4")) && firstTime)
			{
				Iva(true);
				firstTime = false;
			}
		}
		// Runs on every update of any field in this record, not only on a regime change.
		CBData.calcInvestimentos(isIva());
	}

	private void Iva(boolean show )
	{
		Frame_Intervencoes2 PAG = ((Frame_Intervencoes2) fmeFrame.Paginas.getPage("Intervencoes2"));
		PAG.showIVA = show;

		Frame_Financ PAG2 = ((Frame_Financ) fmeFrame.Paginas.getPage("Financ"));
		PAG2.showIVA = show;

		CBData.OCE.updateUI();
		CBData.elab.updateUI();
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Enquadramento do Regime do IVA");
		extract();

		// The error is raised only when both the regime and the "iva" option are empty. Either one
		// on its own is enough.
		if (getByName("regime_iva").isEmpty() && getByName("iva").isEmpty())
			err_list.add_msg(new CHValid_Msg("regime_iva", "Tem que escolher o regime de IVA - %o"));

		if(PAG.getJTextField_Taxa().isVisible()){
			if (PAG.getJTextField_Taxa().getText().isEmpty())
				err_list.add_msg(new CHValid_Msg("regime_iva", "Tem indicar a taxa do IVA - %o"));
		}
		return err_list;
	}
}
