/*
 * Holds five properties for a lookup row: four Strings and one Integer id. Each getter returns its
 * field and each setter replaces it without checks.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiLookupVO extends ValueObjectImpl {

    /**
     * referent and referentNaziv are stored separately. Nothing here builds either of them from
     * referentIme and referentPrezime, so each must be set on its own.
     */
    private String referent;
    /**
     * A nullable Integer. Compare it with equals.
     */
    private Integer referentiId;
    private String referentIme;
    private String referentNaziv;
    private String referentPrezime;

    public String getReferent() {
        return referent;
    }

    public void setReferent(String referent) {
        this.referent = referent;
    }

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public String getReferentIme() {
        return referentIme;
    }

    public void setReferentIme(String referentIme) {
        this.referentIme = referentIme;
    }

    public String getReferentNaziv() {
        return referentNaziv;
    }

    public void setReferentNaziv(String referentNaziv) {
        this.referentNaziv = referentNaziv;
    }

    public String getReferentPrezime() {
        return referentPrezime;
    }

    public void setReferentPrezime(String referentPrezime) {
        this.referentPrezime = referentPrezime;
    }
}
