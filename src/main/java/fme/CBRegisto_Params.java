/*
 * Registers the "Params" page record, which binds no fields: on_update does nothing and validar
 * returns the list it was given. Each mount_config method sets CBData.medida and reconfigures the
 * application from its own parameter file and a configuration name.
 */
package fme;


class CBRegisto_Params
    extends CBRegisto
{
  public String getPagina() { return "Params"; }

  Frame_Params PAG= null;

  CBRegisto_Params()
  {
    tag= "Params";
    PAG= (Frame_Params) fmeFrame.Paginas.getPage("Params");
    if (PAG == null) return;
    started= true;


    }


  void on_update(String tag)
  {

  }

  void mount_config_1()
  {
    int i = 0;


      // cfg and ext are parallel arrays, so one index picks both the configuration file and the
      // matching medida suffix.
      String[] cfg= { null
                    , "fme-agroexp.xml"
                    , "fme-agroind.xml"
                    , "fme-default.xml"
                    };

      String[] ext= { ""
                    ,"11e"
                    ,"11a"
                    ,"11c"
                    };

      CBData.medida = ext[i];
      // Some slots hold null in cfg, so reconfig may receive a null configuration name alongside
      // the parameter file.
      fmeMain.reconfig("cfg-param1.xml", cfg[i]);
  }
  void mount_config_2()
  {
    int i = 0;


      String[] cfg= { null

                    ,"fme-agroexp.xml"

                    ,"fme-entgest.xml"

                    ,null
                    };

      String[] ext= { ""
                    , "11e"
                    , "11g"
                    , ""
                    };

      CBData.medida = ext[i];
      fmeMain.reconfig("cfg-param2.xml", cfg[i]);
  }
void mount_config_3()
{
  int i = 0;

    String[] cfg= { null
                  ,"fme-jovem.xml"
                  ,null
                  ,"fme-jovemexp.xml"
                  };

    String[] ext= { ""
                  ,"11j"
                  ,""
                  ,"11x"
                  };

    CBData.medida = ext[i];
    fmeMain.reconfig("cfg-param3.xml", cfg[i]);
}
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    return err_list;
  }

}
