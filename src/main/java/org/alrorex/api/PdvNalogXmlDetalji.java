/*
 * Stores one mutable set of named text values and of paired Double and BigDecimal numbers, each
 * reached only through its own getter and setter. Nothing is computed anywhere: every setter
 * replaces exactly one field with its argument as given, with no parsing, rounding, validation or
 * update of any related field. A new instance starts with every String as the empty string and
 * every number as zero, so a getter returns null only after a caller has explicitly stored null.
 * The text form from toString covers five identifier and date fields and none of the others.
 */
package org.alrorex.api;

import java.math.BigDecimal;

/**
 * Podaci PDV naloga koji se koriste pri generisanju XML dokumenta.
 */
public class PdvNalogXmlDetalji {
    
    


    /**
     * Like every String field here, starts as the empty string, so a reader of a field nobody set
     * gets "" instead of null; that stays true until a setter stores null. Its getter and setter
     * sit further down, after the line-item accessors, not next to this declaration.
     */
    private String vrstaDokumentaUlaz = "";

    /**
     * This field and the next are independent: setting one never fills or clears the other. Both
     * are among the five fields that toString prints, so their values show up in any log that
     * prints this object.
     */
    private String salesInvoiceId = "";

    private String purchaseInvoiceId = "";

    /**
     * Printed by toString together with the two invoice ids and the two dates that follow. Kept as
     * plain text, so any identifier format the caller chooses is stored unchanged.
     */
    private String documentId = "";

    /**
     * Dates are kept as text, not as a date type, so the format is whatever the caller passes. The
     * class never compares creationDate with sendingDate, so a sendingDate earlier than
     * creationDate is stored without complaint.
     */
    private String creationDate = "";

    private String sendingDate = "";

    /**
     * Held as text with no length or format check; the value set is the value returned, character
     * for character.
     */
    private String brojRacuna = "";

    private String datumRacuna = "";

    /**
     * Kept apart from datumRacuna; nothing joins date and time into one value, so a caller that
     * needs both reads the two fields separately.
     */
    private String vremeRacuna = "";

    /**
     * Three distinct text fields here and further down (this one, valutaNovca and
     * racunTaxCurrencyCode) are each set on their own; none is copied into another.
     */
    private String valutaPlacanja = "";

    private String tipDokumenta = "";

    private String valutaNovca = "";

    /**
     * The period start and end are stored independently and never checked against each other, so
     * an end date before the start date is accepted exactly as given.
     */
    private String invoicePeriodStartDate = "";

    private String invoicePeriodEndDate = "";

    private String invoicePeriodDescriptionCode = "";

    /**
     * The accessor names keep the capital ID (getProfileID, setProfileID), so callers must use
     * that exact spelling.
     */
    private String profileID = "";

    /**
     * Separate from idDespatchDocumentReference further down; the two are never synchronised, so a
     * caller that needs the same reference in both places must set both.
     */
    private String brojDokDespatchDocumentReference = "";

    /**
     * Opens a block of twelve ...Posiljaoca text fields that the ...Primaoca block starting at
     * pibPrimaoca mirrors name for name. The two blocks share nothing, so setting a sender value
     * never changes the matching receiver value.
     */
    private String pibPosiljaoca = "";

    private String nazivPosiljaoca = "";

    private String ulicaPosiljaoca = "";

    private String mestoPosiljaoca = "";

    private String pbrojPosiljaoca = "";

    private String oznakaDrzavePosiljaoca = "";

    /**
     * Distinct from pibPosiljaoca: setting one does not copy into the other, so when both must
     * carry the same value the caller has to set both.
     */
    private String pibPosiljaocaPorez = "";

    private String taxSchemePosiljaoca = "";

    private String registracioniNazivPosiljaoca = "";

    /**
     * Stored as text, so leading zeros the caller includes are kept, which would not hold for a
     * numeric type.
     */
    private String maticniBrojPosiljaoca = "";

    private String contactReferentPosiljaoca = "";

    /**
     * No address format check is made; any text, including the empty string, is kept and returned
     * unchanged.
     */
    private String contactElectronicMailPosiljaoca = "";

    /**
     * First of the twelve receiver fields, laid out in the same order as the sender block, from
     * pibPrimaoca down to contactElectronicMailPrimaoca.
     */
    private String pibPrimaoca = "";

    private String nazivPrimaoca = "";

    private String ulicaPrimaoca = "";

    private String mestoPrimaoca = "";

    private String pbrojPrimaoca = "";

    private String oznakaDrzavePrimaoca = "";

    /**
     * Like its sender counterpart, independent of pibPrimaoca; filling one leaves the other at its
     * previous value, "" for a fresh instance.
     */
    private String pibPrimaocaPorez = "";

    private String taxSchemePrimaoca = "";

    private String registracioniNazivPrimaoca = "";

    private String maticniBrojPrimaoca = "";

    private String contactReferentPrimaoca = "";

    private String contactElectronicMailPrimaoca = "";

    /**
     * Begins five delivery fields (date, address, place, postal number, country mark) that are
     * separate from the receiver's own address fields; nothing falls back from one set to the
     * other when a field is left empty.
     */
    private String datumIsporuke = "";

    private String adresaIsporuke = "";

    private String mestoIsporuke = "";

    private String pbrojIsporuke = "";

    private String oznakaDrzaveIsporuke = "";

    /**
     * The field and both accessors use this exact spelling, getPaymentMeensCode and
     * setPaymentMeensCode, so callers must match it.
     */
    private String paymentMeensCode = "";

    private String instructionNote = "";

    private String paymentId = "";

    /**
     * Text only; no account number format is checked on the way in or out.
     */
    private String tekuciRacunPlacanje = "";

    /**
     * Amounts are held as text, so "12.50" and "12.5" are different values here and the class
     * never reformats them. Nothing checks this total against the per-group tax strings below:
     * setting Visa tax "20.00" and Niza tax "10.00" leaves this field at whatever was set, "" by
     * default.
     */
    private String taxAmountInvoice = "";

    /**
     * These ungrouped subtotal strings are separate from the Visa, Niza and Oslob subtotal strings
     * that follow; setting one never updates the others.
     */
    private String taxableAmountSubTotal = "";

    private String taxAmountSubTotal = "";

    /**
     * Opens the Visa group of four text fields (taxable amount, tax amount, percent, category id);
     * the Niza and Oslob groups repeat that pattern. The accessors for taxCategoryIdVisa,
     * taxCategoryIdNiza and taxCategoryIdOslob sit near the end of the class, away from the rest
     * of each group.
     */
    private String taxableAmountSubTotalVisa = "";

    private String taxAmountSubTotalVisa = "";

    private String taxCategoryPercentVisa = "";

    private String taxCategoryIdVisa = "";

    /**
     * Niza group, same four-field layout as Visa; each value is stored only as set, and the
     * percent is never applied to the taxable amount to produce the tax amount.
     */
    private String taxableAmountSubTotalNiza = "";

    private String taxAmountSubTotalNiza = "";

    private String taxCategoryPercentNiza = "";

    private String taxCategoryIdNiza = "";

    /**
     * Oslob group with the same four-field layout, plus taxExemptionReasonCodeOslob below, a field
     * the Visa and Niza groups do not have.
     */
    private String taxableAmountSubTotalOslob = "";

    private String taxAmountSubTotalOslob = "";

    private String taxCategoryPercentOslob = "";

    private String taxCategoryIdOslob = "";

    /**
     * Kept apart from both the per-group category fields and the line-item classifiedTaxCategoryId
     * and classifiedTaxCategoryPercent; no value flows between them.
     */
    private String taxCategoryId = "";

    private String taxCategoryPercent = "";

