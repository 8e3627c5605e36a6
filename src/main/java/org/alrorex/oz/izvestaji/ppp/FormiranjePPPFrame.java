/*
 * A Swing panel that collects a subject, a date period and a year in an OpenSwing form, then runs
 * one of two database functions on a shared connection to build PPP data: formiranje_ppp for Deo 2
 * or formiranje_ppp_3 for Deo 3. Each build button starts a new thread. That thread pushes the
 * controls into the form's SubjektiPPPComboVO, counts matching rows to check the period, checks
 * for empty fields, calls the function, and commits. While the function runs, a Swing Timer shows
 * the elapsed time, and an SQLException rolls the work back. The Završeno button uses reflection
 * to call a no-argument method, named by funkcijaGotovo, on the caller's controller. Key and focus
 * handlers on the two date fields put the caret at the start on the first key and move focus
 * forward on Enter.
 */
package org.alrorex.oz.izvestaji.ppp;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.alrorex.VOObjekti.oz.ppp.SubjektiPPPComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

/**
 * The panel holds the form odluka, whose controls are bound by attribute name to
 * SubjektiPPPComboVO properties, plus the buttons and labels that drive and report the two builds.
 */
public class FormiranjePPPFrame extends javax.swing.JPanel {

    /**
     * Created in jBint and given the logged-in user, then installed as the data source that fills
     * the subject combo with lookup rows.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Must exist before odluka.setFormController in jBint, because the form reports attribute
     * changes to it through validateControl.
     */
    FormiranjePPPFrameController formController = null;
    /**
     * The instance on which the Završeno button invokes funkcijaGotovo; the no-argument
     * constructor leaves it null.
     */
    private FormController controllerPoziv = null;
    /**
     * The class searched by getMethod for funkcijaGotovo, so the method must be public and take no
     * parameters.
     */
    private Class controllerKlasa;
    /**
     * Name of the method called when the user finishes; it is only read in
     * jButton3ActionPerformed.
     */
    private String funkcijaGotovo;
    
    ///kontrola da li je bilo pozicioniranja na prvo polje
    private int prviDatumPoj = 0;
    /**
     * Same role as prviDatumPoj, for drugiDatum: 0 means the next key press still has to move the
     * caret to position 0.
     */
    private int drugiDatumPoj = 0;

    /**
     * Taken once when the panel is built; both build methods run their checks, the function call,
     * the commit and the rollback on this one connection.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Creates new form FormiranjePPPFrame
     */
    public FormiranjePPPFrame() {
        // Builds the panel with no caller to notify; the three callback fields stay null.
        jBint();
    }

