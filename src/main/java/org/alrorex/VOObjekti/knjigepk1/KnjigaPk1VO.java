/*
 * Holds one full record as a mutable bean: identifiers, text, a date and a large set of BigDecimal
 * amounts, each reached through a getter and setter that only read or assign the field. Nothing
 * here sums the amount fields or ties one to another, so totals and cross-field rules must be kept
 * by the code that fills the object. Every field starts as null. It shares most property names
 * with KnjigaPk1GridVO, though some have different types there.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Fields are declared alphabetically, ignoring case. That is why kol10 through kol19 come before
 * kol21a, and kol21b comes before kol4a.
 */
public class KnjigaPk1VO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer dokumentaId;
    /**
     * Each kol field is an independent nullable BigDecimal, and no setter touches another field.
     * Setting kol4a does not update kol4b, prihodi or any other amount, so any relation between
     * them must be kept by the caller.
     */
    private BigDecimal kol10;
    private BigDecimal kol11;
    private BigDecimal kol12;
    private BigDecimal kol13;
    private BigDecimal kol14;
    private BigDecimal kol15;
    private BigDecimal kol17;
    private BigDecimal kol18;
    private BigDecimal kol19;
    /**
     * kol21a and kol21b also appear on KnjigaPk1GridVO with the same BigDecimal type, so they can
     * be copied across directly, null included.
     */
    private BigDecimal kol21a;
    private BigDecimal kol21b;
    private BigDecimal kol4a;
    private BigDecimal kol4b;
    private BigDecimal kol5;
    private BigDecimal kol6a;
    private BigDecimal kol6b;
    private BigDecimal kol7;
    private BigDecimal kol9;
    /**
     * Though named like a key, this field is typed BigDecimal. Reading it as an int needs
     * intValueExact or similar, which throws on a fractional part or a value beyond int range, and
     * a null must be checked first.
     */
    private BigDecimal nalogOpstiId;
    private Integer nalogPk1Id;
    /**
     * BigDecimal here but Integer on KnjigaPk1GridVO, so copies between the classes need a
     * conversion and a null check. For example, new BigDecimal("12.0").intValueExact() gives 12,
     * while 12.5 throws ArithmeticException.
     */
    private BigDecimal nalogPk1PdvId;
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * A String here but Integer on KnjigaPk1GridVO; the String keeps text such as leading zeros
     * that an Integer cannot hold.
     */
    private String objektiSifra;
    private String opis;
    private Integer pk1Id;
    /**
     * prihodi and rashodi are stored separately, with no derived balance. A caller that wants
     * their difference computes it, e.g. 150.00 minus 40.00 gives 110.00, after handling null on
     * either side.
     */
    private BigDecimal prihodi;
    private BigDecimal prodajnaVrednost;
    private BigDecimal rashodi;
    private Integer subjektiId;
    /**
     * Lower-case d here, so its property name is vrstadokumentaId. It does not match
     * vrstaDokumentaId on KnjigaPk1GridVO when properties are paired by name.
     */
    private Integer vrstadokumentaId;
    private Integer vrstaPk1Id;
    private String vrstaPk1KolonaPk;
    private String vrstaPk1Naziv;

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
        // Keeps the caller's Date instance rather than a copy, so mutating that instance later
        // also changes this object's date.
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getKol10() {
        return kol10;
    }

    public void setKol10(BigDecimal kol10) {
        this.kol10 = kol10;
    }

    public BigDecimal getKol11() {
        return kol11;
    }

    public void setKol11(BigDecimal kol11) {
        this.kol11 = kol11;
    }

    public BigDecimal getKol12() {
        return kol12;
    }

    public void setKol12(BigDecimal kol12) {
        this.kol12 = kol12;
    }

    public BigDecimal getKol13() {
        return kol13;
    }

    public void setKol13(BigDecimal kol13) {
        this.kol13 = kol13;
    }

    public BigDecimal getKol14() {
        return kol14;
    }

    public void setKol14(BigDecimal kol14) {
        this.kol14 = kol14;
    }

    public BigDecimal getKol15() {
        return kol15;
    }

    public void setKol15(BigDecimal kol15) {
        this.kol15 = kol15;
    }

    public BigDecimal getKol17() {
        return kol17;
    }

    public void setKol17(BigDecimal kol17) {
        this.kol17 = kol17;
    }

    public BigDecimal getKol18() {
        return kol18;
    }

    public void setKol18(BigDecimal kol18) {
        this.kol18 = kol18;
    }

    public BigDecimal getKol19() {
        return kol19;
    }

    public void setKol19(BigDecimal kol19) {
        this.kol19 = kol19;
    }

    public BigDecimal getKol21a() {
        return kol21a;
    }

    public void setKol21a(BigDecimal kol21a) {
        this.kol21a = kol21a;
    }

    public BigDecimal getKol21b() {
        return kol21b;
    }

    public void setKol21b(BigDecimal kol21b) {
        this.kol21b = kol21b;
    }

    public BigDecimal getKol4a() {
        return kol4a;
    }

    public void setKol4a(BigDecimal kol4a) {
        this.kol4a = kol4a;
    }

    public BigDecimal getKol4b() {
        return kol4b;
    }

    public void setKol4b(BigDecimal kol4b) {
        this.kol4b = kol4b;
    }

    public BigDecimal getKol5() {
        return kol5;
    }

    public void setKol5(BigDecimal kol5) {
        this.kol5 = kol5;
    }

    public BigDecimal getKol6a() {
        return kol6a;
    }

    public void setKol6a(BigDecimal kol6a) {
        this.kol6a = kol6a;
    }

    public BigDecimal getKol6b() {
        return kol6b;
    }

    public void setKol6b(BigDecimal kol6b) {
        this.kol6b = kol6b;
    }

    public BigDecimal getKol7() {
        return kol7;
    }

    public void setKol7(BigDecimal kol7) {
        this.kol7 = kol7;
    }

    public BigDecimal getKol9() {
        return kol9;
    }

    public void setKol9(BigDecimal kol9) {
        this.kol9 = kol9;
    }

    public BigDecimal getNalogOpstiId() {
        return nalogOpstiId;
    }

    public void setNalogOpstiId(BigDecimal nalogOpstiId) {
        this.nalogOpstiId = nalogOpstiId;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public BigDecimal getNalogPk1PdvId() {
        return nalogPk1PdvId;
    }

    public void setNalogPk1PdvId(BigDecimal nalogPk1PdvId) {
        this.nalogPk1PdvId = nalogPk1PdvId;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public String getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(String objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getPk1Id() {
        return pk1Id;
    }

    public void setPk1Id(Integer pk1Id) {
        this.pk1Id = pk1Id;
    }

    public BigDecimal getPrihodi() {
        return prihodi;
    }

    public void setPrihodi(BigDecimal prihodi) {
        this.prihodi = prihodi;
    }

    public BigDecimal getProdajnaVrednost() {
        return prodajnaVrednost;
    }

    public void setProdajnaVrednost(BigDecimal prodajnaVrednost) {
        this.prodajnaVrednost = prodajnaVrednost;
    }

    public BigDecimal getRashodi() {
        return rashodi;
    }

    public void setRashodi(BigDecimal rashodi) {
        this.rashodi = rashodi;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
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
}
