/*
 * Carries two Strings and an Integer id for one row as an OpenSwing value object. OpenSwing
 * attribute names follow the get/set method names, so renaming an accessor renames the attribute.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzKreditoriLookupVO extends ValueObjectImpl {

    private String mestoKreditora;
    private String nazivKreditora;
    /**
     * Integer wrapper: it is null until set, and the setter stores null as given.
     */
    private Integer ozKreditoriId;

    public String getMestoKreditora() {
        return mestoKreditora;
    }

    public void setMestoKreditora(String mestoKreditora) {
        this.mestoKreditora = mestoKreditora;
    }

    public String getNazivKreditora() {
        return nazivKreditora;
    }

    public void setNazivKreditora(String nazivKreditora) {
        this.nazivKreditora = nazivKreditora;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }
}
