/*
 * Holds one lookup row as an OpenSwing value object: a BigDecimal, a text, two Integer ids and one
 * more Integer. Accessors store and return values as given, with no range checks.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRadoviLookupVO extends ValueObjectImpl {

    /**
     * BigDecimal keeps the exact decimal value given, including its scale.
     */
    private BigDecimal dodatakRada;
    private String opisRada;
    private Integer ozAlgoritamId;
    /**
     * Integer, unlike the BigDecimal ozRadoviId in OzRadoviGridVO. A value such as 12 converts
     * between the two with BigDecimal.valueOf and intValue.
     */
    private Integer ozRadoviId;
    private Integer radnaJedinicaRada;

    public BigDecimal getDodatakRada() {
        return dodatakRada;
    }

    public void setDodatakRada(BigDecimal dodatakRada) {
        this.dodatakRada = dodatakRada;
    }

    public String getOpisRada() {
        return opisRada;
    }

    public void setOpisRada(String opisRada) {
        this.opisRada = opisRada;
    }

    public Integer getOzAlgoritamId() {
        return ozAlgoritamId;
    }

    public void setOzAlgoritamId(Integer ozAlgoritamId) {
        this.ozAlgoritamId = ozAlgoritamId;
    }

    public Integer getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(Integer ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public Integer getRadnaJedinicaRada() {
        return radnaJedinicaRada;
    }

    public void setRadnaJedinicaRada(Integer radnaJedinicaRada) {
        this.radnaJedinicaRada = radnaJedinicaRada;
    }
}
