/*
 * Lets the user pick a bill document type, an object of the given subject, a discount type and a
 * date for a bill formed from an e-invoice, with the invoice data shown as read-only text. The
 * constructor fills each combo through its data locator, preselects a row where it can, and parses
 * the incoming date into the date field. Both action buttons go through zatvori. It keeps the
 * dialog open while any combo has no selection, and otherwise copies the chosen ids and labels
 * into fields before disposing. The caller reads those fields through the getters afterwards.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.alrorex.api.EfaktureRabatComboDataLocator;
import org.alrorex.api.ObjektComboDataLocator;
import org.alrorex.api.VdTipDokComboDataLocator;
import org.alrorex.api.XmlVrstaRabata;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;

/**
 * Izbor vrste dokumenta, objekta, vrste rabata i datuma za racun iz e-fakture. Pozivalac cita
 * izbor preko getera kada se dijalog zatvori: potvrda 1 formira racun, 2 otvara pregled
 * artikala, 0 je odustajanje.
 */
public final class RacunObjekatDialog extends javax.swing.JDialog {

    /**
     * Vrste dokumenata tipa 2 (racun), isti tip koji nudi i PriznanicaRacunDialog.
     */
    private static final int TIP_DOKUMENTA_RACUN = 2;

    /**
     * The six choice fields are written only in zatvori, after its null check passes. After cancel
     * or a window close, the ids stay 0 and the labels stay null.
     */
    private int izabranaVrstaDokumenta;
    private String nazivVd;
    private int izabranObjekat;
    private String nazivObjekta;
    private int izabranaVrstaRabata;
    private String nazivVrsteRabata;
    /**
     * Stays 0 unless a button gets through zatvori; Ponisti sets it to 0 again explicitly.
     */
    private int potvrda = 0;

    private DateControl datumOs;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaPrikazPodataka;
    private ComboBoxVOControl objekatCombo;
    private ComboBoxVOControl vrstaRabata;
    private ComboBoxVOControl vrstadokumenta;

    /**
     * subjekt limits the object combo to that subject's objects. strDatumPrometa and
     * strPrikazPodataka only fill the date field and the text area.
     */
    public RacunObjekatDialog(Frame parent, boolean modal, int subjekt, String strDatumPrometa, String strPrikazPodataka) {
        super(parent, modal);
        initComponents();
        setTitle("Formiranje Racuna");

        // Datum prometa dolazi kao yyyy-MM-dd; ako se ne procita, polje ostaje prazno.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // A parse failure is only logged, and the dialog still opens.
        try {
            // parse reads from the start of the string and ignores any text after the date part.
            datumOs.setDate(df.parse(strDatumPrometa));
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }

        VdTipDokComboDataLocator vdLocator = new VdTipDokComboDataLocator();
        vdLocator.setTipDokumenta(TIP_DOKUMENTA_RACUN);
        // The locator is limited to type 2 before it is attached, so the combo lists only bill
        // document types.
        vrstadokumenta.setComboDataLocator(vdLocator);
        vrstadokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VdTipDokLookupVO");
        // All lookup columns are hidden first, and then only the id and the name are shown in the
        // drop-down list.
        vrstadokumenta.setAllColumnVisible(false);
        vrstadokumenta.setVisibleColumn("vrstaDokumentaId", true);
        vrstadokumenta.setPreferredWidthColumn("vrstaDokumentaId", 40);
        vrstadokumenta.setVisibleColumn("nazivDokumenta", true);
        vrstadokumenta.setPreferredWidthColumn("nazivDokumenta", 250);
        // Preselects the first row only when the locator returned rows. An empty combo keeps no
        // selection, which zatvori then rejects.
        if (vrstadokumenta.getRowCount() > 0) {
            vrstadokumenta.setSelectedIndex(0);
        }

        ObjektComboDataLocator objekatLocator = new ObjektComboDataLocator();
        objekatLocator.setSubjekt(subjekt);
        objekatCombo.setComboDataLocator(objekatLocator);
        objekatCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objekatCombo.setAllColumnVisible(false);
        objekatCombo.setVisibleColumn("objektiSifra", true);
        objekatCombo.setPreferredWidthColumn("objektiSifra", 40);
        objekatCombo.setVisibleColumn("objektiNaziv", true);
        objekatCombo.setPreferredWidthColumn("objektiNaziv", 250);
        if (objekatCombo.getRowCount() > 0) {
            objekatCombo.setSelectedIndex(0);
        }

        // Vrednost rabata je veza (0, 1 ili 2), indikator koji XmlVrstaRabata ocekuje; ponudjena
        // je vrsta koja je trenutno postavljena.
        vrstaRabata.setComboDataLocator(new EfaktureRabatComboDataLocator());
        vrstaRabata.setComboValueObjectClassName("org.alrorex.VOObjekti.partneri.EfaktureLookupRabatVO");
        vrstaRabata.setAllColumnVisible(false);
        vrstaRabata.setVisibleColumn("vezaeFaktureRabat", true);
        vrstaRabata.setPreferredWidthColumn("vezaeFaktureRabat", 40);
        vrstaRabata.setVisibleColumn("naziveFaktureRabat", true);
        vrstaRabata.setPreferredWidthColumn("naziveFaktureRabat", 250);
        // The foreign key attribute makes setValue look up the row whose vezaeFaktureRabat equals
        // the given indicator.
        vrstaRabata.setForeignKeyAttributeName("vezaeFaktureRabat");
        vrstaRabata.setValue(XmlVrstaRabata.getIndikatorVrstaRabata());
        // When no row matches that indicator, the first row is taken instead, as long as the list
        // is not empty.
        if (vrstaRabata.getSelectedIndex() < 0 && vrstaRabata.getRowCount() > 0) {
            vrstaRabata.setSelectedIndex(0);
        }

        // The text area gets the invoice data last. It is not editable, so the dialog itself never
        // changes it.
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        vrstadokumenta = new ComboBoxVOControl();
        jLabel2 = new JLabel();
        objekatCombo = new ComboBoxVOControl();
        jLabel3 = new JLabel();
        vrstaRabata = new ComboBoxVOControl();
        jLabel4 = new JLabel();
        datumOs = new DateControl();
        jScrollPane1 = new JScrollPane();
        jTextAreaPrikazPodataka = new JTextArea();
        jButton1 = new JButton();
        jButton3 = new JButton();
        jButton2 = new JButton();

        // Zatvaranje prozora ostavlja potvrdu 0, isto kao odustajanje.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Rows 0 to 5 alternate a label and a combo across three columns. Row 6 holds the date
        // label and field, row 7 the text area, and row 8 the three buttons, one per column.
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Vrsta dokumenta Racun");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        jLabel2.setText("Objekat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(objekatCombo, gridBagConstraints);

        jLabel3.setText("Vrsta rabata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(vrstaRabata, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        datumOs.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(datumOs, gridBagConstraints);

        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jTextAreaPrikazPodataka.setEditable(false);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding adds 200 by 150 pixels to the text area's size, and the weights give it
        // all spare space when the dialog grows.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // As in InfoDialogSef, blue HTML labels mark the two actions and green marks cancel.
        jButton1.setText("<html><font color=blue>Novi racun</html>");
        jButton1.setToolTipText("Formirate racun iz e-fakture");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton3.setText("<html><font color=blue>Pregled artikala</html>");
        jButton3.setToolTipText("Pregled i dopuna sifara artikala");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton3, gridBagConstraints);

        jButton2.setText("<html><font color=green>Poni\u0161ti</html>");
        jButton2.setToolTipText("Prekidate formiranje racuna");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes, including the padded text area.
        pack();
    }

