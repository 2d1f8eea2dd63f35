package fme;

/**
 * Text page used for "txt_inf_comp": the page of Frame_Texto1B_2, validated with DescInd.validar3.
 */
public class Frame_Texto1B_1 extends Frame_Texto1B_2
	{
	private static final long serialVersionUID = 1L;

	public CHValid_Grp validar_pg()
		{
		// This class serves several pages, so the caption is the current page's.
		final CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());
		// Uses validar3 instead of the validar used by the parent class.
		grp.add_grp(CBData.DescInd.validar3(null));
		return(grp);
		}
	}