    /**
     * The only exemption reason field in the class, and it belongs to the Oslob group alone.
     */
    private String taxExemptionReasonCodeOslob = "";

    private String taxSchemeSubtotalId = "";

    /**
     * These six document totals are stored exactly as given and the class does no arithmetic on
     * them: setting taxExclusiveAmount "100.00" and taxInclusiveAmount "120.00" neither fills
     * taxAmountInvoice nor changes payableAmount.
     */
    private String taxExclusiveAmount = "";

    private String taxInclusiveAmount = "";

    private String allowanceTotalAmount = "";

    private String chargeTotalAmount = "";

    private String prepaidAmount = "";

    private String payableAmount = "";

    /**
     * Line-item values are single fields, not a list, so one instance holds at most one item's
     * name, number, quantity, amount, identifiers, category, price and base quantity at a time;
     * setting them again overwrites the previous item.
     */
    private String nazivArtikla = "";

    private String brojStavkeRacuna = "";

    private String invoicedQuantity = "";

    private String lineExtensionAmount = "";

    private String salersItemIdentificationId = "";

    private String standardItemIdentificationId = "";

    private String classifiedTaxCategoryId = "";

    private String classifiedTaxCategoryPercent = "";

    private String taxSchemeArtikla = "";

    private String priceAmountArtikal = "";

    private String baseQuantityArtikla = "";

    /**
     * Held as text, not as a boolean, so any string is accepted here, including values other than
     * true or false.
     */
    private String chargeIndicator = "";

    /**
     * A factor kept as text; the class never multiplies it with allowanceChargeAmount or any other
     * value.
     */
    private String multiplierFactorNumeric = "";

    private String allowanceChargeAmount = "";

    //-----------avansni djelovi -------------

    private String avansReducedTotalsTaxAmount = "";

    /**
     * Part of the avans text block of nineteen avansReducedTotals fields and three
     * avansLegalMonetaryTotal fields. The block is fully separate from the non-avans fields above:
     * setting taxExclusiveAmount never changes this one, and the reverse holds too.
     */
    private String avansReducedTotalsTaxExclusiveAmount = "";

    private String avansReducedTotalsSubTaxableAmount = "";

    private String avansReducedTotalsSubTaxAmount = "";

    private String avansReducedTotalsTaxCategoryId = "";

    private String avansReducedTotalsTaxCategoryPercent = "";

    /**
     * The avans block has a single scheme field, not one per group. The field and its accessors
     * use this exact spelling, Shema.
     */
    private String avansReducedTotalsTaxCategoryShema = "";

    /**
     * The avans groups name their id fields with the group before Id (for example
     * avansReducedTotalsTaxCategoryVisaId), unlike the non-avans taxCategoryIdVisa, so accessor
     * names must be copied exactly.
     */
    private String avansReducedTotalsSubTaxableAmountVisa = "";

    private String avansReducedTotalsSubTaxAmountVisa = "";

    private String avansReducedTotalsTaxCategoryVisaId = "";

    private String avansReducedTotalsTaxCategoryPercentVisa = "";

    private String avansReducedTotalsSubTaxableAmountNiza = "";

    private String avansReducedTotalsSubTaxAmountNiza = "";

    private String avansReducedTotalsTaxCategoryNizaId = "";

    private String avansReducedTotalsTaxCategoryPercentNiza = "";

    private String avansReducedTotalsSubTaxableAmountOslob = "";

    private String avansReducedTotalsSubTaxAmountOslob = "";

    private String avansReducedTotalsTaxCategoryOslobId = "";

    private String avansReducedTotalsTaxCategoryPercentOslob = "";

    /**
     * The three avansLegalMonetaryTotal strings are stored as given; none is derived from the
     * avansReducedTotals values or from the non-avans totals.
     */
    private String avansLegalMonetaryTotalTaxExclusiveAmount = "";

    private String avansLegalMonetaryTotalTaxInclusiveAmount = "";

    private String avansLegalMonetaryTotalPayableAmount = "";

    //--------- POLJA ZA SUMARNE HEADERE --------------------------

    private Double dbOsnovicaVisa = new Double(0.0);

    /**
     * Each number in this section is held twice, as a Double and as a BigDecimal, and no setter
     * keeps the pair in step. For example, setDbOsnovicaVisa(100.0) leaves getBdOsnovicaVisa() at
     * 0, so a reader of the BigDecimal side sees 0 unless the caller set that side too.
     */
    private BigDecimal bdOsnovicaVisa = new BigDecimal(0);

    /**
     * A fresh instance returns 0.0 from the Double getter (printed "0.0") and 0 from the
     * BigDecimal getter (printed "0"), because new BigDecimal(0) has scale 0.
     */
    private Double dbIznosPdvVisa = new Double(0.0);

    private BigDecimal bdIznosPdvVisa = new BigDecimal(0);

    /**
     * Rate, base and tax amount are independent fields: with base 100 and rate 20 set, the tax
     * amount stays 0 until a caller sets it, for example to 20. The class never multiplies them.
     */
    private Double dbStopaPdvVisa = new Double(0.0);

    /**
     * The BigDecimal default has scale 0, so BigDecimal.equals treats it as different from a value
     * such as 0.00, while compareTo reports them equal.
     */
    private BigDecimal bdStopaPdvVisa = new BigDecimal(0);

    /**
     * The six Niza numeric fields mirror the six Visa fields in name and default and are just as
     * independent of each other.
     */
    private Double dbOsnovicaNiza = new Double(0.0);

    private BigDecimal bdOsnovicaNiza = new BigDecimal(0);

    private Double dbIznosPdvNiza = new Double(0.0);

    private BigDecimal bdIznosPdvNiza = new BigDecimal(0);

    private Double dbStopaPdvNiza = new Double(0.0);

    private BigDecimal bdStopaPdvNiza = new BigDecimal(0);

    /**
     * The six Oslob numeric fields follow the same pattern; a default 0 here tells a reader
     * nothing about whether the group was ever set.
     */
    private Double dbOsnovicaOslob = new Double(0.0);

    private BigDecimal bdOsnovicaOslob = new BigDecimal(0);

    private Double dbIznosPdvOslob = new Double(0.0);

    private BigDecimal bdIznosPdvOslob = new BigDecimal(0);

    private Double dbStopaPdvOslob = new Double(0.0);

    private BigDecimal bdStopaPdvOslob = new BigDecimal(0);

    //----- SUMARNI REDOVI ---------------

    private BigDecimal bdIznosRacuna = new BigDecimal(0);

    /**
     * The document amount pair is not summed from the group fields: with Visa base 100 and tax 20
     * set, getDbIznosRacuna() still returns 0.0 until it is set directly.
     */
    private Double dbIznosRacuna = new Double(0.0);
    
    // --------- AVANSNI DIJELOVI ----------------------
    
    private Double dbAvansOsnovicaVisa = new Double(0.0);

    /**
     * The avans numeric block mirrors the non-avans one field for field (three groups of base, tax
     * and rate, each as a Double and a BigDecimal, plus an amount pair), and no value is copied
     * between the two blocks.
     */
    private BigDecimal bdAvansOsnovicaVisa = new BigDecimal(0);

    private Double dbAvansIznosPdvVisa = new Double(0.0);

    private BigDecimal bdAvansIznosPdvVisa = new BigDecimal(0);

    private Double dbAvansStopaPdvVisa = new Double(0.0);

    private BigDecimal bdAvansStopaPdvVisa = new BigDecimal(0);

    private Double dbAvansOsnovicaNiza = new Double(0.0);

    private BigDecimal bdAvansOsnovicaNiza = new BigDecimal(0);

    private Double dbAvansIznosPdvNiza = new Double(0.0);

