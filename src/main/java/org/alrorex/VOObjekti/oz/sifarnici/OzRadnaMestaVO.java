/*
 * Holds a text and an Integer id as an OpenSwing value object, with accessors that assign and
 * return values unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRadnaMestaVO extends ValueObjectImpl {

    private String notesRM;
    /**
     * Integer wrapper, so it is null until set.
     */
    private Integer ozRadnaMestaId;

    public String getNotesRM() {
        return notesRM;
    }

    public void setNotesRM(String notesRM) {
        this.notesRM = notesRM;
    }

    public Integer getOzRadnaMestaId() {
        return ozRadnaMestaId;
    }

    public void setOzRadnaMestaId(Integer ozRadnaMestaId) {
        this.ozRadnaMestaId = ozRadnaMestaId;
    }
}
