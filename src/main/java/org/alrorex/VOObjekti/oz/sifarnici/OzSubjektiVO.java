/*
 * Holds one full record of sixteen fields as an OpenSwing value object: nine Strings, six Integers
 * and one BigDecimal id. Every accessor only assigns or returns, so this class never checks
 * formats, lengths or links between ids.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiVO extends ValueObjectImpl {

    private String direktor;
    private String email;
    /**
     * Held as a String, so the value keeps all its digits, including leading zeros, unlike the
     * Integer pibJmbg below.
     */
    private String jmbgIsplatilac;
    private String jmbgPodnosilac;
    /**
     * ozOpstineId, ozRadnoVremeId, ozTipIsplatiocaId and ozVerzijaKatalogaId share their names and
     * Integer type with the ids in OzOpstineLookupVO, OzRadnoVremeLookupVO,
     * OzTipIsplatiocaLookupVO and OzVerzijaKatalogaLookupVO. A selected lookup row's id can
     * therefore be copied in directly.
     */
    private Integer ozOpstineId;
    private Integer ozRadnoVremeId;
    /**
     * BigDecimal, while OzSubjektiGridVO holds ozSubjektiId as Integer; converting with intValue()
     * drops any fraction.
     */
    private BigDecimal ozSubjektiId;
    private Integer ozTipIsplatiocaId;
    private Integer ozVerzijaKatalogaId;
    /**
     * Integer, so it holds values only up to 2147483647 and keeps no leading zeros.
     */
    private Integer pibJmbg;
    /**
     * This and the next field are Strings, so the setter keeps any spacing or separators exactly
     * as given.
     */
    private String pozbrOdobrenja;
    private String pozbrZaduzenja;
    /**
     * String, as in OzSifraOpstineLookupVO, so a code selected there can be stored without
     * conversion.
     */
    private String sifraOpstine;
    /**
     * Integer, matching subjektiId in OzSubjektiComboVO.
     */
    private Integer subjektiId;
    private String tekuciPoseban;
    private String telefon;

    public String getDirektor() {
        return direktor;
    }

    public void setDirektor(String direktor) {
        this.direktor = direktor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJmbgIsplatilac() {
        return jmbgIsplatilac;
    }

    public void setJmbgIsplatilac(String jmbgIsplatilac) {
        this.jmbgIsplatilac = jmbgIsplatilac;
    }

    public String getJmbgPodnosilac() {
        return jmbgPodnosilac;
    }

    public void setJmbgPodnosilac(String jmbgPodnosilac) {
        this.jmbgPodnosilac = jmbgPodnosilac;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
    }

    public Integer getOzRadnoVremeId() {
        return ozRadnoVremeId;
    }

    public void setOzRadnoVremeId(Integer ozRadnoVremeId) {
        this.ozRadnoVremeId = ozRadnoVremeId;
    }

    public BigDecimal getOzSubjektiId() {
        return ozSubjektiId;
    }

    public void setOzSubjektiId(BigDecimal ozSubjektiId) {
        this.ozSubjektiId = ozSubjektiId;
    }

    public Integer getOzTipIsplatiocaId() {
        return ozTipIsplatiocaId;
    }

    public void setOzTipIsplatiocaId(Integer ozTipIsplatiocaId) {
        this.ozTipIsplatiocaId = ozTipIsplatiocaId;
    }

    public Integer getOzVerzijaKatalogaId() {
        return ozVerzijaKatalogaId;
    }

    public void setOzVerzijaKatalogaId(Integer ozVerzijaKatalogaId) {
        this.ozVerzijaKatalogaId = ozVerzijaKatalogaId;
    }

    public Integer getPibJmbg() {
        return pibJmbg;
    }

    public void setPibJmbg(Integer pibJmbg) {
        this.pibJmbg = pibJmbg;
    }

    public String getPozbrOdobrenja() {
        return pozbrOdobrenja;
    }

    public void setPozbrOdobrenja(String pozbrOdobrenja) {
        this.pozbrOdobrenja = pozbrOdobrenja;
    }

    public String getPozbrZaduzenja() {
        return pozbrZaduzenja;
    }

    public void setPozbrZaduzenja(String pozbrZaduzenja) {
        this.pozbrZaduzenja = pozbrZaduzenja;
    }

    public String getSifraOpstine() {
        return sifraOpstine;
    }

    public void setSifraOpstine(String sifraOpstine) {
        this.sifraOpstine = sifraOpstine;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getTekuciPoseban() {
        return tekuciPoseban;
    }

    public void setTekuciPoseban(String tekuciPoseban) {
        this.tekuciPoseban = tekuciPoseban;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }
}
