/*
 * Builds a form for one work-list entry bound to OzRadneListeVO. It holds a date, five lookup
 * combos (work type, income type, benefit, relief, category) and four two-decimal amounts (days,
 * hours, value, percentage). The constructor sets the date, configures every combo and hands the
 * form to OzRadneListeVrstaRadaController in insert mode. Potvrdi or Poništi calls zatvori, which
 * stores the choice and pushes the control values into the value object only on confirm, then
 * disposes the enclosing window. The caller then reads getPotvrda, getOzRadneListeVO and
 * getDatumOs.
 */
package org.alrorex.oz.priprema;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO;
import org.alrorex.oz.OzBeneficijeComboDataLocator;
import org.alrorex.oz.OzOznakaKategorijeComboDataLocator;
import org.alrorex.oz.OzRadoviComboDataLocator;
import org.alrorex.oz.OzVrstaOlaksiceComboDataLocator;
import org.alrorex.oz.OzVrstaPrihodaComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Panel za unos jedne vrste rada svim zaposlenima subjekta na izabrani datum</p>
 */
public class RadneListeVrstaRadaPanel extends JPanel {

    /**
     * The button pressed last; 0 when the panel is closed without a choice.
     */
    private int potvrda = 0;
    private int idSubjekt;
    private String nazivSubjekta;
    private Form formPanel;
    private JLabel jLabelSubjekt;
    /**
     * Has no attribute name, so push never copies this date into the value object; callers read it
     * through getDatumOs instead.
     */
    private DateControl datumOs;
    private ComboBoxVOControl ozRadoviId;
    private ComboBoxVOControl ozVrstaPrihodaId;
    private ComboBoxVOControl ozBeneficijeId;
    private ComboBoxVOControl ozVrstaOlaksiceId;
    private ComboBoxVOControl oznakaKategorije;
    private NumericControl dani;
    private NumericControl casovi;
    private NumericControl vrednost;
    private NumericControl procenat;

