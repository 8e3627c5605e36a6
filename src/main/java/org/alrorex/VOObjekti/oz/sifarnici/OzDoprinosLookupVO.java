/*
 * Holds six properties in a mutable OpenSwing value object: two Strings, three Integers and one
 * BigDecimal. Its accessors pass values through unchanged, so each property is null until set.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzDoprinosLookupVO extends ValueObjectImpl {

    private String nazivDoprinosa;
    private Integer ozDoprinosiId;
    /**
     * An Integer, so ordering by it is numeric: 9 sorts before 10.
     */
    private Integer redosledDoprinosa;
    /**
     * A BigDecimal, while OzDoprinosiVO keeps its stopa as a Double. When converting from that
     * Double, BigDecimal.valueOf(0.1) gives 0.1, whereas new BigDecimal(0.1) gives the full binary
     * expansion 0.1000000000000000055511151231257827021181583404541015625.
     */
    private BigDecimal stopaDoprinosa;
    private String tekuciDoprinosa;
    private Integer uplataDoprinosa;

    public String getNazivDoprinosa() {
        return nazivDoprinosa;
    }

    public void setNazivDoprinosa(String nazivDoprinosa) {
        this.nazivDoprinosa = nazivDoprinosa;
    }

    public Integer getOzDoprinosiId() {
        return ozDoprinosiId;
    }

    public void setOzDoprinosiId(Integer ozDoprinosiId) {
        this.ozDoprinosiId = ozDoprinosiId;
    }

    public Integer getRedosledDoprinosa() {
        return redosledDoprinosa;
    }

    public void setRedosledDoprinosa(Integer redosledDoprinosa) {
        this.redosledDoprinosa = redosledDoprinosa;
    }

    public BigDecimal getStopaDoprinosa() {
        return stopaDoprinosa;
    }

    public void setStopaDoprinosa(BigDecimal stopaDoprinosa) {
        this.stopaDoprinosa = stopaDoprinosa;
    }

    public String getTekuciDoprinosa() {
        return tekuciDoprinosa;
    }

    public void setTekuciDoprinosa(String tekuciDoprinosa) {
        this.tekuciDoprinosa = tekuciDoprinosa;
    }

    public Integer getUplataDoprinosa() {
        return uplataDoprinosa;
    }

    public void setUplataDoprinosa(Integer uplataDoprinosa) {
        this.uplataDoprinosa = uplataDoprinosa;
    }
}
