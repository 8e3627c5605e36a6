/*
 * Holds thirteen values as a mutable bean: one BigDecimal, one Integer and eleven Strings, each
 * with a getter and setter that pass the value through unchanged. Nothing is computed or checked,
 * so each property is null until set, and any format for the text values is left to callers.
 * Extending OpenSwing's ValueObjectImpl lets that library bind the properties by their accessor
 * names.
 */
package org.alrorex.VOObjekti.oz.ppppd;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzUplataPPPPDVO extends ValueObjectImpl {

    private String adresaUplate;
    /**
     * BigDecimal keeps decimal amounts exact: 0.10 plus 0.20 gives 0.30, where double arithmetic
     * gives 0.30000000000000004. Apply setScale with a rounding mode before formatting if a fixed
     * number of decimals is needed.
     */
    private BigDecimal iznosZaUplatu;
    private String mestoUplate;
    /**
     * Has the same name and Integer type as ozPppPdId in OzPPPPDStavkeVO and OzSubjektiPPPPDVO;
     * compare it with equals, not ==.
     */
    private Integer ozPppPdId;
    private String pob;
    private String primalac;
    /**
     * sifraPlacanja, sifraPlacanjaNaknada and sifraPlacanjaNeto are three independent Strings, as
     * are the three svrhaPlacanja fields, so setting one never fills the others.
     */
    private String sifraPlacanja;
    private String sifraPlacanjaNaknada;
    private String sifraPlacanjaNeto;
    private String svrhaPlacanja;
    private String svrhaPlacanjaNaknada;
    private String svrhaPlacanjaNeto;
    private String tekuciRacun;

    public String getAdresaUplate() {
        return adresaUplate;
    }

    public void setAdresaUplate(String adresaUplate) {
        this.adresaUplate = adresaUplate;
    }

    public BigDecimal getIznosZaUplatu() {
        return iznosZaUplatu;
    }

    public void setIznosZaUplatu(BigDecimal iznosZaUplatu) {
        this.iznosZaUplatu = iznosZaUplatu;
    }

    public String getMestoUplate() {
        return mestoUplate;
    }

    public void setMestoUplate(String mestoUplate) {
        this.mestoUplate = mestoUplate;
    }

    public Integer getOzPppPdId() {
        return ozPppPdId;
    }

    public void setOzPppPdId(Integer ozPppPdId) {
        this.ozPppPdId = ozPppPdId;
    }

    public String getPob() {
        return pob;
    }

    public void setPob(String pob) {
        this.pob = pob;
    }

    public String getPrimalac() {
        return primalac;
    }

    public void setPrimalac(String primalac) {
        this.primalac = primalac;
    }

    public String getSifraPlacanja() {
        return sifraPlacanja;
    }

    public void setSifraPlacanja(String sifraPlacanja) {
        this.sifraPlacanja = sifraPlacanja;
    }

    public String getSifraPlacanjaNaknada() {
        return sifraPlacanjaNaknada;
    }

    public void setSifraPlacanjaNaknada(String sifraPlacanjaNaknada) {
        this.sifraPlacanjaNaknada = sifraPlacanjaNaknada;
    }

    public String getSifraPlacanjaNeto() {
        return sifraPlacanjaNeto;
    }

    public void setSifraPlacanjaNeto(String sifraPlacanjaNeto) {
        this.sifraPlacanjaNeto = sifraPlacanjaNeto;
    }

    public String getSvrhaPlacanja() {
        return svrhaPlacanja;
    }

    public void setSvrhaPlacanja(String svrhaPlacanja) {
        this.svrhaPlacanja = svrhaPlacanja;
    }

    public String getSvrhaPlacanjaNaknada() {
        return svrhaPlacanjaNaknada;
    }

    public void setSvrhaPlacanjaNaknada(String svrhaPlacanjaNaknada) {
        this.svrhaPlacanjaNaknada = svrhaPlacanjaNaknada;
    }

    public String getSvrhaPlacanjaNeto() {
        return svrhaPlacanjaNeto;
    }

    public void setSvrhaPlacanjaNeto(String svrhaPlacanjaNeto) {
        this.svrhaPlacanjaNeto = svrhaPlacanjaNeto;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }
}