    private BigDecimal bdAvansIznosPdvNiza = new BigDecimal(0);

    private Double dbAvansStopaPdvNiza = new Double(0.0);

    private BigDecimal bdAvansStopaPdvNiza = new BigDecimal(0);

    private Double dbAvansOsnovicaOslob = new Double(0.0);

    private BigDecimal bdAvansOsnovicaOslob = new BigDecimal(0);

    private Double dbAvansIznosPdvOslob = new Double(0.0);

    private BigDecimal bdAvansIznosPdvOslob = new BigDecimal(0);

    private Double dbAvansStopaPdvOslob = new Double(0.0);

    private BigDecimal bdAvansStopaPdvOslob = new BigDecimal(0);

    /**
     * Like bdIznosRacuna, never derived from its group fields; it holds whatever was last set, or
     * 0.
     */
    private BigDecimal bdAvansIznosRacuna = new BigDecimal(0);

    private Double dbAvansIznosRacuna = new Double(0.0);


    /**
     * Independent of valutaNovca and valutaPlacanja; a caller that wants the same code in all
     * three must set each one.
     */
    private String racunTaxCurrencyCode = "";
    
    private String racunTaxPointDate = "";
    
    /**
     * Stored as text with no check against the invoice period start and end dates or against
     * datumRacuna.
     */
    private String invoicePeriodPaymentDueDate = "";
    
     /**
      * Plain text; an empty string is the unset state for a fresh instance.
      */
     private String racunBuyerReference = "";

    /**
     * Opens seven reference id fields that are each set on their own, with no link to
     * brojDokDespatchDocumentReference or to any other field.
     */
    private String idProjectReference = "";

    private String idContractDocumentReference = "";

    private String idOrderReference = "";

    private String salesOrderReference = "";

    private String idReceiptDocumentReference = "";

    private String idDespatchDocumentReference = "";

    private String idOriginatorDocumentReference = "";

    /**
     * Text with no format check, returned exactly as set.
     */
    private String racunAccountingCost = "";


    /**
     * Held as a single text value; the class does not split or merge it with instructionNote.
     */
    private String notePaymentTerms = "";

    /**
     * Returns the stored String reference; since String is immutable, a caller cannot change this
     * object through the result.
     */
    public String getSalesInvoiceId() {
        return salesInvoiceId;
    }

    /**
     * Stores the argument as is, including null. Unlike the initial "", a stored null makes the
     * getter return null and makes toString print the literal text null for this field.
     */
    public void setSalesInvoiceId(String salesInvoiceId) {
        this.salesInvoiceId = salesInvoiceId;
    }

    public String getPurchaseInvoiceId() {
        return purchaseInvoiceId;
    }