    /**
     * The callback triple is stored before jBint so that it is in place before any button can be
     * pressed.
     */
    public FormiranjePPPFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaGotovo) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaGotovo = funkcijaGotovo;
        jBint();
    }

    /**
     * Order matters here: initComponents creates subjekti and odluka, so the combo setup and
     * setFormController must come after it.
     */
    private void jBint() {
        formController = new FormiranjePPPFrameController(this);
        initComponents();

        // The locator is created and given the user before it is attached to the combo, so the
        // first load already sees the user.
        comboLocatorSubj = new org.alrorex.api.SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        
        // Every column is hidden first, then four are shown with fixed widths. Each
        // addCombo2ParentLink copies a column from the chosen lookup row into the form attribute
        // of the same name. Choosing a row therefore fills subjektiId, subjektiSifra, kratakNaziv,
        // mesto and pib in the form's value object.
        subjekti.setComboDataLocator(comboLocatorSubj);
        ///postavljenje atributa kombo boksa
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 200);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 80);
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");
        ///insert novi slog
        odluka.setFormController(formController);
        // The form starts READONLY and is switched to INSERT in a task queued on the event thread,
        // which runs only after the constructor has returned and the events queued before it are
        // handled.
        odluka.setMode(Consts.READONLY);
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                odluka.setMode(Consts.INSERT);
                // The guard skips preselection when the locator returned no subjects; the combo
                // then stays empty and subjektiId stays null.
                if (subjekti.getRowCount() > 0) {
                    subjekti.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Exposes the form so a caller can reach its value object and mode.
     */
    public Form getFormPanel() {
        return odluka;
    }
    
    /**
     * Exposes the subject combo, for example to reload it or read the selected subject.
     */
    public ComboBoxVOControl getSubjekt() {
        return subjekti;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The grid has four rows. Row 0 holds the subject, spanning columns 1 to 4. Row 1 holds
        // Period, prviDatum (column 1), drugiDatum (column 3) and poruka (column 4). Row 2 holds
        // Godina, godina, the Deo2 button and Završeno. Row 3 holds the Deo3 button and vreme.
        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        drugiDatum = new org.openswing.swing.client.DateControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();
        godina = new org.openswing.swing.client.NumericControl();
        poruka = new org.openswing.swing.client.LabelControl();
        jButton3 = new javax.swing.JButton();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        jButton2 = new javax.swing.JButton();

        // Both build methods cast the form's value object to SubjektiPPPComboVO, so this class
        // name must match that cast.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.ppp.SubjektiPPPComboVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        odluka.add(labelControl1, gridBagConstraints);

        // Binds the combo to the subjektiId property that both build methods pass as the first SQL
        // parameter.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        jButton1.setText("Formiraj Deo2");
        jButton1.setToolTipText("Formiraj tabelu PPP Deo 2");
        jButton1.setAlignmentY(0.0F);
        // With focus disabled, clicking a button leaves keyboard focus, and so the date-field
        // flags, where they were.
        jButton1.setFocusable(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        // Bound to prviDatum, the lower bound of every BETWEEN and the second parameter of both
        // functions.
        prviDatum.setAttributeName("prviDatum");
        prviDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prviDatum, gridBagConstraints);

        // Bound to drugiDatum, the upper bound of every BETWEEN and the third parameter of both
        // functions.
        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(drugiDatum, gridBagConstraints);

        labelControl2.setLabel("Period");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        odluka.add(labelControl2, gridBagConstraints);

        vreme.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        odluka.add(vreme, gridBagConstraints);

        // Bound to godinap; the build methods also read this control directly and copy its value
        // into the value object.
        godina.setAttributeName("godinap");
        // Marked required in the form, but the build methods still check godinap for null
        // themselves before calling the database.
        godina.setRequired(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(godina, gridBagConstraints);

        poruka.setLabel("Poruka");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        odluka.add(poruka, gridBagConstraints);

        jButton3.setText("Završeno");
        jButton3.setToolTipText("<html>Završi formiranje</html> ");
        jButton3.setFocusable(false);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton3, gridBagConstraints);

        labelControl4.setLabel("Godina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        odluka.add(labelControl4, gridBagConstraints);

        jButton2.setText("Formiraj Deo3");
        jButton2.setToolTipText("Formiraj tabelu PPP Deo3");
        jButton2.setAlignmentY(0.0F);
        jButton2.setFocusable(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton2, gridBagConstraints);

        // The panel lays out only the form, at its preferred size, with default container gaps on
        // each side.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The Deo 2 build runs on a new thread, so the event thread stays free to repaint and to run
     * the Timer that updates vreme during the function call.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        Runnable run = new Runnable() {
            public void run() {
                poruka.setText("Formiram PPP");
                formiranjePPP();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Resetting on every focus gain makes the next first key press move the caret to the start
     * again.
     */
    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        ///odredjiva da se nakon poziva izvrse akcije
        prviDatumPoj = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing starts at the beginning of the date mask. The flag stops later keys from doing this
     * again.
     */
    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        if (prviDatumPoj == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDatumPoj = 1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter, handled on release, sends focus from the first date to the second, giving the chain
     * prviDatum, drugiDatum, godina.
     */
    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    /**
     * Re-arms the caret move for drugiDatum each time it gains focus.
     */
    private void drugiDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
        ///odredjiva da se nakon poziva izvrse akcije
        drugiDatumPoj = 0;
    }//GEN-LAST:event_drugiDatumFocusGained

    /**
     * Same one-time caret move as prviDatumKeyPressed, guarded by drugiDatumPoj.
     */
    private void drugiDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
        if (drugiDatumPoj == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            drugiDatumPoj = 1;
        }
    }//GEN-LAST:event_drugiDatumKeyPressed

    /**
     * Enter on the second date moves focus on to the year field.
     */
    private void drugiDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            godina.requestFocus();
        }
    }//GEN-LAST:event_drugiDatumKeyReleased

    /**
     * getMethod finds only a public method with no parameters, including inherited ones, named by
     * funkcijaGotovo on controllerKlasa; invoke then runs it on controllerPoziv. Every failure,
     * including an exception thrown inside that method (wrapped as InvocationTargetException), is
     * only logged, and the user sees no dialog.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    
        Method metod;
        try {
            metod = controllerKlasa.getMethod(this.funkcijaGotovo);
            metod.invoke(controllerPoziv);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Same as the Deo 2 button, but the new thread runs formiranjePPPDeo3.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Runnable run = new Runnable() {
            public void run() {
                poruka.setText("Formiram PPP");
                formiranjePPPDeo3();
            }
        };
        Thread t = new Thread(run);
        t.start();
        
    }//GEN-LAST:event_jButton2ActionPerformed

    ///////////////////////////////////////////////////////////////////////////
    public void formiranjePPP() {
        // One PreparedStatement variable is reused for each query in turn, and each is closed
        // before the next is prepared.
        PreparedStatement stmt;
        try {
            // Each flag is 0 for passed and 1 for blocked: prosaoDeo2 is the calculation count,
            // prosaoDeo3 is the van ro count, and prosao is the empty-field check.
            int prosaoDeo2 = 0;
            int prosaoDeo3 = 0;
            int prosao = 0;
            //preuzimanje vrednosti 
            odluka.push();
            // The value object is read only after push has copied the control values into it, so
            // it reflects what is on screen.
            SubjektiPPPComboVO vo = (SubjektiPPPComboVO) odluka.getVOModel().getValueObject();
            // The year is taken from the control as a BigDecimal and truncated by intValue, so any
            // fraction is dropped. If the control is empty, godinap keeps its previous value,
            // which the empty-field check then tests.
            BigDecimal godp = (BigDecimal) godina.getValue();
            if (godp != null) {
                vo.setGodinap(godp.intValue());
            }
            ///////////////////////////////////////////////////////////////
            ///kontrola da li postoji u zadatom perdiodu 
            ///////////////////////////////////////////////////////////////
            String upit = "SELECT count(*) FROM oz_obracun_doprinosi, oz_zaposleni "
                    + "WHERE oz_obracun_doprinosi.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                    + "AND oz_zaposleni.subjekti_id = ?"
                    + " AND oz_obracun_doprinosi.konacan_deo = 0"
                    + " AND oz_obracun_doprinosi.datum_obracuna BETWEEN ? AND ?";
            // Counts calculations not marked as final (konacan_deo = 0) for employees of the
            // chosen subject whose datum_obracuna lies in the period. BETWEEN includes both end
            // dates.
            stmt = conn.prepareStatement(upit);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setObject(2, vo.getPrviDatum());
            stmt.setObject(3, vo.getDrugiDatum());
            ResultSet restKontrola;
            restKontrola = stmt.executeQuery();
            // count(*) without GROUP BY returns exactly one row, so this loop body runs once.
            while (restKontrola.next()) {
                System.out.println("Broj obracuna:" + restKontrola.getInt(1));
                // Zero calculations sets prosaoDeo2, which skips the empty-field check but not the
                // second query, and blocks the build.
                if (restKontrola.getInt(1) == 0) {
                    OptionPane.showMessageDialog(this,
                            "Nemate obračuna za zadati period", "AisPmm (greška)",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    prosaoDeo2 = 1;
                }
            }
            stmt.close();
            ///////////////////////////////////////////////////////////////
            ///provera van ro
            upit = "SELECT count(*) FROM oz_doprinosi_van_ro, oz_zaposleni "
                    + "WHERE oz_doprinosi_van_ro.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                    + "AND oz_zaposleni.subjekti_id = ?"
                    + " AND oz_doprinosi_van_ro.doprinosi_datum BETWEEN ? AND ?";
            // Counts van ro contribution rows for the subject's employees dated in the period;
            // unlike the first check, it has no konacan_deo filter.
            stmt = conn.prepareStatement(upit);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setObject(2, vo.getPrviDatum());
            stmt.setObject(3, vo.getDrugiDatum());
            restKontrola = stmt.executeQuery();
            while (restKontrola.next()) {
                System.out.println("Broj obracuna:" + restKontrola.getInt(1));
                if (restKontrola.getInt(1) == 0) {
                    OptionPane.showMessageDialog(this,
                            "Nemate Van ro za zadati period", "AisPmm (greška)",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    prosaoDeo3 = 1;
                }
            }
            stmt.close();
            // The empty-field check runs only when both counts passed; a failed count blocks the
            // build as well. A missing date also reaches the count queries first, as a null bound.
            if (prosaoDeo2 == 0 && prosaoDeo3 == 0) {
                ///kontrola za prazna polja
                if (vo.getSubjektiId() == null || vo.getPrviDatum() == null || vo.getDrugiDatum() == null || vo.getGodinap() == null) {
                    OptionPane.showMessageDialog(this,
                            "Morate odabrati\n subjekt, interval datuma i godinu", "AisPmm (greška)",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    prosao = 1;
                }
            }

            // The database function runs only when the empty-field check and both counts all
            // passed.
            if (prosao == 0 && prosaoDeo2 == 0 && prosaoDeo3 == 0) {
                ///////////////////////////////////////////////////////////////
                ///merenje vremena
                ///////////////////////////////////////////////////////////////
                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
                // The Timer fires every 1000 ms on the event thread; with an initial delay of 0,
                // 00:00 appears at once instead of after the first second.
                final Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / (1000 * 60));
                        int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                        vreme.setText(format.format(minutes) + ":" + format.format(seconds));

                    }
                });
                tim.setInitialDelay(0);
                tim.start();

                ///////////////////////////////////////////////////////////////
                String sql = "select formiranje_ppp(?,?,?,?)";
                // The parameters go in the order subject, first date, second date, year.
                stmt = conn.prepareStatement(sql);
                stmt.setObject(1, vo.getSubjektiId());
                stmt.setObject(2, vo.getPrviDatum());
                stmt.setObject(3, vo.getDrugiDatum());
                stmt.setObject(4, vo.getGodinap());
                ResultSet rset = stmt.executeQuery();
                // The returned row is fetched, but its value is not used.
                if (rset.next()) {
                }

                stmt.close();
                // The commit makes the function's changes lasting on the shared connection; the
                // status text and timer stop follow only after it succeeds.
                conn.commit();
                poruka.setText("Gotovo !!!");
                // The timer is stopped after the commit, so the last shown time covers the
                // function call and the commit.
                tim.stop();
            }
        } catch (SQLException ex) {
            // Any SQL failure in the checks, the call or the commit is logged, the connection is
            // rolled back, and the driver's message is shown to the user.
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
            try {
                conn.rollback();
            } catch (SQLException ex1) {
                Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex1);
            }
            OptionPane.showMessageDialog(this,
                    ex.getMessage(), "AisPmm (greška)",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds Deo 3. Only the van ro count is checked, and prosao blocks the build, so a zero
     * count stops the run.
     */
    public void formiranjePPPDeo3() {
        // Same statement reuse as in formiranjePPP, but one flag, prosao, covers both the count
        // and the empty-field check.
        PreparedStatement stmt;
        try {
            int prosao = 0;
            //preuzimanje vrednosti 
            odluka.push();
            SubjektiPPPComboVO vo = (SubjektiPPPComboVO) odluka.getVOModel().getValueObject();
            BigDecimal godp = (BigDecimal) godina.getValue();
            if (godp != null) {
                vo.setGodinap(godp.intValue());
            }
            String upit;
            ResultSet restKontrola;

            ///////////////////////////////////////////////////////////////
            ///provera van ro
            upit = "SELECT count(*) FROM oz_doprinosi_van_ro, oz_zaposleni "
                    + "WHERE oz_doprinosi_van_ro.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                    + "AND oz_zaposleni.subjekti_id = ?"
                    + " AND oz_doprinosi_van_ro.doprinosi_datum BETWEEN ? AND ?";
            // Same van ro count as the second check in formiranjePPP, with the same subject and
            // inclusive date bounds.
            stmt = conn.prepareStatement(upit);
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setObject(2, vo.getPrviDatum());
            stmt.setObject(3, vo.getDrugiDatum());
            restKontrola = stmt.executeQuery();
            while (restKontrola.next()) {
                System.out.println("Broj obracuna:" + restKontrola.getInt(1));
                if (restKontrola.getInt(1) == 0) {
                    OptionPane.showMessageDialog(this,
                            "Nemate obračuna za zadati period", "AisPmm (greška)",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    prosao = 1;
                }
            }
            stmt.close();
            // The empty-field check runs only if the count passed, and a failure sets the same
            // prosao flag, so either check blocks the build.
            if (prosao == 0) {
                ///kontrola za prazna polja
                if (vo.getSubjektiId() == null || vo.getPrviDatum() == null || vo.getDrugiDatum() == null || vo.getGodinap() == null) {
                    OptionPane.showMessageDialog(this,
                            "Morate odabrati\n subjekt, interval datuma i godinu", "AisPmm (greška)",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    prosao = 1;
                }
            }

            if (prosao == 0) {
                ///////////////////////////////////////////////////////////////
                ///merenje vremena
                ///////////////////////////////////////////////////////////////
                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
                final Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / (1000 * 60));
                        int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                        vreme.setText(format.format(minutes) + ":" + format.format(seconds));

                    }
                });
                tim.setInitialDelay(0);
                tim.start();

                ///////////////////////////////////////////////////////////////
                String sql = "select formiranje_ppp_3(?,?,?,?)";
                // formiranje_ppp_3 takes the same four parameters in the same order as
                // formiranje_ppp.
                stmt = conn.prepareStatement(sql);
                stmt.setObject(1, vo.getSubjektiId());
                stmt.setObject(2, vo.getPrviDatum());
                stmt.setObject(3, vo.getDrugiDatum());
                stmt.setObject(4, vo.getGodinap());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                }
                stmt.close();
                // The commit is followed by the status text and the timer stop, in the same order
                // as the Deo 2 build.
                conn.commit();
                poruka.setText("Gotovo !!!");
                tim.stop();
            }
        } catch (SQLException ex) {
            // On failure the work is rolled back; a failure of the rollback itself is only logged
            // before the original message is shown.
            Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex);
            try {
                conn.rollback();
            } catch (SQLException ex1) {
                Logger.getLogger(FormiranjePPPFrame.class.getName()).log(Level.SEVERE, null, ex1);
            }
            OptionPane.showMessageDialog(this,
                    ex.getMessage(), "AisPmm (greška)",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.DateControl drugiDatum;
    /**
     * Bound to godinap; both build methods read its value directly as a BigDecimal.
     */
    private org.openswing.swing.client.NumericControl godina;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl4;
    /**
     * The form that owns the value object read by both build methods.
     */
    private org.openswing.swing.form.client.Form odluka;
    /**
     * Shows "Formiram PPP" when a build starts and "Gotovo !!!" after a successful commit.
     */
    private org.openswing.swing.client.LabelControl poruka;
    private org.openswing.swing.client.DateControl prviDatum;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    /**
     * Shows the elapsed build time in mm:ss, in red at a larger font, updated by the Timer.
     */
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration//GEN-END:variables
}
