/*
 * Holds a konto's id and name, plus kontoAnalitika, as an OpenSwing value object for a lookup.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KontniPlanLookupVO extends ValueObjectImpl {

    /**
     * kontoAnalitika is a boxed Integer and may be null, while kontoId below is kept as a String
     * rather than a number.
     */
    private Integer kontoAnalitika;
    private String kontoId;
    private String nazivKonta;

    public Integer getKontoAnalitika() {
        return kontoAnalitika;
    }

    public void setKontoAnalitika(Integer kontoAnalitika) {
        this.kontoAnalitika = kontoAnalitika;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }
}
