/*
 * Holds a konto code and its name as an OpenSwing value object for a lookup. The attributes are
 * named kontoBlagajnaId and nazivKontaBlagajna, not kontoId and nazivKonta as in
 * KontniPlanLookupVO, so the two classes expose different attribute names.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KontniPlanBlagajnaLookupVO extends ValueObjectImpl {

    private String kontoBlagajnaId;
    private String nazivKontaBlagajna;

    public String getKontoBlagajnaId() {
        return kontoBlagajnaId;
    }

    public void setKontoBlagajnaId(String kontoBlagajnaId) {
        this.kontoBlagajnaId = kontoBlagajnaId;
    }

    public String getNazivKontaBlagajna() {
        return nazivKontaBlagajna;
    }

    public void setNazivKontaBlagajna(String nazivKontaBlagajna) {
        this.nazivKontaBlagajna = nazivKontaBlagajna;
    }
}
