package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaKepuVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private java.util.Date datumZiro;
    private Integer dokumentaId;
    private String finRaz;
    private Integer kepuId;
    private Integer nalogPk1Id;
    private Integer objektiId;
    private String opis;
    private String prosNab;
    private String razduzenje;
    private String razduzenjePdv;
    private BigDecimal uplata;
    private String usluge;
    private String uslugePdvR;
    private String uslugePdvZ;
    private Integer vrstadokumentaId;
    private Integer vrstaPk1Id;
    private String vrstaPk1KolonaPk;
    private String vrstaPk1Naziv;
    private String zaduzenje;
    private String zaduzenjePdv;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumZiro() {
        return datumZiro;
    }

    public void setDatumZiro(java.util.Date datumZiro) {
        this.datumZiro = datumZiro;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public String getFinRaz() {
        return finRaz;
    }

    public void setFinRaz(String finRaz) {
        this.finRaz = finRaz;
    }

    public Integer getKepuId() {
        return kepuId;
    }

    public void setKepuId(Integer kepuId) {
        this.kepuId = kepuId;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getProsNab() {
        return prosNab;
    }

    public void setProsNab(String prosNab) {
        this.prosNab = prosNab;
    }

    public String getRazduzenje() {
        return razduzenje;
    }

    public void setRazduzenje(String razduzenje) {
        this.razduzenje = razduzenje;
    }

    public String getRazduzenjePdv() {
        return razduzenjePdv;
    }

    public void setRazduzenjePdv(String razduzenjePdv) {
        this.razduzenjePdv = razduzenjePdv;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public String getUsluge() {
        return usluge;
    }

    public void setUsluge(String usluge) {
        this.usluge = usluge;
    }

    public String getUslugePdvR() {
        return uslugePdvR;
    }

    public void setUslugePdvR(String uslugePdvR) {
        this.uslugePdvR = uslugePdvR;
    }

    public String getUslugePdvZ() {
        return uslugePdvZ;
    }

    public void setUslugePdvZ(String uslugePdvZ) {
        this.uslugePdvZ = uslugePdvZ;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public String getVrstaPk1KolonaPk() {
        return vrstaPk1KolonaPk;
    }

    public void setVrstaPk1KolonaPk(String vrstaPk1KolonaPk) {
        this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
    }

    public String getVrstaPk1Naziv() {
        return vrstaPk1Naziv;
    }

    public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
        this.vrstaPk1Naziv = vrstaPk1Naziv;
    }

    public String getZaduzenje() {
        return zaduzenje;
    }

    public void setZaduzenje(String zaduzenje) {
        this.zaduzenje = zaduzenje;
    }

    public String getZaduzenjePdv() {
        return zaduzenjePdv;
    }

    public void setZaduzenjePdv(String zaduzenjePdv) {
        this.zaduzenjePdv = zaduzenjePdv;
    }
}
