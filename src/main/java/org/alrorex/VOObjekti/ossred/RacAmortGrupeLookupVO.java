/*
 * Holds one lookup row of a String key, a name and a BigDecimal rate as a mutable bean; accessors
 * only read or assign.
 */
package org.alrorex.VOObjekti.ossred;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class RacAmortGrupeLookupVO extends ValueObjectImpl {

    /**
     * A String key, unlike the Integer porGrupeId: it keeps leading zeros and compares as text, so
     * "10" sorts before "9".
     */
    private String racGrupeId;
    private String racNazivGrupe;
    private BigDecimal racStopa;

    public String getRacGrupeId() {
        return racGrupeId;
    }

    public void setRacGrupeId(String racGrupeId) {
        this.racGrupeId = racGrupeId;
    }

    public String getRacNazivGrupe() {
        return racNazivGrupe;
    }

    public void setRacNazivGrupe(String racNazivGrupe) {
        this.racNazivGrupe = racNazivGrupe;
    }

    public BigDecimal getRacStopa() {
        return racStopa;
    }

    public void setRacStopa(BigDecimal racStopa) {
        this.racStopa = racStopa;
    }
}
