/*
 * Builds the record behind the "Operacao" page by binding each widget on that page to a named
 * field in Campos, then reacts to edits and validates the answers. The constructor needs the page
 * frame and adds nothing when it is missing. on_update is keyed by field tag: it enables the
 * predicate page from the ZIF answer, clears typology rows on other records when a sub-action box
 * is unticked, and recomputes investments and year limits when the sub-actions or the investment
 * dates change. The validar methods each add messages to a CHValid_Grp, creating one when given
 * null, so a caller can chain them into one list.
 */
package fme;

import java.util.Date;
import java.util.Vector;


class CBRegisto_Operacao
    extends CBRegisto
{
  public String getPagina() { return "Operacao"; }
  /**
   * Frame whose getters supply every component bound below; stays null if the page is not
   * registered.
   */
  Frame_Operacao PAG= null;

  CBRegisto_Operacao()
  {
    tag= "Operacao";
    PAG= (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
    // Returning here leaves started false and Campos empty, so getByName calls made later on this
    // record find no fields.
    if (PAG == null) return;

    started= true;
    // Values for the two-box Sim/Nao answers; they are listed in the same order as the boxes added
    // to each option field, "1" then "0".
    String[] opt2={ "1","0" };

    Campos.add(new CHCampo_Text("nuts_ii_d", PAG.getJTextField_Regiao(),    null));
    Campos.add(new CHCampo_Text("nuts_iii_d", PAG.getJTextField_NutsIII(),    null));
    Campos.add(new CHCampo_Text("designacao", PAG.getJTextField_designacao(), null));
    Campos.add(new CHCampo_Text("Prof",       PAG.getJTextField_Prof(),     null));

    Campos.add(new CHCampo_Text("diploma",    PAG.getJTextField_diploma(),  null));
    Campos.add(new CHCampo_Text("diplomaN",   PAG.getJTextField_diplomaN(),  CFLib.VLD_NUM,  this));
    Campos.add(new CHCampo_Text("diplomaN2",  PAG.getJTextField_diplomaN2(),  CFLib.VLD_ANO,  this));
    Campos.add(new CHCampo_Text("diplomaD",   PAG.getJTextField_diplomaD(),  CFLib.VLD_DATA,  this));

    Campos.add(new CHCampo_Text("referencia", PAG.getJTextField_PGF_ref(), null));
    CHCampo_Opt temZif= new CHCampo_Opt("temZif", opt2, this);
    temZif.addComponent(PAG.getJCheckBox_ZIF_Sim());
    temZif.addComponent(PAG.getJCheckBox_ZIF_Nao());
    // dummy holds the page's clear box for this answer, kept apart from the selectable components.
    temZif.dummy= PAG.jCheckBox_ZIF_Clear;
    Campos.add(temZif);
    
    CHCampo_Opt pgf= new CHCampo_Opt("pgf", opt2, this);
    pgf.addComponent(PAG.getJCheckBox_PGF_Sim());
    pgf.addComponent(PAG.getJCheckBox_PGF_Nao());
    pgf.dummy= PAG.jCheckBox_PGF_Clear;
    Campos.add(pgf);
    
    
    Campos.add(new CHCampo_Text("Zif",        PAG.getJTextField_Zif(),      null));
    Campos.add(new CHCampo_Text("nprodutores", PAG.getJTextFieldNProdutores(), CFLib.VLD_NUM_0));
    // Single value for a lone checkbox: ticked stores "1", otherwise the field stays empty, which
    // is what the isEmpty checks in on_update and the validators test.
    String[] opt1={ "1" };

    {
    // Each braced block gives its local name a scope of its own, so the same name a233 can be
    // reused for every sub-action box.
    CHCampo_Opt a233= new CHCampo_Opt("a2331",   opt1, this);
    a233.addComponent(PAG.getJCheckBox_2331());
    a233.dummy= PAG.jCheckBox_2331_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2331_1",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2331_1());
    a233.dummy= PAG.jCheckBox_2331_1_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2331_2",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2331_2());
    a233.dummy= PAG.jCheckBox_2331_2_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2331_3",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2331_3());
    a233.dummy= PAG.jCheckBox_2331_3_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2331_4",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2331_4());
    a233.dummy= PAG.jCheckBox_2331_4_Clear;
    Campos.add(a233);
    }
    
    Campos.add(new CHCampo_Text ("pgf_dim",PAG.getJTextField_pgf(), CFLib.VLD_VALOR_0,this));
    Campos.add(new CHCampo_Text ("ref"    ,PAG.getJTextField_ref(),null   ));
    // The stored species value is the key that validar2332 looks up in the Especies table to
    // choose the PGF size limit.
    Campos.add(new CHCampo_Combo("especie","Especies",PAG.getJComboBox_especie(),this));

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2332",   opt1, this);
    a233.addComponent(PAG.getJCheckBox_2332());
    a233.dummy= PAG.jCheckBox_2332_Clear;
    Campos.add(a233);
    }

   {
    CHCampo_Opt pgf1= new CHCampo_Opt("pgf1",   opt1, this);
    pgf1.addComponent(PAG.getJCheckBox_pgf());
    pgf1.dummy= PAG.jCheckBox_pgf_Clear;
    Campos.add(pgf1);
    }


    {
    CHCampo_Opt a233= new CHCampo_Opt("a2333",   opt1, this);
    a233.addComponent(PAG.getJCheckBox_2333());
    a233.dummy= PAG.jCheckBox_2333_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2333_1",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2333_1());
    a233.dummy= PAG.jCheckBox_2333_1_Clear;
    Campos.add(a233);
    }

    {
    CHCampo_Opt a233= new CHCampo_Opt("a2333_2",opt1, this);
    a233.addComponent(PAG.getJCheckBox_2333_2());
    a233.dummy= PAG.jCheckBox_2333_2_Clear;
    Campos.add(a233);
    }




    {
    CHCampo_Opt povFlorestal= new CHCampo_Opt("povFlorestal",opt1, this);
    povFlorestal.addComponent(PAG.getJCheckBox_PovFlorestal());
    povFlorestal.dummy= PAG.jCheckBox_PovFlor_Clear;
    Campos.add(povFlorestal);
    }


  // Combo filled from the PovoamentoFlorestal table; validar2312 requires it only once
  // povFlorestal is ticked.
  Campos.add(new CHCampo_Combo("povFlorestal_d","PovoamentoFlorestal",PAG.getJComboBox_PovFlorestal(),this));


  CHCampo_Opt apoioQCA= new CHCampo_Opt("apoioQCA", opt2, this);
    apoioQCA.addComponent(PAG.getJCheckBox_apoioQCA_Sim());
    apoioQCA.addComponent(PAG.getJCheckBox_apoioQCA_Nao());
    apoioQCA.dummy= PAG.jCheckBox_apoioQCA_Clear;
    Campos.add(apoioQCA);


  Campos.add(new CHCampo_Text("invTotal",    PAG.getJTextField_invTotal(),     CFLib.VLD_VALOR_0));
  // The start and end dates are registered with this record so that editing either one reaches
  // on_update, which recomputes the year limits.
  Campos.add(new CHCampo_Text("initInv",     PAG.getJTextField_initInv(),      CFLib.VLD_DATA,  this));
  Campos.add(new CHCampo_Text("endInv" ,     PAG.getJTextField_endInv(),       CFLib.VLD_DATA,  this));
  }


  /**
   * Clears the PGF answer, the ZIF name, the reference and all four diploma fields in one step.
   */
  void notZif()
  {
    getByName("pgf").clear();
    getByName("Zif").clear();
    getByName("referencia").clear();

    getByName("diploma").clear();
    getByName("diplomaN").clear();
    getByName("diplomaN2").clear();
    getByName("diplomaD").clear();



  }

  void on_update(String tag)
  {

    // The predicate page follows the ZIF answer: only "1" enables it, an empty or "0" answer
    // disables it. An emptied answer (Novo, Limpar página) locks the ZIF part again, as at start.
    if(tag.equals("temZif")){
    String s= getByName("temZif").v;
    boolean b= s.equals("1");
    CBData.preds.updateUI(b);
    if (s.isEmpty()) { PAG.notAmbitoZif(); PAG.pgfnao(); }
    }

    if ((tag.equalsIgnoreCase("alineaA_parcelas1")||tag.equalsIgnoreCase("alineaA_parcelas2")||tag.equalsIgnoreCase("alineaA_parcelas3")||
        tag.equalsIgnoreCase("alineaA_area1")||tag.equalsIgnoreCase("alineaA_area2")||tag.equalsIgnoreCase("alineaA_area3")) &&
        (!getByName("alineaA_parcelas1").v.equalsIgnoreCase("")||!getByName("alineaA_parcelas2").v.equalsIgnoreCase("")||
         !getByName("alineaA_parcelas3").v.equalsIgnoreCase("")||!getByName("alineaA_area1").v.equalsIgnoreCase("")||
         !getByName("alineaA_area2").v.equalsIgnoreCase("")||!getByName("alineaA_area3").v.equalsIgnoreCase(""))) {
        on_update("alineaB_parcelas");
	}

	// Each sub-action box, when unticked, clears from the predicate page the typology rows that
	// the TipoFlor lookup returns for that box's own pattern; ticking a box clears nothing.
	if (tag.equals("a2331_1")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000000001", 0);
    CBData.preds.clearTipologia(v);
    }

    if (tag.equals("a2331_2")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000000010", 0);
    CBData.preds.clearTipologia(v);
    }

    if (tag.equals("a2331_3")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000000100", 0);
    CBData.preds.clearTipologia(v);
    }

    if (tag.equals("a2331_4")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000001000", 0);
    CBData.preds.clearTipologia(v);
    }

    if (tag.equals("a2333_1")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000010000", 0);
    CBData.preds.clearTipologia(v);
    }

    if (tag.equals("a2333_2")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0000000100000", 0);
    CBData.preds.clearTipologia(v);
    }



  // Any change to the three main sub-actions redraws the elaboration page, renumbers entries and
  // recomputes investments under the current VAT regime, in that order.
  if(tag.equals("a2331")||tag.equals("a2332")||tag.equals("a2333")){
    CBData.elab.updateUI();
    CBData.numerarMult(0);
    CBData.calcInvestimentos(CBData.RegimeIva.isIva());
    }

    if (tag.equals("a2332")&&getByName(tag).isEmpty()) {
	Vector<String> v= CTabelas.TipoFlor.lookupMultiple(3, "0100000000000", 0);
    CBData.preds.clearTipologia(v);
    }

    // Runs only when both dates are filled, so that neither split below starts from an empty
    // value.
    if ((tag.equals("initInv")||tag.equals("endInv"))&&!getByName("initInv").v.equalsIgnoreCase("")&&!getByName("endInv").v.equalsIgnoreCase("")) {
	 // The first dash-separated part of each date is read as its year.
	 String[] ano1 = getByName("initInv").v.split("-");
	 double anoI=_lib.to_double(ano1[0]);
	 String[] ano2 = getByName("endInv").v.split("-");
	 double anoF=_lib.to_double(ano2[0]);
	 // A span of six years or more is capped at five years past the start. For example, 2010 to
	 // 2018 gives 2010 to 2015, while 2010 to 2013 passes through unchanged. The two flags tell
	 // whether a2331 and a2333 are ticked.
	 if((anoF-anoI)>=6) CBData.FinancInd.on_update_limites(Integer.parseInt(ano1[0]),Integer.parseInt(ano1[0])+5,!CBData.Operacao.getByName("a2331").isEmpty(),!CBData.Operacao.getByName("a2333").isEmpty());
   else CBData.FinancInd.on_update_limites(Integer.parseInt(ano1[0]),Integer.parseInt(ano2[0]),!CBData.Operacao.getByName("a2331").isEmpty(),!CBData.Operacao.getByName("a2333").isEmpty());
   // the new year columns get the investment by year again
   CBData.calcInvestimentos(CBData.RegimeIva.isIva());
	}
  }


  /**
   * Adds a message only when a2331 is ticked and none of its four typology boxes is.
   */
  CHValid_Grp validar2311(CHValid_Grp err_list)
  {
    if (err_list==null) err_list= new CHValid_Grp(this, "Subacção 2.3.1.1: Defesa da floresta contra incêndios");
    if(!getByName("a2331").isEmpty()){
     if (getByName("a2331_1").isEmpty()&&getByName("a2331_2").isEmpty()&&getByName("a2331_3").isEmpty()&&getByName("a2331_4").isEmpty()) err_list.add_msg(new CHValid_Msg("","Necessário seleccionar pelo menos uma tipologia de investimento"));
    }
    return err_list;
  }

  /**
   * The species row's column 2 selects the limit: "1" gives 5 and anything else gives 25. The size
   * must be strictly greater, so a size of 5 fails under the first limit and 6 passes.
   */
  CHValid_Grp validar2332(CHValid_Grp err_list)
  {
    if (err_list==null) err_list= new CHValid_Grp(this, "Subacção2.3.1.2:  Minimização de riscos bióticos após incêndio");
    if(!getByName("a2332").isEmpty()){
     String esp= CTabelas.Especies.lookup(0, getByName("especie").getStringValue(), 2);
     double lim= (esp.equals("1")) ? 5 : 25 ;
     if (_lib.to_double(getByName("pgf_dim").getStringValue()) <= lim) err_list.add_msg(new CHValid_Msg("dim","Dimensão do PGF tem de ser superior a "+lim));
    }
    return err_list;
  }

  /**
   * When a2333 is ticked, checks its typologies, the stand choice and the producer count. The
   * stand type is reported only once the stand box itself is ticked, so the user sees at most one
   * stand message at a time.
   */
  CHValid_Grp validar2312(CHValid_Grp err_list)
  {
  if (err_list==null) err_list= new CHValid_Grp(this, "Subacção 2.3.1.2: Minimização de riscos bióticos após incêndio");
   if(!getByName("a2333").isEmpty()){
    if (getByName("a2333_1").isEmpty()&&getByName("a2333_2").isEmpty()) err_list.add_msg(new CHValid_Msg("","Necessário seleccionar pelo menos uma tipologia de investimento"));
    if(getByName("povFlorestal").isEmpty()) err_list.add_msg(new CHValid_Msg("povFlorestal","Povoamento Florestal - Preenchimento obrigatório"));
      else if(getByName("povFlorestal_d").isEmpty()) err_list.add_msg(new CHValid_Msg("povFlorestal","Povoamento Florestal - Obrigatório escolher o tipo de povoamento florestal"));
      if(getByName("nprodutores").isEmpty()) err_list.add_msg(new CHValid_Msg("nprodutores","Necessário o preenchimento do campo número de produtores"));
   }
  return err_list;
  }


  /**
   * The ZIF details, and the PGF reference under them, are required only when the matching answer
   * is "1". An answer of "0" skips them, and an empty answer reports only itself.
   */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list==null) err_list= new CHValid_Grp(this, "Caracterização da Operação");
    if (getByName("designacao").isEmpty()) err_list.add_msg(new CHValid_Msg("des", "Designação da exploração florestal - %o"));

    if (getByName("temZif").isEmpty()) err_list.add_msg(new CHValid_Msg("temZif","O projecto situa-se no âmbito de uma ZIF ? - %o"));
      else if (getByName("temZif").getStringValue().equalsIgnoreCase("1")){
	  if (getByName("Zif").isEmpty()) err_list.add_msg(new CHValid_Msg("Zif", "ZIF - %o"));

      if (getByName("diploma").isEmpty()) err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação - %o"));

      if (getByName("diplomaN").isEmpty()||getByName("diplomaN2").isEmpty()) err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação(N.º) - %o"));

      if (getByName("diplomaD").isEmpty()) err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação(data) - %o"));

      if (getByName("pgf").isEmpty()) err_list.add_msg(new CHValid_Msg("pgf", "PDF aprovado? - %o"));
       else if (getByName("pgf").getStringValue().equalsIgnoreCase("1")){
	 	if (getByName("referencia").isEmpty()) err_list.add_msg(new CHValid_Msg("ref", "Referência PDF - %o"));
	   }



      }
    // The flags keep the date comparison from running unless both dates are present.
    boolean hasInit= false;
    boolean hasEnd = false;
    if (getByName("initInv").isEmpty()) err_list.add_msg(new CHValid_Msg("initInv", "Data de Início do Investimento - %o"));
      else hasInit= true;
    if (getByName("endInv").isEmpty() ) err_list.add_msg(new CHValid_Msg("endInv", "Data de Conclusão do Investimento - %o"));
      else hasEnd= true;

    if (hasInit && hasEnd)
    {
      Date dt_init= CFType_Data.parse_date(getByName("initInv").v);
      Date dt_end = CFType_Data.parse_date(getByName("endInv").v);
      // Equal start and end dates pass; only a start strictly after the end is reported.
      if (dt_init.after(dt_end)) err_list.add_msg(new CHValid_Msg("dates", "Data de Inicio superior a Data de Conclusão"));
    }
    return err_list;
  }


}
