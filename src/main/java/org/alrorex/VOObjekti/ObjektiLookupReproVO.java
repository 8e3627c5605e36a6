/*
 * Holds objekatRepro, its naziv and its sifra as an OpenSwing value object for a lookup. It has
 * the same shape as ObjektiLookupCeneVO, with Repro in place of Cene in each name.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupReproVO extends ValueObjectImpl {

    /**
     * Both objekatRepro and objekatReproSifra are boxed Integers, kept as two separate attributes,
     * and either may be null.
     */
    private Integer objekatRepro;
    private String objekatReproNaziv;
    private Integer objekatReproSifra;

    public Integer getObjekatRepro() {
        return objekatRepro;
    }

    public void setObjekatRepro(Integer objekatRepro) {
        this.objekatRepro = objekatRepro;
    }

    public String getObjekatReproNaziv() {
        return objekatReproNaziv;
    }

    public void setObjekatReproNaziv(String objekatReproNaziv) {
        this.objekatReproNaziv = objekatReproNaziv;
    }

    public Integer getObjekatReproSifra() {
        return objekatReproSifra;
    }

    public void setObjekatReproSifra(Integer objekatReproSifra) {
        this.objekatReproSifra = objekatReproSifra;
    }
}
