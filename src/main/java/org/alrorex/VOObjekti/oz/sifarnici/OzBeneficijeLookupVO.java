/*
 * Holds three properties in a mutable OpenSwing value object, an Integer id, an Integer code and a
 * String, with accessors that pass values through unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBeneficijeLookupVO extends ValueObjectImpl {

    private String nazivBen;
    private Integer ozBeneficijeId;
    /**
     * Stored as an Integer, so a code typed with leading zeros, such as 05, becomes 5 and is read
     * back without them.
     */
    private Integer oznakaBen;

    public String getNazivBen() {
        return nazivBen;
    }

    public void setNazivBen(String nazivBen) {
        this.nazivBen = nazivBen;
    }

    public Integer getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public void setOzBeneficijeId(Integer ozBeneficijeId) {
        this.ozBeneficijeId = ozBeneficijeId;
    }

    public Integer getOznakaBen() {
        return oznakaBen;
    }

    public void setOznakaBen(Integer oznakaBen) {
        this.oznakaBen = oznakaBen;
    }
}
