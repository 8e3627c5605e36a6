/*
 * Holds an Integer ozGrupaPrihodaId and a String nazivGrupePrihoda, the same names and types as
 * those fields in OzSubjektiPPPPDVO, so values copy across through matching accessors, which pass
 * values through unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzGrupaPrihodaLookupVO extends ValueObjectImpl {

    private String nazivGrupePrihoda;
    private Integer ozGrupaPrihodaId;

    public String getNazivGrupePrihoda() {
        return nazivGrupePrihoda;
    }

    public void setNazivGrupePrihoda(String nazivGrupePrihoda) {
        this.nazivGrupePrihoda = nazivGrupePrihoda;
    }

    public Integer getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }

    public void setOzGrupaPrihodaId(Integer ozGrupaPrihodaId) {
        this.ozGrupaPrihodaId = ozGrupaPrihodaId;
    }
}
