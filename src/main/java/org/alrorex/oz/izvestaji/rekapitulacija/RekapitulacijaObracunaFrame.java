/*
 * Shows a panel where the user picks a subjekti entry and a datumObracuna value, or a
 * pocetniDatum/krajnjiDatum interval, on one OpenSwing form. From those choices it either fills
 * one of five tabs with a grid from an SQL query, or compiles, fills and then previews or prints a
 * JasperReports template. jBint builds and wires the controls, puts placeholder text areas in the
 * tabs, and defers the switch to INSERT mode until later on the event thread. Each button handler
 * checks the selections, then calls a napuniTabela* method on the event thread or starts a new
 * thread for a stampa* method. All of these read the form's current value object, and they share
 * the single connection conn, the vreme label and jTabbedPane1.
 */
package org.alrorex.oz.izvestaji.rekapitulacija;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * The panel holds the form odluka above the tabbed pane jTabbedPane1, and keeps the combo data
 * locators and the database connection for the lifetime of the instance.
 */
public class RekapitulacijaObracunaFrame extends javax.swing.JPanel {
	/**
	 * Both locators are assigned in jBint, after initComponents. Only the date locator is exposed,
	 * through getComboLocatorDat.
	 */
	SubjektReferentComboDataLocator comboLocatorSubj = null;
	DatumObracunComboDataLocator comboLocatorDat = null;
	/**
	 * The connection is taken once, when the instance is created. It is passed to every
	 * GridFrameTabela and to every JasperFillManager.fillReport call, so all grids and reports of
	 * this panel run on the same connection.
	 */
	Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Created in jBint with this panel as its argument, and then installed as the controller of
	 * the odluka form.
	 */
	RekapitulacijaZaglavljeDetaljController zaglavljeController = null;
	/**
	 * Placeholder texts for the five tabs, in tab order. Each is shown until the matching
	 * napuniTabela* method replaces the tab's component with a grid.
	 */
	String praznostr1 = "Ovde će biti prikazana\nrekapitulacija doprinosa\nklikom na dugme dvogled 1\n- - - - - - - - -\n";
	String praznostr2 = "Ovde će biti prikazana\nrekapitulacija radova\nklikom na dugme dvogled 2\n- - - - - - - - -\n";
	String praznostr3 = "Ovde će biti prikazana\nrekapitulacija obustava\nklikom na dugme dvogled 3\n- - - - - - - - -\n";
	String praznostr4 = "Ovde će biti prikazana\npotrebno za isplatu zarade\nklikom na dugme dvogled 4\n- - - - - - - - -\n";
	String praznostr5 = "Ovde će biti prikazana\ndoprinosi po kvalifikacijama\nklikom na dugme dvogled 4\n- - - - - - - - -\n";
	/**
	 * Initial contents of tabs 0 to 4. setComponentAt later replaces them, and nothing in this
	 * class puts a text area back into a tab.
	 */
	JTextArea tabela1 = new JTextArea(praznostr1);
	JTextArea tabela2 = new JTextArea(praznostr2);
	JTextArea tabela3 = new JTextArea(praznostr3);
	JTextArea tabela4 = new JTextArea(praznostr4);
	JTextArea tabela5 = new JTextArea(praznostr5);
	/** Creates new form RekapitulacijaObracunaFrame */
	public RekapitulacijaObracunaFrame() {
		// All construction work happens in jBint, so the panel is fully wired when the constructor
		// returns, apart from the deferred INSERT-mode step.
		jBint();
	}

