/*
 * Holds three bean properties on an OpenSwing ValueObjectImpl, a String description and two
 * Integers, with plain getters and setters that keep null or any value as given.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaSablonaVO extends ValueObjectImpl {

    private String opisVrsteSablona;
    /**
     * Both Integers are boxed and may be null; compare them with equals.
     */
    private Integer vrstaSablonaId;
    private Integer vrstaVrstaSablona;

    public String getOpisVrsteSablona() {
        return opisVrsteSablona;
    }

    public void setOpisVrsteSablona(String opisVrsteSablona) {
        this.opisVrsteSablona = opisVrsteSablona;
    }

    public Integer getVrstaSablonaId() {
        return vrstaSablonaId;
    }

    public void setVrstaSablonaId(Integer vrstaSablonaId) {
        this.vrstaSablonaId = vrstaSablonaId;
    }

    public Integer getVrstaVrstaSablona() {
        return vrstaVrstaSablona;
    }

    public void setVrstaVrstaSablona(Integer vrstaVrstaSablona) {
        this.vrstaVrstaSablona = vrstaVrstaSablona;
    }
}