    /**
     * Novi racun: potvrda 1.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        zatvori(1);
    }

    /**
     * Pregled artikala: potvrda 2.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        zatvori(2);
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Cancel skips both the combo check and the copying of values, so the getters keep their
        // earlier values.
        potvrda = 0;
        dispose();
    }

    /**
     * Pamti izbor iz sva tri combo-a; bez izabrane stavke dijalog ostaje otvoren.
     */
    private void zatvori(int izbor) {
        // Each value is read from the selected row, and the check below treats null as nothing
        // selected.
        Object vd = vrstadokumenta.getValue("vrstaDokumentaId");
        Object objekat = objekatCombo.getValue("objektiId");
        Object rabat = vrstaRabata.getValue("vezaeFaktureRabat");
        if (vd == null || objekat == null || rabat == null) {
            JOptionPane.showMessageDialog(rootPane, "<html>Morate odabrati vrstu dokumenta,<br>objekat i vrstu rabata</html>");
            return;
        }
        izabranaVrstaDokumenta = (Integer) vd;
        // The label joins the id and the name; for example, id 5 named Racun gives "5 [Racun]".
        nazivVd = vd + " [" + vrstadokumenta.getValue("nazivDokumenta") + "]";
        izabranObjekat = (Integer) objekat;
        // Same form for the object, but with its code instead of its id.
        nazivObjekta = objekatCombo.getValue("objektiSifra") + " [" + objekatCombo.getValue("objektiNaziv") + "]";
        izabranaVrstaRabata = (Integer) rabat;
        nazivVrsteRabata = (String) vrstaRabata.getValue("naziveFaktureRabat");
        // potvrda is set last, after every value is stored, and dispose then hands control back to
        // a modal caller.
        potvrda = izbor;
        dispose();
    }

    /**
     * These getters return the values stored by zatvori. Read them only after the dialog has
     * closed with potvrda 1 or 2.
     */
    public int getVd() {
        return izabranaVrstaDokumenta;
    }

    public String getNazivVd() {
        return nazivVd;
    }

    public int getObjekat() {
        return izabranObjekat;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public int getVrstaRabata() {
        return izabranaVrstaRabata;
    }

    public String getNazivVrsteRabata() {
        return nazivVrsteRabata;
    }

    public int getPotvrda() {
        return potvrda;
    }

    /**
     * Cita polje datuma direktno, i posle odustajanja.
     */
    public Date getDatumOs() {
        return datumOs.getDate();
    }
}
