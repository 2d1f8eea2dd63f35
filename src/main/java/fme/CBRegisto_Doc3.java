/*
 * Registers a single "visto" checkbox for the Doc3 page and lays out its documents list the same
 * way as Doc1. Unlike Doc1, validar requires the box only while its checkbox is visible. It then
 * calls extract whether or not the check applied.
 */
package fme;

class CBRegisto_Doc3 extends CBRegisto
{
  public String getPagina(){return "Doc3";}

  CBRegisto_Doc3()
  {
  	tag = "Doc3";
  	PAG = (Frame_Doc3)fmeFrame.Paginas.getPage("Doc3");
  	if (PAG==null) return;
    started = true;

    String [] chk = {"1"};
    CHCampo_Opt visto = new CHCampo_Opt("visto", chk, this);
    visto.addComponent(PAG.getJCheckBox_Visto());
    visto.dummy = PAG.jCheckBox_VistoClear;
    Campos.add(visto);

  }

  DocList mostra = null;
  Frame_Doc3 PAG = null;

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Elementos a remeter à entidade gestora");

    // Pagina a validar apenas se estiver visível
    CHCampo_Opt opt = (CHCampo_Opt)getByName("visto");
    // Component 0 is the checkbox added in the constructor; while it is hidden the page is skipped
    // and no message is added.
    if(opt!=null && (opt.jcomps.elementAt(0)).isVisible())
      {
      if (opt.isEmpty())
    	  err_list.add_msg(new CHValid_Msg("visto", "O Promotor compromete-se a manter... - %o"));
    	}
    extract();
    return err_list;
  }

  void refresh()
  {
    // mostra is the page's documents list, given by CBData.start.
    mostra.refresh(PAG.ambito, PAG.jLabel_ColunaFrame.getY());
    PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
    PAG.setComponentSize(mostra.height, mostra.n_notas);
  }

}
