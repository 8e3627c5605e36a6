/*
 * Holds one text entry, opis, with its own id kamDokOpisId and a kamDokId whose name and type also
 * appear in KamDokVO and KamTranVO.
 */
package org.alrorex.VOObjekti.kamata;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KamDokOpisVO extends ValueObjectImpl {

    private Integer kamDokId;
    private Integer kamDokOpisId;
    /**
     * A plain String; this class sets no length limit and does no trimming.
     */
    private String opis;

    public Integer getKamDokId() {
        return kamDokId;
    }

    public void setKamDokId(Integer kamDokId) {
        this.kamDokId = kamDokId;
    }

    public Integer getKamDokOpisId() {
        return kamDokOpisId;
    }

    public void setKamDokOpisId(Integer kamDokOpisId) {
        this.kamDokOpisId = kamDokOpisId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }
}
