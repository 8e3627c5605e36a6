/*
 * Mutable bean of seventeen fields, each stored and returned unchanged by its own setter and
 * getter. Its base class, OpenSwing's ValueObjectImpl, lets the framework reach each property by
 * its name. A subset of these names reappears in OzObustaveGridVO.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Holds every field of OzObustaveGridVO plus more. A row copied from this class into the grid
 * class keeps only the shared fields, and vrsta must be turned from an Integer into a String on
 * the way.
 */
public class OzObustaveVO extends ValueObjectImpl {

    private String brojPartije;
    private Integer brojRata;
    private String brojZabrane;
    /**
     * The setter keeps the caller's java.sql.Date instance, so later changes to that object show
     * through getDatumZabrane.
     */
    private java.sql.Date datumZabrane;
    /**
     * iznos and ukupno are separate BigDecimal fields. Nothing here ties them to each other or to
     * brojRata, so any such relation has to be kept by whoever fills the object.
     */
    private BigDecimal iznos;
    /**
     * kontoId is a String while the neighbouring ids are Integers. It is compared with equals and
     * sorts as text, so "10" comes before "9".
     */
    private String kontoId;
    private String nazivKreditora;
    private Integer odbijase;
    private String opis;
    private Integer ozKreditoriId;
    private Integer ozObustaveId;
    private Integer ozZaposleniId;
    private Integer prioritet;
    private Integer prviDeo;
    private Integer tip;
    private BigDecimal ukupno;
    private Integer vrsta;

    public String getBrojPartije() {
        return brojPartije;
    }

    public void setBrojPartije(String brojPartije) {
        this.brojPartije = brojPartije;
    }

    public Integer getBrojRata() {
        return brojRata;
    }

    public void setBrojRata(Integer brojRata) {
        this.brojRata = brojRata;
    }

    public String getBrojZabrane() {
        return brojZabrane;
    }

    public void setBrojZabrane(String brojZabrane) {
        this.brojZabrane = brojZabrane;
    }

    public java.sql.Date getDatumZabrane() {
        return datumZabrane;
    }

    public void setDatumZabrane(java.sql.Date datumZabrane) {
        this.datumZabrane = datumZabrane;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getNazivKreditora() {
        return nazivKreditora;
    }

    public void setNazivKreditora(String nazivKreditora) {
        this.nazivKreditora = nazivKreditora;
    }

    public Integer getOdbijase() {
        return odbijase;
    }

    public void setOdbijase(Integer odbijase) {
        this.odbijase = odbijase;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    public Integer getOzObustaveId() {
        return ozObustaveId;
    }

    public void setOzObustaveId(Integer ozObustaveId) {
        this.ozObustaveId = ozObustaveId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public Integer getPrioritet() {
        return prioritet;
    }

    public void setPrioritet(Integer prioritet) {
        this.prioritet = prioritet;
    }

    public Integer getPrviDeo() {
        return prviDeo;
    }

    public void setPrviDeo(Integer prviDeo) {
        this.prviDeo = prviDeo;
    }

    public Integer getTip() {
        return tip;
    }

    public void setTip(Integer tip) {
        this.tip = tip;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
