/*
 * Pairs a name with an Integer id as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVerzijaKatalogaLookupVO extends ValueObjectImpl {

    private String nazivVerzijeKataloga;
    /**
     * Same name and Integer type as ozVerzijaKatalogaId in OzSubjektiVO, so the value copies
     * across unchanged.
     */
    private Integer ozVerzijaKatalogaId;

    public String getNazivVerzijeKataloga() {
        return nazivVerzijeKataloga;
    }

    public void setNazivVerzijeKataloga(String nazivVerzijeKataloga) {
        this.nazivVerzijeKataloga = nazivVerzijeKataloga;
    }

    public Integer getOzVerzijaKatalogaId() {
        return ozVerzijaKatalogaId;
    }

    public void setOzVerzijaKatalogaId(Integer ozVerzijaKatalogaId) {
        this.ozVerzijaKatalogaId = ozVerzijaKatalogaId;
    }
}
