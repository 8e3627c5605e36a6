/*
 * Holds one row of eight fields as an OpenSwing value object: a String id, two names, an Integer
 * group id and four proc fields, three of them Strings and one a BigDecimal. Accessors only assign
 * and return.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrihodaVanRoGridVO extends ValueObjectImpl {

    /**
     * Plain id, whereas the lookup value object calls its id ozVrstaPrihodaVanRoId, so the
     * attribute names differ.
     */
    private String id;
    private String kratakNaziv;
    private String naziv;
    private Integer ozGrupaPrihodaId;
    /**
     * procNormTros, procPio and procZdravstvo are Strings here but BigDecimal in
     * OzVrstaPrihodaVanRoVO and OzVrstaPrihodaVanRoLookupVO. Copying them across needs parsing,
     * such as new BigDecimal("10.5"), which throws NumberFormatException on non-numeric text.
     */
    private String procNormTros;
    private String procPio;
    /**
     * Only procPorez is a BigDecimal in this class, matching its type in the other two value
     * objects.
     */
    private BigDecimal procPorez;
    private String procZdravstvo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }

    public void setOzGrupaPrihodaId(Integer ozGrupaPrihodaId) {
        this.ozGrupaPrihodaId = ozGrupaPrihodaId;
    }

    public String getProcNormTros() {
        return procNormTros;
    }

    public void setProcNormTros(String procNormTros) {
        this.procNormTros = procNormTros;
    }

    public String getProcPio() {
        return procPio;
    }

    public void setProcPio(String procPio) {
        this.procPio = procPio;
    }

    public BigDecimal getProcPorez() {
        return procPorez;
    }

    public void setProcPorez(BigDecimal procPorez) {
        this.procPorez = procPorez;
    }

    public String getProcZdravstvo() {
        return procZdravstvo;
    }

    public void setProcZdravstvo(String procZdravstvo) {
        this.procZdravstvo = procZdravstvo;
    }
}
