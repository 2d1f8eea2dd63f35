/*
 * Registers a single "visto" checkbox for the Doc1 page and requires it to be ticked. refresh lays
 * out the documents list at the column label's vertical position, shows its notes as HTML and
 * resizes the page from the list's height and note count.
 */
package fme;

class CBRegisto_Doc1 extends CBRegisto
{
  public String getPagina(){return "Doc1";}

  DocList mostra = null;
  Frame_Doc1 PAG = null;

  CBRegisto_Doc1()
  {
  	tag = "Doc1";
  	PAG = (Frame_Doc1)fmeFrame.Paginas.getPage("Doc1");
  	if (PAG==null) return;
    started = true;

    String [] chk = {"1"};
    CHCampo_Opt visto = new CHCampo_Opt("visto", chk, this);
    visto.addComponent(PAG.getJCheckBox_Visto());
    visto.dummy = PAG.jCheckBox_VistoClear;
    Campos.add(visto);

  }

  void refresh()
  {
    // mostra is the page's documents list, given by CBData.start.
    mostra.refresh(PAG.ambito, PAG.jLabel_ColunaFrame.getY());
    PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
    // Sizing runs after the list refresh, because that refresh sets height and n_notas.
    PAG.setComponentSize(mostra.height, mostra.n_notas);
  }


  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Elementos a Remeter à Entidade Gestora");

    if (getByName("visto").isEmpty())
      err_list.add_msg(new CHValid_Msg("visto", "Tem dez dias úteis para... - %o"));

    return err_list;
  }

}
