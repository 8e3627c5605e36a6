/*
 * Holds eleven values for one grid row: five String, three Integer, one java.util.Date, one
 * BigDecimal and one Boolean, each behind a getter and setter pair. It has no logic, so no value
 * here is derived from another, and each is null until set.
 */
package org.alrorex.VOObjekti.tovarnilist;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * OpenSwing reads each property by the name its getter yields, for instance tovarniListDokId, so
 * renaming an accessor changes the name a column must use.
 */
public class TovarniListPrikazGridVO extends ValueObjectImpl {

    private String brojDokumenta;
    private java.util.Date datumDokumenta;
    private Integer dokumentaId;
    private BigDecimal iznosTovarnogLista;
    private String nazivObjektaPartnera;
    private String nazivPartnera;
    private String pravacOtpreme;
    private String sifraPartnera;
    private Boolean tovarniList;
    private Integer tovarniListDokId;
    private Integer vrstadokumentaId;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    /**
     * Stores the caller's Date object itself, not a copy, so changes made to it afterwards show
     * through getDatumDokumenta.
     */
    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    /**
     * Returned with whatever scale it was set with; nothing here rounds it.
     */
    public BigDecimal getIznosTovarnogLista() {
        return iznosTovarnogLista;
    }

    public void setIznosTovarnogLista(BigDecimal iznosTovarnogLista) {
        this.iznosTovarnogLista = iznosTovarnogLista;
    }

    public String getNazivObjektaPartnera() {
        return nazivObjektaPartnera;
    }

    public void setNazivObjektaPartnera(String nazivObjektaPartnera) {
        this.nazivObjektaPartnera = nazivObjektaPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getPravacOtpreme() {
        return pravacOtpreme;
    }

    public void setPravacOtpreme(String pravacOtpreme) {
        this.pravacOtpreme = pravacOtpreme;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    /**
     * Returns a Boolean that is null, not false, when unset; using it directly in an if test
     * unboxes it and throws NullPointerException on null.
     */
    public Boolean getTovarniList() {
        return tovarniList;
    }

    public void setTovarniList(Boolean tovarniList) {
        this.tovarniList = tovarniList;
    }

    public Integer getTovarniListDokId() {
        return tovarniListDokId;
    }

    public void setTovarniListDokId(Integer tovarniListDokId) {
        this.tovarniListDokId = tovarniListDokId;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
