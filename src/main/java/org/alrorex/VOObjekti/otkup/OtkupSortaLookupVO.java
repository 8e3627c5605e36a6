/*
 * Holds one lookup row with the otkupSortaId key and two String fields, nazivSorte and
 * oznakaSorte, each kept as given. No field depends on another, so setting one never changes the
 * others.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtkupSortaLookupVO extends ValueObjectImpl {

    private String nazivSorte;
    private Integer otkupSortaId;
    private String oznakaSorte;

    public String getNazivSorte() {
        return nazivSorte;
    }

    public void setNazivSorte(String nazivSorte) {
        this.nazivSorte = nazivSorte;
    }

    public Integer getOtkupSortaId() {
        return otkupSortaId;
    }

    public void setOtkupSortaId(Integer otkupSortaId) {
        this.otkupSortaId = otkupSortaId;
    }

    public String getOznakaSorte() {
        return oznakaSorte;
    }

    public void setOznakaSorte(String oznakaSorte) {
        this.oznakaSorte = oznakaSorte;
    }
}
