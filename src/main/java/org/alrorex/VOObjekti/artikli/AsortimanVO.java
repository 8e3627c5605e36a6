/*
 * Holds two properties, an Integer id and a String description. Both are null until set.
 */
package org.alrorex.VOObjekti.artikli;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class AsortimanVO extends ValueObjectImpl {

    /**
     * Compare this nullable Integer with equals rather than ==.
     */
    private Integer asortimanId;
    private String opisAsortiman;

    public Integer getAsortimanId() {
        return asortimanId;
    }

    public void setAsortimanId(Integer asortimanId) {
        this.asortimanId = asortimanId;
    }

    public String getOpisAsortiman() {
        return opisAsortiman;
    }

    public void setOpisAsortiman(String opisAsortiman) {
        this.opisAsortiman = opisAsortiman;
    }
}
