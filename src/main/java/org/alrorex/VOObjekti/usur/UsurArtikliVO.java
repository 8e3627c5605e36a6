/*
 * Holds an usur article together with an artikliId, that record's sifra, name and jmerArtikla
 * text, and a tarife id, name and stopa, all as independent getter/setter pairs. Nothing ties the
 * artikli fields to artikliId or the tarife fields to tarifeId. Changing an id leaves the copied
 * text and tarifeStopa as they were.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurArtikliVO extends ValueObjectImpl {

    /**
     * Separate from usurArtikliId. Both can be set, null or different, and the class enforces no
     * rule between them.
     */
    private Integer artikliId;
    private String jmerArtikla;
    private String nazivArtikla;
    /**
     * A String, unlike the Integer sifraObjekta in RadniNalogPlanLookupVO, so text codes and
     * leading zeros are kept.
     */
    private String sifraArtikla;
    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * A BigDecimal stored as given, with no check on range or scale; null until set.
     */
    private BigDecimal tarifeStopa;
    private Integer usurArtikliId;
    private String usurJmere;
    private String usurNazivArtikla;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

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
