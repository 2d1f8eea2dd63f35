/*
 * Binds the general-data page to an application-year text field and a data-use authorization
 * checkbox, then validates them. The constructor registers both fields and sets started only when
 * the "IdPromotor" page exists. init sets the year to the current calendar year and calls
 * on_update, which triggers CBData's individual and aggregate project updates. validar extracts
 * the values, then checks the year against the bounds of CFLib.VLD_ANO_CAND.
 */
package fme;

import java.util.Calendar;

class CBRegisto_DadosGerais extends CBRegisto
{
  public String getPagina(){return "IdPromotor";}

  Frame_IdPromotor PAG = null;

  CBRegisto_DadosGerais()
  {
  	tag = "DadosGerais";
  	PAG = (Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
  	if (PAG==null) return;
    started = true;

    CHCampo_Opt aut;

    /* ANO CANDIDATURA */
    Campos.add(new CHCampo_Text("ano_cand", PAG.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));

    /* AUTORIZAÇÃO UTILIZAÇÃO DADOS */
    aut = new CHCampo_Opt("aut_dados", this);
    aut.setOptions("1","0");
    aut.addComponent(PAG.getJCheckBox_AutSim());
    aut.dummy = PAG.jCheckBox_AutClear;
    Campos.add(aut);
  }

  void init()
  {
    getByName("ano_cand").setValue(Calendar.getInstance().get(Calendar.YEAR));
    // Called explicitly after setValue so that the CBData project updates follow the newly set
    // year.
    on_update("ano_cand");
  }

  void on_update(String tag)
  {
    if (tag.equals("ano_cand"))
    {
      CBData.on_update_proj_ind();
      CBData.on_update_proj_agr();
    }
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais");
    extract();

    if (getByName("ano_cand").isEmpty())
      err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura - %o"));
    else
    {
      int ano_cand = Integer.parseInt(getByName("ano_cand").v);

      if (ano_cand < fme.CFLib.VLD_ANO_CAND.ano_inicial ||
          ano_cand > fme.CFLib.VLD_ANO_CAND.ano_final)
      { String msg =
          fme.CFLib.VLD_ANO_CAND.ano_inicial == fme.CFLib.VLD_ANO_CAND.ano_final?
          "só pode ser "  +fme.CFLib.VLD_ANO_CAND.ano_inicial:
          "começa em " +fme.CFLib.VLD_ANO_CAND.ano_inicial+
          " e termina em "+fme.CFLib.VLD_ANO_CAND.ano_final;

        err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura " + msg));
      }
    }

    if (getByName("aut_dados").isEmpty())
      err_list.add_msg(new CHValid_Msg("aut_dados", "Autorização de utilização de dados - %o"));

    return err_list;
  }
}
