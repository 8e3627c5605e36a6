/*
 * Holds three properties for a lookup row: two Strings and one Integer id. Each is set and read
 * through a plain accessor pair.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProizvodjaciLookupVO extends ValueObjectImpl {

    private String mestoProizvodjaca;
    private String nazivProizvodjaca;
    /**
     * The Integer id may be null, and unboxing it while unset throws NullPointerException.
     */
    private Integer proizvodjaciId;

    public String getMestoProizvodjaca() {
        return mestoProizvodjaca;
    }

    public void setMestoProizvodjaca(String mestoProizvodjaca) {
        this.mestoProizvodjaca = mestoProizvodjaca;
    }

    public String getNazivProizvodjaca() {
        return nazivProizvodjaca;
    }

    public void setNazivProizvodjaca(String nazivProizvodjaca) {
        this.nazivProizvodjaca = nazivProizvodjaca;
    }

    public Integer getProizvodjaciId() {
        return proizvodjaciId;
    }

    public void setProizvodjaciId(Integer proizvodjaciId) {
        this.proizvodjaciId = proizvodjaciId;
    }
}
