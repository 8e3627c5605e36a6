package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.util.Calendar;

import org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * <p>Opis:
 * Kontroler forme za unos vrste rada na radnoj listi.
 * </p>
 * Na formi se biraju rad, vrsta prihoda, beneficije i vrsta olaksice.
 */
public class OzRadneListeVrstaRadaController extends FormController {
  private RadneListeVrstaRadaPanel frame = null;
  private final Connection conn = Konekcija.uzmiKonekciju();
  private int pk;

  public OzRadneListeVrstaRadaController(RadneListeVrstaRadaPanel frame) {
    this.frame = frame;
  }


  /**
   * Prilikom unosa novog sloga postavlja pocetne vrednosti kombinacija,
   * datum radne liste i broj dana u mesecu.
   * @param persistentObject ValueObject
   */
  public void createPersistentObject(ValueObject persistentObject) {
    // Each combo is reloaded and set to its first item, and only when it has items, so an empty
    // list leaves no selection instead of failing.
    OzRadneListeVO vo = (OzRadneListeVO)persistentObject;

    frame.getOzRadoviId().reloadItems();
    if (frame.getOzRadoviId().getRowCount() > 0)
    frame.getOzRadoviId().setSelectedIndex(0);

    frame.getOzVrstaPrihodaId().reloadItems();
    if (frame.getOzVrstaPrihodaId().getRowCount() > 0)
    frame.getOzVrstaPrihodaId().setSelectedIndex(0);

    frame.getOzBeneficijeId().reloadItems();
        if (frame.getOzBeneficijeId().getRowCount() > 0)
        frame.getOzBeneficijeId().setSelectedIndex(0);

     frame.getOzVrstaOlaksiceId().reloadItems();
        if (frame.getOzVrstaOlaksiceId().getRowCount() > 0)
        frame.getOzVrstaOlaksiceId().setSelectedIndex(0);

// The worksheet date comes from the panel's date; days default to the length of that month, for
// example 29 for February 2024.
Calendar calendar = Calendar.getInstance();
    calendar.setTime(frame.getDatumOs());
        vo.setDatumRliste(new Date(frame.getDatumOs().getTime()));

vo.setDani(new BigDecimal(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
// Hours, value and percentage start at zero rather than null.
vo.setCasovi(BigDecimal.ZERO);
vo.setVrednost(BigDecimal.ZERO);
vo.setProcenat(BigDecimal.ZERO);
  }

}