    public RadneListeVrstaRadaPanel(Date datum, int idSubjekt, String nazivSubjekta) {
        this.idSubjekt = idSubjekt;
        this.nazivSubjekta = nazivSubjekta;
        // Must run before the lines below, which all use controls that this call creates.
        initComponents();
        // A null datum falls back to the current date and time, so the field never starts empty.
        datumOs.setDate(datum == null ? new Date() : datum);
        jLabelSubjekt.setText(nazivSubjekta);

        // Work-type combo: its rows are OzRadoviLookupVO from OzRadoviComboDataLocator. After all
        // columns are hidden, only ozRadoviId (40 px) and opisRada (200 px) are shown. Picking a
        // row copies both into the same-named form attributes.
        ozRadoviId.setComboDataLocator(new OzRadoviComboDataLocator());
        ozRadoviId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRadoviLookupVO");
        ozRadoviId.setAllColumnVisible(false);
        ozRadoviId.addCombo2ParentLink("ozRadoviId", "ozRadoviId");
        ozRadoviId.setVisibleColumn("ozRadoviId", true);
        ozRadoviId.setPreferredWidthColumn("ozRadoviId", 40);
        ozRadoviId.addCombo2ParentLink("opisRada", "opisRada");
        ozRadoviId.setVisibleColumn("opisRada", true);
        ozRadoviId.setPreferredWidthColumn("opisRada", 200);

        // Same pattern for income type: it links and shows ozVrstaPrihodaId and
        // kratakNazivVrstePrihoda.
        ozVrstaPrihodaId.setComboDataLocator(new OzVrstaPrihodaComboDataLocator());
        ozVrstaPrihodaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaLookupVO");
        ozVrstaPrihodaId.setAllColumnVisible(false);
        ozVrstaPrihodaId.addCombo2ParentLink("ozVrstaPrihodaId", "ozVrstaPrihodaId");
        ozVrstaPrihodaId.setVisibleColumn("ozVrstaPrihodaId", true);
        ozVrstaPrihodaId.setPreferredWidthColumn("ozVrstaPrihodaId", 40);
        ozVrstaPrihodaId.addCombo2ParentLink("kratakNazivVrstePrihoda", "kratakNazivVrstePrihoda");
        ozVrstaPrihodaId.setVisibleColumn("kratakNazivVrstePrihoda", true);
        ozVrstaPrihodaId.setPreferredWidthColumn("kratakNazivVrstePrihoda", 200);

        // Same pattern for benefit: it links and shows ozBeneficijeId and nazivBen.
        ozBeneficijeId.setComboDataLocator(new OzBeneficijeComboDataLocator());
        ozBeneficijeId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBeneficijeLookupVO");
        ozBeneficijeId.setAllColumnVisible(false);
        ozBeneficijeId.addCombo2ParentLink("ozBeneficijeId", "ozBeneficijeId");
        ozBeneficijeId.setVisibleColumn("ozBeneficijeId", true);
        ozBeneficijeId.setPreferredWidthColumn("ozBeneficijeId", 40);
        ozBeneficijeId.addCombo2ParentLink("nazivBen", "nazivBen");
        ozBeneficijeId.setVisibleColumn("nazivBen", true);
        ozBeneficijeId.setPreferredWidthColumn("nazivBen", 200);

        // Same pattern for relief: it links and shows ozVrstaOlaksiceId and nazivVrsteOlaksice.
        ozVrstaOlaksiceId.setComboDataLocator(new OzVrstaOlaksiceComboDataLocator());
        ozVrstaOlaksiceId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaOlaksiceLookupVO");
        ozVrstaOlaksiceId.setAllColumnVisible(false);
        ozVrstaOlaksiceId.addCombo2ParentLink("ozVrstaOlaksiceId", "ozVrstaOlaksiceId");
        ozVrstaOlaksiceId.setVisibleColumn("ozVrstaOlaksiceId", true);
        ozVrstaOlaksiceId.setPreferredWidthColumn("ozVrstaOlaksiceId", 40);
        ozVrstaOlaksiceId.addCombo2ParentLink("nazivVrsteOlaksice", "nazivVrsteOlaksice");
        ozVrstaOlaksiceId.setVisibleColumn("nazivVrsteOlaksice", true);
        ozVrstaOlaksiceId.setPreferredWidthColumn("nazivVrsteOlaksice", 200);

        // The category combo uses OzOznakaKategorijeVO as its row class and links oznakaKategorije
        // and opisKategorije. setAllColumnVisible(false) comes before the setVisibleColumn calls
        // so that only the two chosen columns stay visible.
        oznakaKategorije.setComboDataLocator(new OzOznakaKategorijeComboDataLocator());
        oznakaKategorije.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO");
        oznakaKategorije.setAllColumnVisible(false);
        oznakaKategorije.addCombo2ParentLink("oznakaKategorije", "oznakaKategorije");
        oznakaKategorije.setVisibleColumn("oznakaKategorije", true);
        oznakaKategorije.setPreferredWidthColumn("oznakaKategorije", 40);
        oznakaKategorije.addCombo2ParentLink("opisKategorije", "opisKategorije");
        oznakaKategorije.setVisibleColumn("opisKategorije", true);
        oznakaKategorije.setPreferredWidthColumn("opisKategorije", 200);

        // The controller receives this panel; insert mode opens the bound controls for a new value
        // object.
        formPanel.setFormController(new OzRadneListeVrstaRadaController(this));
        formPanel.setMode(Consts.INSERT);
    }

