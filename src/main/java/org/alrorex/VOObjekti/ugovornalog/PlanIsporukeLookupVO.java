/*
 * Holds eleven values: six String, three Integer and two java.util.Date, each behind a getter and
 * setter pair with no logic. Ten of them match DokumentaUgovorLookupVO in name and type;
 * statusUgovor is found only here. Every value is null until set.
 */
package org.alrorex.VOObjekti.ugovornalog;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * OpenSwing reads and writes it through the getters and setters, naming each property after its
 * getter.
 */
public class PlanIsporukeLookupVO extends ValueObjectImpl {

    private String brojDokumenta;
    private String brojNaloga;
    private java.util.Date datumDokumenta;
    private java.util.Date datumNaloga;
    private Integer dokumentaId;
    private String nazivArtikla;
    private String nazivPartner;
    private String sifraArtikla;
    private String sifraPartner;
    private Integer statusDokument;
    private Integer statusUgovor;

    /**
     * Returned as stored; nothing here relates it to brojNaloga.
     */
    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public String getBrojNaloga() {
        return brojNaloga;
    }

    public void setBrojNaloga(String brojNaloga) {
        this.brojNaloga = brojNaloga;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so later changes to it show through
     * getDatumDokumenta; setDatumNaloga behaves the same way.
     */
    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public java.util.Date getDatumNaloga() {
        return datumNaloga;
    }

    public void setDatumNaloga(java.util.Date datumNaloga) {
        this.datumNaloga = datumNaloga;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getNazivPartner() {
        return nazivPartner;
    }

    public void setNazivPartner(String nazivPartner) {
        this.nazivPartner = nazivPartner;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getSifraPartner() {
        return sifraPartner;
    }

    public void setSifraPartner(String sifraPartner) {
        this.sifraPartner = sifraPartner;
    }

    /**
     * Both status values are plain Integer, nullable and unchecked; unboxing a null one throws
     * NullPointerException.
     */
    public Integer getStatusDokument() {
        return statusDokument;
    }

    public void setStatusDokument(Integer statusDokument) {
        this.statusDokument = statusDokument;
    }

    public Integer getStatusUgovor() {
        return statusUgovor;
    }

    /**
     * Accepts any Integer, including null.
     */
    public void setStatusUgovor(Integer statusUgovor) {
        this.statusUgovor = statusUgovor;
    }
}
