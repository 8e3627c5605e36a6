/*
 * A dialog used when copying an employee: the user types a new code and picks a subject and a work
 * unit from combos loaded from the database. The constructor builds the controls and calls
 * napuniSub, which fills the subjects and then loads the work units of the initially selected
 * subject. Changing the subject starts a background thread with a progress indicator, and that
 * thread reloads the work units on the event dispatch thread through napuniRJ. idSub and idRJ hold
 * database ids at the same index as the matching combo items, which is how a selection is turned
 * into an id. Both buttons copy the current ids and names into fields, and the caller reads them
 * through the getters, using getPotvrda to tell confirm from cancel.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.NbBundle;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.TextControl;

public final class ZaposleniCopyDialog extends JDialog {
/** Dijalog koji se prikazuje prilikom kopiranja zaposlenog.
 * U dijalogu se ukucava nova sifra, bira subjekat i rj.
 */

//<editor-fold defaultstate="collapsed" desc="Deklarisanje promenljivih">
    private final ArrayList<Integer> idSub = new ArrayList<Integer>();
    /**
     * Each list must stay index-aligned with its combo (idSub with subjekt, idRJ with
     * radnajedinica), so every fill clears and appends to both together.
     */
    private final ArrayList<Integer> idRJ = new ArrayList<Integer>();
    private int potvrda = 0;
    /**
     * Set by napuniSub, by every subject-change reload and by the buttons, so it follows the last
     * subject the user selected even if the window is closed without pressing a button.
     */
    private int subjektn;
    private int izabranaRJ;
    private String nazivSub = "";
    /**
     * The names stay "" until a button captures them, so closing via the window frame leaves them
     * empty.
     */
    private String nazivRJ = "";
    /**
     * Gate for subjektItemStateChanged: 0 while napuniSub is adding items, whose selection events
     * must not start reloads, and 1 once filling is done.
     */
    private int selectujSubjekt = 0;
    private Connection conn = Konekcija.uzmiKonekciju();
    //</editor-fold>

public ZaposleniCopyDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Controls must exist before napuniSub fills the subject combo and calls napuniRJ.
        initComponents();
        this.setTitle("Kopiranje zaposlenih");
        napuniSub();
}

   @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" >                          
    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel7 = new JLabel();
        sifraz = new TextControl();
        labelControl17 = new LabelControl();
        subjekt = new JComboBox();
        labelControl18 = new LabelControl();
        radnajedinica = new JComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setPreferredSize(new Dimension(250, 160));
        jPanel1.setLayout(new GridBagLayout());

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton2.setText("Pon\u0161ti");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        jLabel7.setText("Sifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel7, gridBagConstraints);

        sifraz.setAttributeName("sifraz");
        sifraz.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(sifraz, gridBagConstraints);

        labelControl17.setText(NbBundle.getMessage(ZaposleniCopyDialog.class, "ZaposleniCopyDialog.labelControl17.text")); // NOI18N
        labelControl17.setTextAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(labelControl17, gridBagConstraints);

        subjekt.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                subjektItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(subjekt, gridBagConstraints);

        labelControl18.setText(NbBundle.getMessage(ZaposleniCopyDialog.class, "ZaposleniCopyDialog.labelControl18.text")); // NOI18N
        labelControl18.setTextAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(labelControl18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(radnajedinica, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 389, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>                        

    private void jButton1ActionPerformed(ActionEvent evt) {                                         

        // Assumes both combos have a selection; each selected index is looked up in the parallel
        // id list to get the database id.
        subjektn = idSub.get(subjekt.getSelectedIndex());
        nazivSub = subjekt.getSelectedItem().toString();
        izabranaRJ = idRJ.get(radnajedinica.getSelectedIndex());
        nazivRJ = radnajedinica.getSelectedItem().toString();
        potvrda = 1;
        dispose();
    }                                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        // Cancel captures the same selections as confirm, skipping an empty combo.
        // Only potvrda distinguishes the two outcomes.
        if (subjekt.getSelectedIndex() >= 0) {
            subjektn = idSub.get(subjekt.getSelectedIndex());
            nazivSub = subjekt.getSelectedItem().toString();
        }
        if (radnajedinica.getSelectedIndex() >= 0) {
            izabranaRJ = idRJ.get(radnajedinica.getSelectedIndex());
            nazivRJ = radnajedinica.getSelectedItem().toString();
        }
        potvrda = 0;
        dispose();
    }                                        

    /**
     * Funkcija subjektItemStateChanged
     * @param evt
     * Dogadjaj pri promeni subjekta. Na osnovu izabranog subjekta popunjava combo box sa odgovarajucim
     * radnim jedinicama
     */
    private void subjektItemStateChanged(ItemEvent evt) {                                         
        // Ignores the selection events fired while napuniSub is still adding subjects.
        if(selectujSubjekt==1)
        {
            // A change of subject fires a DESELECTED event for the old item and a SELECTED event
            // for the new one, so filtering on SELECTED reloads only once per change.
            if(evt.getStateChange() == ItemEvent.SELECTED)
            {
                Runnable run =  new Runnable() {
                    @Override
                    public void run() {
                        Cancellable clb = new Cancellable() {
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        // The progress handle and status text give visible feedback while the
                        // reload runs, and the progress ends with p.finish below.
                        ProgressHandle p = ProgressHandleFactory.createHandle("Promena subjekta, \u041e\u010ditavam podatke iz baze", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Promena subjekta...");
                          // The combo is read and napuniRJ modifies radnajedinica and idRJ on
                          // the event dispatch thread, so reloads are applied one after another.
                          try {
                              SwingUtilities.invokeAndWait(new Runnable() {
                                  @Override
                                  public void run() {
                                      // The selected index is read inside the event-thread block,
                                      // so it matches the combo state at the moment this reload is
                                      // applied, not when the thread was started.
                                      subjektn = idSub.get(subjekt.getSelectedIndex());
                                      napuniRJ(subjektn);
                                  }
                              });
                          } catch (InterruptedException ex) {
                              Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
                          } catch (InvocationTargetException ex) {
                              Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
                          }
                        // Runs after invokeAndWait returns or after its exception has been logged,
                        // so the progress indicator always ends.
                        p.finish();

                    }
                };
                // A new thread is started on every subject change. If the subject changes again
                // quickly, the reloads are queued on the event dispatch thread.
                Thread t = new Thread(run);
                t.start();
            }
        }
                                     
    }

    /**
     * Funkcija napuniSub
     * Puni combo sa svim subjektima iz baze
     */
        public void napuniSub()
    {
        // Set to 0 before clearing, because removeAllItems and addItem fire selection events that
        // would otherwise start reloads.
        this.selectujSubjekt = 0;
        idSub.clear();
        subjekt.removeAllItems();
        String upit = "SELECT subjekti_id, subjekti_sifra, kratak_naziv FROM subjekti ORDER BY subjekti_sifra";
        Statement st = null;
        try {
            st = conn.createStatement();
            // Subjects are ordered by code, so their order in the combo follows subjekti_sifra.
            ResultSet rest = st.executeQuery("SELECT subjekti_id, subjekti_sifra, kratak_naziv FROM subjekti ORDER BY subjekti_sifra");

            while(rest.next())
            {
                idSub.add(rest.getInt("subjekti_id"));
                // Each item is shown as the code followed by the short name in brackets; for
                // example, code 12 and name Firma give "12 [Firma]".
                subjekt.addItem(rest.getInt("subjekti_sifra") + " [" + rest.getString("kratak_naziv").concat("]"));

            }
            // Listening is re-enabled only after all subjects are added, so the user's later
            // changes are the only ones that trigger reloads.
            this.selectujSubjekt = 1;
            // Relies on the combo having selected the first added subject, so index 0 maps to the
            // first entry of idSub.
            subjektn = idSub.get(subjekt.getSelectedIndex());
            // Called directly because the listener was suppressed during filling, so no
            // event-driven reload has happened for the first subject.
            this.napuniRJ(subjektn);

        } catch (SQLException ex) {
            Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

    }
    /**
     * Funkcija napuniRJ
     * @param subjektn
     * Puni combo sa odgovarajucim RJ
     */
       public void napuniRJ(int subjektn)
    {
        // Clearing the list and the combo together keeps the index alignment that the buttons
        // depend on.
        idRJ.clear();
        radnajedinica.removeAllItems();

        // Work units are linked to the subject only through profitni_centri: each work unit's
        // profit center must belong to the given subject.
        String upit = "SELECT radne_jedinice.rj_id, radne_jedinice.rj_sifra, radne_jedinice.naziv " +
                            "FROM radne_jedinice, subjekti, profitni_centri " +
                            "WHERE radne_jedinice.profitni_centri_id = profitni_centri.profitni_centri_id " +
                            "AND   profitni_centri.subjekti_id = subjekti.subjekti_id " +
                            "AND   subjekti.subjekti_id = "+subjektn+
                             " ORDER BY radne_jedinice.rj_sifra";

        Statement st = null;
        try {
            st = conn.createStatement();
            ResultSet rest = st.executeQuery(upit);

            while(rest.next())
            {
                idRJ.add(rest.getInt("rj_id"));
                // Same display format as the subjects: code, then the name in brackets.
                radnajedinica.addItem(rest.getInt("rj_sifra") + " [" + rest.getString("naziv").concat("]"));

            }

        } catch (SQLException ex) {
            Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ZaposleniCopyDialog.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

    }
// Variables declaration - do not modify                     
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private JComboBox radnajedinica;
    private TextControl sifraz;
    private JComboBox subjekt;
    // End of variables declaration                   

    /* Metode za dobavljanje vrednosti iz dijaloga */

    public int getPotvrda()
    {
        // 1 only after the confirm button; cancel and closing the window both give 0.
        return potvrda;
    }

    public int getSub()
    {
        return subjektn;
    }


    public String getNazivSub()
    {
        return nazivSub;
    }

    public int getRJ()
    {
        // Stays 0 until a button captures the selected work unit.
        return izabranaRJ;
    }


    public String getNazivRJ()
    {
        return nazivRJ;
    }

    public String getSifraz()
    {
        // Reads the text field directly, so it returns whatever the user typed.
        return sifraz.getText();
    }

}
