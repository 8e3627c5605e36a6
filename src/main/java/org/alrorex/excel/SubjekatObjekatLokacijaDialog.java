/*
 * Shows a dialog where the user picks a subjekat, then one of its objekti, then one of that
 * objekat's lokacije, each from a combo box filled from the database. The constructor calls
 * napuniSubjekte, which starts a chain: it fills the subjects, calls napuniObjekte for the first
 * subject, and that calls napuniLokacije for the first object. Later selections in the subject or
 * object combo repeat their step of the chain through item listeners. Three id lists map each
 * combo index to its database id, and the selectujSubjekt flag keeps the listeners idle while the
 * subject list is rebuilt. Potvrdi copies the chosen ids and labels into fields and sets potvrda
 * to 1 before disposing, and callers read the results through the getters.
 */
package org.alrorex.excel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.OvlascenjaSubjektiObjektiVd;

public final class SubjekatObjekatLokacijaDialog extends javax.swing.JDialog {

    // 1 once the lists are filled; item events are ignored until then
    private int selectujSubjekt = 0;
    /**
     * Holds the subjekti_id of each subjekat item at the same index. Every fill clears both the
     * list and the combo and adds to them row by row, so the two stay in step. Each instance of
     * this dialog keeps its own list.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<Integer>();
    /**
     * Id of the selected subject. The subject listener updates it on every selection, not only on
     * Potvrdi, so after Poništi it still holds the last selected subject.
     */
    private int izabranSubjekt;

    /**
     * Pairs index for index with the objekat combo, in the same way idSubjekt pairs with subjekat.
     */
    private ArrayList<Integer> idObjekt = new ArrayList<Integer>();
    private int izabranObjekat;

    /**
     * Pairs index for index with the lokacija combo; napuniLokacije refills both together.
     */
    private ArrayList<Integer> idLokacija = new ArrayList<Integer>();
    private int izabranaLokacija;

    private Connection conn = Konekcija.uzmiKonekciju();
    private String nazivSubjekta;
    private String nazivObjekta;
    private String nazivLokacije;