    public void setPurchaseInvoiceId(String purchaseInvoiceId) {
        this.purchaseInvoiceId = purchaseInvoiceId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * No date parsing happens here, so an empty or badly formed string is accepted and later
     * printed by toString unchanged.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getSendingDate() {
        return sendingDate;
    }

    /**
     * Same as the other toString fields: the value set here is the value printed, with null
     * printed as the word null.
     */
    public void setSendingDate(String sendingDate) {
        this.sendingDate = sendingDate;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public String getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(String datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public String getVremeRacuna() {
        return vremeRacuna;
    }

    public void setVremeRacuna(String vremeRacuna) {
        this.vremeRacuna = vremeRacuna;
    }

    public String getValutaPlacanja() {
        return valutaPlacanja;
    }

    public void setValutaPlacanja(String valutaPlacanja) {
        this.valutaPlacanja = valutaPlacanja;
    }

    public String getTipDokumenta() {
        return tipDokumenta;
    }

    public void setTipDokumenta(String tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }

    public String getValutaNovca() {
        return valutaNovca;
    }

    public void setValutaNovca(String valutaNovca) {
        this.valutaNovca = valutaNovca;
    }

    public String getInvoicePeriodStartDate() {
        return invoicePeriodStartDate;
    }

    public void setInvoicePeriodStartDate(String invoicePeriodStartDate) {
        this.invoicePeriodStartDate = invoicePeriodStartDate;
    }

    public String getInvoicePeriodEndDate() {
        return invoicePeriodEndDate;
    }

    public void setInvoicePeriodEndDate(String invoicePeriodEndDate) {
        this.invoicePeriodEndDate = invoicePeriodEndDate;
    }

    public String getInvoicePeriodDescriptionCode() {
        return invoicePeriodDescriptionCode;
    }

    public void setInvoicePeriodDescriptionCode(String invoicePeriodDescriptionCode) {
        this.invoicePeriodDescriptionCode = invoicePeriodDescriptionCode;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public String getBrojDokDespatchDocumentReference() {
        return brojDokDespatchDocumentReference;
    }

    /**
     * Assigning this field does not touch idDespatchDocumentReference; each has its own setter.
     */
    public void setBrojDokDespatchDocumentReference(String brojDokDespatchDocumentReference) {
        this.brojDokDespatchDocumentReference = brojDokDespatchDocumentReference;
    }

    public String getPibPosiljaoca() {
        return pibPosiljaoca;
    }

    /**
     * Setting the sender id leaves pibPosiljaocaPorez unchanged.
     */
    public void setPibPosiljaoca(String pibPosiljaoca) {
        this.pibPosiljaoca = pibPosiljaoca;
    }

    public String getNazivPosiljaoca() {
        return nazivPosiljaoca;
    }

    public void setNazivPosiljaoca(String nazivPosiljaoca) {
        this.nazivPosiljaoca = nazivPosiljaoca;
    }

    public String getUlicaPosiljaoca() {
        return ulicaPosiljaoca;
    }

    public void setUlicaPosiljaoca(String ulicaPosiljaoca) {
        this.ulicaPosiljaoca = ulicaPosiljaoca;
    }

    public String getMestoPosiljaoca() {
        return mestoPosiljaoca;
    }

    public void setMestoPosiljaoca(String mestoPosiljaoca) {
        this.mestoPosiljaoca = mestoPosiljaoca;
    }

    public String getPbrojPosiljaoca() {
        return pbrojPosiljaoca;
    }

    public void setPbrojPosiljaoca(String pbrojPosiljaoca) {
        this.pbrojPosiljaoca = pbrojPosiljaoca;
    }

    public String getOznakaDrzavePosiljaoca() {
        return oznakaDrzavePosiljaoca;
    }

    public void setOznakaDrzavePosiljaoca(String oznakaDrzavePosiljaoca) {
        this.oznakaDrzavePosiljaoca = oznakaDrzavePosiljaoca;
    }

    public String getPibPosiljaocaPorez() {
        return pibPosiljaocaPorez;
    }

    public void setPibPosiljaocaPorez(String pibPosiljaocaPorez) {
        this.pibPosiljaocaPorez = pibPosiljaocaPorez;
    }

    public String getTaxSchemePosiljaoca() {
        return taxSchemePosiljaoca;
    }

    public void setTaxSchemePosiljaoca(String taxSchemePosiljaoca) {
        this.taxSchemePosiljaoca = taxSchemePosiljaoca;
    }

    public String getRegistracioniNazivPosiljaoca() {
        return registracioniNazivPosiljaoca;
    }

    public void setRegistracioniNazivPosiljaoca(String registracioniNazivPosiljaoca) {
        this.registracioniNazivPosiljaoca = registracioniNazivPosiljaoca;
    }

    public String getMaticniBrojPosiljaoca() {
        return maticniBrojPosiljaoca;
    }

    public void setMaticniBrojPosiljaoca(String maticniBrojPosiljaoca) {
        this.maticniBrojPosiljaoca = maticniBrojPosiljaoca;
    }

    public String getContactReferentPosiljaoca() {
        return contactReferentPosiljaoca;
    }

    public void setContactReferentPosiljaoca(String contactReferentPosiljaoca) {
        this.contactReferentPosiljaoca = contactReferentPosiljaoca;
    }

    public String getContactElectronicMailPosiljaoca() {
        return contactElectronicMailPosiljaoca;
    }

    public void setContactElectronicMailPosiljaoca(String contactElectronicMailPosiljaoca) {
        this.contactElectronicMailPosiljaoca = contactElectronicMailPosiljaoca;
    }

    public String getPibPrimaoca() {
        return pibPrimaoca;
    }

    /**
     * Setting the receiver id leaves pibPrimaocaPorez unchanged.
     */
    public void setPibPrimaoca(String pibPrimaoca) {
        this.pibPrimaoca = pibPrimaoca;
    }

    public String getNazivPrimaoca() {
        return nazivPrimaoca;
    }

    public void setNazivPrimaoca(String nazivPrimaoca) {
        this.nazivPrimaoca = nazivPrimaoca;
    }

    public String getUlicaPrimaoca() {
        return ulicaPrimaoca;
    }

    public void setUlicaPrimaoca(String ulicaPrimaoca) {
        this.ulicaPrimaoca = ulicaPrimaoca;
    }

    public String getMestoPrimaoca() {
        return mestoPrimaoca;
    }

    public void setMestoPrimaoca(String mestoPrimaoca) {
        this.mestoPrimaoca = mestoPrimaoca;
    }

    public String getPbrojPrimaoca() {
        return pbrojPrimaoca;
    }

    public void setPbrojPrimaoca(String pbrojPrimaoca) {
        this.pbrojPrimaoca = pbrojPrimaoca;
    }

    public String getOznakaDrzavePrimaoca() {
        return oznakaDrzavePrimaoca;
    }

    public void setOznakaDrzavePrimaoca(String oznakaDrzavePrimaoca) {
        this.oznakaDrzavePrimaoca = oznakaDrzavePrimaoca;
    }

    public String getPibPrimaocaPorez() {
        return pibPrimaocaPorez;
    }

    public void setPibPrimaocaPorez(String pibPrimaocaPorez) {
        this.pibPrimaocaPorez = pibPrimaocaPorez;
    }

    public String getTaxSchemePrimaoca() {
        return taxSchemePrimaoca;
    }

    public void setTaxSchemePrimaoca(String taxSchemePrimaoca) {
        this.taxSchemePrimaoca = taxSchemePrimaoca;
    }

    public String getRegistracioniNazivPrimaoca() {
        return registracioniNazivPrimaoca;
    }

    public void setRegistracioniNazivPrimaoca(String registracioniNazivPrimaoca) {
        this.registracioniNazivPrimaoca = registracioniNazivPrimaoca;
    }

    public String getMaticniBrojPrimaoca() {
        return maticniBrojPrimaoca;
    }

    public void setMaticniBrojPrimaoca(String maticniBrojPrimaoca) {
        this.maticniBrojPrimaoca = maticniBrojPrimaoca;
    }

    public String getContactReferentPrimaoca() {
        return contactReferentPrimaoca;
    }

    public void setContactReferentPrimaoca(String contactReferentPrimaoca) {
        this.contactReferentPrimaoca = contactReferentPrimaoca;
    }

    public String getContactElectronicMailPrimaoca() {
        return contactElectronicMailPrimaoca;
    }

    public void setContactElectronicMailPrimaoca(String contactElectronicMailPrimaoca) {
        this.contactElectronicMailPrimaoca = contactElectronicMailPrimaoca;
    }

    public String getDatumIsporuke() {
        return datumIsporuke;
    }

    public void setDatumIsporuke(String datumIsporuke) {
        this.datumIsporuke = datumIsporuke;
    }

    public String getAdresaIsporuke() {
        return adresaIsporuke;
    }

    public void setAdresaIsporuke(String adresaIsporuke) {
        this.adresaIsporuke = adresaIsporuke;
    }

    public String getMestoIsporuke() {
        return mestoIsporuke;
    }

    public void setMestoIsporuke(String mestoIsporuke) {
        this.mestoIsporuke = mestoIsporuke;
    }

    public String getPbrojIsporuke() {
        return pbrojIsporuke;
    }

    public void setPbrojIsporuke(String pbrojIsporuke) {
        this.pbrojIsporuke = pbrojIsporuke;
    }

    public String getOznakaDrzaveIsporuke() {
        return oznakaDrzaveIsporuke;
    }

    public void setOznakaDrzaveIsporuke(String oznakaDrzaveIsporuke) {
        this.oznakaDrzaveIsporuke = oznakaDrzaveIsporuke;
    }

    public String getPaymentMeensCode() {
        return paymentMeensCode;
    }

    /**
     * The setter keeps the field's spelling, so callers must write setPaymentMeensCode exactly.
     */
    public void setPaymentMeensCode(String paymentMeensCode) {
        this.paymentMeensCode = paymentMeensCode;
    }

    public String getInstructionNote() {
        return instructionNote;
    }

    public void setInstructionNote(String instructionNote) {
        this.instructionNote = instructionNote;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTekuciRacunPlacanje() {
        return tekuciRacunPlacanje;
    }

    public void setTekuciRacunPlacanje(String tekuciRacunPlacanje) {
        this.tekuciRacunPlacanje = tekuciRacunPlacanje;
    }

    public String getTaxAmountInvoice() {
        return taxAmountInvoice;
    }

    /**
     * Stores the text only; no other total or subtotal is recalculated when this changes.
     */
    public void setTaxAmountInvoice(String taxAmountInvoice) {
        this.taxAmountInvoice = taxAmountInvoice;
    }

    public String getTaxableAmountSubTotal() {
        return taxableAmountSubTotal;
    }

    public void setTaxableAmountSubTotal(String taxableAmountSubTotal) {
        this.taxableAmountSubTotal = taxableAmountSubTotal;
    }

    public String getTaxAmountSubTotal() {
        return taxAmountSubTotal;
    }

    public void setTaxAmountSubTotal(String taxAmountSubTotal) {
        this.taxAmountSubTotal = taxAmountSubTotal;
    }

    public String getTaxableAmountSubTotalVisa() {
        return taxableAmountSubTotalVisa;
    }

    /**
     * Writing a Visa subtotal never touches the Niza or Oslob groups, nor the ungrouped
     * taxableAmountSubTotal.
     */
    public void setTaxableAmountSubTotalVisa(String taxableAmountSubTotalVisa) {
        this.taxableAmountSubTotalVisa = taxableAmountSubTotalVisa;
    }

    public String getTaxAmountSubTotalVisa() {
        return taxAmountSubTotalVisa;
    }

    public void setTaxAmountSubTotalVisa(String taxAmountSubTotalVisa) {
        this.taxAmountSubTotalVisa = taxAmountSubTotalVisa;
    }

    public String getTaxCategoryPercentVisa() {
        return taxCategoryPercentVisa;
    }

    public void setTaxCategoryPercentVisa(String taxCategoryPercentVisa) {
        this.taxCategoryPercentVisa = taxCategoryPercentVisa;
    }

    public String getTaxableAmountSubTotalNiza() {
        return taxableAmountSubTotalNiza;
    }

    public void setTaxableAmountSubTotalNiza(String taxableAmountSubTotalNiza) {
        this.taxableAmountSubTotalNiza = taxableAmountSubTotalNiza;
    }

    public String getTaxAmountSubTotalNiza() {
        return taxAmountSubTotalNiza;
    }

    public void setTaxAmountSubTotalNiza(String taxAmountSubTotalNiza) {
        this.taxAmountSubTotalNiza = taxAmountSubTotalNiza;
    }

    public String getTaxCategoryPercentNiza() {
        return taxCategoryPercentNiza;
    }

    public void setTaxCategoryPercentNiza(String taxCategoryPercentNiza) {
        this.taxCategoryPercentNiza = taxCategoryPercentNiza;
    }

    public String getTaxableAmountSubTotalOslob() {
        return taxableAmountSubTotalOslob;
    }

    public void setTaxableAmountSubTotalOslob(String taxableAmountSubTotalOslob) {
        this.taxableAmountSubTotalOslob = taxableAmountSubTotalOslob;
    }

    public String getTaxAmountSubTotalOslob() {
        return taxAmountSubTotalOslob;
    }

    public void setTaxAmountSubTotalOslob(String taxAmountSubTotalOslob) {
        this.taxAmountSubTotalOslob = taxAmountSubTotalOslob;
    }

    public String getTaxCategoryPercentOslob() {
        return taxCategoryPercentOslob;
    }

    public void setTaxCategoryPercentOslob(String taxCategoryPercentOslob) {
        this.taxCategoryPercentOslob = taxCategoryPercentOslob;
    }

    public String getTaxCategoryId() {
        return taxCategoryId;
    }

    public void setTaxCategoryId(String taxCategoryId) {
        this.taxCategoryId = taxCategoryId;
    }

    public String getTaxCategoryPercent() {
        return taxCategoryPercent;
    }

    public void setTaxCategoryPercent(String taxCategoryPercent) {
        this.taxCategoryPercent = taxCategoryPercent;
    }

    public String getTaxSchemeSubtotalId() {
        return taxSchemeSubtotalId;
    }

    public void setTaxSchemeSubtotalId(String taxSchemeSubtotalId) {
        this.taxSchemeSubtotalId = taxSchemeSubtotalId;
    }

    public String getTaxExclusiveAmount() {
        return taxExclusiveAmount;
    }

    public void setTaxExclusiveAmount(String taxExclusiveAmount) {
        this.taxExclusiveAmount = taxExclusiveAmount;
    }

    public String getTaxInclusiveAmount() {
        return taxInclusiveAmount;
    }

    public void setTaxInclusiveAmount(String taxInclusiveAmount) {
        this.taxInclusiveAmount = taxInclusiveAmount;
    }

    public String getAllowanceTotalAmount() {
        return allowanceTotalAmount;
    }

    public void setAllowanceTotalAmount(String allowanceTotalAmount) {
        this.allowanceTotalAmount = allowanceTotalAmount;
    }

    public String getChargeTotalAmount() {
        return chargeTotalAmount;
    }

    public void setChargeTotalAmount(String chargeTotalAmount) {
        this.chargeTotalAmount = chargeTotalAmount;
    }

    public String getPrepaidAmount() {
        return prepaidAmount;
    }

    public void setPrepaidAmount(String prepaidAmount) {
        this.prepaidAmount = prepaidAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    /**
     * Each total setter is isolated: changing the payable amount leaves every other amount field
     * as it was.
     */
    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    /**
     * Overwrites any earlier item's name; the class keeps no history of previous items.
     */
    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getBrojStavkeRacuna() {
        return brojStavkeRacuna;
    }

    public void setBrojStavkeRacuna(String brojStavkeRacuna) {
        this.brojStavkeRacuna = brojStavkeRacuna;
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

    public String getChargeIndicator() {
        return chargeIndicator;
    }

    /**
     * Any string is kept, because the field is text rather than a boolean.
     */
    public void setChargeIndicator(String chargeIndicator) {
        this.chargeIndicator = chargeIndicator;
    }

    public String getMultiplierFactorNumeric() {
        return multiplierFactorNumeric;
    }

    public void setMultiplierFactorNumeric(String multiplierFactorNumeric) {
        this.multiplierFactorNumeric = multiplierFactorNumeric;
    }

    public String getAllowanceChargeAmount() {
        return allowanceChargeAmount;
    }

    public void setAllowanceChargeAmount(String allowanceChargeAmount) {
        this.allowanceChargeAmount = allowanceChargeAmount;
    }

    public String getVrstaDokumentaUlaz() {
        return vrstaDokumentaUlaz;
    }

    public void setVrstaDokumentaUlaz(String vrstaDokumentaUlaz) {
        this.vrstaDokumentaUlaz = vrstaDokumentaUlaz;
    }

    /**
     * Returns the Double as stored; unboxing it to double in a caller throws NullPointerException
     * if null was set earlier.
     */
    public Double getDbOsnovicaVisa() {
        return dbOsnovicaVisa;
    }

    /**
     * Accepts null, which a primitive double could not hold; after that the getter returns null
     * instead of the 0.0 default.
     */
    public void setDbOsnovicaVisa(Double dbOsnovicaVisa) {
        this.dbOsnovicaVisa = dbOsnovicaVisa;
    }

    public BigDecimal getBdOsnovicaVisa() {
        return bdOsnovicaVisa;
    }

    /**
     * No scale is imposed: a value set as new BigDecimal("100.50") keeps scale 2 and prints
     * "100.50", while the default prints "0".
     */
    public void setBdOsnovicaVisa(BigDecimal bdOsnovicaVisa) {
        this.bdOsnovicaVisa = bdOsnovicaVisa;
    }

    public Double getDbIznosPdvVisa() {
        return dbIznosPdvVisa;
    }

    public void setDbIznosPdvVisa(Double dbIznosPdvVisa) {
        this.dbIznosPdvVisa = dbIznosPdvVisa;
    }

    public BigDecimal getBdIznosPdvVisa() {
        return bdIznosPdvVisa;
    }

    public void setBdIznosPdvVisa(BigDecimal bdIznosPdvVisa) {
        this.bdIznosPdvVisa = bdIznosPdvVisa;
    }

    public Double getDbStopaPdvVisa() {
        return dbStopaPdvVisa;
    }

    /**
     * Storing a rate here recalculates nothing; the tax amount pair for this group keeps its own
     * value.
     */
    public void setDbStopaPdvVisa(Double dbStopaPdvVisa) {
        this.dbStopaPdvVisa = dbStopaPdvVisa;
    }

    public BigDecimal getBdStopaPdvVisa() {
        return bdStopaPdvVisa;
    }

    public void setBdStopaPdvVisa(BigDecimal bdStopaPdvVisa) {
        this.bdStopaPdvVisa = bdStopaPdvVisa;
    }

    public Double getDbOsnovicaNiza() {
        return dbOsnovicaNiza;
    }

    public void setDbOsnovicaNiza(Double dbOsnovicaNiza) {
        this.dbOsnovicaNiza = dbOsnovicaNiza;
    }

    public BigDecimal getBdOsnovicaNiza() {
        return bdOsnovicaNiza;
    }

    public void setBdOsnovicaNiza(BigDecimal bdOsnovicaNiza) {
        this.bdOsnovicaNiza = bdOsnovicaNiza;
    }

    public Double getDbIznosPdvNiza() {
        return dbIznosPdvNiza;
    }

    public void setDbIznosPdvNiza(Double dbIznosPdvNiza) {
        this.dbIznosPdvNiza = dbIznosPdvNiza;
    }

    public BigDecimal getBdIznosPdvNiza() {
        return bdIznosPdvNiza;
    }

    public void setBdIznosPdvNiza(BigDecimal bdIznosPdvNiza) {
        this.bdIznosPdvNiza = bdIznosPdvNiza;
    }

    public Double getDbStopaPdvNiza() {
        return dbStopaPdvNiza;
    }

    public void setDbStopaPdvNiza(Double dbStopaPdvNiza) {
        this.dbStopaPdvNiza = dbStopaPdvNiza;
    }

    public BigDecimal getBdStopaPdvNiza() {
        return bdStopaPdvNiza;
    }

    public void setBdStopaPdvNiza(BigDecimal bdStopaPdvNiza) {
        this.bdStopaPdvNiza = bdStopaPdvNiza;
    }

    public Double getDbOsnovicaOslob() {
        return dbOsnovicaOslob;
    }

    public void setDbOsnovicaOslob(Double dbOsnovicaOslob) {
        this.dbOsnovicaOslob = dbOsnovicaOslob;
    }

    public BigDecimal getBdOsnovicaOslob() {
        return bdOsnovicaOslob;
    }

    public void setBdOsnovicaOslob(BigDecimal bdOsnovicaOslob) {
        this.bdOsnovicaOslob = bdOsnovicaOslob;
    }

    public Double getDbIznosPdvOslob() {
        return dbIznosPdvOslob;
    }

    public void setDbIznosPdvOslob(Double dbIznosPdvOslob) {
        this.dbIznosPdvOslob = dbIznosPdvOslob;
    }

    public BigDecimal getBdIznosPdvOslob() {
        return bdIznosPdvOslob;
    }

    public void setBdIznosPdvOslob(BigDecimal bdIznosPdvOslob) {
        this.bdIznosPdvOslob = bdIznosPdvOslob;
    }

    public Double getDbStopaPdvOslob() {
        return dbStopaPdvOslob;
    }

    public void setDbStopaPdvOslob(Double dbStopaPdvOslob) {
        this.dbStopaPdvOslob = dbStopaPdvOslob;
    }

    public BigDecimal getBdStopaPdvOslob() {
        return bdStopaPdvOslob;
    }

    public void setBdStopaPdvOslob(BigDecimal bdStopaPdvOslob) {
        this.bdStopaPdvOslob = bdStopaPdvOslob;
    }

    /**
     * BigDecimal is immutable, so a caller's arithmetic on the returned value yields new objects
     * and leaves this field unchanged until the setter is called.
     */
    public BigDecimal getBdIznosRacuna() {
        return bdIznosRacuna;
    }

    /**
     * Does not update dbIznosRacuna; the Double and BigDecimal amounts are kept apart.
     */
    public void setBdIznosRacuna(BigDecimal bdIznosRacuna) {
        this.bdIznosRacuna = bdIznosRacuna;
    }

    public Double getDbIznosRacuna() {
        return dbIznosRacuna;
    }

    public void setDbIznosRacuna(Double dbIznosRacuna) {
        this.dbIznosRacuna = dbIznosRacuna;
    }

    public Double getDbAvansOsnovicaVisa() {
        return dbAvansOsnovicaVisa;
    }

    /**
     * Only the avans Double is assigned; the non-avans dbOsnovicaVisa and the avans BigDecimal
     * twin keep their values.
     */
    public void setDbAvansOsnovicaVisa(Double dbAvansOsnovicaVisa) {
        this.dbAvansOsnovicaVisa = dbAvansOsnovicaVisa;
    }

    public BigDecimal getBdAvansOsnovicaVisa() {
        return bdAvansOsnovicaVisa;
    }

    public void setBdAvansOsnovicaVisa(BigDecimal bdAvansOsnovicaVisa) {
        this.bdAvansOsnovicaVisa = bdAvansOsnovicaVisa;
    }

    public Double getDbAvansIznosPdvVisa() {
        return dbAvansIznosPdvVisa;
    }

    public void setDbAvansIznosPdvVisa(Double dbAvansIznosPdvVisa) {
        this.dbAvansIznosPdvVisa = dbAvansIznosPdvVisa;
    }

    public BigDecimal getBdAvansIznosPdvVisa() {
        return bdAvansIznosPdvVisa;
    }

    public void setBdAvansIznosPdvVisa(BigDecimal bdAvansIznosPdvVisa) {
        this.bdAvansIznosPdvVisa = bdAvansIznosPdvVisa;
    }

    public Double getDbAvansStopaPdvVisa() {
        return dbAvansStopaPdvVisa;
    }

    public void setDbAvansStopaPdvVisa(Double dbAvansStopaPdvVisa) {
        this.dbAvansStopaPdvVisa = dbAvansStopaPdvVisa;
    }

    public BigDecimal getBdAvansStopaPdvVisa() {
        return bdAvansStopaPdvVisa;
    }

    public void setBdAvansStopaPdvVisa(BigDecimal bdAvansStopaPdvVisa) {
        this.bdAvansStopaPdvVisa = bdAvansStopaPdvVisa;
    }

    public Double getDbAvansOsnovicaNiza() {
        return dbAvansOsnovicaNiza;
    }

    public void setDbAvansOsnovicaNiza(Double dbAvansOsnovicaNiza) {
        this.dbAvansOsnovicaNiza = dbAvansOsnovicaNiza;
    }

    public BigDecimal getBdAvansOsnovicaNiza() {
        return bdAvansOsnovicaNiza;
    }

    public void setBdAvansOsnovicaNiza(BigDecimal bdAvansOsnovicaNiza) {
        this.bdAvansOsnovicaNiza = bdAvansOsnovicaNiza;
    }

    public Double getDbAvansIznosPdvNiza() {
        return dbAvansIznosPdvNiza;
    }

    public void setDbAvansIznosPdvNiza(Double dbAvansIznosPdvNiza) {
        this.dbAvansIznosPdvNiza = dbAvansIznosPdvNiza;
    }

    public BigDecimal getBdAvansIznosPdvNiza() {
        return bdAvansIznosPdvNiza;
    }

    public void setBdAvansIznosPdvNiza(BigDecimal bdAvansIznosPdvNiza) {
        this.bdAvansIznosPdvNiza = bdAvansIznosPdvNiza;
    }

    public Double getDbAvansStopaPdvNiza() {
        return dbAvansStopaPdvNiza;
    }

    public void setDbAvansStopaPdvNiza(Double dbAvansStopaPdvNiza) {
        this.dbAvansStopaPdvNiza = dbAvansStopaPdvNiza;
    }

    public BigDecimal getBdAvansStopaPdvNiza() {
        return bdAvansStopaPdvNiza;
    }

    public void setBdAvansStopaPdvNiza(BigDecimal bdAvansStopaPdvNiza) {
        this.bdAvansStopaPdvNiza = bdAvansStopaPdvNiza;
    }

    public Double getDbAvansOsnovicaOslob() {
        return dbAvansOsnovicaOslob;
    }

    public void setDbAvansOsnovicaOslob(Double dbAvansOsnovicaOslob) {
        this.dbAvansOsnovicaOslob = dbAvansOsnovicaOslob;
    }

    public BigDecimal getBdAvansOsnovicaOslob() {
        return bdAvansOsnovicaOslob;
    }

    public void setBdAvansOsnovicaOslob(BigDecimal bdAvansOsnovicaOslob) {
        this.bdAvansOsnovicaOslob = bdAvansOsnovicaOslob;
    }

    public Double getDbAvansIznosPdvOslob() {
        return dbAvansIznosPdvOslob;
    }

    public void setDbAvansIznosPdvOslob(Double dbAvansIznosPdvOslob) {
        this.dbAvansIznosPdvOslob = dbAvansIznosPdvOslob;
    }

    public BigDecimal getBdAvansIznosPdvOslob() {
        return bdAvansIznosPdvOslob;
    }

    public void setBdAvansIznosPdvOslob(BigDecimal bdAvansIznosPdvOslob) {
        this.bdAvansIznosPdvOslob = bdAvansIznosPdvOslob;
    }

    public Double getDbAvansStopaPdvOslob() {
        return dbAvansStopaPdvOslob;
    }

    public void setDbAvansStopaPdvOslob(Double dbAvansStopaPdvOslob) {
        this.dbAvansStopaPdvOslob = dbAvansStopaPdvOslob;
    }

    public BigDecimal getBdAvansStopaPdvOslob() {
        return bdAvansStopaPdvOslob;
    }

    public void setBdAvansStopaPdvOslob(BigDecimal bdAvansStopaPdvOslob) {
        this.bdAvansStopaPdvOslob = bdAvansStopaPdvOslob;
    }

    public BigDecimal getBdAvansIznosRacuna() {
        return bdAvansIznosRacuna;
    }

    public void setBdAvansIznosRacuna(BigDecimal bdAvansIznosRacuna) {
        this.bdAvansIznosRacuna = bdAvansIznosRacuna;
    }

    public Double getDbAvansIznosRacuna() {
        return dbAvansIznosRacuna;
    }

    public void setDbAvansIznosRacuna(Double dbAvansIznosRacuna) {
        this.dbAvansIznosRacuna = dbAvansIznosRacuna;
    }

    /**
     * The avans accessors are not in field order (the Niza tax amount pair, for example, follows
     * the Oslob taxable pair), so look them up by name rather than position.
     */
    public String getAvansReducedTotalsTaxAmount() {
        return avansReducedTotalsTaxAmount;
    }

    public void setAvansReducedTotalsTaxAmount(String avansReducedTotalsTaxAmount) {
        this.avansReducedTotalsTaxAmount = avansReducedTotalsTaxAmount;
    }

    public String getAvansReducedTotalsSubTaxableAmount() {
        return avansReducedTotalsSubTaxableAmount;
    }

    public void setAvansReducedTotalsSubTaxableAmount(String avansReducedTotalsSubTaxableAmount) {
        this.avansReducedTotalsSubTaxableAmount = avansReducedTotalsSubTaxableAmount;
    }

    public String getAvansReducedTotalsSubTaxAmount() {
        return avansReducedTotalsSubTaxAmount;
    }

    public void setAvansReducedTotalsSubTaxAmount(String avansReducedTotalsSubTaxAmount) {
        this.avansReducedTotalsSubTaxAmount = avansReducedTotalsSubTaxAmount;
    }

    public String getAvansReducedTotalsTaxCategoryId() {
        return avansReducedTotalsTaxCategoryId;
    }

    public void setAvansReducedTotalsTaxCategoryId(String avansReducedTotalsTaxCategoryId) {
        this.avansReducedTotalsTaxCategoryId = avansReducedTotalsTaxCategoryId;
    }

    public String getAvansReducedTotalsTaxCategoryPercent() {
        return avansReducedTotalsTaxCategoryPercent;
    }

    public void setAvansReducedTotalsTaxCategoryPercent(String avansReducedTotalsTaxCategoryPercent) {
        this.avansReducedTotalsTaxCategoryPercent = avansReducedTotalsTaxCategoryPercent;
    }

    public String getAvansReducedTotalsSubTaxableAmountVisa() {
        return avansReducedTotalsSubTaxableAmountVisa;
    }

    public void setAvansReducedTotalsSubTaxableAmountVisa(String avansReducedTotalsSubTaxableAmountVisa) {
        this.avansReducedTotalsSubTaxableAmountVisa = avansReducedTotalsSubTaxableAmountVisa;
    }

    public String getAvansReducedTotalsSubTaxAmountVisa() {
        return avansReducedTotalsSubTaxAmountVisa;
    }

    public void setAvansReducedTotalsSubTaxAmountVisa(String avansReducedTotalsSubTaxAmountVisa) {
        this.avansReducedTotalsSubTaxAmountVisa = avansReducedTotalsSubTaxAmountVisa;
    }

    public String getAvansReducedTotalsTaxCategoryVisaId() {
        return avansReducedTotalsTaxCategoryVisaId;
    }

    public void setAvansReducedTotalsTaxCategoryVisaId(String avansReducedTotalsTaxCategoryVisaId) {
        this.avansReducedTotalsTaxCategoryVisaId = avansReducedTotalsTaxCategoryVisaId;
    }

    public String getAvansReducedTotalsTaxCategoryPercentVisa() {
        return avansReducedTotalsTaxCategoryPercentVisa;
    }

    public void setAvansReducedTotalsTaxCategoryPercentVisa(String avansReducedTotalsTaxCategoryPercentVisa) {
        this.avansReducedTotalsTaxCategoryPercentVisa = avansReducedTotalsTaxCategoryPercentVisa;
    }

    public String getAvansReducedTotalsSubTaxableAmountNiza() {
        return avansReducedTotalsSubTaxableAmountNiza;
    }

    public void setAvansReducedTotalsSubTaxableAmountNiza(String avansReducedTotalsSubTaxableAmountNiza) {
        this.avansReducedTotalsSubTaxableAmountNiza = avansReducedTotalsSubTaxableAmountNiza;
    }

    public String getAvansReducedTotalsTaxCategoryNizaId() {
        return avansReducedTotalsTaxCategoryNizaId;
    }

    public void setAvansReducedTotalsTaxCategoryNizaId(String avansReducedTotalsTaxCategoryNizaId) {
        this.avansReducedTotalsTaxCategoryNizaId = avansReducedTotalsTaxCategoryNizaId;
    }

    public String getAvansReducedTotalsTaxCategoryPercentNiza() {
        return avansReducedTotalsTaxCategoryPercentNiza;
    }

    public void setAvansReducedTotalsTaxCategoryPercentNiza(String avansReducedTotalsTaxCategoryPercentNiza) {
        this.avansReducedTotalsTaxCategoryPercentNiza = avansReducedTotalsTaxCategoryPercentNiza;
    }

    public String getAvansReducedTotalsSubTaxableAmountOslob() {
        return avansReducedTotalsSubTaxableAmountOslob;
    }

    public void setAvansReducedTotalsSubTaxableAmountOslob(String avansReducedTotalsSubTaxableAmountOslob) {
        this.avansReducedTotalsSubTaxableAmountOslob = avansReducedTotalsSubTaxableAmountOslob;
    }

    public String getAvansReducedTotalsSubTaxAmountNiza() {
        return avansReducedTotalsSubTaxAmountNiza;
    }

    public void setAvansReducedTotalsSubTaxAmountNiza(String avansReducedTotalsSubTaxAmountNiza) {
        this.avansReducedTotalsSubTaxAmountNiza = avansReducedTotalsSubTaxAmountNiza;
    }

    public String getAvansReducedTotalsSubTaxAmountOslob() {
        return avansReducedTotalsSubTaxAmountOslob;
    }

    public void setAvansReducedTotalsSubTaxAmountOslob(String avansReducedTotalsSubTaxAmountOslob) {
        this.avansReducedTotalsSubTaxAmountOslob = avansReducedTotalsSubTaxAmountOslob;
    }

    public String getAvansReducedTotalsTaxCategoryOslobId() {
        return avansReducedTotalsTaxCategoryOslobId;
    }

    public void setAvansReducedTotalsTaxCategoryOslobId(String avansReducedTotalsTaxCategoryOslobId) {
        this.avansReducedTotalsTaxCategoryOslobId = avansReducedTotalsTaxCategoryOslobId;
    }

    public String getAvansReducedTotalsTaxCategoryPercentOslob() {
        return avansReducedTotalsTaxCategoryPercentOslob;
    }

    public void setAvansReducedTotalsTaxCategoryPercentOslob(String avansReducedTotalsTaxCategoryPercentOslob) {
        this.avansReducedTotalsTaxCategoryPercentOslob = avansReducedTotalsTaxCategoryPercentOslob;
    }

    public String getAvansLegalMonetaryTotalTaxExclusiveAmount() {
        return avansLegalMonetaryTotalTaxExclusiveAmount;
    }

    public void setAvansLegalMonetaryTotalTaxExclusiveAmount(String avansLegalMonetaryTotalTaxExclusiveAmount) {
        this.avansLegalMonetaryTotalTaxExclusiveAmount = avansLegalMonetaryTotalTaxExclusiveAmount;
    }

    public String getAvansLegalMonetaryTotalTaxInclusiveAmount() {
        return avansLegalMonetaryTotalTaxInclusiveAmount;
    }

    public void setAvansLegalMonetaryTotalTaxInclusiveAmount(String avansLegalMonetaryTotalTaxInclusiveAmount) {
        this.avansLegalMonetaryTotalTaxInclusiveAmount = avansLegalMonetaryTotalTaxInclusiveAmount;
    }

    public String getAvansLegalMonetaryTotalPayableAmount() {
        return avansLegalMonetaryTotalPayableAmount;
    }

    public void setAvansLegalMonetaryTotalPayableAmount(String avansLegalMonetaryTotalPayableAmount) {
        this.avansLegalMonetaryTotalPayableAmount = avansLegalMonetaryTotalPayableAmount;
    }

    /**
     * This pair sits after the avansLegalMonetaryTotal accessors even though its field is declared
     * second in the avans block.
     */
    public String getAvansReducedTotalsTaxExclusiveAmount() {
        return avansReducedTotalsTaxExclusiveAmount;
    }

    public void setAvansReducedTotalsTaxExclusiveAmount(String avansReducedTotalsTaxExclusiveAmount) {
        this.avansReducedTotalsTaxExclusiveAmount = avansReducedTotalsTaxExclusiveAmount;
    }

    public String getRacunTaxCurrencyCode() {
        return racunTaxCurrencyCode;
    }

    public void setRacunTaxCurrencyCode(String racunTaxCurrencyCode) {
        this.racunTaxCurrencyCode = racunTaxCurrencyCode;
    }

    public String getRacunTaxPointDate() {
        return racunTaxPointDate;
    }

    public void setRacunTaxPointDate(String racunTaxPointDate) {
        this.racunTaxPointDate = racunTaxPointDate;
    }

    public String getInvoicePeriodPaymentDueDate() {
        return invoicePeriodPaymentDueDate;
    }

    public void setInvoicePeriodPaymentDueDate(String invoicePeriodPaymentDueDate) {
        this.invoicePeriodPaymentDueDate = invoicePeriodPaymentDueDate;
    }

    public String getRacunBuyerReference() {
        return racunBuyerReference;
    }

    public void setRacunBuyerReference(String racunBuyerReference) {
        this.racunBuyerReference = racunBuyerReference;
    }

    public String getIdProjectReference() {
        return idProjectReference;
    }

    public void setIdProjectReference(String idProjectReference) {
        this.idProjectReference = idProjectReference;
    }

    public String getIdContractDocumentReference() {
        return idContractDocumentReference;
    }

    public void setIdContractDocumentReference(String idContractDocumentReference) {
        this.idContractDocumentReference = idContractDocumentReference;
    }

    public String getIdOrderReference() {
        return idOrderReference;
    }

    public void setIdOrderReference(String idOrderReference) {
        this.idOrderReference = idOrderReference;
    }

    public String getSalesOrderReference() {
        return salesOrderReference;
    }

    public void setSalesOrderReference(String salesOrderReference) {
        this.salesOrderReference = salesOrderReference;
    }

    public String getIdReceiptDocumentReference() {
        return idReceiptDocumentReference;
    }

    public void setIdReceiptDocumentReference(String idReceiptDocumentReference) {
        this.idReceiptDocumentReference = idReceiptDocumentReference;
    }

    public String getIdDespatchDocumentReference() {
        return idDespatchDocumentReference;
    }

    public void setIdDespatchDocumentReference(String idDespatchDocumentReference) {
        this.idDespatchDocumentReference = idDespatchDocumentReference;
    }

    public String getIdOriginatorDocumentReference() {
        return idOriginatorDocumentReference;
    }

    public void setIdOriginatorDocumentReference(String idOriginatorDocumentReference) {
        this.idOriginatorDocumentReference = idOriginatorDocumentReference;
    }

    public String getRacunAccountingCost() {
        return racunAccountingCost;
    }

    public void setRacunAccountingCost(String racunAccountingCost) {
        this.racunAccountingCost = racunAccountingCost;
    }

    public String getNotePaymentTerms() {
        return notePaymentTerms;
    }

    public void setNotePaymentTerms(String notePaymentTerms) {
        this.notePaymentTerms = notePaymentTerms;
    }

    public String getTaxExemptionReasonCodeOslob() {
        return taxExemptionReasonCodeOslob;
    }

    /**
     * The only setter for an exemption reason; the Visa and Niza groups have no counterpart.
     */
    public void setTaxExemptionReasonCodeOslob(String taxExemptionReasonCodeOslob) {
        this.taxExemptionReasonCodeOslob = taxExemptionReasonCodeOslob;
    }

    /**
     * The Visa, Niza and Oslob category id accessors are collected here instead of next to their
     * groups' other accessors.
     */
    public String getTaxCategoryIdVisa() {
        return taxCategoryIdVisa;
    }

    public void setTaxCategoryIdVisa(String taxCategoryIdVisa) {
        this.taxCategoryIdVisa = taxCategoryIdVisa;
    }

    public String getTaxCategoryIdNiza() {
        return taxCategoryIdNiza;
    }

    public void setTaxCategoryIdNiza(String taxCategoryIdNiza) {
        this.taxCategoryIdNiza = taxCategoryIdNiza;
    }

    public String getTaxCategoryIdOslob() {
        return taxCategoryIdOslob;
    }

    public void setTaxCategoryIdOslob(String taxCategoryIdOslob) {
        this.taxCategoryIdOslob = taxCategoryIdOslob;
    }

    public String getAvansReducedTotalsTaxCategoryShema() {
        return avansReducedTotalsTaxCategoryShema;
    }

    /**
     * Sets the single scheme value for the whole avans block; no per-group scheme field exists.
     */
    public void setAvansReducedTotalsTaxCategoryShema(String avansReducedTotalsTaxCategoryShema) {
        this.avansReducedTotalsTaxCategoryShema = avansReducedTotalsTaxCategoryShema;
    }
    
 /**
  * Replaces Object's text form, but equals and hashCode are not overridden, so two instances
  * holding identical values still compare by identity.
  */
 @Override
    public String toString() {

        // For a fresh instance the result is a fixed header line followed by five labels with
        // empty values, each on its own line, ending with SendingDate: and no trailing newline.
        StringBuilder sb = new StringBuilder();
        // The header is fixed text written into the code, not built from the class name.
        sb.append("PsvNalogXml Details...").append("\n");
        // Each label is followed directly by its value with no space; StringBuilder.append writes
        // the text null when the getter returns null.
        sb.append("SalesInvoiceId:").append(getSalesInvoiceId());
        sb.append("\n");
        sb.append("PurchaseInvoiceId:").append(getPurchaseInvoiceId());
        sb.append("\n");
        sb.append("DocumentId:").append(getDocumentId());
        sb.append("\n");
        sb.append("CreationDate:").append(getCreationDate());
        sb.append("\n");
        // The last entry has no newline after it, so text appended by a caller continues on the
        // same line.
        sb.append("SendingDate:").append(getSendingDate());
        // No other field appears in the output, so values such as amounts or party data must be
        // read through their getters.
        return sb.toString();
    }

}
