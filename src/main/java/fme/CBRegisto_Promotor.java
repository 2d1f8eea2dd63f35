/*
 * Keeps the promoter's identification record on the IdPromotor page. The constructor binds each
 * named field to a control of that page. on_update keeps dependent fields and controls in step
 * when a field changes, and three validar methods add missing-value messages to a CHValid_Grp.
 * Choosing a concelho fills distrito and the NUTS codes and names from CTabelas, while a distrito
 * change refilters the concelho combo. The beneficiary type drives the estado civil combo's
 * visibility and the ZIF option, and that visibility in turn decides whether validar asks for
 * estadocivil. on_xml adds table descriptions for the three coded combos.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto
{
    @Override
    public String getPagina() { return "IdPromotor"; }

	@SuppressWarnings("unused")
	Frame_IdPromotor PAG = null;

	CBRegisto_Promotor()
	{
		tag = "Promotor";
		PAG = ((Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor"));
		// If the IdPromotor page is not available, the constructor stops here, leaving started
		// unset and registering no fields.
		if (PAG == null) return;
		started = true;

		// Shared by the three two-box option groups below (pessoa_sc, tem_cons, tem_zif), each of
		// which adds one check box for each entry.
		String opt2[] = {"1", "0"};
    	CHCampo_Opt pessoa_sc = new CHCampo_Opt("pessoa_sc", opt2, this); pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva()); pessoa_sc.addComponent(PAG.getJCheckBox_Singular()); pessoa_sc.dummy = PAG.jCheckBox_PessoaClear; Campos.add(pessoa_sc);

		// Every tag that on_update reacts to (pessoa_sc, nome, concelho, distrito, beneficiario)
		// is built with this record as its last argument; several plain fields such as morada are
		// built without it.
		Campos.add(new CHCampo_Text("nif", 		            PAG.getJTextField_NIF(),            CFLib.VLD_NIF,         this));
		Campos.add(new CHCampo_Text("nifap",                PAG.getJTextField_NIFAP(),          CFLib.VLD_INT,         	  	     this));
		Campos.add(new CHCampo_Text("nome",		            PAG.getJTextField_Nome(),           null,            	     this));
		Campos.add(new CHCampo_Text("morada",	            PAG.getJTextField_Morada(),			null                            ));
		Campos.add(new CHCampo_Text("localidade",           PAG.getJTextField_Localidade(),     null                            ));
		Campos.add(new CHCampo_Text("cod_postal",           PAG.getJTextField_CodPostal(),      CFLib.VLD_COD_POSTAL        	));
		Campos.add(new CHCampo_Text("loc_postal",           PAG.getJTextField_LocPostal(),      null                            ));
		// The concelho combo is filled from ConcelhosF1, the filterable table that a distrito
		// change narrows; the NUTS fields below are set by on_update from the chosen concelho.
		Campos.add(new CHCampo_Combo("concelho",            "ConcelhosF1",                      PAG.getJComboBox_Concelho(),                     this));
		Campos.add(new CHCampo_Combo("distrito",            "Distritos",                        PAG.getJComboBox_Distrito(),                     this));
		Campos.add(new CHCampo_Text("nuts_ii",              PAG.getJTextField_Regiao(),         null                          	 ));
		Campos.add(new CHCampo_Text("nuts_ii_d",		    PAG.getJTextField_RegiaoD(),		null                        		 ));
		Campos.add(new CHCampo_Text("nuts_iii",             PAG.getJTextField_NutsIII(),	    null                         	 ));
		Campos.add(new CHCampo_Text("nuts_iii_d",           PAG.getJTextField_NutsIIID(),		null                        	 ));
		Campos.add(new CHCampo_Text("telefone",             PAG.getJTextField_Telefone(),       null                    	 ));
		Campos.add(new CHCampo_Text("telefax",              PAG.getJTextField_Telefax(),        null                        ));
		Campos.add(new CHCampo_Text("email",                PAG.getJTextField_EMail(),          CFLib.VLD_EMAIL           ));
		Campos.add(new CHCampo_Text("url",                  PAG.getJTextField_URL(),            null                        ));
		Campos.add(new CHCampo_Combo("beneficiario",        "Beneficiario",                     PAG.getJComboBox_Beneficiario(), 	this));
		// estadocivil is only shown while the beneficiary type is 09.
		Campos.add(new CHCampo_Combo("estadocivil",  		"EstadoCivil",			            PAG.getComboEstadoCivil(),	              this));
		Campos.add(new CHCampo_Text("resp_nome",            PAG.getJTextField_RespNome(),       null  		                     ));
		Campos.add(new CHCampo_Text("resp_funcao",  		PAG.getJTextField_RespFunc(),       null                            ));
		Campos.add(new CHCampo_Text("resp_telefone",        PAG.getJTextField_RespMovel(),      null                       ,            this));
		Campos.add(new CHCampo_Text("resp_email",    	    PAG.getJTextField_RespEMail(),      CFLib.VLD_EMAIL                      ,            this));

		CHCampo_Opt tc = new CHCampo_Opt("tem_cons", opt2, this); tc.addComponent(PAG.getJCheckBox_Consult_Sim()); tc.addComponent(PAG.getJCheckBox_Consult_Nao()); tc.dummy = PAG.jCheckBox_ConsultClear; Campos.add(tc);
		tc = new CHCampo_Opt("tem_zif", opt2, this); tc.addComponent(PAG.getJCheckBox_sim()); tc.addComponent(PAG.getJCheckBox_nao()); tc.dummy = PAG.jCheckBox_zifClear; Campos.add(tc);

		Campos.add(new CHCampo_Text("consultor_nif",        PAG.getJTextField_ConsNIF(),            CFLib.VLD_NIF)); 
		Campos.add(new CHCampo_Text("consultor_nome",       PAG.getJTextField_ConsNome(),           null));
		Campos.add(new CHCampo_Text("consultor_morada",     PAG.getJTextField_ConsMorada(),         null));
		Campos.add(new CHCampo_Text("consultor_cod_postal", PAG.getJTextField_ConsCodPostal(),      CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("consultor_loc_postal", PAG.getJTextField_ConsLocPostal(),      null));
		Campos.add(new CHCampo_Text("consultor_contacto",   PAG.getJTextField_ConsContacto(),       null));
		Campos.add(new CHCampo_Text("consultor_telefone",   PAG.getJTextField_ConsTelefone(),       null));
		Campos.add(new CHCampo_Text("consultor_email",      PAG.getJTextField_ConsEmail(),          CFLib.VLD_EMAIL));

		Campos.add(new CHCampo_Text("tecnico_nome",         PAG.getJTextField_NomeTecnico(),        null));
		Campos.add(new CHCampo_Text("tecnico_habilitacoes", PAG.getJTextField_HabTecnico(),         null));
	}

	void on_update(String tag)
	{
		// Beneficiary type 09 shows the estado civil combo and its label. Any other type hides
		// them and clears estadocivil, so no hidden value is kept. The same tag is handled again
		// further down for the ZIF option.
		if (tag.equals("beneficiario"))
			if (getByName("beneficiario").v.equalsIgnoreCase("09")){
				PAG.getComboEstadoCivil().setVisible(true);
				PAG.showJLabelCivil(true);
			}
			else {
				PAG.getComboEstadoCivil().setVisible(false);
				PAG.showJLabelCivil(false);
				getByName("estadocivil").setStringValue("");
			}
		if (tag.equals("pessoa_sc")) {
			CBData.preds.updateUI(false);
			// Individual mode is on whenever the collective box is unchecked, so it is also on
			// when neither box is selected.
			PAG.set_individual(!PAG.getJCheckBox_Colectiva().isSelected());			
		}
		if (tag.equals("concelho"))
		{
			String concelho = getByName("concelho").getStringValue(); 
			if (concelho.length() > 0) 
			{
				// Both NUTS codes come from the Concelhos row whose column 0 equals the concelho
				// code: column 5 gives NUTS II and column 2 gives NUTS III. Their names then come
				// from the NUTS tables.
				String nuts_ii  = CTabelas.Concelhos.lookup(0, concelho, 5);
				String nuts_iii = CTabelas.Concelhos.lookup(0, concelho, 2);
				// The distrito is the first two characters of the concelho code; for example, a
				// code beginning 11 sets distrito 11. The code must therefore have at least two
				// characters.
				getByName("distrito").setStringValue(concelho.substring(0,2));
				getByName("nuts_ii").setStringValue(nuts_ii);
				getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
				getByName("nuts_iii").setStringValue(nuts_iii);
				getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
			}
			else 
			{
				// Clearing the concelho empties the four NUTS fields but leaves distrito as it
				// was.
				getByName("nuts_iii_d").setStringValue("");
				getByName("nuts_iii").setStringValue("");
				getByName("nuts_ii_d").setStringValue("");
				getByName("nuts_ii").setStringValue("");
			}
		}
		if (tag.equals("distrito"))
		{
			String distrito = getByName("distrito").getStringValue(); 
			String concelho = getByName("concelho").getStringValue();
			
			// With no distrito, the filter is dropped and the concelho combo lists every entry
			// again.
			if (distrito.length() == 0)
			{
				CTabelas.ConcelhosF1.clear_filter();
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
			}
			else
				if ((concelho.length()==0) || (!distrito.equals(concelho.substring(0,2))))
				{
					// Reached only when no concelho is chosen or the chosen code's first two
					// characters differ from distrito. A distrito that was just set from the
					// concelho therefore does not refill the list or lose the selection. The
					// filter keeps the ConcelhosF1 rows whose column 3 equals the distrito code.
					CTabelas.ConcelhosF1.set_filter(3, distrito);
					CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
				}
		}
		if (tag.equals("beneficiario"))
		{
			// Beneficiary type 02 forces tem_zif to 1 and disables both ZIF boxes. Any other type
			// clears tem_zif and enables them again, so the user has to answer afresh after every
			// beneficiary change.
			if (getByName("beneficiario").v.equals("02"))
			{
				getByName("tem_zif").setStringValue("1");
				PAG.getJCheckBox_sim().setEnabled(false);
				PAG.getJCheckBox_nao().setEnabled(false);
			}
			else
			{
				getByName("tem_zif").setStringValue("");
				PAG.getJCheckBox_sim().setEnabled(true);
				PAG.getJCheckBox_nao().setEnabled(true);
			}
		}
		// Runs only once CBData.Grupo has started.
		if (tag.equals("nome") && CBData.Grupo.started)
		{
			String nome = getByName("nome").v;
			// For example, nome ABC gives the suffix "   [ ABC ]". An empty name leaves just
			// get_text(), which removes an earlier suffix. Every loaded frame that has a page
			// label gets the same text.
			if (nome.length() > 0) nome = "   [ " + nome + " ]";

			for (int i = 0; i < fmeFrame.Load.size(); i++)
			{
                DefaultFrame df = (DefaultFrame) fmeFrame.Load.elementAt(i).frame;
                if (df.jLabel_PAG != null)
					df.jLabel_PAG.setText(df.get_text() + nome);
			}
        }
	}

	String on_xml(String tag)
	{
		// Only the three coded combos produce extra XML, each looked up in its own table. Concelho
		// uses the full Concelhos table, not the filtered ConcelhosF1. Any other tag yields an
		// empty string.
		if (tag.equals("concelho"))  return on_xml_d(tag, CTabelas.Concelhos);
		if (tag.equals("distrito"))  return on_xml_d(tag, CTabelas.Distritos);
		if (tag.equals("beneficiario")) return on_xml_d(tag, CTabelas.Beneficiario);
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		// A null list starts a new group titled for this section; a list that is passed in is
		// appended to, so one group can collect messages from several validators.
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Identificação do Promotor");
		extract();
		if (getByName("nif").isEmpty())
			err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));
		if (getByName("nifap").isEmpty())
			err_list.add_msg(new CHValid_Msg("nifap", "NIFAP - %o"));
		if (getByName("pessoa_sc").isEmpty())
			err_list.add_msg(new CHValid_Msg("pessoa_sc", "Entidade - %o"));
		if (getByName("nome").isEmpty())
			err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
		if (getByName("morada").isEmpty())
			err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));
		if (getByName("localidade").isEmpty())
			err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));
		if (getByName("cod_postal").isEmpty())
			err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));
		if (getByName("loc_postal").isEmpty())
			err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));
		if (getByName("distrito").isEmpty())
			err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));
		if (getByName("concelho").isEmpty())
			err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));
		if (getByName("telefone").isEmpty())
			err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));
		if (getByName("email").isEmpty())
			err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));
		if (getByName("beneficiario").isEmpty())
			err_list.add_msg(new CHValid_Msg("beneficiario", "Beneficiário (tipo) - %o"));
		if (getByName("tem_zif").isEmpty())
			err_list.add_msg(new CHValid_Msg("zif", "Adesão a zif - %o"));
		// estadocivil is required only while its combo is visible, which on_update ties to
		// beneficiary type 09.
		if((PAG.getComboEstadoCivil().isVisible()) && (getByName("estadocivil").isEmpty()))
			err_list.add_msg(new CHValid_Msg("estadocivil", "Estado Civil - %o"));

		// tem_cons is required here, and its answer decides whether validar2 checks the consultant
		// fields.
		if (getByName("tem_cons").isEmpty())
			err_list.add_msg(new CHValid_Msg("tem_cons", "O pedido de apoio foi elaborado por uma entidade consultora - %o"));

		return err_list;
	}
    
    CHValid_Grp validar2(CHValid_Grp err_list)
    {
        if (err_list == null)
            err_list = new CHValid_Grp(this, "Entidade consultora responsável pela elaboração do pedido de apoio");
		extract();
		// The consultant and technician fields are required only when tem_cons is 1; with 0 or no
		// answer, no message is added.
		if (getByName("tem_cons").v.equals("1"))
        {
            if (getByName("consultor_nif").isEmpty())
    			err_list.add_msg(new CHValid_Msg("consultor_nif", "Nº de Identificação Social do Consultor - %o"));
            if (getByName("consultor_nome").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_nome", "Nome ou Designação Social do Consultor - %o"));
            if (getByName("consultor_morada").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_morada", "Morada (Sede Social) do Consultor - %o"));
            if (getByName("consultor_cod_postal").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_cod_postal", "Código Postal do Consultor - %o"));
            if (getByName("consultor_loc_postal").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_loc_postal", "Código Postal (localidade) do Consultor - %o"));
            if (getByName("consultor_contacto").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_contacto", "Contacto do Consultor - %o"));
            if (getByName("consultor_telefone").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_telefone", "Telefone do Consultor - %o"));
            if (getByName("consultor_email").isEmpty())
			    err_list.add_msg(new CHValid_Msg("consultor_email", "E-mail do Consultor - %o"));
            if (getByName("tecnico_nome").isEmpty())
			    err_list.add_msg(new CHValid_Msg("tecnico_nome", "Nome do técnico responsável - %o"));
            if (getByName("tecnico_habilitacoes").isEmpty())
			    err_list.add_msg(new CHValid_Msg("tecnico_habilitacoes", "Habilitações do responsável - %o"));
        }
		return err_list;
    }

	CHValid_Grp validar3(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Responsável pela Operação");
		// Each empty field of the responsible person adds one message.
		if (getByName("resp_nome").isEmpty())
			err_list.add_msg(new CHValid_Msg("resp_nome", "Nome - %o"));
		if (getByName("resp_funcao").isEmpty())
			err_list.add_msg(new CHValid_Msg("resp_funcao", "Função - %o"));
		if (getByName("resp_telefone").isEmpty())
			err_list.add_msg(new CHValid_Msg("resp_telefone", "Telefone- %o"));
		if (getByName("resp_email").isEmpty())
			err_list.add_msg(new CHValid_Msg("resp_email", "E-mail - %o"));
		return err_list;
	}
}
