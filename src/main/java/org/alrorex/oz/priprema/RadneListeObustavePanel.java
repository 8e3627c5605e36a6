/*
 * Builds a form for one deduction record bound to OzObustaveVO, covering creditor, priority, kind,
 * status, amount and type, with four possible outcomes. The constructor lays out the controls,
 * configures the creditor lookup combo and attaches OzRadneListeObustaveController in insert mode.
 * Each button calls zatvori with its code. zatvori records the code, pushes the entered values
 * into the form's value object unless the user cancels, and disposes the enclosing window. The
 * caller then reads getPotvrda and, for a non-zero code, getObustaveVO.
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
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.oz.OzKreditoriComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Panel za unos, brisanje ili neodbijanje jedne obustave svim zaposlenima subjekta</p>
 */
public class RadneListeObustavePanel extends JPanel {

    /**
     * The button pressed last; 0 when the panel is closed without a choice.
     */
    private int potvrda = 0;
    private int idSubjekt;
    private String nazivSubjekta;
    private Form formPanel;
    private JLabel jLabelSubjekt;
    private ComboBoxVOControl ozKreditoriId;
    private NumericControl prioritet;
    private NumericControl vrsta;
    private NumericControl odbijase;
    private NumericControl iznos;
    private NumericControl tip;

    public RadneListeObustavePanel(int idSubjekt, String nazivSubjekta) {
        this.idSubjekt = idSubjekt;
        this.nazivSubjekta = nazivSubjekta;
        // initComponents must run first, because the lines after it use jLabelSubjekt,
        // ozKreditoriId and formPanel.
        initComponents();
        jLabelSubjekt.setText(nazivSubjekta);

        // The combo's rows come from OzKreditoriComboDataLocator as OzKreditoriLookupVO. All
        // lookup columns are hidden first, then only the id (40 px) and the name (200 px) are
        // shown. Each addCombo2ParentLink copies the same-named attribute from the chosen row into
        // the form's value object.
        ozKreditoriId.setComboDataLocator(new OzKreditoriComboDataLocator());
        ozKreditoriId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzKreditoriLookupVO");
        ozKreditoriId.setAllColumnVisible(false);
        ozKreditoriId.addCombo2ParentLink("ozKreditoriId", "ozKreditoriId");
        ozKreditoriId.setVisibleColumn("ozKreditoriId", true);
        ozKreditoriId.setPreferredWidthColumn("ozKreditoriId", 40);
        ozKreditoriId.addCombo2ParentLink("nazivKreditora", "nazivKreditora");
        ozKreditoriId.setVisibleColumn("nazivKreditora", true);
        ozKreditoriId.setPreferredWidthColumn("nazivKreditora", 200);

        // The controller receives this panel; insert mode makes the bound controls editable for a
        // new value object rather than showing an existing one.
        formPanel.setFormController(new OzRadneListeObustaveController(this));
        formPanel.setMode(Consts.INSERT);
    }

    private void initComponents() {
        formPanel = new Form();
        jLabelSubjekt = new JLabel();
        ozKreditoriId = new ComboBoxVOControl();
        prioritet = new NumericControl();
        vrsta = new NumericControl();
        odbijase = new NumericControl();
        iznos = new NumericControl();
        tip = new NumericControl();
        // Each attribute name set below must match a property of this class for the form to bind
        // it; jLabelSubjekt gets none, so the subject name is display only.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveVO");
        formPanel.setLayout(new GridBagLayout());
        dodaj(new JLabel("Subjekt"), 0, 0);
        dodaj(jLabelSubjekt, 1, 0);
        ozKreditoriId.setAttributeName("ozKreditoriId");
        dodaj(new LabelControl("Kreditor"), 0, 1);
        dodaj(ozKreditoriId, 1, 1);
        prioritet.setAttributeName("prioritet");
        dodaj(new LabelControl("Prioritet"), 0, 2);
        dodaj(prioritet, 1, 2);
        vrsta.setAttributeName("vrsta");
        dodaj(new LabelControl("Vrsta"), 0, 3);
        dodaj(vrsta, 1, 3);
        odbijase.setAttributeName("odbijase");
        dodaj(new LabelControl("Status"), 0, 4);
        dodaj(odbijase, 1, 4);
        iznos.setAttributeName("iznos");
        iznos.setDecimals(2);
        dodaj(new LabelControl("Vrednost"), 0, 5);
        dodaj(iznos, 1, 5);
        tip.setAttributeName("tip");
        dodaj(new LabelControl("Tip"), 0, 6);
        dodaj(tip, 1, 6);

        // Button codes passed to zatvori: 1 Upiši, 2 Briši, 3 Ne odbija se, 0 Poništi.
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jButton1 = new JButton("Upi\u0161i");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(1);
            }
        });
        buttonsPanel.add(jButton1);
        JButton jButton2 = new JButton("Bri\u0161i");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(2);
            }
        });
        buttonsPanel.add(jButton2);
        JButton jButton3 = new JButton("Ne odbija se");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(3);
            }
        });
        buttonsPanel.add(jButton3);
        JButton jButton4 = new JButton("Poni\u0161ti");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zatvori(0);
            }
        });
        buttonsPanel.add(jButton4);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
    }

    private void dodaj(java.awt.Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        // Column 0 holds captions pushed toward their control; column 1 holds controls aligned
        // from their left edge.
        gbc.anchor = x == 0 ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
        gbc.insets = new Insets(2, 5, 2, 5);
        formPanel.add(c, gbc);
    }

    /**
     * Takes the entered values into the value object and closes the window that shows this panel.
     */
    private void zatvori(int izbor) {
        potvrda = izbor;
        // Codes 2 and 3 also push, so the caller still receives the creditor and other entries
        // with a delete or do-not-deduct choice; cancelling leaves the value object untouched.
        if (izbor != 0) {
            formPanel.push();
        }
        // If the panel is not inside any window, the choice is still recorded but nothing is
        // closed.
        Window w = SwingUtilities.windowForComponent(this);
        if (w != null) {
            w.dispose();
        }
    }

    public int getPotvrda() {
        return potvrda;
    }

    public OzObustaveVO getObustaveVO() {
        // Reflects the controls only after zatvori has pushed them for a non-zero code.
        return (OzObustaveVO) formPanel.getVOModel().getValueObject();
    }

    public ComboBoxVOControl getOzKreditoriId() {
        return ozKreditoriId;
    }
}
