/*
 * Pairs an opis text with two Integer ids, usurPriznanicaOpisId and usurPriznanicaId. The
 * usurPriznanicaId property name is also carried by PriznanicaPregledGridVO and
 * UsurPriznanicaTranDetaljVO.
 */
package org.alrorex.VOObjekti.usur;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PriznanicaOpisVO extends ValueObjectImpl {

    private String opis;
    /**
     * Null until set; the class does not check it against any other record.
     */
    private Integer usurPriznanicaId;
    private Integer usurPriznanicaOpisId;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getUsurPriznanicaId() {
        return usurPriznanicaId;
    }

    public void setUsurPriznanicaId(Integer usurPriznanicaId) {
        this.usurPriznanicaId = usurPriznanicaId;
    }

    public Integer getUsurPriznanicaOpisId() {
        return usurPriznanicaOpisId;
    }

    public void setUsurPriznanicaOpisId(Integer usurPriznanicaOpisId) {
        this.usurPriznanicaOpisId = usurPriznanicaOpisId;
    }
}
