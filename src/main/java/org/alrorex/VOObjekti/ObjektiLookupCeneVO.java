/*
 * Holds objekatCene, its naziv and its sifra as an OpenSwing value object for a lookup.
 * ObjektiLookupReproVO has the same shape with Repro in place of Cene in each name.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupCeneVO extends ValueObjectImpl {

    /**
     * Both objekatCene and objekatCeneSifra are boxed Integers, kept as two separate attributes,
     * and either may be null.
     */
    private Integer objekatCene;
    private String objekatCeneNaziv;
    private Integer objekatCeneSifra;

    public Integer getObjekatCene() {
        return objekatCene;
    }

    public void setObjekatCene(Integer objekatCene) {
        this.objekatCene = objekatCene;
    }

    public String getObjekatCeneNaziv() {
        return objekatCeneNaziv;
    }

    public void setObjekatCeneNaziv(String objekatCeneNaziv) {
        this.objekatCeneNaziv = objekatCeneNaziv;
    }

    public Integer getObjekatCeneSifra() {
        return objekatCeneSifra;
    }

    public void setObjekatCeneSifra(Integer objekatCeneSifra) {
        this.objekatCeneSifra = objekatCeneSifra;
    }
}