	/**
	 * Order matters here. subjekti, datumObracuna, jTabbedPane1 and odluka exist only after
	 * initComponents, so every configuration call below must follow it. The controller is created
	 * first so that it is ready to be attached to odluka.
	 */
	private void jBint() {
		zaglavljeController = new RekapitulacijaZaglavljeDetaljController(this);
		initComponents();
		comboLocatorSubj = new org.alrorex.api.SubjektReferentComboDataLocator();
		// The subject locator receives the current user from Konekcija before it is installed on
		// the combo.
		comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
		subjekti.setComboDataLocator(comboLocatorSubj);
		subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
		// Hides every lookup column first. The next lines then make exactly four columns visible,
		// with preferred widths of 30, 200, 80 and 80.
		subjekti.setAllColumnVisible(false);
		// Each addCombo2ParentLink pair maps a lookup attribute to the form attribute of the same
		// name. Choosing a row therefore copies subjektiId, subjektiSifra, kratakNaziv, mesto and
		// pib into the form's value object, and the queries later read subjektiId from there.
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
		// The date combo gets its own locator, with no user set on it. Its single visible column,
		// datumObracuna, is linked to the form attribute that the single-date queries and reports
		// read.
		comboLocatorDat = new org.alrorex.oz.DatumObracunComboDataLocator();
		datumObracuna.setComboDataLocator(comboLocatorDat);
		datumObracuna
				.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
		datumObracuna.setAllColumnVisible(false);
		datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
		datumObracuna.setVisibleColumn("datumObracuna", true);
		datumObracuna.setPreferredWidthColumn("datumObracuna", 80);
		// Font style 1 is Font.BOLD, at size 12. Only the first four text areas get this font.
		tabela1.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		tabela2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		tabela3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		tabela4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		// The order of these addTab calls fixes tab indices 0 to 4. The napuniTabela* methods rely
		// on those indices in setComponentAt and setSelectedIndex.
		jTabbedPane1.addTab("1.Doprinosi", tabela1);
		jTabbedPane1.addTab("2.Radovi", tabela2);
		jTabbedPane1.addTab("3.Obustave", tabela3);
		jTabbedPane1.addTab("4.Potrebno", tabela4);
		jTabbedPane1.addTab("5.Kvalifikacije", tabela5);
		// The controller must be set before any mode change. The form starts in READONLY mode.
		odluka.setFormController(zaglavljeController);
		odluka.setMode(Consts.READONLY);
		// The Runnable runs later on the event dispatch thread, after jBint and the constructor
		// have returned. It switches the form to INSERT mode and selects the first subject only if
		// the combo already has rows. With no rows, the selected index stays -1, and the
		// subject-checking buttons show their error dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				odluka.setMode(Consts.INSERT);
				if (subjekti.getRowCount() > 0) {
					subjekti.setSelectedIndex(0);

				}
			}
		});

	}

	/**
	 * Exposes the form so that other code can reach its value-object model.
	 */
	public Form getFormPanel() {
		return odluka;
	}

	/**
	 * Returns the subject combo itself, not a copy.
	 */
	public ComboBoxVOControl getSubjekt() {
		return subjekti;
	}

	public DatumObracunComboDataLocator getComboLocatorDat() {
		return comboLocatorDat;
	}

	public ComboBoxVOControl getDatumObracuna() {
		return datumObracuna;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private org.openswing.swing.client.DateControl dateControl1;
	private org.openswing.swing.client.DateControl dateControl2;
    private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.form.client.Form odluka;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    private org.openswing.swing.client.LabelControl vreme;
    private org.openswing.swing.client.LabelControl vreme2;
    // End of variables declaration//GEN-END:variables

	private void initComponents() {
		// Builds every control and places it in odluka with a GridBagLayout. Row 0 holds the
		// subject label, the subject combo and the vreme label. Row 1 holds the grid buttons at
		// columns 1 to 7, the print buttons at columns 8 to 10, the date combo at 11, the vreme2
		// label at 12 and the two interval dates at 13 and 14.
		odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        jButton7 = new javax.swing.JButton();
        dateControl1 = new org.openswing.swing.client.DateControl();
        dateControl2 = new org.openswing.swing.client.DateControl();
        vreme2 = new org.openswing.swing.client.LabelControl();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        // Every napuniTabela* and stampa* method casts getValueObject() to OzSubjektiIzvestajiVO,
        // which relies on this class name.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekti");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(labelControl1, gridBagConstraints);

        // Binds the combo to the form attribute subjektiId, which is the value concatenated into
        // every query and report parameter.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 12 lets the subject combo span columns 1 to 12, over most of the button
        // row beneath it.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        // ipadx adds 65 pixels to the date combo's minimum width so that its date text has room.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // Buttons 1 to 7, which carry the find icon, fill grids. The ones with the print icon run
        // reports. The text on a button is not the number of its handler: for example, jButton6
        // shows "4" and jButton4 shows "1".
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("Doprinosi");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        // jButton4 is print button "1". Its handler runs stampa on a new thread.
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setText("1");
        jButton4.setToolTipText("<html>Štampa svih<br>\nrekapitulacija</html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton2.setText("2");
        jButton2.setToolTipText("Radovi");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton2, gridBagConstraints);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton3.setText("3");
        jButton3.setToolTipText("Obustave");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton3, gridBagConstraints);

        // jButton5 is print button "3". Its handler runs stampaRjed on a new thread.
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setText("3");
        jButton5.setToolTipText("<html>Štampa svih<br>\nrekapitulacija po <br>\nradnim jedinicama</html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints);

        // jButton6 is grid button "4". It fills tab 3 through napuniTabeluPotrebno.
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton6.setText("4");
        jButton6.setToolTipText("Potrebno za Oz");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton6, gridBagConstraints);

        // The starting text comes from the NbBundle resource for this class. The stampa* methods
        // overwrite it with the elapsed time while a report fills.
        vreme.setText(org.openide.util.NbBundle.getMessage(RekapitulacijaObracunaFrame.class, "RekapitulacijaObracunaFrame.vreme.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(vreme, gridBagConstraints);

        // jButton7 is grid button "5". It also fills tab 3, but from the interval dates.
        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton7.setText("5");
        jButton7.setToolTipText("<html>Potrebno za Oz<br>\ninterval</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton7, gridBagConstraints);

        // The two date controls bind pocetniDatum and krajnjiDatum. Only the interval and period
        // methods and stampaPeriod read them.
        dateControl1.setAttributeName("pocetniDatum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        odluka.add(dateControl1, gridBagConstraints);

        dateControl2.setAttributeName("krajnjiDatum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        odluka.add(dateControl2, gridBagConstraints);

        vreme2.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(vreme2, gridBagConstraints);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton8.setText("6");
        jButton8.setToolTipText("<html>Doprinosi i porezi<br>\npo kvalifikacijama</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        odluka.add(jButton8, gridBagConstraints);

        // jButton9 is print button "2". Its handler runs stampaPeriod on a new thread.
        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton9.setText("2");
        jButton9.setToolTipText("<html>Štampa svih<br>\nrekapitulacija<br>\nza unesen period</html></html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton9, gridBagConstraints);

        // jButton10 is grid button "7". It fills tab 4 from the interval dates.
        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton10.setText("7");
        jButton10.setToolTipText("<html>Doprinosi i porezi<br>\npo kvalifikacijama period</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        odluka.add(jButton10, gridBagConstraints);

        // GroupLayout with zero gaps. The form keeps its preferred size at the top, and the tabbed
        // pane takes all remaining space. Its preferred height is 249, and its maximum is
        // Short.MAX_VALUE, so it absorbs any extra height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		// An index of -1 means nothing is selected. This handler requires both a subject and a
		// calculation date before it queries.
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluDoprinosi();
		}

	}

	/**
	 * The report work runs on a separate thread so that the event dispatch thread stays free. That
	 * lets the Swing timer in stampa repaint the elapsed time while the report compiles and fills.
	 */
	private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			Runnable run = new Runnable() {
				public void run() {
					stampa();
				}
			};
			// A new, unnamed thread is started on each click. A second click during a fill starts
			// a second, independent report run.
			Thread t = new Thread(run);
			t.start();
		}

	}

	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluRadovi();
		}

	}

	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluObustave();
		}

	}

	private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {

		// Validation is the same as for button 1. Only the report that runs afterwards differs.
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			Runnable run = new Runnable() {
				public void run() {
					stampaRjed();
				}
			};
			Thread t = new Thread(run);
			t.start();
		}

	}

	private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
		// Only the subject is checked. napuniTabeluPotrebno still reads datumObracuna from the
		// value object whatever it holds.
		if (subjekti.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluPotrebno();
		}

	}

	private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
		// Only the subject is checked. The pocetniDatum and krajnjiDatum values are used as they
		// are in the query.
		if (subjekti.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluPotrebnoInterval();
		}

	}

	private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
		// Only the subject is checked, although napuniTabeluKvalifikacije also reads
		// datumObracuna.
		if (subjekti.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluKvalifikacije();
		}
	}

	private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
		// Both the subject and datumObracuna are checked here. stampaPeriod itself passes
		// pocetniDatum and krajnjiDatum to the report.
		if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			Runnable run = new Runnable() {
				public void run() {
					stampaPeriod();
				}
			};
			Thread t = new Thread(run);
			t.start();
		}

	}

	private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
		// Only the subject is checked before the period query is built from the interval dates.
		if (subjekti.getSelectedIndex() == -1)
			OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt", "AisPmm (greška)",
					JOptionPane.ERROR_MESSAGE);
		else {
			napuniTabeluKvalifikacijePeriod();
		}

	}

	/**
	 * Fills tab 0 from the database function rekapitulacija_doprinosa. For subjektiId 5, the query
	 * ends in rekapitulacija_doprinosa(5,'<date>'), where the date is the string form of the value
	 * object's datumObracuna.
	 */
	public void napuniTabeluDoprinosi() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		String query = "SELECT red,naziv,stopa,osnovica,iznos,isplaceno,razlika FROM rekapitulacija_doprinosa("
				+ vo.getSubjektiId() + ",'" + vo.getDatumObracuna() + "')";
		// ClientSettings fields are static, so these settings apply to every OpenSwing grid
		// created afterwards anywhere in the same client, not only to this one.
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		// One width per result column, in SELECT order: 30 for red, 200 for naziv, 60 for stopa,
		// and the default 120 for osnovica, iznos, isplaceno and razlika.
		Integer[] sirina = new Integer[7];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 30;
		sirina[1] = 200;
        sirina[2] = 60;
        // The decimal counts follow the same column order. The loop bound uses sirina.length,
        // which equals decimala.length here, so every entry starts at 0. Entries 2 to 6 then get 2
        // decimals, so only red and naziv stay at 0.
        Integer[] decimala = new Integer[7];
		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[2] = 2;
        decimala[3] = 2;
        decimala[4] = 2;
        decimala[5] = 2;
        decimala[6] = 2;
		// ukupnoslogova is always 0 when passed here. The grid runs the query itself on the shared
		// connection.
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		// Replaces whatever tab 0 held, either the placeholder or an earlier grid, and then brings
		// the tab to the front.
		jTabbedPane1.setComponentAt(0, frameTabela);
		jTabbedPane1.setSelectedIndex(0);
	}

	public void napuniTabeluRadovi() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// For the chosen date and subject, the inner query sums casovi and izracunato per
		// oz_radovi_id. The outer join adds each work item's opis, and the rows are ordered by
		// oz_radovi_id. Work items with no rows for that date do not appear.
		String query = "SELECT oz_radovi.oz_radovi_id as rad, oz_radovi.opis as opis, a.sumacasovi as casovi, a.sumaiznos as iznos FROM ( SELECT oz_obracun_zarada.oz_radovi_id as radovi_id,sum(oz_obracun_zarada.casovi) as sumacasovi,sum(oz_obracun_zarada.izracunato) as sumaiznos FROM oz_obracun_zarada WHERE oz_obracun_zarada.datum_obracuna = '"
				+ vo.getDatumObracuna()
				+ "' AND oz_obracun_zarada.subjekti_id  = "
				+ vo.getSubjektiId()
				+ " GROUP BY oz_obracun_zarada.oz_radovi_id ) a, oz_radovi WHERE a.radovi_id = oz_radovi.oz_radovi_id ORDER BY oz_radovi.oz_radovi_id";
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_GRID = true;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		// Widths by column: 50 for rad, 200 for opis, 80 for casovi and 120 for iznos. casovi and
		// iznos show 2 decimals.
		Integer[] sirina = new Integer[4];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 50;
		sirina[1] = 200;
        sirina[2] = 80;
        Integer[] decimala = new Integer[4];
		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[2] = 2;
        decimala[3] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		jTabbedPane1.setComponentAt(1, frameTabela);
		jTabbedPane1.setSelectedIndex(1);
	}

	public void napuniTabeluObustave() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// Sums iznos per creditor for the chosen date and subject, and joins oz_kreditori to show
		// the creditor's naziv. The rows are ordered by that naziv.
		String query = "SELECT oz_kreditori.naziv as naziv, a.sumaiznos as iznos FROM ( SELECT oz_obracun_obustave.oz_kreditori_id as kreditori_id,sum(oz_obracun_obustave.iznos) as sumaiznos FROM oz_obracun_obustave WHERE oz_obracun_obustave.datum_obracuna = '"
				+ vo.getDatumObracuna()
				+ "' AND oz_obracun_obustave.subjekti_id = "
				+ vo.getSubjektiId()
				+ " GROUP BY oz_obracun_obustave.oz_kreditori_id ) a, oz_kreditori WHERE a.kreditori_id = oz_kreditori.oz_kreditori_id ORDER BY oz_kreditori.naziv";
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_GRID = true;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		// Two columns: naziv gets width 200, and iznos keeps the default 120 with 2 decimals.
		Integer[] sirina = new Integer[2];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 200;
		Integer[] decimala = new Integer[2];
		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[1] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		jTabbedPane1.setComponentAt(2, frameTabela);
		jTabbedPane1.setSelectedIndex(2);
	}

	public void napuniTabeluPotrebno() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// Fills tab 3 from the function potrebno_za_oz, with the subject and datumObracuna as
		// arguments. The query text is also written to standard output.
		String query = "SELECT datum,bruto,doprinos,ukupno,isplaceno,razlika FROM potrebno_za_oz("
				+ vo.getSubjektiId() + ",'" + vo.getDatumObracuna() + "')";
		System.out.println(query);
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_GRID = true;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		// Width 80 for datum and 120 for the five amount columns. The five amounts show 2
		// decimals, and datum shows 0.
		Integer[] sirina = new Integer[6];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 80;
		Integer[] decimala = new Integer[6];

		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[1] = 2;
		decimala[2] = 2;
        decimala[3] = 2;
        decimala[4] = 2;
        decimala[5] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		jTabbedPane1.setComponentAt(3, frameTabela);
		jTabbedPane1.setSelectedIndex(3);
	}

	public void napuniTabeluPotrebnoInterval() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// Like napuniTabeluPotrebno, but it calls potrebno_za_oz_interval with three arguments:
		// the subject, pocetniDatum and krajnjiDatum.
		String query = "SELECT datum,bruto,doprinos,ukupno,isplaceno,razlika FROM potrebno_za_oz_interval("
				+ vo.getSubjektiId() + ",'" + vo.getPocetniDatum() + "','" + vo.getKrajnjiDatum() + "')";
		System.out.println(query);
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_GRID = true;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		Integer[] sirina = new Integer[6];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 80;
		Integer[] decimala = new Integer[6];

		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[1] = 2;
		decimala[2] = 2;
        decimala[3] = 2;
        decimala[4] = 2;
        decimala[5] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		// This writes into the same tab 3 as napuniTabeluPotrebno, so whichever of the two ran
		// last is what the tab shows.
		jTabbedPane1.setComponentAt(3, frameTabela);
		jTabbedPane1.setSelectedIndex(3);
	}

	public void napuniTabeluKvalifikacije() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// Fills tab 4 with ten columns from rekapitulacija_doprinosa_kval. The qualification id,
		// name and worker count come before the same seven contribution columns as tab 0.
		String query = "SELECT id_kvalifikacije,naziv_kvalifikacije,broj_radnika,red,naziv,stopa,osnovica,iznos,isplaceno,razlika FROM rekapitulacija_doprinosa_kval("
				+ vo.getSubjektiId() + ",'" + vo.getDatumObracuna() + "')";
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		// Widths: 30, 200, 60 for the qualification columns, then 30, 200, 60 for red, naziv and
		// stopa, and the default 120 for the last four.
		Integer[] sirina = new Integer[10];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 30;
		sirina[1] = 200;
		sirina[2] = 60;
		sirina[3] = 30;
		sirina[4] = 200;
		sirina[5] = 60;
		Integer[] decimala = new Integer[10];
		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		// Decimals start at index 5, which is stopa. The five columns from stopa to razlika show 2
		// decimals, and the first five show 0.
		decimala[5] = 2;
		decimala[6] = 2;
		decimala[7] = 2;
		decimala[8] = 2;
		decimala[9] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		jTabbedPane1.setComponentAt(4, frameTabela);
		jTabbedPane1.setSelectedIndex(4);
	}

	public void napuniTabeluKvalifikacijePeriod() {
		int ukupnoslogova = 0;
		OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
		// Same layout as napuniTabeluKvalifikacije, but the function
		// rekapitulacija_doprinosa_kval_period takes the interval dates instead of datumObracuna.
		String query = "SELECT id_kvalifikacije,naziv_kvalifikacije,broj_radnika,red,naziv,stopa,osnovica,iznos,isplaceno,razlika FROM rekapitulacija_doprinosa_kval_period("
				+ vo.getSubjektiId() + ",'" + vo.getPocetniDatum() + "','" + vo.getKrajnjiDatum() + "')";
		ClientSettings.ALLOW_OR_OPERATOR = false;
		ClientSettings.INCLUDE_IN_OPERATOR = false;
		ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
		Integer[] sirina = new Integer[10];
		for (int i = 0; i < sirina.length; i++)
			sirina[i] = 120;
		sirina[0] = 30;
		sirina[1] = 200;
		sirina[2] = 60;
		sirina[3] = 30;
		sirina[4] = 200;
		sirina[5] = 60;
		Integer[] decimala = new Integer[10];
		for (int i = 0; i < sirina.length; i++)
			decimala[i] = 0;
		decimala[5] = 2;
		decimala[6] = 2;
		decimala[7] = 2;
		decimala[8] = 2;
		decimala[9] = 2;
		GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina,decimala, ukupnoslogova);
		// This shares tab 4 with napuniTabeluKvalifikacije, so the last run replaces the other's
		// grid.
		jTabbedPane1.setComponentAt(4, frameTabela);
		jTabbedPane1.setSelectedIndex(4);
	}
	/**
	 * Runs on the thread started by jButton4. It starts an elapsed-time display and loads and
	 * compiles RekapitulacijaObracuna.jrxml. It then fills the report for the chosen subject and
	 * datumObracuna over conn, stops the display, and asks whether to preview or print.
	 */
	public void stampa() {
		try {
			// With setMinimumIntegerDigits(2), single-digit values are padded, so 7 becomes "07".
			final NumberFormat format = NumberFormat.getNumberInstance();
			format.setMinimumIntegerDigits(2);
			final long start = System.currentTimeMillis();
			vreme.setForeground(Color.red);
			vreme.setFont(new Font("Tahoma", 0, 18));
			// shows the elapsed time while the report is being filled
			javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {
				// javax.swing.Timer calls this on the event dispatch thread, where it is allowed
				// to update vreme.
				public void actionPerformed(ActionEvent e) {
					final long temp = System.currentTimeMillis();
					// Worked example: 125000 ms elapsed gives 125000 / 60000 = 2 minutes and
					// (125000 % 60000) / 1000 = 5 seconds, which is shown as "02:05".
					final int minutes = (int) ((temp - start) / 60000);
					final int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
				}
			}
			);
			// An initial delay of 0 makes the first tick fire as soon as the timer starts, showing
			// "00:00". After that it ticks every 1000 ms.
			tim.setInitialDelay(0);
			tim.start();
			OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
			// The template is read as a stream through RetreiveFileStream, and it is compiled
			// again on every call further down.
			InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/RekapitulacijaObracuna.jrxml");
			JRGzipVirtualizer virtualizer = null;
			try {
				// The gzip virtualizer keeps at most 2 report pages in memory and stores the rest
				// compressed. This limits memory use for long reports.
				virtualizer = new JRGzipVirtualizer(2);
				java.util.Map<String, Object> params = new HashMap<String, Object>();
				// These keys must match the parameter names declared in the jrxml template. The
				// subject and date come straight from the form's value object.
				params.put("subjekt", vo.getSubjektiId());
				params.put("datumobracuna", vo.getDatumObracuna());
				params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                // SUBREPORT_DIR and LOGO_DIR pass the template the locations, resolved by
                // RetreiveFileStream.getSubReport, where it finds its subreports and logo images.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
		params.put("LOGO_DIR",logoDir);
				// compileReport turns the jrxml stream into a JasperReport. fillReport then runs
				// the template's queries on the shared conn, and it can take a long time.
				JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
				JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
				// The timer stops only after a successful fill, so vreme keeps the final elapsed
				// time while the dialog is open.
				tim.stop();
				// YES shows a JRViewer preview through PogledStampaJasper. NO prints directly, and
				// false suppresses the print dialog. CANCEL, or closing the dialog, falls to the
				// empty default, and nothing is shown or printed.
				int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
				switch (response) {
				case JOptionPane.YES_OPTION:
					PogledStampaJasper psj = new PogledStampaJasper();
					psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ...");
					break;
				case JOptionPane.NO_OPTION:
					JasperPrintManager.printReport(jasperPrint, false);
					break;
				default:
				}
			} finally {
				// Runs whether the fill succeeds or throws, and releases the virtualizer's stored
				// page data.
				if (virtualizer != null) {
					virtualizer.cleanup();
				}
			}
		} catch (JRException ex) {
			// A failed compile or fill is only logged at SEVERE, with no message shown to the
			// user.
			Logger.getLogger(RekapitulacijaObracunaFrame.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Same flow as stampa, with the template RekapitulacijaObracunaPeriod.jrxml. It passes
	 * pocetnidatum and krajnjidatum from the interval date controls instead of datumobracuna.
	 */
	public void stampaPeriod() {
		try {
			final NumberFormat format = NumberFormat.getNumberInstance();
			format.setMinimumIntegerDigits(2);
			final long start = System.currentTimeMillis();
			vreme.setForeground(Color.red);
			vreme.setFont(new Font("Tahoma", 0, 18));
			// Same elapsed-time display as in stampa: it ticks on the event dispatch thread every
			// second and writes minutes and seconds as two-digit values into vreme.
			javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final long temp = System.currentTimeMillis();
					final int minutes = (int) ((temp - start) / 60000);
					final int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
				}
			}
			);
			tim.setInitialDelay(0);
			tim.start();
			OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
			InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/RekapitulacijaObracunaPeriod.jrxml");
			JRGzipVirtualizer virtualizer = null;
			try {
				virtualizer = new JRGzipVirtualizer(2);
				java.util.Map<String, Object> params = new HashMap<String, Object>();
				params.put("subjekt", vo.getSubjektiId());
				// Both interval dates are taken from the value object as they are. The report
				// template receives them under these two lowercase keys.
				params.put("pocetnidatum", vo.getPocetniDatum());
				params.put("krajnjidatum", vo.getKrajnjiDatum());
				params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR",logoDir);
				JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
				JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
				// As in stampa, the display stops after a successful fill, and the
				// preview-or-print choice follows.
				tim.stop();
				int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
				switch (response) {
				case JOptionPane.YES_OPTION:
					PogledStampaJasper psj = new PogledStampaJasper();
					psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ...");
					break;
				case JOptionPane.NO_OPTION:
					JasperPrintManager.printReport(jasperPrint, false);
					break;
				default:
				}
			} finally {
				// The virtualizer is released in every case, including when compile or fill
				// throws.
				if (virtualizer != null) {
					virtualizer.cleanup();
				}
			}
		} catch (JRException ex) {
			Logger.getLogger(RekapitulacijaObracunaFrame.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Same flow and parameters as stampa, with the template RekapitulacijaObracunaRjed.jrxml. Only
	 * the template differs.
	 */
	public void stampaRjed() {
		try {
			final NumberFormat format = NumberFormat.getNumberInstance();
			format.setMinimumIntegerDigits(2);
			final long start = System.currentTimeMillis();
			vreme.setForeground(Color.red);
			vreme.setFont(new Font("Tahoma", 0, 18));
			// The same one-second elapsed-time display as in the other two report methods.
			javax.swing.Timer tim = new javax.swing.Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final long temp = System.currentTimeMillis();
					final int minutes = (int) ((temp - start) / 60000);
					final int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
				}
			}
			);
			tim.setInitialDelay(0);
			tim.start();
			OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) odluka.getVOModel().getValueObject();
			InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/RekapitulacijaObracunaRjed.jrxml");
			JRGzipVirtualizer virtualizer = null;
			try {
				virtualizer = new JRGzipVirtualizer(2);
				java.util.Map<String, Object> params = new HashMap<String, Object>();
				// As in stampa, only subjekt, datumobracuna and the two directory parameters are
				// passed to the template, besides the virtualizer.
				params.put("subjekt", vo.getSubjektiId());
				params.put("datumobracuna", vo.getDatumObracuna());
				params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR",logoDir);
				JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
				JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
				// The timer stops once the fill has finished, before the user is asked how to
				// output the report.
				tim.stop();
				int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
				switch (response) {
				case JOptionPane.YES_OPTION:
					PogledStampaJasper psj = new PogledStampaJasper();
					psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ...");
					break;
				case JOptionPane.NO_OPTION:
					JasperPrintManager.printReport(jasperPrint, false);
					break;
				default:
				}
			} finally {
				// The virtualizer is cleaned up in the finally block whether or not the report was
				// produced.
				if (virtualizer != null) {
					virtualizer.cleanup();
				}
			}
		} catch (JRException ex) {
			// JRException is logged here, as in the other report methods, and the thread then
			// ends.
			Logger.getLogger(RekapitulacijaObracunaFrame.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