    private void initComponents() {
        formPanel = new Form();
        jLabelSubjekt = new JLabel();
        datumOs = new DateControl();
        ozRadoviId = new ComboBoxVOControl();
        ozVrstaPrihodaId = new ComboBoxVOControl();
        ozBeneficijeId = new ComboBoxVOControl();
        ozVrstaOlaksiceId = new ComboBoxVOControl();
        oznakaKategorije = new ComboBoxVOControl();
        dani = new NumericControl();
        casovi = new NumericControl();
        vrednost = new NumericControl();
        procenat = new NumericControl();
        // The attribute names set below must match properties of this class for binding;
        // jLabelSubjekt and datumOs get none and stay outside the value object.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO");
        formPanel.setLayout(new GridBagLayout());
        dodaj(new JLabel("Subjekt"), 0, 0);
        dodaj(jLabelSubjekt, 1, 0);
        dodaj(new JLabel("Datum radne liste"), 0, 1);
        dodaj(datumOs, 1, 1);
        ozRadoviId.setAttributeName("ozRadoviId");
        dodaj(new LabelControl("Vrsta rada"), 0, 2);
        dodaj(ozRadoviId, 1, 2);
        ozVrstaPrihodaId.setAttributeName("ozVrstaPrihodaId");
        dodaj(new LabelControl("Vrsta prihoda"), 0, 3);
        dodaj(ozVrstaPrihodaId, 1, 3);
        ozBeneficijeId.setAttributeName("ozBeneficijeId");
        dodaj(new LabelControl("Beneficija"), 0, 4);
        dodaj(ozBeneficijeId, 1, 4);
        ozVrstaOlaksiceId.setAttributeName("ozVrstaOlaksiceId");
        dodaj(new LabelControl("Olak\u0161ica"), 0, 5);
        dodaj(ozVrstaOlaksiceId, 1, 5);
        oznakaKategorije.setAttributeName("oznakaKategorije");
        dodaj(new LabelControl("Kategorija"), 0, 6);
        dodaj(oznakaKategorije, 1, 6);
        // The four amounts each show two decimals.
        dani.setAttributeName("dani");
        dani.setDecimals(2);
        dodaj(new LabelControl("Dani"), 0, 7);
        dodaj(dani, 1, 7);
        casovi.setAttributeName("casovi");
        casovi.setDecimals(2);
        dodaj(new LabelControl("\u010casovi"), 0, 8);
        dodaj(casovi, 1, 8);
        vrednost.setAttributeName("vrednost");
        vrednost.setDecimals(2);
        dodaj(new LabelControl("Vrednost"), 0, 9);
        dodaj(vrednost, 1, 9);
        procenat.setAttributeName("procenat");
        procenat.setDecimals(2);
        dodaj(new LabelControl("Procenat"), 0, 10);
        dodaj(procenat, 1, 10);

        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Button codes passed to zatvori: 1 confirms and 0 cancels.
        JButton jButton1 = new JButton("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(1);
            }
        });
        buttonsPanel.add(jButton1);
        JButton jButton2 = new JButton("Poni\u0161ti");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(0);
            }
        });
        buttonsPanel.add(jButton2);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
    }

    private void dodaj(java.awt.Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        // Captions in column 0 are pushed toward their control; the controls in column 1 start at
        // their left edge.
        gbc.anchor = x == 0 ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(c, gbc);
    }

    /**
     * Takes the entered values into the value object and closes the window that shows this panel.
     */
    private void zatvori(int izbor) {
        potvrda = izbor;
        // Only a confirm copies the controls into the value object; on cancel it keeps whatever it
        // held before.
        if (izbor != 0) {
            formPanel.push();
        }
        // If the panel is not inside any window, the choice is recorded but nothing closes.
        Window w = SwingUtilities.windowForComponent(this);
        if (w != null) {
            w.dispose();
        }
    }

    public int getPotvrda() {
        return potvrda;
    }

    public OzRadneListeVO getOzRadneListeVO() {
        // The fields reflect the controls only after zatvori(1) has pushed them; datumOs is
        // unbound, so no date is set from it here.
        return (OzRadneListeVO) formPanel.getVOModel().getValueObject();
    }

    public Date getDatumOs() {
        return datumOs.getDate();
    }

    /**
     * These getters return the combo controls themselves, not their selected values.
     */
    public ComboBoxVOControl getOzRadoviId() {
        return ozRadoviId;
    }

    public ComboBoxVOControl getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public ComboBoxVOControl getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public ComboBoxVOControl getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }
}
