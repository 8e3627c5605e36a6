/*
 * Holds four properties for a lookup row: an Integer id and three Strings. Each accessor stores or
 * returns its field unchanged, with no validation.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SirovinaLookupVO extends ValueObjectImpl {

    /**
     * A nullable Integer. Code that unboxes it needs to handle the unset case first.
     */
    private Integer sirovinaId;
    private String sirovinaJmer;
    private String sirovinaNaziv;
    private String sirovinaSifra;

    public Integer getSirovinaId() {
        return sirovinaId;
    }

    public void setSirovinaId(Integer sirovinaId) {
        this.sirovinaId = sirovinaId;
    }

    public String getSirovinaJmer() {
        return sirovinaJmer;
    }

    public void setSirovinaJmer(String sirovinaJmer) {
        this.sirovinaJmer = sirovinaJmer;
    }

    public String getSirovinaNaziv() {
        return sirovinaNaziv;
    }

    public void setSirovinaNaziv(String sirovinaNaziv) {
        this.sirovinaNaziv = sirovinaNaziv;
    }

    public String getSirovinaSifra() {
        return sirovinaSifra;
    }

    public void setSirovinaSifra(String sirovinaSifra) {
        this.sirovinaSifra = sirovinaSifra;
    }
}
