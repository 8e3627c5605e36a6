/*
 * Holds one grid row with eight properties, and every one of their names also occurs in
 * UsurPrijemnicaVO, so a row can be filled from that VO by name. The one type difference is
 * datumPrijemnice: it is java.util.Date here but java.sql.Date there. Copying from the full VO
 * works directly, but copying back needs a conversion.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPrijemnicaGridVO extends ValueObjectImpl {

    private String brojPrijemnice;
    /**
     * Accepts any java.util.Date subclass, so a java.sql.Date from UsurPrijemnicaVO can be set
     * here unchanged.
     */
    private java.util.Date datumPrijemnice;
    /**
     * Both kolicina values are stored separately; nothing here keeps kolicinaNeto at or below
     * kolicinaBruto.
     */
    private BigDecimal kolicinaBruto;
    private BigDecimal kolicinaNeto;
    private String nazivKooperanta;
    private String usurArtikliJmer;
    private String usurArtikliNaziv;
    /**
     * An Integer id, null on a fresh instance.
     */
    private Integer usurPrijemnicaId;

    public String getBrojPrijemnice() {
        return brojPrijemnice;
    }

    public void setBrojPrijemnice(String brojPrijemnice) {
        this.brojPrijemnice = brojPrijemnice;
    }

    public java.util.Date getDatumPrijemnice() {
        return datumPrijemnice;
    }

    public void setDatumPrijemnice(java.util.Date datumPrijemnice) {
        this.datumPrijemnice = datumPrijemnice;
    }

    public BigDecimal getKolicinaBruto() {
        return kolicinaBruto;
    }

    public void setKolicinaBruto(BigDecimal kolicinaBruto) {
        this.kolicinaBruto = kolicinaBruto;
    }

    public BigDecimal getKolicinaNeto() {
        return kolicinaNeto;
    }

    public void setKolicinaNeto(BigDecimal kolicinaNeto) {
        this.kolicinaNeto = kolicinaNeto;
    }

    public String getNazivKooperanta() {
        return nazivKooperanta;
    }

    public void setNazivKooperanta(String nazivKooperanta) {
        this.nazivKooperanta = nazivKooperanta;
    }

    public String getUsurArtikliJmer() {
        return usurArtikliJmer;
    }

    public void setUsurArtikliJmer(String usurArtikliJmer) {
        this.usurArtikliJmer = usurArtikliJmer;
    }

    public String getUsurArtikliNaziv() {
        return usurArtikliNaziv;
    }

    public void setUsurArtikliNaziv(String usurArtikliNaziv) {
        this.usurArtikliNaziv = usurArtikliNaziv;
    }

    public Integer getUsurPrijemnicaId() {
        return usurPrijemnicaId;
    }

    public void setUsurPrijemnicaId(Integer usurPrijemnicaId) {
        this.usurPrijemnicaId = usurPrijemnicaId;
    }
}
