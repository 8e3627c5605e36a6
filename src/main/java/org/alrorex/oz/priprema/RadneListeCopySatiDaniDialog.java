/*
 * Collects a new date for copying work lists, along with an old and a new value for days and for
 * hours. The constructor builds and lays out the controls before it fills in the subject and the
 * original date. Each button sets potvrda and disposes the dialog. The caller then reads potvrda,
 * the date and the four BigDecimal getters, which turn an empty field into zero.
 */
package org.alrorex.oz.priprema;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.NumericControl;

/**
 * <p>Dialog za kopiranje radnih listi na novi datum uz zamenu sati i dana</p>
 */
public final class RadneListeCopySatiDaniDialog extends JDialog {

    /**
     * Ends as 1 only after Potvrdi; Poništi and closing the window both leave 0, so callers should
     * ignore the other getters unless this is 1.
     */
    private int potvrda = 0;
    private int idSubjekt;
    private String nazivSubjekta;
    private DateControl datumOs;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabelSubjekt;
    private JLabel jLabelDatum;
    /**
     * Old and new pairs for days and hours; each control shows two decimals in an eight-column
     * field.
     */
    private NumericControl stariDani;
    private NumericControl noviDani;
    private NumericControl stariSati;
    private NumericControl noviSati;

    public RadneListeCopySatiDaniDialog(Frame parent, boolean modal, Date datum, int idSubjekt, String nazivSubjekta) {
        super(parent, modal);
        // Must precede the next lines because it creates datumOs and the labels they fill.
        initComponents();
        setTitle("Kopiranje radnih listi sa promenom sati i dana");

        datumOs.setDate(datum);
        this.idSubjekt = idSubjekt;
        this.nazivSubjekta = nazivSubjekta;
        jLabelSubjekt.setText(nazivSubjekta);
        jLabelDatum.setText(DateFormat.getDateInstance().format(datum));
    }

    private void initComponents() {
        jButton1 = new JButton("Potvrdi");
        jButton2 = new JButton("Poni\u0161ti");
        jLabelSubjekt = new JLabel();
        datumOs = new DateControl();
        datumOs.setTextAlignment(SwingConstants.CENTER);
        jLabelDatum = new JLabel();
        stariDani = new NumericControl();
        stariDani.setDecimals(2);
        stariDani.setColumns(8);
        noviDani = new NumericControl();
        noviDani.setDecimals(2);
        noviDani.setColumns(8);
        stariSati = new NumericControl();
        stariSati.setDecimals(2);
        stariSati.setColumns(8);
        noviSati = new NumericControl();
        noviSati.setDecimals(2);
        noviSati.setColumns(8);
        // A title-bar close only disposes the dialog and runs neither button listener, so potvrda
        // keeps its initial 0.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                potvrda = 1;
                dispose();
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                potvrda = 0;
                dispose();
            }
        });

        getContentPane().setLayout(new GridBagLayout());
        dodaj(new JLabel("Subjekt"), 0, 0);
        dodaj(jLabelSubjekt, 1, 0);
        dodaj(new JLabel("Datum radne liste"), 0, 1);
        dodaj(jLabelDatum, 1, 1);
        dodaj(new JLabel("Novi datum"), 0, 2);
        dodaj(datumOs, 1, 2);
        dodaj(new JLabel("Stari dani"), 0, 3);
        dodaj(stariDani, 1, 3);
        dodaj(new JLabel("Novi dani"), 0, 4);
        dodaj(noviDani, 1, 4);
        dodaj(new JLabel("Stari sati"), 0, 5);
        dodaj(stariSati, 1, 5);
        dodaj(new JLabel("Novi sati"), 0, 6);
        dodaj(noviSati, 1, 6);
        dodaj(jButton1, 0, 7);
        dodaj(jButton2, 1, 7);
        pack();
    }

    /**
     * Fresh constraints per cell keep anchors and insets from leaking between rows; x is the
     * column and y the row.
     */
    private void dodaj(java.awt.Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(4, 6, 4, 6);
        getContentPane().add(c, gbc);
    }

    public int getPotvrda() {
        return potvrda;
    }

    public Date getDatumOs() {
        return datumOs.getDate();
    }

    public BigDecimal getStariDani() {
        Object v = stariDani.getValue();
        // An empty control yields BigDecimal.ZERO, so the caller cannot tell a blank field from an
        // entered 0. Otherwise the value's text is parsed: if the control returns a Double 0.1,
        // its text "0.1" becomes exactly 0.1 rather than the double's long binary expansion.
        return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    public BigDecimal getNoviDani() {
        Object v = noviDani.getValue();
        // Same null-to-zero rule and text parsing as getStariDani.
        return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    public BigDecimal getStariSati() {
        Object v = stariSati.getValue();
        // Same null-to-zero rule and text parsing as getStariDani.
        return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    public BigDecimal getNoviSati() {
        Object v = noviSati.getValue();
        // Same null-to-zero rule and text parsing as getStariDani.
        return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }
}
