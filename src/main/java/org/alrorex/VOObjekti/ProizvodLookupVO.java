/*
 * Holds four properties for a product lookup row: one Integer id and three Strings. Each accessor
 * stores or returns its field unchanged.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProizvodLookupVO extends ValueObjectImpl {

    /**
     * The only Integer here. It is null until set, so guard it before unboxing.
     */
    private Integer artikliId;
    private String proizvodJmer;
    private String proizvodNaziv;
    private String proizvodSifra;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getProizvodJmer() {
        return proizvodJmer;
    }

    public void setProizvodJmer(String proizvodJmer) {
        this.proizvodJmer = proizvodJmer;
    }

    public String getProizvodNaziv() {
        return proizvodNaziv;
    }

    public void setProizvodNaziv(String proizvodNaziv) {
        this.proizvodNaziv = proizvodNaziv;
    }

    public String getProizvodSifra() {
        return proizvodSifra;
    }

    public void setProizvodSifra(String proizvodSifra) {
        this.proizvodSifra = proizvodSifra;
    }
}
