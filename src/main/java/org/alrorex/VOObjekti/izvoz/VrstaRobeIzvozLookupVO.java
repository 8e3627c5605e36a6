/*
 * Pairs an Integer id with a String description for one lookup row; both names and types match the
 * same two fields in KnjigaIzvozVO.
 */
package org.alrorex.VOObjekti.izvoz;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaRobeIzvozLookupVO extends ValueObjectImpl {

    private Integer vrstaRobeIzvozId;
    private String vrstaRobeOpis;

    public Integer getVrstaRobeIzvozId() {
        return vrstaRobeIzvozId;
    }

    public void setVrstaRobeIzvozId(Integer vrstaRobeIzvozId) {
        this.vrstaRobeIzvozId = vrstaRobeIzvozId;
    }

    public String getVrstaRobeOpis() {
        return vrstaRobeOpis;
    }

    public void setVrstaRobeOpis(String vrstaRobeOpis) {
        this.vrstaRobeOpis = vrstaRobeOpis;
    }
}
