package org.alrorex.oz.priprema;

import java.sql.Connection;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzRadneListeObustaveController extends FormController {
  private RadneListeObustavePanel frame = null;
  private final Connection conn = Konekcija.uzmiKonekciju();
  private int pk;

  public OzRadneListeObustaveController(RadneListeObustavePanel frame) {
    this.frame = frame;
  }

  /**
   * A new deduction starts with the first creditor when the list is not empty, priority -1 and
   * type 1.
   */
  public void createPersistentObject(ValueObject persistentObject) {
    OzObustaveVO vo = (OzObustaveVO)persistentObject;

frame.getOzKreditoriId().reloadItems();
    if (frame.getOzKreditoriId().getRowCount() > 0)
    frame.getOzKreditoriId().setSelectedIndex(0);
vo.setPrioritet(-1);
vo.setVrsta(1);

  }

}
