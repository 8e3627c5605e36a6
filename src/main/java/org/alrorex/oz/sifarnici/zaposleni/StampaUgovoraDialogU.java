/*
 * A dialog that shows an employee's contract number and date, lets the user edit them, and records
 * whether the user confirmed. The constructor builds the controls first, then reads broj_ugovora
 * and datum_ugovora for the given employee id and puts them into the date and text controls. If no
 * contract date is found, the date passed by the caller is shown instead. After the dialog closes,
 * the caller reads getPotvrda to tell confirm from cancel, then reads the edited values through
 * getDatumUgr and getBrojUgr.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.alrorex.api.Konekcija;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.TextControl;

public final class StampaUgovoraDialogU extends JDialog {
/** Dijalog koji se prikazuje prilikom stampe ugovora za zaposlenog.
 */

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0, and only the confirm button sets it to 1, so closing the window or pressing
     * cancel both leave 0.
     */
    private int potvrda = 0;
    private int idZaposleni;
    private String brojugr;
    private Date datumugr;


public StampaUgovoraDialogU(Frame parent, boolean modal, int idZaposleni, Date datum) {
        super(parent, modal);
        // Must run before the query below, because the loaded values are written straight into
        // dateControlDatun1 and brojUgovora, which only exist after this call.
        initComponents();
        // <editor-fold defaultstate="collapsed" desc="Inicijalizacija i podesavanje">
        String upit = "SELECT broj_ugovora, datum_ugovora FROM oz_zaposleni WHERE oz_zaposleni_id = "+idZaposleni;

                try {
                    ResultSet rest = conn.createStatement().executeQuery(upit);
                    
                    // If several rows match, the last row's values win; if none match, brojugr and
                    // datumugr stay null.
                    while(rest.next())
                    {
                        brojugr = rest.getString("broj_ugovora");
                        datumugr = rest.getDate("datum_ugovora");
                     
                    }
                } catch (SQLException ex) {
                    // A failed query is only logged, so the dialog still opens with the fallback
                    // date and an empty number.
                    Logger.getLogger(StampaUgovoraDialogU.class.getName()).log(Level.SEVERE, null, ex);
                }
            this.setTitle("Stampa ugovora");
            // The stored date is set first and then replaced by the caller's date only when it is
            // null, so a real contract date always has priority.
            dateControlDatun1.setDate(datumugr);
            // ako ugovor nema datum, koristi se prosledjeni datum
            if(datumugr == null)
            dateControlDatun1.setDate(datum);
            // brojugr is null when no row was read, which leaves the field without a loaded
            // number.
            brojUgovora.setText(brojugr);
        //</editor-fold>
}

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" >
    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel5 = new JLabel();
        dateControlDatun1 = new DateControl();
        jLabel6 = new JLabel();
        brojUgovora = new TextControl();

        // Closing via the window frame disposes the dialog without touching potvrda, so it reads
        // as cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new GridBagLayout());

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // The grid puts the date on row 3, the number on row 4 and both buttons on row 5, with
        // labels in column 0 and inputs in column 1.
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

        jLabel5.setText("Datum ugovora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel1.add(dateControlDatun1, gridBagConstraints);

        jLabel6.setText("Broj ugovora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel6, gridBagConstraints);

        brojUgovora.setAttributeName("brojUgovora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(brojUgovora, gridBagConstraints);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>                        

    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        // Marks the result as confirmed before disposing, so the caller can check getPotvrda once
        // control returns.
        potvrda = 1;
        dispose();
    }                                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        // Explicitly resets to 0, so cancel counts as not confirmed even though the field already
        // starts at 0.
        potvrda = 0;
        dispose();
    }                                        

   





    // Variables declaration - do not modify                     
    private TextControl brojUgovora;
    private DateControl dateControlDatun1;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    // End of variables declaration                   

    /* Metode za dobavljanje vrednosti iz dijaloga */
    
    public int getPotvrda()
    {
        return potvrda;
    }
    public Date getDatumUgr()
    {
        // Reads the control at call time, so it returns the user's edit rather than the loaded
        // datumugr.
        return dateControlDatun1.getDate();
    }
    
    public String getBrojUgr()
    {
        // Returns the current text of the number field, which may differ from the loaded brojugr.
        return brojUgovora.getText();
    }
}
