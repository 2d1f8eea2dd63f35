package fme;

class CBRegisto_RegimeIva extends CBRegisto
{
    @Override
    public String getPagina() { return "IdPromotor"; }

	Frame_IdPromotor PAG = null;

	CBRegisto_RegimeIva()
	{
		tag = "RegimeIva";
		PAG = ((Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor"));
		if (PAG == null) return;
		started = true;

        // Option index and component order match: AR=0, RN=1, PR=2, art2=3, art9=4, art53=5.
        String opt6[] = {"0","1","2","3","4","5"};

    	CHCampo_Opt regime_iva = new CHCampo_Opt("regime_iva", opt6, this); regime_iva.addComponent(PAG.getJCheckBox_AR());
		regime_iva.addComponent(PAG.getJCheckBox_RN());
		regime_iva.addComponent(PAG.getJCheckBox_PR());
		regime_iva.addComponent(PAG.getJCheckBox_art2());
		regime_iva.addComponent(PAG.getJCheckBox_art9());
        regime_iva.addComponent(PAG.getJCheckBox_art53());
		regime_iva.dummy = PAG.jCheckBox_IvaClear; Campos.add(regime_iva);

        String opt1[] = {"1"};
        CHCampo_Opt iva = new CHCampo_Opt("iva", opt1, this); iva.addComponent(PAG.getJCheckBox_np());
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
		// Every regime choice shows or hides the IVA columns as isIva() says: codes 1, 3 and 5 hide
		// them, the others (and no choice, as at start) show them.
		if (tag.equals("regime_iva"))
			Iva(isIva());

		// Runs on every update of any field in this record: the costs with IVA follow the regime
		// and the pro rata, then the investment.
		CBData.OCE.calcTotal();
		CBData.elab.calcTotal();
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
