/*
 * Carries six values for one lookup row, four Strings and two Integers, through plain getters and
 * setters that check nothing. Its three ids repeat the fields of OzZaposleniComboVO with the same
 * names and types.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzZaposleniLookupVO extends ValueObjectImpl {

    private String ime;
    /**
     * Spelled maticniBroj here, maticnibroj in OzZaposleniVO and matbroj in OzZaposleniGridVO, so
     * code that matches attributes by name treats the three as different attributes.
     */
    private String maticniBroj;
    private Integer ozBeneficijeId;
    private String ozVrstaOlaksiceId;
    private Integer ozZaposleniId;
    private String prezime;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public Integer getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public void setOzBeneficijeId(Integer ozBeneficijeId) {
        this.ozBeneficijeId = ozBeneficijeId;
    }

    public String getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public void setOzVrstaOlaksiceId(String ozVrstaOlaksiceId) {
        this.ozVrstaOlaksiceId = ozVrstaOlaksiceId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }
}
