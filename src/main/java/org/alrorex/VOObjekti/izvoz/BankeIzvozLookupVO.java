/*
 * Models one lookup row with an Integer id and three String fields, exposed only through getters
 * and setters that apply no checks to content.
 */
package org.alrorex.VOObjekti.izvoz;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class BankeIzvozLookupVO extends ValueObjectImpl {

    private String bankeFunkcija;
    /**
     * This is the one Integer field; because it is boxed, compare values with equals rather than
     * ==.
     */
    private Integer bankeIzvozId;
    /**
     * Stored as text rather than a number, so any formatting in the source value is kept exactly
     * as given.
     */
    private String bankeKonto;
    private String bankeNaziv;

    public String getBankeFunkcija() {
        return bankeFunkcija;
    }

    public void setBankeFunkcija(String bankeFunkcija) {
        this.bankeFunkcija = bankeFunkcija;
    }

    public Integer getBankeIzvozId() {
        return bankeIzvozId;
    }

    public void setBankeIzvozId(Integer bankeIzvozId) {
        this.bankeIzvozId = bankeIzvozId;
    }

    public String getBankeKonto() {
        return bankeKonto;
    }

    public void setBankeKonto(String bankeKonto) {
        this.bankeKonto = bankeKonto;
    }

    public String getBankeNaziv() {
        return bankeNaziv;
    }

    public void setBankeNaziv(String bankeNaziv) {
        this.bankeNaziv = bankeNaziv;
    }
}
