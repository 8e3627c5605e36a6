/*
 * Holds four properties for a lookup row: two Strings and two Integers. Each setter stores its
 * argument as given.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProdMesLookupVO extends ValueObjectImpl {

    private String opis;
    /**
     * Compare this Integer id with equals rather than ==.
     */
    private Integer prodajnaMestaId;
    private String sifraPm;
    /**
     * status is a nullable Integer here, and the setter performs no range check.
     */
    private Integer status;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public String getSifraPm() {
        return sifraPm;
    }

    public void setSifraPm(String sifraPm) {
        this.sifraPm = sifraPm;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
