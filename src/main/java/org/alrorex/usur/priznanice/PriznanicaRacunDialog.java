/*
 * Modal picker that lets the user choose a document type, a partner and an object, then hands the
 * chosen ids and display texts back to the caller. The constructor builds the widgets and fills
 * the three combo boxes from database queries. Each fill method appends rows to a combo box and,
 * in the same loop pass, to a parallel id list, so combo index i maps to list element i.
 * Confirming copies the selected ids and texts into fields and sets potvrda to 1. Cancelling sets
 * it to 0, and the caller reads the getters after the dialog is disposed.
 */
package org.alrorex.usur.priznanice;

import com.jidesoft.swing.SearchableUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.alrorex.api.Konekcija;

public final class PriznanicaRacunDialog extends javax.swing.JDialog
{

    /**
     * Database ids in combo order; the fill methods append to these lists together with addItem,
     * so they stay index-aligned with their combo box.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<>();
    private int izabranaVrstaDokumenta;
    private ArrayList<Integer> idObjekat = new ArrayList<>();
    private int izabranObjekat;
    private ArrayList<Integer> idPartner = new ArrayList<>();
    private int izabranPartner;
    
    private String nazivVd;
    private String nazivObjekta;
    private String nazivPartnera;
    /**
     * Confirmation flag read through getPotvrda: 1 after Potvrdi, 0 after cancel or before any
     * choice. Closing the window leaves it unchanged.
     */
    private int potvrda = 0;
    /**
     * Subject id that limits which objects napuniObjekat loads.
     */
    private int idSubjekta;
    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JComboBox objekat;
    private javax.swing.JComboBox partner;
    private javax.swing.JComboBox vrstadokumenta;

    public PriznanicaRacunDialog(java.awt.Frame parent, boolean modal, int idSubjekta) {

        super(parent, modal);
        
        this.idSubjekta = idSubjekta;
        
        // Components must exist before the searchable install and the fill calls below, which use
        // the combo boxes.
        initComponents();
        
        setTitle("Knjiženje dokumenta Račun");
        
        

        SearchableUtils.installSearchable(vrstadokumenta);
        SearchableUtils.installSearchable(objekat);
        SearchableUtils.installSearchable(partner);
        
        
        
        // Each fill method clears its own list and combo box first, so the three calls are
        // independent and can run in any order.
        napuniVrstuDokumenta();
        napuniPartnere();
        napuniObjekat();     
        
    }

