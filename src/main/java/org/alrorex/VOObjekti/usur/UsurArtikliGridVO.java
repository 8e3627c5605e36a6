/*
 * Has the same three properties as UsurArtikalLookupVO but is kept as a separate class. A rename
 * or new field in one must be repeated by hand in the other to keep name-based copying working.
 */
package org.alrorex.VOObjekti.usur;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurArtikliGridVO extends ValueObjectImpl {

    private Integer usurArtikliId;
    private String usurJmere;
    private String usurNazivArtikla;

    public Integer getUsurArtikliId() {
        return usurArtikliId;
    }

    public void setUsurArtikliId(Integer usurArtikliId) {
        this.usurArtikliId = usurArtikliId;
    }

    public String getUsurJmere() {
        return usurJmere;
    }

    public void setUsurJmere(String usurJmere) {
        this.usurJmere = usurJmere;
    }

    public String getUsurNazivArtikla() {
        return usurNazivArtikla;
    }

    public void setUsurNazivArtikla(String usurNazivArtikla) {
        this.usurNazivArtikla = usurNazivArtikla;
    }
}