    private int selectujObjekt;
    /**
     * initComponents must run before napuniSubjekte, because the fill writes into the combo boxes
     * it creates. This way the lists are already loaded when the dialog is shown.
     */
    public SubjekatObjekatLokacijaDialog(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        initComponents();
        this.setTitle("Ažuriranje cena");
        napuniSubjekte();
    }

    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JComboBox lokacija;
    private JComboBox objekat;
    private JComboBox subjekat;
    private void initComponents() {

        subjekat = new JComboBox<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel2 = new JLabel();
        lokacija = new JComboBox<>();
        jLabel4 = new JLabel();
        objekat = new JComboBox<>();
        jLabel5 = new JLabel();

        // Closing the window disposes it without touching potvrda, so the result is 0, the same as
        // pressing Poništi.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        subjekat.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                subjekatItemStateChanged(evt);
            }
        });

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Subjekat");

        jLabel4.setText("Loacija");

        objekat.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                objekatItemStateChanged(evt);
            }
        });

        jLabel5.setText("Objekat");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The combos sit in a non-resizable parallel group, so all three take the width set by
        // subjekat's preferred 347 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel5)
                                .addComponent(jLabel4, GroupLayout.Alignment.TRAILING)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(subjekat, 0, 347, Short.MAX_VALUE)
                            .addComponent(objekat, 0, -1, Short.MAX_VALUE)
                            .addComponent(lokacija, 0, -1, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2)))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 52, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(subjekat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(objekat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lokacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 54, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)))
        );

        pack();
    }

    /**
     * Reads each combo's selected index into its id list. This relies on every combo having a
     * selection, which each fill provides through its placeholder item when its query succeeds. A
     * placeholder selection yields id 0 together with the placeholder text as its name.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());
        nazivSubjekta = subjekat.getSelectedItem().toString();

        izabranObjekat = idObjekt.get(objekat.getSelectedIndex());
        nazivObjekta = objekat.getSelectedItem().toString();

        izabranaLokacija = idLokacija.get(lokacija.getSelectedIndex());
        nazivLokacije = lokacija.getSelectedItem().toString();
        potvrda = 1;
        this.dispose();
    }

    /**
     * Leaves the id and name fields as they are; only potvrda tells the caller that nothing was
     * confirmed.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        potvrda = 0;
        this.dispose();
    }

    /**
     * A selection change also fires DESELECTED for the old item, so only SELECTED is handled,
     * which rebuilds the object list once. That rebuild then also refills the locations.
     */
    private void subjekatItemStateChanged(java.awt.event.ItemEvent evt) {

        if ((selectujSubjekt == 1) && (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)) {
            izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());
            selectujObjekt = 0;
            napuniObjekte(izabranSubjekt);
            selectujObjekt = 1;
        }
    }

    private void objekatItemStateChanged(java.awt.event.ItemEvent evt) {

        // This is guarded by selectujSubjekt, not selectujObjekt, so it also runs inside
        // napuniObjekte. The first addItem into the emptied objekat combo selects that item and
        // fires this listener. That is why napuniObjekte adds each id to idObjekt before it adds
        // the item.
        if ((selectujSubjekt == 1) && (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)) {
            izabranObjekat = idObjekt.get(objekat.getSelectedIndex());
            napuniLokacije(izabranObjekat);

        }
    }

    private void napuniSubjekte() {

        // Keeps subjekatItemStateChanged from calling napuniObjekte while subjects are added one
        // by one. The chain is run once explicitly after the loop.
        selectujSubjekt = 0;

        this.subjekat.removeAllItems();
        this.idSubjekt.clear();

        String upit;
        boolean poReferentu = false;

        // When brojReferentSubjekt returns 0 for the logged-in user, every qualifying subject is
        // listed. Otherwise only subjects linked through referenti_subjekti to the referent whose
        // naziv equals the user name are listed.
        if (OvlascenjaSubjektiObjektiVd.brojReferentSubjekt(Konekcija.uzmiKorisnika()) == 0) {
            // Keeps subjects that own a profitni centar referenced by at least one objekat, sorted
            // by kratak_naziv.
            upit = "SELECT subjekti.subjekti_id, subjekti.kratak_naziv as naziv, subjekti.subjekti_sifra as sifra, subjekti.mesto " + " FROM subjekti " + " WHERE subjekti.subjekti_id IN " + " (SELECT profitni_centri.subjekti_id "
                    + " FROM profitni_centri "
                    + " WHERE profitni_centri.profitni_centri_id IN "
                    + " (SELECT objekti.profitni_centri_id "
                    + " FROM objekti "
                    + " WHERE objekti.objekti_id IN "
                    + " (SELECT objekti.objekti_id from objekti))) ORDER BY naziv";
        } else {
            poReferentu = true;
            // The same filter, joined to referenti; the user name is bound to the single ?
            // placeholder below.
            upit = "SELECT subjekti.subjekti_id, subjekti.kratak_naziv as naziv, subjekti.subjekti_sifra as sifra, subjekti.mesto "
                    + " FROM subjekti, referenti_subjekti, referenti "
                    + " WHERE subjekti.subjekti_id = referenti_subjekti.subjekti_id AND referenti.referenti_id = referenti_subjekti.referenti_id AND referenti.naziv = ?"
                    + " AND subjekti.subjekti_id IN "
                    + " (SELECT profitni_centri.subjekti_id "
                    + " FROM profitni_centri "
                    + " WHERE profitni_centri.profitni_centri_id IN "
                    + " (SELECT objekti.profitni_centri_id "
                    + " FROM objekti "
                    + " WHERE objekti.objekti_id IN "
                    + " (SELECT objekti.objekti_id from objekti))) ORDER BY naziv";
        }
        // Prints the chosen query to standard output.
        System.out.println(upit);

        try {
            PreparedStatement st;
            st = Konekcija.uzmiKonekciju().prepareStatement(upit);
            if (poReferentu) {
                st.setString(1, Konekcija.uzmiKorisnika());
            }
            ResultSet rest = st.executeQuery();
            int imaslog = 0;
            while (rest.next()) {
                this.idSubjekt.add(rest.getInt("subjekti_id"));
                // Column 3 is subjekti_sifra, so sifra 12 with naziv "Alfa" gives "12-Alfa". The
                // id is added before the item so the two lists stay in step at every index.
                this.subjekat.addItem(rest.getInt(3) + "-" + rest.getString("naziv"));
                imaslog = 1;
            }
            // With no rows, id 0 and a message item are added. Index 0 then always exists, and
            // get(0) below does not fail. Id 0 is passed on to napuniObjekte.
            if (imaslog == 0) {
                this.idSubjekt.add(0);
                this.subjekat.addItem("Nema Objekata sa Stanjem");
            }
            this.subjekat.setSelectedIndex(0);
            izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());

            // Turns the listeners on before objects are filled, so objekatItemStateChanged runs
            // during napuniObjekte and future subject selections rebuild the objects.
            selectujSubjekt = 1;
            selectujObjekt = 0;
            napuniObjekte(izabranSubjekt);

            // The combo already has item 0 selected from the first addItem, so this usually fires
            // no event. The id is read directly instead.
            objekat.setSelectedIndex(0);
            izabranObjekat = idObjekt.get(objekat.getSelectedIndex());

            selectujObjekt = 1;
        } catch (SQLException ex) {
            Logger.getLogger(SubjekatObjekatLokacijaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds the object list for one subject and then the location list for its first object.
     * subjektId is written into the SQL as an int literal.
     */
    public void napuniObjekte(int subjektId) {

        this.objekat.removeAllItems();
        this.idObjekt.clear();

        String upit;
        boolean poReferentu = false;

        // Uses the same rule as for subjects, but with brojReferentObjekt and the
        // referenti_objekti links.
        if (OvlascenjaSubjektiObjektiVd.brojReferentObjekt(Konekcija.uzmiKorisnika()) == 0) {
            // Objects whose profitni centar belongs to the subject, ordered by redosled and then
            // by objekti_sifra.
            upit = "SELECT objekti.objekti_id, objekti.naziv, objekti.objekti_sifra" + " FROM objekti, profitni_centri" + " WHERE objekti.objekti_id IN " + " (SELECT objekti.objekti_id"
                    + " FROM "
                    + " objekti) AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id"
                    + " AND profitni_centri.subjekti_id = " + subjektId
                    + " ORDER BY objekti.redosled, objekti.objekti_sifra";
        } else {
            poReferentu = true;
            upit = "SELECT objekti.objekti_id, objekti.naziv, objekti.objekti_sifra"
                    + " FROM objekti, profitni_centri, referenti_objekti, referenti"
                    + " WHERE objekti.objekti_id = referenti_objekti.objekti_id AND referenti.referenti_id = referenti_objekti.referenti_id AND referenti.naziv = ?"
                    + " AND objekti.objekti_id IN " + " (SELECT objekti.objekti_id FROM  objekti) AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = "
                    + subjektId + " ORDER BY objekti.redosled, objekti.objekti_sifra";
        }

        System.out.println(upit);
        try {
            PreparedStatement st;
            st = Konekcija.uzmiKonekciju().prepareStatement(upit);
            if (poReferentu) {
                st.setString(1, Konekcija.uzmiKorisnika());
            }
            ResultSet rest = st.executeQuery();
            int imaslog = 0;
            while (rest.next()) {
                this.idObjekt.add(rest.getInt("objekti_id"));
                // Follows the same "sifra-naziv" label format and id-before-item order as the
                // subject list.
                this.objekat.addItem(rest.getInt(3) + "-" + rest.getString("naziv"));
                imaslog = 1;
            }
            // The placeholder keeps index 0 valid, and its id 0 makes napuniLokacije look for
            // locations of objekti_id 0.
            if (imaslog == 0) {
                this.idObjekt.add(0);
                this.objekat.addItem("Nema Objekata sa Stanjem");
            }
            // Calling napuniLokacije directly keeps the location list matched to the selected
            // object, whether or not this selection fired an event.
            this.objekat.setSelectedIndex(0);
            izabranObjekat = idObjekt.get(objekat.getSelectedIndex());
            napuniLokacije(izabranObjekat);
            selectujObjekt = 1;
        } catch (SQLException ex) {
            Logger.getLogger(SubjekatObjekatLokacijaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists every location of the object ordered by lokacije_sifra, with no referent filtering and
     * no listener on the lokacija combo. izabranaLokacija is set only by Potvrdi.
     */
    public void napuniLokacije(int objektId) {

        this.lokacija.removeAllItems();
        this.idLokacija.clear();
        String upit = "SELECT lokacije.lokacije_id, lokacije.naziv, lokacije.lokacije_sifra"
                + " FROM lokacije WHERE lokacije.objekti_id = " + objektId + " ORDER BY lokacije.lokacije_sifra";
        try {
            Statement st;
            st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = st.executeQuery(upit);
            int imaslog = 0;
            while (rest.next()) {
                this.idLokacija.add(rest.getInt("lokacije_id"));
                this.lokacija.addItem(rest.getInt(3) + "-" + rest.getString("naziv"));
                imaslog = 1;
            }
            // The placeholder id 0 keeps index 0 valid for the lookup in jButton1ActionPerformed.
            if (imaslog == 0) {
                this.idLokacija.add(0);
                this.lokacija.addItem("Nema Loacija na objektu");
            }

        } catch (SQLException ex) {
            Logger.getLogger(SubjekatObjekatLokacijaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * 1 only after Potvrdi; it stays 0 after Poništi or a window close.
     */
    private int potvrda = 0;

    /**
     * The subject and object ids follow the current selection, but the location id and all three
     * names are set only by Potvrdi. Without Potvrdi, the names stay null and the location id
     * stays 0.
     */
    public int getSubjekt() {
        return izabranSubjekt;
    }

    public String getNazivSubjekta() {
        return nazivSubjekta;
    }

    public int getObjekt() {
        return izabranObjekat;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public int getLoacija() {
        return izabranaLokacija;
    }

    public String getNazivLoacije() {
        return nazivLokacije;
    }

    /**
     * Check this first: only when it returns 1 do all six getters describe one confirmed choice.
     */
    public int getPotvrda() {
        return potvrda;
    }

}
