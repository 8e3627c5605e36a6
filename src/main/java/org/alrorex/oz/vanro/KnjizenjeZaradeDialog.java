package org.alrorex.oz.vanro;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.alrorex.api.Konekcija;
import org.openswing.swing.client.DateControl;

public final class KnjizenjeZaradeDialog extends JDialog {
    /**
     * Each instance of this dialog keeps its own list; it is cleared and refilled on
     * construction, so it holds the ids of this dialog's load.
     */
    private final ArrayList<Integer> idVrstaDokumenta = new ArrayList<Integer>();
    private int izabranaVrstaDokumenta;
    private ArrayList<Integer> idIzabranMpObjekat = new ArrayList<Integer>();
    private Connection conn = Konekcija.uzmiKonekciju();
    private String nazivVd;
    private int potvrda = 0;
    private DateControl dateControlDatunKnjizenja;
 

    public KnjizenjeZaradeDialog(Frame parent, boolean modal,Date datum) {
        super(parent, modal);
        initComponents();
        this.setTitle("Formiranje opšteg naloga");
        // The posting date shown starts as the date the caller passed in; getDatumKnjizenja
        // returns whatever the user left there.
        dateControlDatunKnjizenja.setDate(datum);
        // Loading runs after initComponents because it fills the combo that initComponents
        // creates.
        napuniVrstuDokumenta();
   
    }
    private void initComponents() {

        jPanel1 = new JPanel();
        vrstadokumenta = new JComboBox();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel3 = new JLabel();
        dateControlDatunKnjizenja = new DateControl();
        jLabel4 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        jLabel3.setText("Datum knjiženja");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel1.add(dateControlDatunKnjizenja, gridBagConstraints);

        jLabel4.setText("Vrsta dokumenta za knjiženje");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jLabel4, gridBagConstraints);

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
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // The combo index maps to the same position in idVrstaDokumenta because both are filled in
        // the same loop order. With an empty combo the dialog stays open.
        if (vrstadokumenta.getSelectedIndex() < 0)
            return;
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        // Callers read potvrda after the modal dialog closes: 1 means confirmed, 0 means cancelled
        // or closed by the window button.
        potvrda = 1;
        dispose();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        potvrda = 0;
        dispose();
    }

    /**
     * Replaces the combo contents with document types of tip_dokumenta 21, ordered by id. On
     * SQLException the error is only logged, and the combo keeps whatever rows were read before
     * the failure.
     */
    public void napuniVrstuDokumenta() {
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta "
                + "WHERE vrstadokumenta.tip_dokumenta = 21 ORDER BY vrstadokumenta.vrstadokumenta_id";
        try {
            ResultSet rest = conn.createStatement().executeQuery(upit);
            while (rest.next()) {
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                // Each item reads as the id followed by the name in brackets, for example id 7
                // with name Plate shows as "7 [Plate]". A null naziv throws here.
                vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(KnjizenjeZaradeDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Valid only after Potvrdi; otherwise it stays 0.
     */
    public int getVd() {
        return izabranaVrstaDokumenta;
    }
    
    public int getPotvrda() {
        return potvrda;
    }

    /**
     * Null unless the dialog was confirmed.
     */
    public String getNazivVd() {
        return nazivVd;
    }
    public Date getDatumKnjizenja() {
        return dateControlDatunKnjizenja.getDate();
    }
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JComboBox vrstadokumenta;
  
}
