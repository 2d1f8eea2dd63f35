/*
 * Groups the free-text fields of three pages: project objectives, investment grounds and
 * complementary information. The constructor needs all three pages; if any lookup fails it returns
 * early, so started stays false and no fields are registered. clear and every validar variant act
 * only on the page whose tag is current in fmeFrame.Paginas. validar covers the objectives and
 * grounds pages, validar2 the introduction page, and validar3 the complementary-information page.
 */
package fme;

class CBRegisto_DescInd extends CBRegisto
{
  CBRegisto_DescInd()
  {
  	tag = "DescInd";

  	Frame_Texto1B_2 P1 = (Frame_Texto1B_2)fmeFrame.Paginas.getPage("txt_proj_objectivos");
  	// Returning here also drops fields from pages already found, because Campos is filled only
  	// after all three lookups succeed.
  	if (P1==null) return;

  	Frame_Texto1B_2 P2 = (Frame_Texto1B_2)fmeFrame.Paginas.getPage("txt_proj_fundamentacao");
  	if (P2==null) return;

  	Frame_Texto1B_1 P3 = (Frame_Texto1B_1)fmeFrame.Paginas.getPage("txt_inf_comp");
  	if (P3==null) return;

    started = true;

    Campos.add(new CHCampo_TextArea("txt_proj_objectivos", P1.getJTextArea_Txt(), this));
    Campos.add(new CHCampo_TextArea("txt_proj_fundamentacao", P2.getJTextArea_Txt(), this));
    Campos.add(new CHCampo_TextArea("txt_inf_comp", P3.getJTextArea_Txt(), this));
  }

  void clear()
  {
    // Only the field of the page being shown is cleared, so text on the other two pages survives;
    // any other current tag clears nothing.
    if     (fmeFrame.Paginas.pg.tag.equalsIgnoreCase("txt_proj_objectivos"))
      getByName("txt_proj_objectivos").clear();
    else if (fmeFrame.Paginas.pg.tag.equalsIgnoreCase("txt_proj_fundamentacao"))
      getByName("txt_proj_fundamentacao").clear();
    else if (fmeFrame.Paginas.pg.tag.equalsIgnoreCase("txt_inf_comp"))
      getByName("txt_inf_comp").clear();
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");

    // The two checks are separate ifs, but the current tag holds one value, so at most one of them
    // adds a message.
    if    (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_objectivos"))
    {
      if (getByName("txt_proj_objectivos").isEmpty())
        err_list.add_msg(new CHValid_Msg("txt_proj_objectivos", "Descrição de Objectivos - %o"));
    }
    if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_fundamentacao"))
    {
      if (getByName("txt_proj_fundamentacao").isEmpty())
        err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao", "Fundamentação dos Investimentos - %o"));
    }
    return err_list;
  }

  CHValid_Grp validar2(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");

    if    (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_introducao"))
    {
      // The inner if has no braces and binds only to this condition. For example, p1 = "1", p2 =
      // "0", p3 = "0" with an empty introduction text adds the introduction message.
      if  ( (getByName("p1").v.equalsIgnoreCase("1")) ||
            (getByName("p2").v.equalsIgnoreCase("1")) ||
            (getByName("p3").v.equalsIgnoreCase("1")) )

        if (getByName("txt_proj_introducao").isEmpty())
        err_list.add_msg(new CHValid_Msg("txt_proj_introducao", "Introdução de novos produtos - %o"));

      // A value of "" counts as unanswered, so each of p1, p2 and p3 is flagged on its own,
      // independently of the introduction check above.
      if (getByName("p1").v.equalsIgnoreCase(""))
        err_list.add_msg(new CHValid_Msg("p1", "O projecto prevê a introdução de novos produtos - %o"));
      if (getByName("p2").v.equalsIgnoreCase(""))
        err_list.add_msg(new CHValid_Msg("p2", "O projecto prevê a introdução de novos processos - %o"));
      if (getByName("p3").v.equalsIgnoreCase(""))
        err_list.add_msg(new CHValid_Msg("p3", "O projecto prevê a introdução de novas tecnologias - %o"));
    }
    return err_list;
  }

  CHValid_Grp validar3(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");

    if    (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_inf_comp"))
    {
      if  (getByName("txt_inf_comp").isEmpty())
        err_list.add_msg(new CHValid_Msg("txt_inf_comp", "Informação Complementar - %o"));
    }
    return err_list;
  }

}
