/*
 * Mutable OpenSwing value object with twelve properties, four BigDecimal and eight String, each
 * set and read through a plain accessor pair with no computation. Even idObjekta, idUlaza,
 * stavkaUlaza and zaliha are Strings, so sorting or comparing them is textual unless callers parse
 * them: "10".compareTo("9") is negative, so a text sort puts 10 before 9.
 */
package org.alrorex.VOObjekti.cm;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LagerArtiklaCmGridVO extends ValueObjectImpl {

    private String brojUlaza;
    /**
     * Price and value fields are independent; nothing computes deviznaVrednost from deviznaCena or
     * dinarskaVrednost from dinarskaCena, so a caller changing a price must set the matching value
     * itself.
     */
    private BigDecimal deviznaCena;
    private BigDecimal deviznaVrednost;
    private BigDecimal dinarskaCena;
    private BigDecimal dinarskaVrednost;
    private String idObjekta;
    private String idUlaza;
    private String mestoObjekta;
    private String nazivObjekta;
    private String sifraObjekta;
    private String stavkaUlaza;
    /**
     * zaliha is a String here but a BigDecimal in LagerCmStavkaGridVO; moving it between them
     * needs new BigDecimal(zaliha), which throws NumberFormatException on text that is not a
     * number and NullPointerException on null.
     */
    private String zaliha;

    public String getBrojUlaza() {
        return brojUlaza;
    }

    public void setBrojUlaza(String brojUlaza) {
        this.brojUlaza = brojUlaza;
    }

    public BigDecimal getDeviznaCena() {
        return deviznaCena;
    }

    public void setDeviznaCena(BigDecimal deviznaCena) {
        this.deviznaCena = deviznaCena;
    }

    public BigDecimal getDeviznaVrednost() {
        return deviznaVrednost;
    }

    public void setDeviznaVrednost(BigDecimal deviznaVrednost) {
        this.deviznaVrednost = deviznaVrednost;
    }

    public BigDecimal getDinarskaCena() {
        return dinarskaCena;
    }

    public void setDinarskaCena(BigDecimal dinarskaCena) {
        this.dinarskaCena = dinarskaCena;
    }

    public BigDecimal getDinarskaVrednost() {
        return dinarskaVrednost;
    }

    public void setDinarskaVrednost(BigDecimal dinarskaVrednost) {
        this.dinarskaVrednost = dinarskaVrednost;
    }

    public String getIdObjekta() {
        return idObjekta;
    }

    public void setIdObjekta(String idObjekta) {
        this.idObjekta = idObjekta;
    }

    public String getIdUlaza() {
        return idUlaza;
    }

    public void setIdUlaza(String idUlaza) {
        this.idUlaza = idUlaza;
    }

    public String getMestoObjekta() {
        return mestoObjekta;
    }

    public void setMestoObjekta(String mestoObjekta) {
        this.mestoObjekta = mestoObjekta;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public String getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(String sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public String getStavkaUlaza() {
        return stavkaUlaza;
    }

    public void setStavkaUlaza(String stavkaUlaza) {
        this.stavkaUlaza = stavkaUlaza;
    }

    public String getZaliha() {
        return zaliha;
    }

    public void setZaliha(String zaliha) {
        this.zaliha = zaliha;
    }
}
