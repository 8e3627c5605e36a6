/*
 * Holds the values for one line as a mutable bean, with no constructor, validation or logic beyond
 * getter and setter pairs and a fixed toString. Quantity, price, discount and rate are each kept
 * as two unrelated fields, a Double and a BigDecimal, and nothing keeps them in step. Text such as
 * invoicedQuantity or allowanceChargeAmount is stored as it arrives and is never parsed into the
 * numeric fields. Callers must fill every form they later read themselves; a fresh instance gives
 * zero for the numeric pairs and null for most strings.
 */
package org.alrorex.api;

import java.math.BigDecimal;

public class XmlLineDetalji {

    /**
     * Broj stavke na racunu
     */
    private String brojStavkeRacuna;

    /**
     * broj stavke iz xml fajla
     */
    private String strBrojStavke;

    /**
     * Raw text kept alongside dbKolicina, bdKolicina and strKolicina without being parsed into
     * them, so changing one of these leaves the others as they were. Defaults to null.
     */
    private String invoicedQuantity;
    private String lineExtensionAmount;

    /**
     * Kolicina racuna
     */
    private Double dbKolicina = 0.0;
    /**
     * Starts at BigDecimal.ZERO, so getBdKolicina().add(x) works on a fresh instance;
     * setBdKolicina(null) still makes it null.
     */
    private BigDecimal bdKolicina = BigDecimal.ZERO;

    /**
     * Cena iz detalja
     */
    private Double dbCena = 0.0;
    private BigDecimal bdCena = BigDecimal.ZERO;

    /**
     * The Double and BigDecimal discount fields are independent: setDbPopust(5.0) leaves
     * getBdPopust() at zero until it is set too.
     */
    private Double dbPopust = 0.0;
    private BigDecimal bdPopust = BigDecimal.ZERO;

    /**
     * Unlike most String fields here, nazivA, strPopustV, strKolicina and jedinicaMere start as
     * empty strings, so isEmpty() on them is safe from the start; calling it on a null-default
     * field such as nazivArtikla throws NullPointerException.
     */
    private String nazivA = "";
    /**
     * The rate has the same Double and BigDecimal split as quantity and price, and the two start
     * at 0.0 and ZERO.
     */
    private Double dbStopa = 0.0;
    private BigDecimal bdStopa = BigDecimal.ZERO;

    private String strPopustV = "";

    /**
     * The five allowance and charge values are held as plain strings; chargeIndicator, for
     * example, is never turned into a boolean and no amount is parsed.
     */
    private String chargeIndicator;
    private String multiplierFactorNumeric;
    private String allowanceChargeReason;
    private String allowanceChargeAmount;
    private String allowanceChargeBaseAmount;

    private String strKolicina = "";

    /**
     * Item fields default to null and are stored exactly as given, including
     * classifiedTaxCategoryPercent, which is separate from dbStopa and bdStopa.
     */
    private String nazivArtikla;
    private String salersItemIdentificationId;
    private String standardItemIdentificationId;
    private String classifiedTaxCategoryId;
    private String classifiedTaxCategoryPercent;
    private String taxSchemeArtikla;
    private String priceAmountArtikal;
    private String baseQuantityArtikla;
    private String jedinicaMere = "";

    public String getBrojStavkeRacuna() {
        return brojStavkeRacuna;
    }

    public void setBrojStavkeRacuna(String brojStavkeRacuna) {
        this.brojStavkeRacuna = brojStavkeRacuna;
    }

    public String getStrBrojStavke() {
        return strBrojStavke;
    }

    public void setStrBrojStavke(String strBrojStavke) {
        this.strBrojStavke = strBrojStavke;
    }

    public String getInvoicedQuantity() {
        return invoicedQuantity;
    }

    public void setInvoicedQuantity(String invoicedQuantity) {
        this.invoicedQuantity = invoicedQuantity;
    }

    public String getLineExtensionAmount() {
        return lineExtensionAmount;
    }

    public void setLineExtensionAmount(String lineExtensionAmount) {
        this.lineExtensionAmount = lineExtensionAmount;
    }

    public Double getDbKolicina() {
        return dbKolicina;
    }

    /**
     * Only the Double is replaced; after setDbKolicina(2.5), getBdKolicina() still returns its
     * earlier value, zero on a new instance.
     */
    public void setDbKolicina(Double dbKolicina) {
        this.dbKolicina = dbKolicina;
    }

    public BigDecimal getBdKolicina() {
        return bdKolicina;
    }

    /**
     * Stores the given reference; since BigDecimal is immutable, sharing it with the caller cannot
     * change this field later.
     */
    public void setBdKolicina(BigDecimal bdKolicina) {
        this.bdKolicina = bdKolicina;
    }

    public Double getDbCena() {
        return dbCena;
    }

    public void setDbCena(Double dbCena) {
        this.dbCena = dbCena;
    }

