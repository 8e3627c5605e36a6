package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Holds the amounts brutoPrihod, vrednost, osnovicaDoprinosa, osnovicaPoreza, doprinosPio,
 * doprinosZdravstvo, porez and netoIsplata, along with the proc values, the najniza and najvisa
 * osnovica values, ids, and the brutoNeto, najnizaOsnovica and zakljucan codes. Each getter
 * returns exactly what its setter stored, and no field is computed from another. For example,
 * porez is not derived from osnovicaPoreza and procPorez. Any such relation must be kept by the
 * code that fills the record.
 */
public class OzDoprinosiVanRoVO extends ValueObjectImpl {

    /**
     * brutoNeto, najnizaOsnovica and zakljucan are Integer codes with no range check or mapping
     * here, and each can be null. Unboxing a null one into an int throws NullPointerException.
     */
    private Integer brutoNeto;
    private BigDecimal brutoPrihod;
    /**
     * A java.sql.Date, unlike the java.util.Date fields of the combo value objects. A
     * java.util.Date d must be converted, as with new java.sql.Date(d.getTime()), before
     * setDoprinosiDatum accepts it.
     */
    private java.sql.Date doprinosiDatum;
    /**
     * doprinosPio and doprinosZdravstvo are stored amounts and are not computed from procPio or
     * procZdravstvo here.
     */
    private BigDecimal doprinosPio;
    private BigDecimal doprinosZdravstvo;
    private String imeDoprinosVanRo;
    /**
     * Same name and String type as kratakNaziv in the subjekti combo value objects.
     */
    private String kratakNaziv;
    /**
     * An Integer, separate from the BigDecimal najnizaOsnovicaIznos; changing one does not touch
     * the other.
     */
    private Integer najnizaOsnovica;
    /**
     * najnizaOsnovicaIznos and najvisaOsnovicaIznos are held as given, and the class does not
     * check that the first is not above the second.
     */
    private BigDecimal najnizaOsnovicaIznos;
    private BigDecimal najvisaOsnovicaIznos;
    /**
     * netoIsplata is only stored; it is not derived from brutoPrihod, porez or the doprinos fields
     * here.
     */
    private BigDecimal netoIsplata;
    private BigDecimal osnovicaDoprinosa;
    /**
     * osnovicaDoprinosa and osnovicaPoreza are independent BigDecimal fields, each null until set.
     */
    private BigDecimal osnovicaPoreza;
    private Integer ozDoprinosiVanRoId;
    /**
     * A String key, unlike the Integer ids beside it.
     */
    private String ozVrstaPrihodaVanRoId;
    private Integer ozZaposleniId;
    private BigDecimal porez;
    private String prezimeDoprinosVanRo;
    /**
     * A BigDecimal here but an Integer in OzDoprinosiVanRoGridVO, so a value such as 20.5 fits
     * only here.
     */
    private BigDecimal procNormTros;
    /**
     * procPio, procPorez, procUmanjPorez and procZdravstvo are stored as given, with no range or
     * scale check.
     */
    private BigDecimal procPio;
    private BigDecimal procPorez;
    private BigDecimal procUmanjPorez;
    private BigDecimal procZdravstvo;
    /**
     * stvarniTroskovi and stvarNormTros are separate BigDecimal fields, and neither is computed
     * from procNormTros or brutoPrihod here.
     */
    private BigDecimal stvarniTroskovi;
    private BigDecimal stvarNormTros;
    private Integer subjektiId;
    /**
     * Like every other field of this class, this is an object type, so it is null until set.
     */
    private BigDecimal vrednost;
    private Integer zakljucan;

    public Integer getBrutoNeto() {
        return brutoNeto;
    }

    public void setBrutoNeto(Integer brutoNeto) {
        this.brutoNeto = brutoNeto;
    }

    public BigDecimal getBrutoPrihod() {
        return brutoPrihod;
    }

    public void setBrutoPrihod(BigDecimal brutoPrihod) {
        this.brutoPrihod = brutoPrihod;
    }

    public java.sql.Date getDoprinosiDatum() {
        return doprinosiDatum;
    }

    public void setDoprinosiDatum(java.sql.Date doprinosiDatum) {
        this.doprinosiDatum = doprinosiDatum;
    }

    public BigDecimal getDoprinosPio() {
        return doprinosPio;
    }

    public void setDoprinosPio(BigDecimal doprinosPio) {
        this.doprinosPio = doprinosPio;
    }

