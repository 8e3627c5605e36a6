/*
 * Small mutable OpenSwing value object holding a String id, a String name and a BigDecimal rate,
 * with plain accessors and no validation.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class CarinskaTarifaLookupVO extends ValueObjectImpl {

    private String carinskaTarifaId;
    private String nazivCarinskeTarife;
    /**
     * Stored as given, with whatever scale the caller supplies; a null here stays null until a
     * setter call replaces it.
     */
    private BigDecimal stopaCarinskeTarife;

    public String getCarinskaTarifaId() {
        return carinskaTarifaId;
    }

    public void setCarinskaTarifaId(String carinskaTarifaId) {
        this.carinskaTarifaId = carinskaTarifaId;
    }

    public String getNazivCarinskeTarife() {
        return nazivCarinskeTarife;
    }

    public void setNazivCarinskeTarife(String nazivCarinskeTarife) {
        this.nazivCarinskeTarife = nazivCarinskeTarife;
    }

    public BigDecimal getStopaCarinskeTarife() {
        return stopaCarinskeTarife;
    }

    public void setStopaCarinskeTarife(BigDecimal stopaCarinskeTarife) {
        this.stopaCarinskeTarife = stopaCarinskeTarife;
    }
}
