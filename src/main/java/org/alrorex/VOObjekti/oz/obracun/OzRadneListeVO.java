/*
 * Mutable bean of twenty-four fields that mixes Integer and String keys, text fields and
 * BigDecimal values. Each field is set and read only through its own accessor pair, with no
 * validation or derived value between them. Its base class, OpenSwing's ValueObjectImpl, lets the
 * framework reach each property by its name. OzRadneListeGridVO reuses a subset of these names.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * No constructor is declared, so every field starts null, and code that reads any field must
 * handle an unset one.
 */
public class OzRadneListeVO extends ValueObjectImpl {

    private BigDecimal casovi;
    /**
     * cenaRj, casovi, dani, procenat and vrednost are stored exactly as given. The class computes
     * none of them from the others, so keeping them consistent falls to the code that sets them.
     */
    private BigDecimal cenaRj;
    private BigDecimal dani;
    private java.sql.Date datumRliste;
    /**
     * drugaRj and nazivDrugaRj are set separately, and changing one here never updates the other.
     */
    private Integer drugaRj;
    private String kratakNazivVrstePrihoda;
    private String nazivBen;
    private String nazivDrugaRj;
    private String nazivVrsteOlaksice;
    private String opisKategorije;
    private String opisRada;
    /**
     * osnov and the other Integer fields are wrappers that read as null until set, so unboxing
     * them on a fresh object throws NullPointerException.
     */
    private Integer osnov;
    private Integer ozBeneficijeId;
    private Integer oznakaKategorije;
    /**
     * Keep the accessor names exactly as written, including the lower-case v in oznakavBen. Access
     * by name derives the attribute oznakavBen from getOznakavBen and setOznakavBen, so changing
     * the case would change the attribute name.
     */
    private Integer oznakavBen;
    private Integer ozRadneListeId;
    private Integer ozRadoviId;
    /**
     * ozVrstaOlaksiceId and ozVrstaPrihodaId are Strings, unlike the Integer ids around them. They
     * are compared with equals and sort as text, where "10" comes before "9".
     */
    private String ozVrstaOlaksiceId;
    private String ozVrstaPrihodaId;
    private Integer ozZaposleniId;
    /**
     * BigDecimal equality includes scale, so 5.0 and 5.00 differ by equals. Use compareTo when
     * checking procenat or vrednost against another amount.
     */
    private BigDecimal procenat;
    private Integer radnaJedinicaRada;
    private Integer subjektiId;
    private BigDecimal vrednost;

    public BigDecimal getCasovi() {
        return casovi;
    }

    public void setCasovi(BigDecimal casovi) {
        this.casovi = casovi;
    }

    public BigDecimal getCenaRj() {
        return cenaRj;
    }

    public void setCenaRj(BigDecimal cenaRj) {
        this.cenaRj = cenaRj;
    }

    public BigDecimal getDani() {
        return dani;
    }

    public void setDani(BigDecimal dani) {
        this.dani = dani;
    }

    public java.sql.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.sql.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public Integer getDrugaRj() {
        return drugaRj;
    }

    public void setDrugaRj(Integer drugaRj) {
        this.drugaRj = drugaRj;
    }

    public String getKratakNazivVrstePrihoda() {
        return kratakNazivVrstePrihoda;
    }

    public void setKratakNazivVrstePrihoda(String kratakNazivVrstePrihoda) {
        this.kratakNazivVrstePrihoda = kratakNazivVrstePrihoda;
    }

    public String getNazivBen() {
        return nazivBen;
    }

    public void setNazivBen(String nazivBen) {
        this.nazivBen = nazivBen;
    }

    public String getNazivDrugaRj() {
        return nazivDrugaRj;
    }

    public void setNazivDrugaRj(String nazivDrugaRj) {
        this.nazivDrugaRj = nazivDrugaRj;
    }

    public String getNazivVrsteOlaksice() {
        return nazivVrsteOlaksice;
    }

    public void setNazivVrsteOlaksice(String nazivVrsteOlaksice) {
        this.nazivVrsteOlaksice = nazivVrsteOlaksice;
    }

    public String getOpisKategorije() {
        return opisKategorije;
    }

    public void setOpisKategorije(String opisKategorije) {
        this.opisKategorije = opisKategorije;
    }

    public String getOpisRada() {
        return opisRada;
    }

    public void setOpisRada(String opisRada) {
        this.opisRada = opisRada;
    }

    public Integer getOsnov() {
        return osnov;
    }

    public void setOsnov(Integer osnov) {
        this.osnov = osnov;
    }

    public Integer getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public void setOzBeneficijeId(Integer ozBeneficijeId) {
        this.ozBeneficijeId = ozBeneficijeId;
    }

    public Integer getOznakaKategorije() {
        return oznakaKategorije;
    }

    public void setOznakaKategorije(Integer oznakaKategorije) {
        this.oznakaKategorije = oznakaKategorije;
    }

    public Integer getOznakavBen() {
        return oznakavBen;
    }

    public void setOznakavBen(Integer oznakavBen) {
        this.oznakavBen = oznakavBen;
    }

    public Integer getOzRadneListeId() {
        return ozRadneListeId;
    }

    public void setOzRadneListeId(Integer ozRadneListeId) {
        this.ozRadneListeId = ozRadneListeId;
    }

    public Integer getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(Integer ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public String getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public void setOzVrstaOlaksiceId(String ozVrstaOlaksiceId) {
        this.ozVrstaOlaksiceId = ozVrstaOlaksiceId;
    }

    public String getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public void setOzVrstaPrihodaId(String ozVrstaPrihodaId) {
        this.ozVrstaPrihodaId = ozVrstaPrihodaId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public Integer getRadnaJedinicaRada() {
        return radnaJedinicaRada;
    }

    public void setRadnaJedinicaRada(Integer radnaJedinicaRada) {
        this.radnaJedinicaRada = radnaJedinicaRada;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