    public BigDecimal getDoprinosZdravstvo() {
        return doprinosZdravstvo;
    }

    public void setDoprinosZdravstvo(BigDecimal doprinosZdravstvo) {
        this.doprinosZdravstvo = doprinosZdravstvo;
    }

    public String getImeDoprinosVanRo() {
        return imeDoprinosVanRo;
    }

    public void setImeDoprinosVanRo(String imeDoprinosVanRo) {
        this.imeDoprinosVanRo = imeDoprinosVanRo;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getNajnizaOsnovica() {
        return najnizaOsnovica;
    }

    public void setNajnizaOsnovica(Integer najnizaOsnovica) {
        this.najnizaOsnovica = najnizaOsnovica;
    }

    public BigDecimal getNajnizaOsnovicaIznos() {
        return najnizaOsnovicaIznos;
    }

    public void setNajnizaOsnovicaIznos(BigDecimal najnizaOsnovicaIznos) {
        this.najnizaOsnovicaIznos = najnizaOsnovicaIznos;
    }

    public BigDecimal getNajvisaOsnovicaIznos() {
        return najvisaOsnovicaIznos;
    }

    public void setNajvisaOsnovicaIznos(BigDecimal najvisaOsnovicaIznos) {
        this.najvisaOsnovicaIznos = najvisaOsnovicaIznos;
    }

    public BigDecimal getNetoIsplata() {
        return netoIsplata;
    }

    public void setNetoIsplata(BigDecimal netoIsplata) {
        this.netoIsplata = netoIsplata;
    }

    public BigDecimal getOsnovicaDoprinosa() {
        return osnovicaDoprinosa;
    }

    public void setOsnovicaDoprinosa(BigDecimal osnovicaDoprinosa) {
        this.osnovicaDoprinosa = osnovicaDoprinosa;
    }

    public BigDecimal getOsnovicaPoreza() {
        return osnovicaPoreza;
    }

    public void setOsnovicaPoreza(BigDecimal osnovicaPoreza) {
        this.osnovicaPoreza = osnovicaPoreza;
    }

    public Integer getOzDoprinosiVanRoId() {
        return ozDoprinosiVanRoId;
    }

    public void setOzDoprinosiVanRoId(Integer ozDoprinosiVanRoId) {
        this.ozDoprinosiVanRoId = ozDoprinosiVanRoId;
    }

    public String getOzVrstaPrihodaVanRoId() {
        return ozVrstaPrihodaVanRoId;
    }

    public void setOzVrstaPrihodaVanRoId(String ozVrstaPrihodaVanRoId) {
        this.ozVrstaPrihodaVanRoId = ozVrstaPrihodaVanRoId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public String getPrezimeDoprinosVanRo() {
        return prezimeDoprinosVanRo;
    }

    public void setPrezimeDoprinosVanRo(String prezimeDoprinosVanRo) {
        this.prezimeDoprinosVanRo = prezimeDoprinosVanRo;
    }

    public BigDecimal getProcNormTros() {
        return procNormTros;
    }

    public void setProcNormTros(BigDecimal procNormTros) {
        this.procNormTros = procNormTros;
    }

    public BigDecimal getProcPio() {
        return procPio;
    }

    public void setProcPio(BigDecimal procPio) {
        this.procPio = procPio;
    }

    public BigDecimal getProcPorez() {
        return procPorez;
    }

    public void setProcPorez(BigDecimal procPorez) {
        this.procPorez = procPorez;
    }

    public BigDecimal getProcUmanjPorez() {
        return procUmanjPorez;
    }

    public void setProcUmanjPorez(BigDecimal procUmanjPorez) {
        this.procUmanjPorez = procUmanjPorez;
    }

    public BigDecimal getProcZdravstvo() {
        return procZdravstvo;
    }

    public void setProcZdravstvo(BigDecimal procZdravstvo) {
        this.procZdravstvo = procZdravstvo;
    }

    public BigDecimal getStvarniTroskovi() {
        return stvarniTroskovi;
    }

    public void setStvarniTroskovi(BigDecimal stvarniTroskovi) {
        this.stvarniTroskovi = stvarniTroskovi;
    }

    public BigDecimal getStvarNormTros() {
        return stvarNormTros;
    }

    public void setStvarNormTros(BigDecimal stvarNormTros) {
        this.stvarNormTros = stvarNormTros;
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

    public Integer getZakljucan() {
        return zakljucan;
    }

    public void setZakljucan(Integer zakljucan) {
        this.zakljucan = zakljucan;
    }
}
