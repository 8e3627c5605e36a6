/*
 * Pairs a name with an Integer id as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRmLookupVO extends ValueObjectImpl {

    private String nazivRm;
    /**
     * The lower-case m in ozRadnamestaId differs from ozRadnaMestaId in OzRadnaMestaVO, so the
     * attribute names do not match between the two classes.
     */
    private Integer ozRadnamestaId;

    public String getNazivRm() {
        return nazivRm;
    }

    public void setNazivRm(String nazivRm) {
        this.nazivRm = nazivRm;
    }

    public Integer getOzRadnamestaId() {
        return ozRadnamestaId;
    }

    public void setOzRadnamestaId(Integer ozRadnamestaId) {
        this.ozRadnamestaId = ozRadnamestaId;
    }
}