    public BigDecimal getBdCena() {
        return bdCena;
    }

    /**
     * Sets only the BigDecimal price; dbCena and priceAmountArtikal keep their own values.
     */
    public void setBdCena(BigDecimal bdCena) {
        this.bdCena = bdCena;
    }

    public Double getDbPopust() {
        return dbPopust;
    }

    public void setDbPopust(Double dbPopust) {
        this.dbPopust = dbPopust;
    }

    public BigDecimal getBdPopust() {
        return bdPopust;
    }

    public void setBdPopust(BigDecimal bdPopust) {
        this.bdPopust = bdPopust;
    }

    public String getNazivA() {
        return nazivA;
    }

    public void setNazivA(String nazivA) {
        this.nazivA = nazivA;
    }

    public Double getDbStopa() {
        return dbStopa;
    }

    public void setDbStopa(Double dbStopa) {
        this.dbStopa = dbStopa;
    }

    public BigDecimal getBdStopa() {
        return bdStopa;
    }

    public void setBdStopa(BigDecimal bdStopa) {
        this.bdStopa = bdStopa;
    }

    public String getStrPopustV() {
        return strPopustV;
    }

    public void setStrPopustV(String strPopustV) {
        this.strPopustV = strPopustV;
    }

    public String getChargeIndicator() {
        return chargeIndicator;
    }

    public void setChargeIndicator(String chargeIndicator) {
        this.chargeIndicator = chargeIndicator;
    }

    public String getMultiplierFactorNumeric() {
        return multiplierFactorNumeric;
    }

    public void setMultiplierFactorNumeric(String multiplierFactorNumeric) {
        this.multiplierFactorNumeric = multiplierFactorNumeric;
    }

    public String getAllowanceChargeReason() {
        return allowanceChargeReason;
    }

    public void setAllowanceChargeReason(String allowanceChargeReason) {
        this.allowanceChargeReason = allowanceChargeReason;
    }

    public String getAllowanceChargeAmount() {
        return allowanceChargeAmount;
    }

    public void setAllowanceChargeAmount(String allowanceChargeAmount) {
        this.allowanceChargeAmount = allowanceChargeAmount;
    }

    public String getAllowanceChargeBaseAmount() {
        return allowanceChargeBaseAmount;
    }

    public void setAllowanceChargeBaseAmount(String allowanceChargeBaseAmount) {
        this.allowanceChargeBaseAmount = allowanceChargeBaseAmount;
    }

    public String getStrKolicina() {
        return strKolicina;
    }

    /**
     * Replaces the empty-string default; passing null here removes that guarantee for later
     * readers.
     */
    public void setStrKolicina(String strKolicina) {
        this.strKolicina = strKolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getSalersItemIdentificationId() {
        return salersItemIdentificationId;
    }

    public void setSalersItemIdentificationId(String salersItemIdentificationId) {
        this.salersItemIdentificationId = salersItemIdentificationId;
    }

    public String getStandardItemIdentificationId() {
        return standardItemIdentificationId;
    }

    public void setStandardItemIdentificationId(String standardItemIdentificationId) {
        this.standardItemIdentificationId = standardItemIdentificationId;
    }

    public String getClassifiedTaxCategoryId() {
        return classifiedTaxCategoryId;
    }

    public void setClassifiedTaxCategoryId(String classifiedTaxCategoryId) {
        this.classifiedTaxCategoryId = classifiedTaxCategoryId;
    }

    public String getClassifiedTaxCategoryPercent() {
        return classifiedTaxCategoryPercent;
    }

    public void setClassifiedTaxCategoryPercent(String classifiedTaxCategoryPercent) {
        this.classifiedTaxCategoryPercent = classifiedTaxCategoryPercent;
    }

    public String getTaxSchemeArtikla() {
        return taxSchemeArtikla;
    }

    public void setTaxSchemeArtikla(String taxSchemeArtikla) {
        this.taxSchemeArtikla = taxSchemeArtikla;
    }

    public String getPriceAmountArtikal() {
        return priceAmountArtikal;
    }

    public void setPriceAmountArtikal(String priceAmountArtikal) {
        this.priceAmountArtikal = priceAmountArtikal;
    }

    public String getBaseQuantityArtikla() {
        return baseQuantityArtikla;
    }

    public void setBaseQuantityArtikla(String baseQuantityArtikla) {
        this.baseQuantityArtikla = baseQuantityArtikla;
    }

    public String getJedinicaMere() {
        return jedinicaMere;
    }

    /**
     * Replaces the empty-string default; a null argument makes getJedinicaMere() return null.
     */
    public void setJedinicaMere(String jedinicaMere) {
        this.jedinicaMere = jedinicaMere;
    }

    /**
     * Returns the same fixed header followed by a newline for every instance, whatever its fields
     * hold, so printing or logging an object shows none of its values.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("PsvNalogXml Details...\n");
        return sb.toString();
    }

}