    private void initComponents() {

        vrstadokumenta = new javax.swing.JComboBox();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        partner = new javax.swing.JComboBox();
        objekat = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Vrsta dokumenta za knjiženje");

        jLabel3.setText("Partner");

        jLabel4.setText("Objekat");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each combo box has minimum width 0, preferred width 336 and unbounded maximum width, so
        // it stretches with the dialog. Labels and buttons keep their preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vrstadokumenta, 0, 336, Short.MAX_VALUE)
                    .addComponent(partner, 0, 336, Short.MAX_VALUE)
                    .addComponent(objekat, GroupLayout.Alignment.TRAILING, 0, 336, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton2))
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addGap(0, 0, 0)))
                .addContainerGap())
        );
        // Top to bottom: document type, partner and object, each as a label above its combo box,
        // then both buttons on one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vrstadokumenta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(partner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objekat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Any combo box with no selection (index -1, for example after an empty query) makes the click
     * do nothing, so the dialog stays open and potvrda keeps its value.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (vrstadokumenta.getSelectedIndex() < 0 || objekat.getSelectedIndex() < 0 || partner.getSelectedIndex() < 0)
            return;
        // The selected combo index looks up the id in the parallel list. For example, with ids
        // [50, 56, 60] and the second item selected, the id is 56.
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranObjekat = idObjekat.get(objekat.getSelectedIndex());
        nazivObjekta = objekat.getSelectedItem().toString();
        izabranPartner = idPartner.get(partner.getSelectedIndex());
        nazivPartnera = partner.getSelectedItem().toString();
        
        // The flag is set only after all six values are stored, so a caller that sees 1 can read
        // every getter.
        potvrda = 1;
        dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        potvrda = 0;
        dispose();
    }

    /**
     * Loads document types with tip_dokumenta 2 in id order and preselects the row whose id is 56.
     * If no row has that id, the first row is preselected.
     */
    public void napuniVrstuDokumenta() {

        // tekuciIndex counts the rows added so far, so it equals the combo index of the current
        // row.
        int tekuciIndex = 0;
        int indDefault = 0;

        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();

        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta "
                + "WHERE vrstadokumenta.tip_dokumenta = 2 "
                + "ORDER BY vrstadokumenta.vrstadokumenta_id";
        try
        {
            Statement st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = st.executeQuery(upit);

            while (rest.next())
            {
                // For example, with ids 50, 56, 60, the match happens when tekuciIndex is 1, so
                // indDefault becomes 1.
                if (rest.getInt("vrstadokumenta_id") == 56)
                    indDefault = tekuciIndex;

                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                // Item text is the id followed by the name in brackets, for example "56 [name]".
                vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));

                tekuciIndex++;
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(PriznanicaRacunDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        vrstadokumenta.setSelectedIndex(indDefault);
    }

    /**
     * Returns the document type id stored at confirmation, or 0 if the user never confirmed.
     */
    public int getVd()
    {
        return izabranaVrstaDokumenta;
    }
    
    /**
     * Loads partners with indikatorpdv 4 in code order. The combo box shows partneri_sifra, but
     * the parallel list stores partneri_id, so the id returned later is not the code on screen.
     */
    public void napuniPartnere()
    {
        int tekuciIndex = 0;
        int indDefault = 0;

        idPartner.clear();
        partner.removeAllItems();

        String upit = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv "
                + "FROM partneri "
                + "WHERE partneri.indikatorpdv = 4 "
                + "ORDER BY partneri.partneri_sifra";

        try
        {
            Statement st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = st.executeQuery(upit);

            while (rest.next())
            {
                // The default is matched by the text code "1185", not by the id, so it depends on
                // the ORDER BY position of that code.
                if (rest.getString("partneri_sifra").equals("1185"))
                    indDefault = tekuciIndex;

                idPartner.add(rest.getInt("partneri_id"));
                partner.addItem(rest.getString("partneri_sifra") + " [".concat(rest.getString("kratak_naziv").concat("]")));

                tekuciIndex++;
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(PriznanicaRacunDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        partner.setSelectedIndex(indDefault);
    }
    
    /**
     * Loads objects whose profit centre belongs to idSubjekta and whose vrsta is above 2, in code
     * order. No default index is set here. The combo box's default model selects the first added
     * item once removeAllItems has cleared the selection.
     */
    public void napuniObjekat()
    {        
        idObjekat.clear();
        objekat.removeAllItems();

        // idSubjekta is concatenated into the SQL text, so the query changes with the subject
        // passed to the constructor.
        String upit = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv "
                + "FROM objekti, profitni_centri "
                + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                + "AND profitni_centri.subjekti_id = " + idSubjekta + " AND objekti.vrsta > 2 "
                + "ORDER BY objekti.objekti_sifra";

        try
        {
            Statement st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = st.executeQuery(upit);

            while (rest.next())
            {
                idObjekat.add(rest.getInt("objekti_id"));
                objekat.addItem(rest.getInt("objekti_sifra") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(PriznanicaRacunDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Callers should check this is 1 before trusting the id and name getters.
     */
    public int getPotvrda()
    {
        return potvrda;
    }

    /**
     * The name getters return the full combo text, including the code and brackets, captured at
     * confirmation. They return null if the user never confirmed.
     */
    public String getNazivVd()
    {
        return nazivVd;
    }

    public int getObjektiId()
    {
        return izabranObjekat;
    }

    public String getNazivObjekta()
    {
        return nazivObjekta;
    }

    /**
     * Returns partneri_id, not the partneri_sifra shown in the list.
     */
    public int getPartneriId()
    {
        return izabranPartner;
    }

    public String getNazivPartnera()
    {
        return nazivPartnera;
    }

}
